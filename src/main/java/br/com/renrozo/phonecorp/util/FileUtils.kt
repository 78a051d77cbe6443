/*
 * Downloads library items over HTTP, either into a public external folder or into the app's
 * private files directory. It also deletes cached copies and opens items by handing them to a
 * video player, an audio player or a system viewer. The two download methods wrap blocking stream
 * I/O in suspendCancellableCoroutine, whose block runs at once on the caller's thread, so the
 * caller's dispatcher decides where the network work happens. Both report percent progress through
 * an optional LiveData and turn failures into the app's own exception types. openFile and
 * openRemoteFile branch by mime type and extension in the same order, and both fall back to an
 * ACTION_VIEW chooser on the item's url if anything throws.
 */
package br.com.renrozo.phonecorp.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.FileNotPermittedException
import br.com.renrozo.phonecorp.common.exception.NotConnectedException
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.common.exception.SslException
import br.com.renrozo.phonecorp.common.exception.StorageIsFullException
import br.com.renrozo.phonecorp.models.LibraryContent
import br.com.renrozo.phonecorp.old.util.ReportUtils
import br.com.renrozo.phonecorp.view.audioplayer.AudioPlayerActivity
import br.com.renrozo.phonecorp.view.videos.VideoPlayerActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

class FileUtils {

