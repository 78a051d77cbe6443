/*
 * Keeps the stored forum topics and messages in step with the server. Paged reads come from Room
 * through Pager, whose RemoteMediators pull pages from the network, while create, edit and delete
 * go through PhonecorpApi.retrofitService and are then mirrored in the database. After each write
 * the affected item is published through currentTopic or currentMessage, and success is set to
 * true. The LiveData fields are assigned with value, which Android allows only on the main thread,
 * so the suspend methods must be called from it; only the database work moves to Dispatchers.IO.
 */
package br.com.renrozo.phonecorp.repository.forum

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.data.database.DatabaseTopic
import br.com.renrozo.phonecorp.data.database.DatabaseTopicMessage
import br.com.renrozo.phonecorp.data.database.asDomainModel
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.data.domain.TopicMessage
import br.com.renrozo.phonecorp.data.network.dto.OutgoingTopicMessageDTO
import br.com.renrozo.phonecorp.data.network.dto.TopicDTO
import br.com.renrozo.phonecorp.data.network.dto.asDatabaseObject
import br.com.renrozo.phonecorp.data.network.dto.asDomainModel
import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.old.app.services.PhonecorpDatabase
import br.com.renrozo.phonecorp.repository.forum.mediator.ForumRemoteMediator
import br.com.renrozo.phonecorp.repository.forum.mediator.TopicMessageRemoteMediator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * The forum: topics and their messages, paged from the database while the mediators fill it from
 * the network (15 a page), and the requests that create, edit and delete them. success turns true
 * once such a request has been answered.
 */
class ForumRepository(private val application: Application, private val database: PhonecorpDatabase) {

    /**
     * Only this class writes these; callers get the read-only LiveData views below.
     */
    private val _currentTopic = MutableLiveData<Topic>()
    private val _currentMessage = MutableLiveData<TopicMessage>()
    private val _success = MutableLiveData<Boolean>()

    /**
     * JvmName renames the property getter so it does not clash with getCurrentTopic() on the JVM;
     * both return the same LiveData.
     */
    val currentTopic: LiveData<Topic>
        @JvmName("currentTopicLiveData") get() = _currentTopic

    val currentMessage: LiveData<TopicMessage>
        get() = _currentMessage

    /**
     * Renamed for the same reason, since getSuccess() would otherwise have the same JVM signature.
     */
    val success: LiveData<Boolean>
        @JvmName("successLiveData") get() = _success

    fun getCurrentTopic(): LiveData<Topic> = _currentTopic

    fun getSuccess(): LiveData<Boolean> = _success

    /**
     * Each call builds a new Pager and mediator; pages are read from the topics table, and the
     * mediator loads more from the network when the stored rows run out.
     */
    fun getTopics(): Flow<PagingData<DatabaseTopic>> =
        Pager(
            PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { database.topicsDAO().getTopics() },
            remoteMediator = ForumRemoteMediator(database)
        ).flow

    /**
     * The topic filter is applied twice, in the DAO query and in the mediator, so only that
     * topic's rows are shown and refreshed.
     */
    fun getMessages(topicId: Int): Flow<PagingData<DatabaseTopicMessage>> =
        Pager(
            PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { database.topicMessagesDAO().getMessages(topicId) },
            remoteMediator = TopicMessageRemoteMediator(topicId, database)
        ).flow

    /** Reads the stored topic into currentTopic; an unknown id sets null. */
    suspend fun setCurrentTopic(id: Int) {
        _currentTopic.value = withContext(Dispatchers.IO) { database.topicsDAO().findById(id)?.asDomainModel() }
    }

    /** Reads the stored message into currentMessage; an unknown id sets null. */
    suspend fun setCurrentMessage(id: Int) {
        _currentMessage.value = withContext(Dispatchers.IO) { database.topicMessagesDAO().findById(id)?.asDomainModel() }
    }

    /**
     * The server's answer, not the given topic, is what gets stored and published.
     */
    suspend fun createTopic(topic: Topic, base64: String) {
        saveTopic(PhonecorpApi.retrofitService.createTopic(topic.asDTO(base64)))
    }

