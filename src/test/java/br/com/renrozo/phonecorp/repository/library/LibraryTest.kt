/*
 * Drives the library view models and file helpers against a stub server started through
 * StubSession with ana's credentials. Each test builds its view models fresh and waits on their
 * LiveData through a local await that runs the main looper. Between steps, the test reads Room
 * rows through the library DAO. The first test's steps must run in order: the file is cached and
 * its local path saved before the tree is re-fetched, or the check that the path survives proves
 * nothing. The second test feeds the path carried by the deep-link handoff into a new library view
 * model.
 */
package br.com.renrozo.phonecorp.repository.library

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.StubSession
import br.com.renrozo.phonecorp.util.FileUtils
import br.com.renrozo.phonecorp.view.SplashActivity
import br.com.renrozo.phonecorp.view.library.LibraryFragment
import br.com.renrozo.phonecorp.view.link.DeepLinkManagerActivity
import br.com.renrozo.phonecorp.viewmodel.library.FileViewModel
import br.com.renrozo.phonecorp.viewmodel.library.LibraryViewModel

import java.io.File
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.StubServer

/**
 * The library against the replacement server, logged in as ana: the library tree stored flat,
 * a file cached, kept over a re-fetch and opened from the cache, and a deep link resolved.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * Replaced in each setUp and stopped in tearDown, so every test gets its own server.
     */
    private lateinit var server: StubServer
    /**
     * Taken once per test instance from the application's database, and read on Dispatchers.IO
     * below to see file 52's stored row.
     */
    private val dao = PhonecorpApplication.getDatabase().libraryDAO()

    @Before
    fun setUp() {
        server = StubSession.start("ana", "secret")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls for up to 250 rounds of 20 ms, about five seconds, and idles the main looper each
     * round so posted values and observers run. It returns the first non-null value that until
     * accepts. The empty observeForever keeps the LiveData active while it is polled.
     */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        observeForever { }
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // A return from inside repeat leaves await at once; otherwise the round sleeps so
            // background work can progress.
            value?.let { if (until(it)) return it }
            Thread.sleep(20)
        }
        // Reached only when no accepted value arrived within the 250 rounds.
        throw AssertionError("no value")
    }

    @Test
    fun treeIsStoredFlatAndAFileIsCachedThenOpenedFromTheCache() = runBlocking {
        val library = LibraryViewModel("")
        library.loadFolderAndFiles()
        val root = library.libraryContentList.await()
        // Compared as a set of id-to-tipo pairs, so the order the rows come back in does not
        // matter.
        assertEquals(setOf(51 to 1, 54 to 2, 55 to 2), root.map { it.id to it.tipo }.toSet())
        assertEquals("Documentos, manuais e links úteis da empresa.", library.libraryDescription.await())

        // A file tapped in folder 51: the file screen pages through that folder's files.
        val files = FileViewModel(RuntimeEnvironment.getApplication())
        // init returns a nullable holder whose inited is awaited before start, so start runs only
        // after the screen has taken file 52.
        files.init(bundleOf(LibraryFragment.EXTRA_FILE to 52))!!.inited.await()
        files.start()
        // Sorted because only which files of folder 51 are listed matters, not their paging order.
        assertEquals(listOf(52, 53), files.libraryContentList.value!!.map { it.id }.sorted())
        assertEquals("Manual do colaborador", files.binding.getFilenameTitle().value)

        // Cached as the file screen does it, then kept by a re-fetch of the tree.
        val manual = files.libraryContentList.value!!.first { it.id == 52 }
        // Downloads on IO into a name built from the file's name, id 52 and extension; the !!
        // fails the test if the download returns null.
        val path = withContext(Dispatchers.IO) { FileUtils.downloadCache(manual.url!!, "${manual.nome}_52.${manual.extensao}", null) }!!
        // The cached bytes must equal a fresh read of the same URL.
        assertArrayEquals(URL(manual.url).readBytes(), File(path).readBytes())
        files.saveCachedFile(52, path)
        // Waits up to 100 rounds of 20 ms for localUrl to reach Room, so the re-fetch below does
        // not run before the path is saved.
        repeat(100) { if (withContext(Dispatchers.IO) { dao.getById(52) }.localUrl == null) Thread.sleep(20) }
        library.loadFolderAndFiles()
        // Waits for a list object other than the first root, so the value checked is the
        // re-fetch's result and not the one still held.
        library.libraryContentList.await { it !== root }
        val stored = withContext(Dispatchers.IO) { dao.getById(52) }
        // The re-fetch must keep the local path rather than overwrite it with the server's row.
        assertEquals(path, stored.localUrl)

        // A bare activity is enough as the context whose started activities Robolectric records.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(FileUtils.openFile(activity, stored))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The file goes out as a content URI of the app's provider authority, not as a file path.
        assertEquals("content", opened.data!!.scheme)
        assertEquals("br.com.renrozo.swmintl.provider", opened.data!!.authority)
        assertEquals("application/pdf", opened.type)
    }

    @Test
    fun aDeepLinkIsResolvedToItsFolderAndFile() {
        // The link names folder 51 and file 52.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("phonecorp://biblioteca/pasta/51/arquivo/52"))
        val manager = Robolectric.buildActivity(DeepLinkManagerActivity::class.java, link).setup().get()
        val next = shadowOf(manager).nextStartedActivity
        // The manager hands off to the splash screen and carries the library path as an extra.
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        val path = next.getStringExtra(LibraryFragment.EXTRA_PATH)!!

        val library = LibraryViewModel(path)
        // Resolving from the view model's own filePath value leads to targetFile below.
        library.prepareToLoadByPath(library.filePath.value!!)
        assertEquals(52, library.targetFile.await().id)
        // Compared to true, so a null value also fails.
        assertEquals(true, library.shouldSkipOnBack.value)
    }
}
