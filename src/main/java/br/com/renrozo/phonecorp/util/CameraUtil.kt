package br.com.renrozo.phonecorp.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Starts the camera app on a new file of the app, shared through its FileProvider; the screen gets
 * the result under REQUEST_PHOTO or REQUEST_VIDEO and reads the file it was given.
 */
object CameraUtil {

    const val REQUEST_PHOTO = 101
    const val REQUEST_VIDEO = 102

    @JvmStatic
    fun createImageFile(context: Context): File = createFile(context, Environment.DIRECTORY_PICTURES, "IMG_", ".jpg")

    @JvmStatic
    fun createVideoFile(context: Context): File = createFile(context, Environment.DIRECTORY_MOVIES, "VID_", ".mp4")

    /** The file the photo goes to, or null when no camera app could be started. */
    @JvmStatic
    fun dispatchTakePictureIntent(activity: Activity): File? =
        dispatch(activity, MediaStore.ACTION_IMAGE_CAPTURE, createImageFile(activity), REQUEST_PHOTO)

    /** The file the video goes to, or null when no camera app could be started. */
    @JvmStatic
    fun dispatchRecordVideoIntent(activity: Activity): File? =
        dispatch(activity, MediaStore.ACTION_VIDEO_CAPTURE, createVideoFile(activity), REQUEST_VIDEO)

    private fun dispatch(activity: Activity, action: String, file: File, requestCode: Int): File? {
        val intent = Intent(action)
            .putExtra(MediaStore.EXTRA_OUTPUT, ResourceUtils.getUriFromFile(file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            activity.startActivityForResult(intent, requestCode)
            file
        } catch (e: ActivityNotFoundException) {
            file.delete()
            null
        }
    }

    private fun createFile(context: Context, type: String, prefix: String, suffix: String): File {
        val dir = context.getExternalFilesDir(type) ?: File(context.filesDir, type)
        dir.mkdirs()
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return File.createTempFile(prefix + stamp + "_", suffix, dir)
    }
}