    companion object {
        /**
         * Resumes with true once the whole body is written. Every failure arrives as an exception:
         * FileNotPermittedException, NotConnectedException, StorageIsFullException or
         * PhonecorpException. The target name is built from nome and extensao, and the folder is
         * picked by extension.
         */
        suspend fun download(libraryContent: LibraryContent,
                             progress: MutableLiveData<Int>?): Boolean = suspendCancellableCoroutine { continuation ->
            if (!isReadable() || !isWritable()) {
                continuation.resumeWithException(FileNotPermittedException())
                return@suspendCancellableCoroutine
            }

            val fileName = "${libraryContent.nome}.${libraryContent.extensao}"
            // Declared outside the try so the catch block can release whichever of the two was
            // opened before the failure.
            var openConnection: HttpURLConnection? = null
            var openStream: FileOutputStream? = null

            try {
                // Pick the public folder matching the file type
                val externalFilPathFolder = when (libraryContent.extensao) {
                    "bmp", "gif", "jpg", "png", "svg", "tif", "jpeg", "tiff" ->
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    "3gp", "avi", "flv", "mp4", "mov", "mpg", "wmv", "mpeg" ->
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                    else ->
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                }

                // Slashes are stripped so the name cannot add a path segment. For example, nome
                // "a/b" with extensao "pdf" becomes "ab.pdf".
                var file = File(externalFilPathFolder, fileName.replace("/", ""))
                // On versions below Nougat the public folder is created if missing. On later
                // versions it is expected to exist already.
                if (PhonecorpApplication.isAndroidVersionBelowNougat()) {
                    externalFilPathFolder.mkdirs()
                }

                // Existing files are never overwritten. If "report.pdf" exists, the loop tries
                // "report-1.pdf", then "report-2.pdf", and so on until a name is free.
                var i = 1
                while (file.exists()) {
                    file = File(externalFilPathFolder,
                                "${libraryContent.nome}-${i++}.${libraryContent.extensao}".replace("/",
                                                                                                  ""))
                }
                // Creating the empty file reserves the chosen name. A false result means a file
                // with that name appeared after the exists check. An IOException here, for example
                // from a missing folder, goes to the catch block and becomes
                // NotConnectedException.
                if (file.createNewFile().not()) {
                    continuation.resumeWithException(FileNotPermittedException())
                    return@suspendCancellableCoroutine
                }

                val url = URL(libraryContent.url)
                val connection = url.openConnection() as HttpURLConnection
                openConnection = connection
                connection.connect()

                // Any status other than exactly 200, including other 2xx codes, deletes the
                // reserved empty file before failing.
                if (connection.responseCode != 200) {
                    connection.disconnect()
                    file.delete()
                    continuation.resumeWithException(NotConnectedException())
                    return@suspendCancellableCoroutine
                }

                connection.inputStream?.let {
                    val fos = FileOutputStream(file, false)
                    openStream = fos
                    var total: Long = 0
                    val buffer = ByteArray(4096)

                    // contentLength is an Int and is -1 when the server sends no length;
                    // contentLengthLong needs API 24. A value of 0 or less means "unknown" in the
                    // loop and the checks below.
                    var lengthOfFile: Long = 0
                    if (PhonecorpApplication.isAndroidVersionBelowNougat()) {
                        lengthOfFile = connection.contentLength.toLong()
                    } else {
                        lengthOfFile = connection.contentLengthLong
                    }

                    // The declared length plus a margin of 1,000,000 bytes must fit in usable
                    // space. A 5,000,000-byte file needs 6,000,000 bytes free. With an unknown
                    // length (-1), only 999,999 bytes are required.
                    if (externalFilPathFolder.usableSpace < lengthOfFile + 1000000) {
                        fos.close()
                        it.close()
                        connection.disconnect()
                        file.delete()
                        continuation.resumeWithException(StorageIsFullException())
                        return@suspendCancellableCoroutine
                    }

                    // The loop runs to end of stream and stops at the declared length when the
                    // response reports one.
                    while (lengthOfFile <= 0 || lengthOfFile > total) {
                        // if the download has been canceled
                        if (!continuation.context.isActive) {
                            fos.flush()
                            fos.close()
                            it.close()
                            connection.disconnect()
                            return@suspendCancellableCoroutine
                        }
                        val bufferLength = it.read(buffer)
                        if (bufferLength == -1) break
                        fos.write(buffer, 0, bufferLength)
                        total += bufferLength
                        // progress is posted only when the length is known. For example, 2,048 of
                        // 8,192 bytes posts 25. postValue can be called from a background thread.
                        if (progress != null && lengthOfFile > 0L) {
                            progress.postValue(((total * 100) / lengthOfFile).toInt())
                        }
                    }
                    fos.close()
                    it.close()
                    connection.disconnect()
                    // A body shorter than the declared length deletes the file and throws
                    // IOException, which the catch block maps to NotConnectedException.
                    if (lengthOfFile > 0 && total < lengthOfFile) {
                        file.delete()
                        throw IOException()
                    }

                    continuation.resume(true)
                }
            } catch (e: Exception) {
                // Closing the stream is wrapped in runCatching because it may already be closed.
                // Mapping: any SSL or I/O error becomes NotConnectedException;
                // IllegalStateException and StorageIsFullException become StorageIsFullException;
                // anything else becomes PhonecorpException with code 0 and the original message.
                Timber.w(e)
                runCatching { openStream?.close() }
                openConnection?.disconnect()
                when (e) {
                    is SSLException, is SSLHandshakeException, is IOException -> {
                        continuation.resumeWithException(NotConnectedException())
                    }
                    is IllegalStateException, is StorageIsFullException -> {
                        continuation.resumeWithException(StorageIsFullException())
                    }
                    else -> {
                        continuation.resumeWithException(PhonecorpException(0, e.message))
                    }
                }
            }
        }

        /**
         * Downloads into the app's private files directory under the given name, with slashes
         * stripped, and overwrites any file of that name. Resumes with the absolute path on
         * success and with null for a non-200 status. SSL and all other I/O errors become
         * SslException.
         */
        suspend fun downloadCache(url: String, filename: String,
                                  progress: MutableLiveData<Int>?): String? = suspendCancellableCoroutine { continuation ->
            val filesDir = PhonecorpApplication.sInstance.filesDir
            val file = File(filesDir, filename.replace("/", ""))
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connect()

                if (connection.responseCode != 200) {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }

                connection.inputStream?.let {
                    val fos = FileOutputStream(file, false)
                    var total: Long = 0
                    val buffer = ByteArray(4096)

                    var lengthOfFile: Long = 0
                    if (PhonecorpApplication.isAndroidVersionBelowNougat()) {
                        lengthOfFile = connection.contentLength.toLong()
                    } else {
                        lengthOfFile = connection.contentLengthLong
                    }

                    // Same space rule as download: the declared length plus 1,000,000 bytes. The
                    // empty file opened just above is not deleted on this path.
                    if (filesDir.usableSpace < lengthOfFile + 1000000) {
                        fos.close()
                        it.close()
                        connection.disconnect()
                        continuation.resumeWithException(StorageIsFullException())
                        return@suspendCancellableCoroutine
                    }

                    // stops early if the download has been canceled
                    while ((lengthOfFile <= 0 || lengthOfFile > total) && continuation.context.isActive) {
                        val bufferLength = it.read(buffer)
                        if (bufferLength == -1) break
                        fos.write(buffer, 0, bufferLength)
                        total += bufferLength
                        if (progress != null && lengthOfFile > 0L) {
                            progress.postValue(((total * 100) / lengthOfFile).toInt())
                        }
                    }
                    fos.close()
                    it.close()
                    connection.disconnect()
                    // A short body throws IOException, which the catch block below reports as
                    // SslException.
                    if (lengthOfFile > 0 && total < lengthOfFile) {
                        file.delete()
                        throw IOException()
                    }

                    continuation.resume(file.absolutePath)
                }
            } catch (e: Exception) {
                when (e) {
                    is SSLException, is SSLHandshakeException, is IOException -> {
                        continuation.resumeWithException(SslException())
                    }
                    else -> {
                        continuation.resumeWithException(PhonecorpException(0, e.message))
                        // Only errors that are not I/O errors are logged.
                        Timber.w(e)
                    }
                }

            }
        }

