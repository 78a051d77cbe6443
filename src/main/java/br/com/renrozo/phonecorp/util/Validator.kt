package br.com.renrozo.phonecorp.util

import android.util.Patterns

/**
 * Checks of what the user types.
 */
object Validator {

    @JvmStatic
    fun email(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
