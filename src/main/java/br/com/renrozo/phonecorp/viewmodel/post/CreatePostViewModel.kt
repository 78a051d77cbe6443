/*
 * Holds the state of a screen that composes a new post or edits an existing one. Init fills
 * author, date, text and the first attached file from the given post. The capture and pick
 * callbacks reject oversized media, compress images with Compressor or videos through
 * ResourceUtils.compressVideo, and publish thumbnail Uris as LiveData. sendPost then
 * Base64-encodes the chosen media on the IO dispatcher and hands it to PostRepository, emitting
 * either the saved post or an error. pictureFile is shared state: photo compression or
 * onFileRotated sets it, and sendPost reads it to decide between an image and a video.
 */
package br.com.renrozo.phonecorp.viewmodel.post

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Author
import br.com.renrozo.phonecorp.models.FileOld
import br.com.renrozo.phonecorp.models.post.Post
import br.com.renrozo.phonecorp.repository.post.PostRepository
import br.com.renrozo.phonecorp.services.FileService
import br.com.renrozo.phonecorp.util.CameraUtil
import br.com.renrozo.phonecorp.util.DateUtils
import br.com.renrozo.phonecorp.util.ResourceUtils
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.analytics.TrackTransformationInfo

import id.zelory.compressor.Compressor

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * post may be null for a new post; when present, its fields prefill the screen and its id is
 * passed to the repository on send.
 */
