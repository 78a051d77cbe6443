/*
 * Opens the library module, goes into the manuals folder and taps a PDF, using the tap helpers
 * from LibraryScreenTest. The file screen then starts a view intent by itself, which the test
 * polls for, and that intent must hand over a content URI with the PDF type. External storage is
 * then made read-only, so the download option in the more menu must end in the failure message.
 */
package br.com.renrozo.phonecorp.view.library

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View

import br.com.renrozo.phonecorp.R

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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/**
 * A PDF tapped in a folder opens the file screen, which downloads it (the user having
 * allowed storage) and hands the cached copy to another app; "Baixar" without writable storage says
 * it could not.
 */
@RunWith(RobolectricTestRunner::class)
class FileScreenTest {
    @Before fun setUp() {
        Screens.freshStart()
        // Both storage permissions are granted before each test, so the file screen's download
        // path is not stopped by a permission check.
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
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // opened.
        Screens.settle(10000) { opened = shadowOf(file).nextStartedActivity; opened != null }
        assertTrue(Screens.text(file), opened != null)
        assertTrue(Screens.text(file), Screens.text(file).contains("Manual do colaborador"))
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // The content scheme means the cached copy is shared through a provider URI, not a file
        // path.
        assertEquals("content", opened!!.data!!.scheme)
        assertEquals("application/pdf", opened!!.type)

        // "Baixar" with the storage read-only says the download failed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY)
        file.findViewById<View>(R.id.btn_more).performClick()
        var item = Screens.find(ShadowDialog.getLatestDialog().window!!.decorView, "Baixar")!!
        // The menu's text view may not be clickable itself, so the walk climbs to its first
        // clickable ancestor.
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        val said = Screens.settle { Screens.text(file).contains("Não foi possível baixar o arquivo") }
        assertTrue(Screens.text(file), said)
    }
}
