package br.com.renrozo.phonecorp.data.domain

/**
 * A topic image or a message attachment; a mimeType containing "video" marks a video.
 */
data class Media(
    val url: String?,
    val mimeType: String?,
)
