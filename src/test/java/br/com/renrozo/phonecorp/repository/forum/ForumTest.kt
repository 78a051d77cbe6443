package br.com.renrozo.phonecorp.repository.forum

import android.graphics.Bitmap

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.Screens
import br.com.renrozo.phonecorp.StubSession
import br.com.renrozo.phonecorp.data.database.DatabaseTopic
import br.com.renrozo.phonecorp.data.database.DatabaseTopicMessage
import br.com.renrozo.phonecorp.data.database.asDomainModel
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.data.domain.TopicUser
import br.com.renrozo.phonecorp.repository.forum.mediator.ForumRemoteMediator
import br.com.renrozo.phonecorp.repository.forum.mediator.TopicMessageRemoteMediator
import br.com.renrozo.phonecorp.repository.post.PostsTest.Companion.await
import br.com.renrozo.phonecorp.repository.post.PostsTest.Companion.logIn
import br.com.renrozo.phonecorp.util.CameraUtil
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.viewmodel.forum.PostMessageViewModel
import br.com.renrozo.phonecorp.viewmodel.forum.TopicDetailsViewModel
import br.com.renrozo.phonecorp.viewmodel.forum.TopicMessagesViewModel

import java.io.File

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.server.StubServer

/**
 * The forum through the view models and mediators against the replacement server: topics listed in
 * pages of 15, a topic's delete refused to a participant who doesn't own it; a message posted and
 * deleted. (Creating and editing topics and messages, and the owner's delete, go through the screens.)
 */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class ForumTest {
    private var server: StubServer? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = PhonecorpApplication.getDatabase()
    private val config = PagingConfig(15)

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun photo(): File = CameraUtil.createImageFile(app).also { file ->
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun storedTopics() = runBlocking {
        (db.topicsDAO().getTopics().load(PagingSource.LoadParams.Refresh(null, 100, false)) as PagingSource.LoadResult.Page).data
    }

    private fun refreshTopics() = runBlocking {
        ForumRemoteMediator(db).load(LoadType.REFRESH, PagingState<Int, DatabaseTopic>(listOf(), null, config, 0)) as MediatorResult.Success
    }

    private fun storedMessages(topicId: Int) = runBlocking {
        TopicMessageRemoteMediator(topicId, db).load(LoadType.REFRESH, PagingState<Int, DatabaseTopicMessage>(listOf(), null, config, 0))
        (db.topicMessagesDAO().getMessages(topicId).load(PagingSource.LoadParams.Refresh(null, 100, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun topicsComeInPagesAndOnlyTheOwnerMayDelete() {
        server = StubSession.start("ana", "secret")
        val bruno = TopicUser(2, "Bruno Lima", null, null, "bruno", false)

        // With the seed topic and 15 more, ana's topics fill one page of 15 and one more.
        val base64 = ResourceUtils.convertFileToBase64(photo())
        runBlocking {
            repeat(15) { ForumRepository(app, db).createTopic(Topic(null, "Tópico $it", null, null, null, null, null, listOf(bruno), null), base64) }
        }
        assertFalse(refreshTopics().endOfPaginationReached)
        val firstPage = storedTopics()
        assertEquals(15, firstPage.size)
        val page = PagingSource.LoadResult.Page<Int, DatabaseTopic>(firstPage, null, null)
        val appended = runBlocking { ForumRemoteMediator(db).load(LoadType.APPEND, PagingState(listOf(page), null, config, 0)) }
        assertTrue((appended as MediatorResult.Success).endOfPaginationReached)
        val topic = storedTopics().also { assertEquals(16, it.size) }.single { it.name == "Tópico 0" }
        assertEquals(listOf("ana", "bruno"), topic.users!!.map { it.login })

        aMessageIsPostedAndDeleted(topic.id)

        logIn("bruno", "123456")
        val refused = TopicDetailsViewModel(app, topic.id)
        refused.setCurrentTopic()
        refused.topic.await()
        refused.deleteTopic()
        assertNotNull(refused.networkError.await())
        assertTrue(storedTopics().any { it.id == topic.id })
    }

    private fun aMessageIsPostedAndDeleted(topicId: Int) {
        val post = PostMessageViewModel(app, topicId, null)
        post.message.await().text = "Fotos da reunião"
        post.sendMessage()
        assertTrue(post.success.await())
        val sent = storedMessages(topicId).first()
        assertEquals("Fotos da reunião", sent.text)

        TopicMessagesViewModel(app, topicId).deleteMessage(sent.asDomainModel())
        assertTrue(Screens.settle(10000) { runBlocking { db.topicMessagesDAO().findById(sent.id) } == null })
        assertNull(storedMessages(topicId).firstOrNull { it.id == sent.id })
    }
}
