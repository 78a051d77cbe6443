package br.com.renrozo.phonecorp.data.domain

/**
 * Server settings for the signed-in app. requirePasswordChange is var because
 * ConfigurationRepository.updateRequirePassword clears it in memory.
 */
data class Configuration(
    val changeEmail: Boolean,
    val allowRegister: Boolean,
    val contactUs: Boolean,
    val showPublicProfile: Boolean,
    val admin: Boolean,
    val loginMode: String,
    val language: String,
    val privacy: String,
    val userAgreement: String,
    val cookies: String,
    var requirePasswordChange: Boolean,
)
