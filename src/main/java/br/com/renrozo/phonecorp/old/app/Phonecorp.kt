package br.com.renrozo.phonecorp.old.app

import android.content.Context
import android.content.Intent
import br.com.renrozo.phonecorp.PhonecorpApplication

/**
 * The older screens' access to the application.
 */
object Phonecorp {

    /** Forgets the logged user and starts the app again from its launcher screen. */
    @JvmStatic
    fun logout(context: Context) {
        PhonecorpApplication.getInstance().saveUserSession(null)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(it)
        }
    }
}
