/*
 * Moves the library to third place in the stub server's channels and logs in. It then resolves a
 * folder link, starts it and follows it through two started screens to MainActivity, where it
 * checks the selected tab and the folder's entries.
 */
package br.com.renrozo.phonecorp.view.link

import android.content.Intent
import android.net.Uri

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.library.LibraryFragment
import br.com.renrozo.phonecorp.view.main.MainActivity

import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A link to a library folder, opened while logged in, goes through the start screen to the
 * main screen, whose library tab shows that folder.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkScreenTest {
    @Before fun setUp() {
        Screens.freshStart()
        // Runs after freshStart, so the reorder applies to the freshly seeded tables, and before
        // the test logs in, so the main screen gets the reordered channel list.
        libraryAsThirdChannel()
    }

    @Test
    fun aLinkToAFolderOpensItInTheLibraryTab() {
        Screens.logIn("ana", "secret")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("phonecorp://biblioteca/pasta/51"))
        // Asks the package manager which activity handles the link, so the manifest's routing to
        // DeepLinkManagerActivity is checked before that activity is built by hand.
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(DeepLinkManagerActivity::class.java.name, handler)

        val manager = Robolectric.buildActivity(DeepLinkManagerActivity::class.java, link).setup().get()
        // The first next is the screen the manager starts; the second is the one that screen
        // starts.
        val main = Screens.next(Screens.next(manager)!!)!!
        assertTrue(main is MainActivity)
        val library = Screens.fragment<LibraryFragment>(main)
        // Index 2 is the third tab, the place the reorder gave the library.
        assertEquals(2, main.findViewById<TabLayout>(R.id.tab_modules).selectedTabPosition)
        assertTrue(Screens.settle(8000) { Screens.shown(library).contains("Manual do colaborador") })
        val shown = Screens.shown(library)
        listOf("Manuais", "Logotipo").forEach { assertTrue(shown, shown.contains(it)) }
    }

    /** The server lists the library third, so it is a main-screen tab (the seed puts it under "more"). */
    private fun libraryAsThirdChannel() {
        val store = Screens.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(Screens.server)
        @Suppress("UNCHECKED_CAST")
        val channels = (store.javaClass.getDeclaredField("tables").apply { isAccessible = true }.get(store) as Map<String, MutableList<JsonObject>>)["channels"]!!
        // The arguments are evaluated in order: the library row is found and removed, then
        // inserted at index 2 of the shortened list. For example, with six channels and the
        // library at 5, it lands at 2 and the former rows 2 to 4 shift to 3 to 5.
        channels.add(2, channels.first { it.get("type").asString == "biblioteca" }.also { channels.remove(it) })
    }
}