class CreatePostViewModel(
        private var post: Post?, application: Application
) : BaseViewModel(application) {

    /**
     * Only the most recent sendPost job is kept, so each call replaces the reference that dispose
     * cancels.
     */
    private var postingJob: Job? = null
    val author = MutableLiveData<Author>()
    val date = MutableLiveData<String>()
    val postSent = MutableLiveData<Post>()
    private val postText = MutableLiveData<String>()
    /**
     * Only the first of the post's files is exposed, because setFiles publishes element 0.
     */
    val files = MutableLiveData<FileOld>()

    // Image compression
    var pictureFile: File? = null

    // Post repository:
    private var postsRepository: PostRepository = PostRepository()

    /**
     * Set to true whenever an incoming Uri exceeds FileService's size limit; nothing in this class
     * sets it back to false.
     */
    private val _fileTooBig = MutableLiveData<Boolean>()
    val fileTooBig: LiveData<Boolean> = _fileTooBig

    private val _photoThumbnail = MutableLiveData<Uri>()
    val photoThumbnail: LiveData<Uri> = _photoThumbnail

    private val _videoThumbnail = MutableLiveData<Uri>()
    val videoThumbnail: LiveData<Uri> = _videoThumbnail

    /**
     * Starts false, turns true on the transcoder's onStarted and returns to false on completion,
     * cancellation or error.
     */
    private val _compressingVideo = MutableLiveData(false)
    val compressingVideo: LiveData<Boolean> = _compressingVideo

    init {
        setAuthor(author, post)
        setDate(date, post)
        val text = post?.text
        // Null, empty or whitespace-only text leaves postText unset.
        if (text != null && text.isNotBlank()) {
            setText(post?.text!!)
        }
        if (post?.fileOlds != null) {
            setFiles(post?.fileOlds)
        }
    }

    private fun setText(text: String) {
        postText.postValue(text)
    }

    private fun setFiles(fileOlds: ArrayList<FileOld>?) {
        // The list must hold at least one file, since get(0) on an empty list throws.
        files.postValue(fileOlds!!.get(0))
    }

    private fun setAuthor(author: MutableLiveData<Author>, post: Post?) {
        GlobalScope.launch(Dispatchers.IO) {
            // When the post has no author, the value from Author().setAuthorAsUser() is shown
            // instead.
            if (post?.author != null) {
                launch(Dispatchers.Main) { author.postValue(post?.author) }
            } else {
                val user = Author().setAuthorAsUser()
                launch(Dispatchers.Main) { author.postValue(user) }
            }
        }
    }

    private fun setDate(date: MutableLiveData<String>, post: Post?) {
        GlobalScope.launch(Dispatchers.IO) {
            // lastUpdate wins whenever it exists. Date and lastUpdate both set gives the formatted
            // lastUpdate, only date set gives the formatted date, and neither gives null.
            if (post?.date != null) {
                date.postValue(DateUtils.dateToFormattedString(post?.lastUpdate ?: post?.date))
            } else {
                if (post?.lastUpdate != null) {
                    date.postValue(
                            DateUtils.dateToFormattedString(
                                    post?.lastUpdate ?: post?.date
                            )
                    )
                } else {
                    date.postValue(null)
                }
            }
        }
    }

    /**
     * Public alias of postText, typed as mutable so callers can both observe and write the post
     * text.
     */
    val text: MutableLiveData<String>
        get() = postText

    fun onPictureTaken(uri: Uri?) {
        if (uri == null) return
        // The size check runs before any compression, so an oversized capture only raises the flag
        // and is otherwise dropped.
        if (FileService.hasFileSizeReachedMaximum(getApplication(), uri)) {
            _fileTooBig.value = true
        } else {
            compressImage(ResourceUtils.getFile(uri, getApplication()))
        }
    }

    fun onVideoRecorded(uri: Uri?) {
        if (uri == null) return
        if (FileService.hasFileSizeReachedMaximum(getApplication(), uri)) {
            _fileTooBig.value = true
        } else {
            compressVideo(uri, getApplication())
        }
    }

    fun onFilePicked(uri: Uri?) {
        if (uri == null) return
        if (FileService.hasFileSizeReachedMaximum(getApplication(), uri)) {
            _fileTooBig.value = true
        } else {
            val file = ResourceUtils.getFile(uri, getApplication())
            when {
                // The MIME type picks the route. "image/gif" skips Compressor and is used as
                // picked, "image/jpeg" is compressed, and any non-image type such as
                // "application/pdf" goes to video compression.
                FileService.getMimeType(getApplication(), uri).contains("image") -> {
                    if (FileService.getMimeType(getApplication(), uri).contains("gif")) {
                        onPhotoCompressed(file)
                    } else {
                        compressImage(file)
                    }
                }
                else -> {
                    compressVideo(uri, getApplication())
                }
            }
        }
    }

    private fun onVideoCompressed(path: Uri) {
        _videoThumbnail.value = path
    }

    private fun onPhotoCompressed(file: File) {
        val uriFromFile = ResourceUtils.getUriFromFile(file)
        // Setting pictureFile marks the post as carrying an image, which sendPost checks ahead of
        // any video path.
        pictureFile = file
        _photoThumbnail.value = uriFromFile
    }

    private fun compressImage(file: File) {
        // Compressor.compress suspends, so it runs in viewModelScope and the callback fires only
        // once the compressed file exists.
        viewModelScope.launch {
            val compressedFile = Compressor.compress(getApplication(), file)
            onPhotoCompressed(compressedFile)
        }
    }

    private fun compressVideo(rawFile: Uri, context: Context) {
        // The transcoded output goes to a fresh file from CameraUtil.createVideoFile. The !! on
        // lastPathSegment throws for a Uri without a path.
        val destination = getFileDestination()
        ResourceUtils.compressVideo(rawFile.lastPathSegment!!, rawFile, context, destination,
                object : TransformationListener {
                    override fun onStarted(id: String) {
                        // postValue is used because it may be called from any thread.
                        _compressingVideo.postValue(true)
                    }

                    override fun onProgress(id: String, progress: Float) {
                    }

                    override fun onCompleted(
                            id: String,
                            trackTransformationInfos: MutableList<TrackTransformationInfo>?
                    ) {
                        // On success the thumbnail points at the transcoded file at destination,
                        // not at the original Uri.
                        val uriFromFile = ResourceUtils.getUriFromFile(File(destination))
                        onVideoCompressed(uriFromFile)
                        _compressingVideo.postValue(false)
                    }

                    override fun onCancelled(
                            id: String,
                            trackTransformationInfos: MutableList<TrackTransformationInfo>?
                    ) {
                        // On cancellation the original, uncompressed Uri becomes the video to
                        // send.
                        onVideoCompressed(rawFile)
                        _compressingVideo.postValue(false)
                    }

                    override fun onError(
                            id: String,
                            cause: Throwable?,
                            trackTransformationInfos: MutableList<TrackTransformationInfo>?
                    ) {
                        // On error the message is emitted and the raw Uri is still used, so the
                        // post can go out without compression.
                        _compressingVideo.postValue(false)
                        error.postValue(
                                PhonecorpException(
                                        0, (getApplication() as PhonecorpApplication).getString(
                                                R.string.error_compressing_video
                                        )
                                )
                        )
                        onVideoCompressed(rawFile)
                    }
                })
    }

    private fun getFileDestination(): String {
        return CameraUtil.createVideoFile(getApplication()).path
    }

    fun sendPost(isEdition: Boolean, message: String?, path: Uri?) {
        // path.toString() on a null path yields "null", which makes hasHttp false. A content Uri
        // with no pictureFile counts as video, a set pictureFile counts as an image whatever the
        // path, and an http address counts as neither but is flagged to the repository through
        // hasHttp.
        val hasHttp = path.toString().contains("http")
        val hasVideo = path != null && !hasHttp && pictureFile == null
        val hasImage = pictureFile != null
        val hasMedia = hasImage || hasVideo

        postingJob = GlobalScope.launch(Dispatchers.IO) {
            // The size limit is checked again before encoding so that oversized media is never
            // read into memory.
            if (FileService.hasFileSizeReachedMaximum(getApplication(), path)) {
                error.postValue(
                        PhonecorpException(
                                0, (getApplication() as PhonecorpApplication).getString(
                                        R.string.error_file_size_limit
                                )
                        )
                )
                return@launch
            }
            var base64File: String? = null
            if (hasMedia) {
                try {
                    // The else branch only throws into the catch below, because hasMedia already
                    // guarantees one of the other two cases.
                    base64File = when {
                        hasImage -> {
                            ResourceUtils.convertFileToBase64(pictureFile!!)
                        }
                        hasVideo -> {
                            FileService.getBase64(getApplication(), path!!)
                        }
                        else -> {
                            throw Exception()
                        }
                    }
                } catch (e: Exception) {
                    error.postValue(
                            PhonecorpException(
                                    0, (getApplication() as PhonecorpApplication).getString(
                                            R.string.error_file_memory
                                    )
                            )
                    )
                    return@launch
                }
            }

            // Sending post
            val result = postsRepository.post(
                    isEdition,
                    post?.id,
                    message, base64File,
                    hasHttp
            )
            // The repository result holds either data or an exception, and exactly one of them is
            // emitted.
            if (result.exception == null) {
                postSent.postValue(result.data)
            } else {
                error.postValue(result.exception)
            }
        }
    }

    fun onFileRotated(bitmap: Bitmap) {
        // Without a prior picture, a new image file is created so that the rotated bitmap becomes
        // the picture to send.
        if (pictureFile == null) {
            pictureFile = CameraUtil.createImageFile(getApplication())
        }
        pictureFile?.let { file ->
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bytes)
            val bitMapData = bytes.toByteArray()
            //write the bytes in file
            FileOutputStream(file).apply {
                write(bitMapData)
                flush()
                close()
            }
        }
    }

    override fun dispose() {
        super.dispose()
        // Cancels only the job stored by sendPost, stopping a send still in progress.
        postingJob?.cancel()
    }
}
