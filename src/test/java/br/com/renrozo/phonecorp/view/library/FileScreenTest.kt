package br.com.renrozo.phonecorp.view.library

import android.Manifest
import android.content.Intent

import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.view.library.LibraryScreenTest.Companion.openModule
import br.com.renrozo.phonecorp.view.library.LibraryScreenTest.Companion.tap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 30: a PDF tapped in a folder opens the file screen, which downloads it (the user having
 * allowed storage) and hands the cached copy to another app.
 */
@RunWith(RobolectricTestRunner::class)
class FileScreenTest {
    @Before fun setUp() {
        Screens.freshStart()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun aFileIsDownloadedAndOpenedFromTheFileScreen() {
        val main = openModule(Screens.logIn("ana", "secret"), "Biblioteca")
        Screens.settle(8000) { Screens.text(main).contains("Manuais") }
        tap(main, "Manuais")
        Screens.settle(8000) { Screens.text(main).contains("Manual do colaborador") }
        tap(main, "Manual do colaborador")

        val file = Screens.next(main)!!
        assertTrue(file is FileActivity)
        var opened: Intent? = null
        Screens.settle(10000) { opened = shadowOf(file).nextStartedActivity; opened != null }
        assertTrue(Screens.text(file), opened != null)
        assertTrue(Screens.text(file), Screens.text(file).contains("Manual do colaborador"))
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("content", opened!!.data!!.scheme)
        assertEquals("application/pdf", opened!!.type)
    }
}
