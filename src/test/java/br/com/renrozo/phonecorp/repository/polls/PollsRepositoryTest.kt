/*
 * Covers the polls repository with several users logging in against one stub server, so vote state
 * carries across logins within a test. Login is a helper rather than setUp work, because the vote
 * test switches from ana to carla. Singles are subscribed on the IO scheduler while the main
 * looper is idled. finish returns the observer, so a refused vote's error can be read, while await
 * requires success. Counts are compared as id:votes:percent strings, one per answer.
 */
package br.com.renrozo.phonecorp.repository.polls

import android.os.Looper

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Poll
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI

import io.reactivex.Single
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.StubServer

/**
 * Polls fetched and stored, one vote per user, and results counted from the votes.
 */
@RunWith(RobolectricTestRunner::class)
class PollsRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var app: PhonecorpApplication
    /**
     * Created with the test instance, before setUp points the client at the server.
     */
    private val repository = PollsRepository()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        app = RuntimeEnvironment.getApplication() as PhonecorpApplication
        PreferenceHelper.getInstance(app).setEnvironment("http://127.0.0.1:${server.port()}/api/")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Saves the session returned by a login call; call it before any repository call to act as
     * that user.
     */
    private fun login(user: String, password: String) {
        val params = APIParams().apply {
            put("login", user)
            putPassword(password)
        }
        app.saveUserSession(PhonecorpAPI.init().login(params).execute().body()!!.data)
    }

    /** Subscribed off the main thread, as the data source and the vote screen do. */
    private fun <T> Single<T>.finish(): TestObserver<T> {
        val observer = subscribeOn(Schedulers.io()).test()
        while (!observer.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        return observer
    }

    private fun <T> Single<T>.await(): T = finish().assertNoErrors().values()[0]

    /**
     * Gives each answer as id:votes:percent, such as 211:1:50.0 for one of two votes; the !! fails
     * on a poll without answers.
     */
    private fun Poll.counts() = answers!!.map { "${it.id}:${it.votes}:${it.percent}" }

    @Test
    fun pollsAreFetchedAndStoredWithTheUsersVote() {
        login("bruno", "123456")
        val polls = repository.getPolls(0, 20).await()

        // For bruno, poll 22 comes first and is not yet voted; poll 21 is voted.
        assertEquals(listOf(22 to false, 21 to true), polls.map { it.id to it.userVoted })
        // Wrapped in a Single so the DAO read runs on the IO scheduler through await.
        val stored = Single.fromCallable { PhonecorpApplication.getDatabase().pollsDAO().getAllPaginated(0, 20) }.await()
        assertEquals(listOf(22, 21), stored.map { it.id })
        // Poll 21 as stored: one vote each on 211 and 212 makes 1 of 2, so 50.0; 213 has none.
        assertEquals(listOf("211:1:50.0", "212:1:50.0", "213:0:0.0"), stored[1].counts())
    }

    @Test
    fun aVoteIsCountedOnceAndResultsFollowTheVotes() {
        login("ana", "secret")
        // Only the id is set for the vote calls.
        val poll = Poll(id = 22)
        val voted = repository.vote(poll, 221).await()
        assertEquals(true, voted.userVoted)
        // ana's vote is the only one, so 1 of 1 gives 100.0.
        assertEquals(listOf("221:1:100.0", "222:0:0.0"), voted.counts())

        // A second vote by the same user ends in an error, and finish keeps it instead of
        // asserting success.
        val refused = repository.vote(poll, 222).finish().errors()[0] as PhonecorpException
        assertEquals("Você já votou nesta enquete", refused.message)

        login("carla", "admin123")
        repository.vote(poll, 222).await()
        // carla's vote makes one each, 50.0 both; getResults is read directly through its data,
        // with no await.
        assertEquals(listOf("221:1:50.0", "222:1:50.0"), repository.getResults(poll).data.counts())
        val stored = Single.fromCallable { PhonecorpApplication.getDatabase().pollsDAO().getAllPaginated(0, 20) }.await()
        // The stored row holds the same counts as the server's results.
        assertEquals(listOf("221:1:50.0", "222:1:50.0"), stored.single { it.id == 22 }.counts())
    }
}
