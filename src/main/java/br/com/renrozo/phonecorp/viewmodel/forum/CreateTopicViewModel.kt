/*
 * Backs a screen that creates a new forum topic or edits an existing one, holding the topic, its
 * selected users, a user count and one image file as LiveData. A null topic id starts a blank
 * topic, and a non-null id loads that topic through ForumRepository. Images from the file picker
 * or the camera are compressed and size-checked, and only an accepted file stays as the temp file.
 * createTopic validates users, name and image, turns the image into Base64 and sends the topic to
 * the repository on the coroutine scope.
 */
package br.com.renrozo.phonecorp.viewmodel.forum

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.Topic
import br.com.renrozo.phonecorp.data.domain.TopicUser
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel
import br.com.renrozo.phonecorp.repository.forum.ForumRepository
import br.com.renrozo.phonecorp.services.FileService
import br.com.renrozo.phonecorp.util.ResourceUtils
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.launch

class CreateTopicViewModel(application: Application, topicId: Int?) : BaseViewModel(application) {

    private val repository =
        ForumRepository(getApplication(), PhonecorpApplication.getDatabase())

    private val _topic = MutableLiveData<Topic>()
    val topic: LiveData<Topic>
        get() = _topic

    private val _users = MutableLiveData<List<TopicUser>>()
    val users: LiveData<List<TopicUser>>
        get() = _users

    private val _imageTooBig = MutableLiveData<Boolean>()
    val imageTooBig: LiveData<Boolean>
        get() = _imageTooBig

    private val _thumbnail = MutableLiveData<Uri>()
    val thumbNail: LiveData<Uri>
        get() = _thumbnail

    /**
     * Starts at "0" so the counter shows before any users are chosen or loaded.
     */
    private val _numberOfUsers = MutableLiveData<String>("0")
    val numberOfUsers: LiveData<String>
        get() = _numberOfUsers

    val success = repository.success

    private val _tempFile = MutableLiveData<File>()

    init {
        if (topicId != null) {
            getTopic(topicId)
        } else {
            // The blank topic has a null id, so createTopic later takes the create path and
            // checkFields requires an image.
            _topic.value = Topic(null, null, null, null, null, null, null, emptyList(), null)
            _users.value = emptyList()
        }
    }

    private fun getTopic(id: Int) {
        viewModelScope.launch {
            repository.setCurrentTopic(id)
            _topic.postValue(repository.currentTopic.value)
            _users.postValue(repository.currentTopic.value?.users)
            // The count is built from the same loaded topic, and falls back to 0 when the topic or
            // its user list is null.
            _numberOfUsers.postValue((repository.currentTopic.value?.users?.size ?: 0).toString())
        }
    }

    /**
     * Also set by the screen before the camera opens, which is the file onPictureTaken later
     * reads.
     */
    fun storeTempFile(file: File) {
        _tempFile.value = file
    }

    fun onFilePicked(uri: Uri?) {
        if (uri == null) return
        val file = ResourceUtils.getFile(uri, getApplication())
        storeTempFile(file)
        // The raw file is stored first, then replaced or cleared once compression and the size
        // check finish.
        compressImage(file)
    }

    fun onPictureTaken() {
        // Does nothing if no temp file was stored beforehand.
        val file = _tempFile.value
        file?.let {
            compressImage(file)
        }
    }

    private fun compressImage(file: File) {
        viewModelScope.launch {
            val compressedFile = Compressor.compress(getApplication(), file)
            val finalPath = ResourceUtils.getUriFromFile(compressedFile)
            onFileCompressed(finalPath, compressedFile)
        }
    }

    private fun onFileCompressed(finalPath: Uri, file: File) {
        // The size is measured on the compressed file's Uri, not on the original.
        if (FileService.hasFileSizeReachedMaximum(getApplication(), finalPath)) {
            _imageTooBig.value = true
            _tempFile.value = null
        } else {
            // Only an accepted compressed file replaces the temp file. When the size check fails,
            // the temp file is cleared.
            _tempFile.value = file
            _thumbnail.value = finalPath
        }
    }

    fun createTopic(users: List<TopicUser>) {
        // Validation errors are reported through showError and stop the call before any progress
        // is shown.
        if (checkFields(users)) {
            showProgress.postValue(true)
            viewModelScope.launch {
                try {
                    val topic = _topic.value!!
                    topic.users = users
                    val image = _tempFile.value
                    // Stays null when there is no image.
                    val imageBase64 = image?.let { ResourceUtils.convertFileToBase64(image) }
                    if (topic.id == null) {
                        // The !! holds here because checkFields rejects a new topic without a temp
                        // file.
                        repository.createTopic(topic, imageBase64!!)
                    } else {
                        repository.editTopic(topic, imageBase64)
                    }
                } catch (e: Exception) {
                    // Any exception, from the Base64 step or from the repository, is reported as
                    // its message, and finally always hides the progress.
                    networkError.postValue(e.message)
                } finally {
                    showProgress.postValue(false)
                }
            }
        }
    }

    private fun checkFields(users: List<TopicUser>): Boolean {
        if (users.isEmpty()) {
            showError.postValue(R.string.error_add_user_topic)
            return false
        }
        val topic = _topic.value ?: return false
        if (topic.name.isNullOrEmpty()) {
            showError.postValue(R.string.error_name_topic)
            return false
        }
        // Edited topics may keep their current image, so only new topics need an attached picture.
        if (topic.id == null && _tempFile.value == null) {
            showError.postValue(R.string.error_attach_picture_topic)
            return false
        }
        return true
    }

    fun setSelectedUsersList(users: List<TopicUser>) {
        _users.value = users
        _numberOfUsers.value = users.size.toString()
    }

    fun deleteUser(topicUser: TopicUser) {
        // Works on a copy, and if no user list was ever set, nothing changes; remove drops only
        // the first equal entry.
        val list = _users.value?.toMutableList()
        list?.remove(topicUser)
        list?.let {
            _users.value = list
            _numberOfUsers.value = list.size.toString()
        }
    }

    /**
     * Gives the ViewModel its topic id at construction, and throws for any other class asked for.
     */
    class Factory(val app: Application, val topicId: Int?) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CreateTopicViewModel::class.java)) {
                return CreateTopicViewModel(app, topicId) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
