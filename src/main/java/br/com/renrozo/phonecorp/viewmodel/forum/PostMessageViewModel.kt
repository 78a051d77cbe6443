/*
 * Backs the forum screen for writing or editing a message in a topic, including an optional
 * picture or video attachment. An existing message is loaded from the repository when a non-zero
 * id is given; otherwise a blank one is used. Picked or captured files go through a size check and
 * then image or video compression. The compressed result replaces the pending temp file and sets
 * the thumbnail, which the screen observes. Sending encodes that temp file as base64 and either
 * creates or edits the message through the repository.
 */
package br.com.renrozo.phonecorp.viewmodel.forum

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.data.domain.TopicMessage
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel
import br.com.renrozo.phonecorp.repository.forum.ForumRepository
import br.com.renrozo.phonecorp.services.FileService
import br.com.renrozo.phonecorp.util.CameraUtil
import br.com.renrozo.phonecorp.util.ResourceUtils

import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.analytics.TrackTransformationInfo

import id.zelory.compressor.Compressor

import java.io.File

import kotlinx.coroutines.launch

class PostMessageViewModel(application: Application, val topicId: Int, val messageId: Int?) :
    BaseViewModel(application) {
    /**
     * Holds the message being edited; sendMessage requires it to be non-null.
     */
    private val _message = MutableLiveData<TopicMessage>()
    private val _fileTooBig = MutableLiveData<Boolean>()
    private val _thumbnail = MutableLiveData<Uri>()
    private val _compressingVideo = MutableLiveData(false)
    /**
     * Pending attachment: first the raw picked or captured file, then replaced by the compressed
     * output.
     */
    private val _tempFile = MutableLiveData<File>()

    private val repository = ForumRepository(application, PhonecorpApplication.getDatabase())
    val success = repository.success
    val message: LiveData<TopicMessage>
        get() {
            return _message
        }
    val fileTooBig: LiveData<Boolean>
        get() = _fileTooBig
    val thumbnail: LiveData<Uri>
        get() = _thumbnail
    val compressingVideo: LiveData<Boolean>
        get() = _compressingVideo

    /**
     * A null or zero id both mean a new message, so the screen always gets a value to bind to.
     */
    init {
        if (messageId != null && messageId != 0) getMessage(messageId)
        else {
            _message.value = TopicMessage()
        }
    }

    private fun getMessage(messageId: Int) {
        // setCurrentMessage runs first so that currentMessage holds the loaded message when it is
        // read and posted.
        viewModelScope.launch {
            repository.setCurrentMessage(messageId)
            _message.postValue(repository.currentMessage.value)
        }
    }

    /**
     * Throws if called before the message has been loaded, because of the non-null assertion.
     */
    fun sendMessage() {
        val outgoingMessage = _message.value!!
        val uri = _tempFile.value
        // Proceeds when there is a pending attachment, non-empty text, or an existing file on the
        // message; only when all three are absent is the no-content error shown.
        if (uri != null || !(outgoingMessage.text.isNullOrEmpty() && outgoingMessage.file == null)) {
            // Changes the message object in place; for example "a\nb" becomes "a<br />b".
            if (!outgoingMessage.text.isNullOrEmpty()) outgoingMessage.text =
                outgoingMessage.text.orEmpty().replace("\n", "<br />")
            viewModelScope.launch {
                try {
                    showProgress.postValue(true)
                    val base64File =
                        if (_tempFile.value != null) ResourceUtils.convertFileToBase64(_tempFile.value!!) else null
                    // A message without an id has not been saved yet, so it is created; otherwise
                    // it is edited.
                    if (outgoingMessage.id == null) {
                        repository.createMessage(topicId, outgoingMessage, base64File)
                    } else {
                        repository.editMessage(
                            topicId,
                            outgoingMessage,
                            if (thumbnail.value == null) "" else base64File
                        )
                    }
                } catch (e: Exception) {
                    // Any failure from encoding or the repository is reported through
                    // networkError, and the finally block always hides the progress indicator.
                    networkError.postValue(e.message)
                } finally {
                    showProgress.postValue(false)
                }
            }
        } else {
            showError.postValue(R.string.error_no_content)
        }
    }

    /**
     * Capture flows call this with the target file before the camera runs, so onPictureTaken and
     * onVideoRecorded can read it back.
     */
    fun storeTempFile(file: File) {
        _tempFile.value = file
    }

    fun onFilePicked(uri: Uri?) {
        if (uri == null) return

        val file = ResourceUtils.getFile(uri, getApplication())

        // The size check comes first, so an oversized file is neither stored nor compressed. Any
        // MIME type that does not contain "image" is handled as a video.
        when {
            FileService.hasFileSizeReachedMaximum(getApplication(), uri) -> {
                _fileTooBig.value = true
            }
            FileService.getMimeType(getApplication(), uri).contains("image") -> {
                storeTempFile(file)
                compressImage(file)
            }
            else -> {
                storeTempFile(file)
                compressVideo(uri, getApplication())
            }
        }
    }

    fun onPictureTaken() {
        val file = _tempFile.value ?: return
        val uri = ResourceUtils.getUriFromFile(file)

        when {
            FileService.hasFileSizeReachedMaximum(getApplication(), uri) -> {
                _fileTooBig.value = true
            }
            else -> compressImage(file)
        }
    }

    fun onVideoRecorded() {
        val file = _tempFile.value ?: return
        val uri = ResourceUtils.getUriFromFile(file)

        when {
            FileService.hasFileSizeReachedMaximum(getApplication(), uri) -> {
                _fileTooBig.value = true
            }
            else -> compressVideo(uri, getApplication())
        }
    }

    /**
     * A non-null thumbnail is what later makes sendMessage include the encoded file when editing.
     */
    private fun onFileCompressed(file: File) {
        val uri = ResourceUtils.getUriFromFile(file)
        _tempFile.value = file
        _thumbnail.value = uri
    }

    /**
     * Runs in viewModelScope, so the compression is cancelled if the ViewModel is cleared.
     */
    private fun compressImage(file: File) {
        viewModelScope.launch {
            val compressed = Compressor.compress(getApplication(), file)
            onFileCompressed(compressed)
        }
    }

    private fun compressVideo(rawFile: Uri, context: Context) {
        val destination = getFileDestination()

        ResourceUtils.compressVideo(
            rawFile.lastPathSegment!!,
            rawFile,
            context,
            destination,
            object : TransformationListener {
                // Uses postValue because these listener callbacks come from the video library.
                override fun onStarted(id: String) {
                    _compressingVideo.postValue(true)
                }

                override fun onProgress(id: String, progress: Float) {
                }

                override fun onCompleted(
                    id: String,
                    trackTransformationInfos: MutableList<TrackTransformationInfo>?
                ) {
                    val file = File(destination)
                    onFileCompressed(file)
                    _compressingVideo.postValue(false)
                }

                // When compression is cancelled, the uncompressed source file is used as the
                // attachment instead.
                override fun onCancelled(
                    id: String,
                    trackTransformationInfos: MutableList<TrackTransformationInfo>?
                ) {
                    val file = ResourceUtils.getFile(rawFile, getApplication())
                    onFileCompressed(file)
                    _compressingVideo.postValue(false)
                }

                // On error the user sees a message, but the raw file is still attached so the post
                // can be sent uncompressed.
                override fun onError(
                    id: String,
                    cause: Throwable?,
                    trackTransformationInfos: MutableList<TrackTransformationInfo>?
                ) {
                    _compressingVideo.postValue(false)
                    showError.postValue(R.string.error_compressing_video)
                    val file = ResourceUtils.getFile(rawFile, getApplication())
                    onFileCompressed(file)
                }

            })
    }

    /**
     * Each call creates a new video file, and its path is where the compressed video is written.
     */
    private fun getFileDestination(): String {
        val file = CameraUtil.createVideoFile(getApplication())
        return file.path
    }

    fun deleteFile() {
        _tempFile.value = null
        _thumbnail.value = null
        // Clearing the message's file too keeps an edited message from still passing the content
        // check in sendMessage through its old attachment.
        _message.value?.file = null
    }

    class Factory constructor(
        val app: Application,
        val topicId: Int,
        val messageId: Int?
    ) :
        ViewModelProvider.Factory {
        /**
         * Builds only PostMessageViewModel with the stored topic and message ids, and rejects any
         * other requested class.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PostMessageViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PostMessageViewModel(app, topicId, messageId) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }

    }
}
