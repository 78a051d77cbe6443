package br.com.renrozo.phonecorp.data.domain

import br.com.renrozo.phonecorp.data.database.DatabaseChannel

/**
 * One module of the app (feed, noticias, link ...), shown as a tab or a "more" entry in order.
 */
data class Channel(
    val type: String,
    val name: String?,
    val order: Int,
    val icon: String?,
    val url: String?,
    val webview: Boolean,
)

fun List<DatabaseChannel>.asDomainModels(): List<Channel> = map {
    Channel(type = it.type, name = it.name, order = it.order, icon = it.icon, url = it.url, webview = it.webview)
}
