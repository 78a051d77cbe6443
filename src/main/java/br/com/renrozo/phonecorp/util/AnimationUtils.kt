package br.com.renrozo.phonecorp.util

import android.view.View
import android.view.animation.AlphaAnimation

/**
 * Short fades. The view's visibility changes at once (so a fade out followed by a fade in leaves
 * it shown); only the drawing fades.
 */
object AnimationUtils {
    private const val DURATION = 250L

    @JvmStatic
    fun fadeIn(view: View) {
        view.visibility = View.VISIBLE
        view.startAnimation(AlphaAnimation(0f, 1f).apply { duration = DURATION })
    }

    @JvmStatic
    fun fadeOut(view: View) {
        view.startAnimation(AlphaAnimation(1f, 0f).apply { duration = DURATION })
        view.visibility = View.GONE
    }
}
