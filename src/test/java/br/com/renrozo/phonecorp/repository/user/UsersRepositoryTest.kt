/*
 * Checks the users repository's search and paging, and the profile repository's lookup by id,
 * against a stub server with ana's session. The users repository uses the client that answers on
 * the main thread. Its await therefore subscribes on the test thread and idles the main looper
 * between 20 ms waits. await returns the observer rather than a value, so a test can read either
 * the single emitted list or the error.
 */
package br.com.renrozo.phonecorp.repository.user

import android.os.Looper

import br.com.renrozo.phonecorp.StubSession
import br.com.renrozo.phonecorp.repository.publicprofile.ProfileRepository

import io.reactivex.Single
import io.reactivex.observers.TestObserver

import java.util.concurrent.TimeUnit

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.StubServer

/**
 * The contacts directory and the user picker (old Retrofit 1 client) and a colleague's public
 * profile, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class UsersRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var repository: UsersRepository

    @Before
    fun setUp() {
        server = StubSession.start("ana", "secret")
        repository = UsersRepository(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Retrofit 1 answers on the main thread: run it until the request ends. */
    private fun <T> Single<T>.await(): TestObserver<T> {
        // Subscribes on the calling thread; nothing moves the work off it.
        val observer = test()
        // Up to 500 rounds of 20 ms, about ten seconds; after that the observer is returned
        // unfinished and the assertions on it fail.
        repeat(500) {
            if (observer.awaitTerminalEvent(20, TimeUnit.MILLISECONDS)) return observer
            shadowOf(Looper.getMainLooper()).idle()
        }
        return observer
    }

    @Test
    fun usersAreFoundByNameAndByInitial() {
        // 'lima' is matched as part of a name; with true, 'C' finds only Carla Mendes, as the
        // test's name says by initial.
        assertEquals(listOf("Bruno Lima"), repository.getUsers("lima", false, 0, 30).await().values().single().map { it.name })
        assertEquals(listOf("Carla Mendes"), repository.getUsers("C", true, 0, 30).await().values().single().map { it.name })
    }

    @Test
    fun usersArePagedUntilAnEmptyPageIsRefused() {
        // Offsets 0 and 2 with page size 2 must give two disjoint pairs.
        val first = repository.getUsers(null, false, 0, 2).await().values().single().map { it.id }
        val second = repository.getUsers(null, false, 2, 2).await().values().single().map { it.id }
        assertEquals(2, first.size)
        assertEquals(2, second.size)
        assertTrue(first.intersect(second).isEmpty())
        // The page at offset 4 comes back as an error with this message rather than an empty list.
        repository.getUsers(null, false, 4, 2).await().assertErrorMessage("Nenhum usuário encontrado")
    }

    @Test
    fun aColleagueIsReadById() {
        // blockingFirst waits on the calling thread, with no looper idling.
        val user = ProfileRepository().findUserById(2).blockingFirst()
        assertEquals("Bruno Lima", user.name)
        assertEquals("bruno@corp.test", user.email)
    }
}
