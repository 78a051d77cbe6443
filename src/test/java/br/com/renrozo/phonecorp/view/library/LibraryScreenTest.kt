/*
 * Checks the library module: its root lists folders, entries and a description, and tapping the
 * manuals folder lists that folder's files. FileScreenTest reuses the companion's openModule and
 * tap. openModule selects the main screen's last tab and taps a module by name. tap finds a
 * visible text anywhere in the activity and scrolls every list to its end when the text is not yet
 * shown.
 */
package br.com.renrozo.phonecorp.view.library

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.Screens

import com.google.android.material.tabs.TabLayout

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library (from the main screen's "more" list) lists the root's folders and files; a folder tapped shows its files. */
@RunWith(RobolectricTestRunner::class)
class LibraryScreenTest {
    @Before fun setUp() = Screens.freshStart()

    @Test
    fun theLibraryShowsFoldersAndAFoldersFiles() {
        val main = openModule(Screens.logIn("ana", "secret"), "Biblioteca")
        // The root has loaded once the welcome entry shows, with up to 8 s allowed.
        assertTrue(Screens.text(main), Screens.settle(8000) { Screens.text(main).contains("Boas-vindas") })
        val shown = Screens.text(main)
        listOf("Manuais", "Portal de benefícios", "Documentos, manuais e links úteis da empresa.").forEach { assertTrue(it, shown.contains(it)) }

        tap(main, "Manuais")
        assertTrue(Screens.text(main), Screens.settle(8000) { Screens.text(main).contains("Manual do colaborador") })
        assertTrue(Screens.text(main).contains("Logotipo"))
    }

    companion object {
        /** The main screen shows four modules and "more"; the others open from that list. */
        fun openModule(main: Activity, name: String): Activity {
            val tabs = main.findViewById<TabLayout>(R.id.tab_modules)
            // The last tab is "more", so tabCount - 1 selects it. With four modules plus "more",
            // that is index 4.
            tabs.getTabAt(tabs.tabCount - 1)!!.select()
            Screens.settle(8000) { Screens.text(main).contains("Biblioteca") }
            tap(main, name)
            return Screens.next(main)!!
        }

        /** Clicks the clickable view around the visible text [text]. */
        fun tap(activity: Activity, text: String) {
            // find searches depth first and skips every subtree that is not VISIBLE. It returns
            // the first TextView whose text matches exactly.
            fun find(v: View): View? = if (v.visibility != View.VISIBLE) null
                else if (v is TextView && v.text.toString() == text) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            // lists collects every RecyclerView in the tree, nested ones included.
            fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList()) +
                ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
            // When the text is not found, each list with an adapter scrolls to its last item so
            // that later rows get bound, and the search then runs again after a short settle.
            if (find(activity.window.decorView) == null) lists(activity.window.decorView).forEach { r -> r.adapter?.let { r.scrollToPosition(it.itemCount - 1) } }
            Screens.settle(300)
            var v: View = find(activity.window.decorView) ?: throw AssertionError("no $text")
            // Rows usually take the click on a container, so the walk climbs from the text view to
            // the first clickable ancestor.
            while (!v.isClickable) v = v.parent as View
            v.performClick()
        }
    }
}