        /**
         * Resumes with the result of File.delete, or with false when no file exists. The path is
         * localUrl when set; otherwise it is nome.extensao in the files directory with slashes
         * stripped.
         */
        suspend fun removeFromCache(libraryContent: LibraryContent): Boolean = suspendCancellableCoroutine { continuation ->
            val fileName = "${libraryContent.nome}.${libraryContent.extensao}"
            val file = libraryContent.localUrl?.let { File(it) } ?: File(PhonecorpApplication.sInstance.filesDir, fileName.replace("/", ""))

            try {
                if (file.exists()) {
                    // When the coroutine is no longer active, nothing is resumed and the file is
                    // left in place.
                    if (continuation.isActive) {
                        continuation.resume(file.delete())
                    }
                } else {
                    continuation.resume(false)
                }
            } catch (e: Exception) {
                continuation.resumeWithException(PhonecorpException(0, e.message))
            }
        }

        /**
         * Counts both read-write and read-only mounts as readable.
         */
        private fun isReadable(): Boolean {
            val state = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
        }

        /**
         * Only a read-write mount counts as writable.
         */
        private fun isWritable(): Boolean {
            return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        }

        /**
         * TARGET carries the local path when one exists, otherwise the remote url. The audio
         * player receives NAME and DESCRIPTION as well.
         */
        private fun openAudioFile(file: LibraryContent, context: Context) {
            val intent = Intent(context, AudioPlayerActivity::class.java)
            intent.putExtra("NAME", file.nome)
            intent.putExtra("DESCRIPTION", file.descricao)
            if (file.localUrl != null) {
                intent.putExtra("TARGET", file.localUrl)
            } else {
                intent.putExtra("TARGET", file.url)
            }

            context.startActivity(intent)
        }

