/*
 * Maps the configuration answer into three forms: the in-memory Configuration, the stored
 * configuration row, and the channel list in domain and database form. Channels travel in their
 * own list, and separate functions convert them from the same DTO. Every field has a default, so
 * the DTO can also be built with no arguments; it then holds false, null, 0 or an empty list.
 */
package br.com.renrozo.phonecorp.data.network.dto

import br.com.renrozo.phonecorp.data.database.DatabaseChannel
import br.com.renrozo.phonecorp.data.database.DatabaseConfiguration
import br.com.renrozo.phonecorp.data.domain.Channel
import br.com.renrozo.phonecorp.data.domain.Configuration

/**
 * GET configuracoes. Missing texts read as "" so the stored row and the fetched one compare alike.
 */
data class ConfigurationDTO(
    val changeEmail: Boolean = false,
    val allowRegister: Boolean = false,
    val contactUs: Boolean = false,
    val showPublicProfile: Boolean = false,
    val admin: Boolean = false,
    val loginMode: String? = null,
    val language: String? = null,
    val privacy: String? = null,
    val userAgreement: String? = null,
    val cookies: String? = null,
    val requirePasswordChange: Boolean = false,
    val channels: List<ChannelDTO> = emptyList(),
)

/**
 * Channel entry of the configuration answer, copied field for field by the two list functions
 * below.
 */
data class ChannelDTO(
    val type: String = "",
    val name: String? = null,
    val order: Int = 0,
    val icon: String? = null,
    val url: String? = null,
    val webview: Boolean = false,
)

/**
 * Drops channels, since Configuration has no field for them. Null texts become empty strings, as
 * in asDatabaseModel, so the domain and database forms hold the same values.
 */
fun ConfigurationDTO.asDomainModel(): Configuration = Configuration(
    changeEmail = changeEmail,
    allowRegister = allowRegister,
    contactUs = contactUs,
    showPublicProfile = showPublicProfile,
    admin = admin,
    loginMode = loginMode ?: "",
    language = language ?: "",
    privacy = privacy ?: "",
    userAgreement = userAgreement ?: "",
    cookies = cookies ?: "",
    requirePasswordChange = requirePasswordChange,
)

/**
 * The single configuration row: id 1, the row ConfigurationRepository observes.
 */
fun ConfigurationDTO.asDatabaseModel(): DatabaseConfiguration = DatabaseConfiguration(
    changeEmail = changeEmail,
    allowRegister = allowRegister,
    contactUs = contactUs,
    showPublicProfile = showPublicProfile,
    admin = admin,
    loginMode = loginMode ?: "",
    language = language ?: "",
    privacy = privacy ?: "",
    userAgreement = userAgreement ?: "",
    cookies = cookies ?: "",
    requirePasswordChange = requirePasswordChange,
).apply { id = 1 }

/**
 * Keeps the list in server order; order is copied as a value and not used to sort.
 */
fun List<ChannelDTO>.asDomainModels(): List<Channel> = map {
    Channel(type = it.type, name = it.name, order = it.order, icon = it.icon, url = it.url, webview = it.webview)
}

/**
 * Same copy as asDomainModels, returned as an array, e.g. three entries give an array of three
 * rows.
 */
fun List<ChannelDTO>.asDatabaseModels(): Array<DatabaseChannel> = map {
    DatabaseChannel(type = it.type, name = it.name, order = it.order, icon = it.icon, url = it.url, webview = it.webview)
}.toTypedArray()