    /** base64 is the new image, or null to keep the current one. */
    suspend fun editTopic(topic: Topic, base64: String?) {
        saveTopic(PhonecorpApi.retrofitService.editTopic(topic.asDTO(base64)))
    }

    /**
     * A null answer becomes a PhonecorpException with code 0 and no message, before anything is
     * stored or published.
     */
    private suspend fun saveTopic(saved: TopicDTO?) {
        saved ?: throw PhonecorpException(0, null)
        // Only the insert runs on IO; the two LiveData updates after it run back on the caller's
        // dispatcher.
        withContext(Dispatchers.IO) { database.topicsDAO().insertAll(listOf(saved.asDatabaseObject())) }
        _currentTopic.value = saved.asDomainModel()
        _success.value = true
    }

    suspend fun deleteTopic(topic: Topic) {
        // Local rows are removed only after the server accepts the delete; a refusal throws from
        // check and the database is left as it was.
        check(PhonecorpApi.retrofitService.deleteTopic(TopicDTO(id = topic.id)))
        withContext(Dispatchers.IO) {
            // One transaction, so the topic row and its messages are removed together or not at
            // all.
            database.withTransaction {
                database.topicsDAO().delete(topic.id!!)
                database.topicMessagesDAO().clearMessages(topic.id)
            }
        }
        _success.value = true
    }

    suspend fun createMessage(topicId: Int, message: TopicMessage, base64: String?) {
        saveMessage(topicId, PhonecorpApi.retrofitService.createTopicMessage(
            OutgoingTopicMessageDTO(topicId = topicId, text = message.text, file = base64)))
    }

    /**
     * base64 is the new attachment; without one, the message keeps the attachment it still holds
     * and loses the one it was cleared of.
     */
    suspend fun editMessage(topicId: Int, message: TopicMessage, base64: String?) {
        // A non-empty base64 is sent as the new attachment. Otherwise a message that still has a
        // file sends null and one whose file was cleared sends an empty string; for example,
        // base64 null with message.file set gives null. An empty base64 counts as no attachment.
        val file = if (!base64.isNullOrEmpty()) base64 else if (message.file != null) null else ""
        saveMessage(topicId, PhonecorpApi.retrofitService.editTopicMessage(
            OutgoingTopicMessageDTO(id = message.id, topicId = topicId, text = message.text, file = file)))
    }

    private suspend fun saveMessage(topicId: Int, saved: br.com.renrozo.phonecorp.data.network.dto.TopicMessageDTO?) {
        saved ?: throw PhonecorpException(0, null)
        // The conversion takes topicId, so the stored rows are tied to the topic given here.
        withContext(Dispatchers.IO) { database.topicMessagesDAO().insertAll(listOf(saved).asDatabaseObject(topicId)) }
        _currentMessage.value = saved.asDomainModel()
        _success.value = true
    }

    suspend fun deleteMessage(message: TopicMessage) {
        // Same order as deleteTopic: the local row is deleted only after the server has accepted.
        check(PhonecorpApi.retrofitService.deleteTopicMessage(OutgoingTopicMessageDTO(id = message.id)))
        withContext(Dispatchers.IO) { database.topicMessagesDAO().delete(message.id!!) }
        _success.value = true
    }

    /** Throws the server's refusal of a request answered without content. */
    private fun check(response: Response<Unit>?) {
        // A null response counts as a refusal with code 0 and no message; otherwise the HTTP code
        // and status message are carried in the exception.
        if (response == null || !response.isSuccessful) throw PhonecorpException(response?.code() ?: 0, response?.message())
    }

    /**
     * Only the image field varies between create and edit; every other topic field is always sent.
     */
    private fun Topic.asDTO(base64: String?) =
        TopicDTO(id = id, name = name, description = description, users = users, base64 = base64)

    companion object {
        // Page size of both Pagers; TopicMessageRemoteMediator also requests 15 per network call.
        const val PAGE_SIZE = 15
    }
}
