package br.com.renrozo.phonecorp.util

/**
 * Holds the YouTube player's API key, encrypted with AES256Cipher. The key is not part of this
 * project: the value is a placeholder, and the player stand-in asks for no key.
 */
object YTUtil {

    private const val KEY = "YOUR_ENCRYPTED_YOUTUBE_API_KEY_PLACEHOLDER"

    @JvmStatic
    fun get(): String = KEY
}
