package br.com.renrozo.phonecorp.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/**
 * Opens the gallery for an image or a video; the screen gets the pick under REQUEST_GALLERY with
 * its uri in the result's data.
 */
object GalleryUtils {

    const val REQUEST_GALLERY = 103

    @JvmStatic
    fun get(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        try {
            activity.startActivityForResult(intent, REQUEST_GALLERY)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
