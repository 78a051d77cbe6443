/*
 * Podcast for the domain layer, with cover, display order, author and total duration; lastUpdated
 * may be absent.
 */
package br.com.renrozo.phonecorp.data.domain

import java.util.Date

data class Podcast(
    val id: Int,
    val title: String,
    val description: String,
    val cover: String,
    val order: Int,
    val lastUpdated: Date?,
    val author: Author,
    val duration: Long,
)