        private fun getMimeType(context: Context, uri: Uri): String {
            val resolver = context.contentResolver
            // Uses the resolver's type, or the type for the uri's extension when the resolver has
            // none.
            return resolver.getType(uri) ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString())) ?: "*/*"
        }

        /**
         * Returns false only when libraryContent is null, has no localUrl, or points to a missing
         * file. Otherwise it returns true after a viewer or the fallback chooser is started, and
         * records the open by id.
         */
        fun openFile(activity: Activity, libraryContent: LibraryContent?): Boolean {
            if (libraryContent == null) {
                return false
            }
            var filePath = ""
            if (libraryContent.localUrl != null) {
                filePath = libraryContent.localUrl!!
            } else {
                return false
            }

            val file = File(filePath)
            if (!file.exists()) {
                return false
            }

            try {
                Timber.d("Opening file ${libraryContent.nome}.s")
                // The authority must match a FileProvider declared for the app, and the file must
                // lie under one of its paths. Otherwise getUriForFile throws and the remote-url
                // fallback below is used.
                val uri: Uri = FileProvider.getUriForFile(activity.applicationContext,
                                                          "br.com.renrozo.swmintl.provider", file)
                // Open video file or open another activity
                if (libraryContent.mimeType!!.contains("video") || ResourceUtils.contains(
                            libraryContent.extensao!!,
                            arrayOf("mp4", "mpe", "mpg", "mpeg", "avi", "wmv", "3gp"))) {
                    openVideoFile(activity, uri)
                } else if (ResourceUtils.contains(libraryContent.extensao!!, arrayOf("mp3", "wav"))) {
                    openAudioFile(libraryContent, activity)
                } else if (ResourceUtils.contains(libraryContent.extensao!!, arrayOf("zip", "rar", "7z"))) {
                    openCompressedFile(activity, uri)
                } else {
                    openDocumentFile(activity, uri, libraryContent)
                }

            } catch (e: Exception) {
                val intent = Intent(Intent.ACTION_VIEW)
                val url = libraryContent.url
                val ext = MimeTypeMap.getFileExtensionFromUrl(url)
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)

                if (!ext.isNullOrBlank()) {
                    if (type.isNullOrBlank()) {
                        intent.setDataAndType(Uri.parse(url), "text/*")
                    } else {
                        intent.setDataAndType(Uri.parse(url), type)
                    }
                } else {
                    intent.setDataAndType(Uri.parse(url), "text/*")
                }

                activity.startActivity(Intent.createChooser(
                        intent, activity.resources.getString(R.string.choose_aplication)))
            }
            // Reached after either the normal dispatch or the fallback chooser.
            ReportUtils.getsInstance(PhonecorpApplication.sInstance).fileOpened(
                    libraryContent.id)
            return true
        }

        /**
         * video_id is always 0 here, and video_url holds the content uri as a string.
         */
        private fun openVideoFile(activity: Activity, uri: Uri) {
            val intent = Intent(activity, VideoPlayerActivity::class.java)

            val b = Bundle()
            b.putSerializable("video_id", 0)
            b.putSerializable("video_url", uri.toString())

            intent.putExtras(b)
            activity.startActivity(intent)
        }

        /**
         * Uses the same dispatch as openFile but with the remote url throughout, and does not
         * record the open. Audio still prefers localUrl inside openAudioFile.
         */
        fun openRemoteFile(libraryContent: LibraryContent, activity: Activity) {
            try {
                Timber.d("Opening remote file ${libraryContent.nome}.s")
                val uri = Uri.parse(libraryContent.url)
                // Open video file or open another activity
                if (libraryContent.mimeType!!.contains("video") || ResourceUtils.contains(
                            libraryContent.extensao!!,
                            arrayOf("mp4", "mpe", "mpg", "mpeg", "avi", "wmv", "3gp"))) {
                    openRemoteVideoFile(activity, libraryContent)
                } else if (ResourceUtils.contains(libraryContent.extensao!!, arrayOf("mp3", "wav"))) {
                    openAudioFile(libraryContent, activity)
                } else if (ResourceUtils.contains(libraryContent.extensao!!, arrayOf("zip", "rar", "7z"))) {
                    openCompressedFile(activity, uri)
                } else {
                    openDocumentFile(activity, uri, libraryContent)
                }

            } catch (e: Exception) {
                val intent = Intent(Intent.ACTION_VIEW)
                val url = libraryContent.url
                val ext = MimeTypeMap.getFileExtensionFromUrl(url)
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)

                if (!ext.isNullOrBlank()) {
                    if (type.isNullOrBlank()) {
                        intent.setDataAndType(Uri.parse(url), "text/*")
                    } else {
                        intent.setDataAndType(Uri.parse(url), type)
                    }
                } else {
                    intent.setDataAndType(Uri.parse(url), "text/*")
                }

                activity.startActivity(Intent.createChooser(
                        intent, activity.resources.getString(R.string.choose_aplication)))
            }
        }

        /**
         * Passes the raw remote url, not a parsed uri, as video_url.
         */
        private fun openRemoteVideoFile(activity: Activity, libraryContent: LibraryContent) {
            val intent = Intent(activity, VideoPlayerActivity::class.java)

            val b = Bundle()
            b.putSerializable("video_id", 0)
            b.putSerializable("video_url", libraryContent.url)

            intent.putExtras(b)
            activity.startActivity(intent)
        }

        /**
         * ShareCompat builds the intent with the uri as its stream extra, and the action is then
         * changed to ACTION_VIEW. The type comes from getMimeType, so it never ends up null.
         */
        private fun openCompressedFile(activity: Activity, uri: Uri) {
            val shareIntent = ShareCompat.IntentBuilder.from(activity).setStream(uri).intent
            shareIntent.action = Intent.ACTION_VIEW
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setDataAndType(uri, getMimeType(activity, uri))
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(shareIntent)
        }

        /**
         * Uses the item's own mimeType as the type. Both callers dereference mimeType with !!
         * before getting here, so it is non-null on this path.
         */
        private fun openDocumentFile(activity: Activity, uri: Uri,
                                     libraryContent: LibraryContent) {
            val shareIntent = ShareCompat.IntentBuilder.from(activity).setStream(uri).intent
            shareIntent.action = Intent.ACTION_VIEW
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setDataAndType(uri, libraryContent.mimeType)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(shareIntent)
        }
    }
}
