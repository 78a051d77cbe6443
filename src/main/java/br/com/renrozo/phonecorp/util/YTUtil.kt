package br.com.renrozo.phonecorp.util

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R

/**
 * Holds the YouTube player's API key, encrypted with AES256Cipher: the setting youtube_api_key.
 * The key is not part of this project, so the setting is empty; the player stand-in asks for no key.
 */
object YTUtil {

    @JvmStatic
    fun get(): String = PhonecorpApplication.getInstance().getString(R.string.youtube_api_key)
}
