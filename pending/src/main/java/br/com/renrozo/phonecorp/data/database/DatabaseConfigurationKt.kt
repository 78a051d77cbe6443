package br.com.renrozo.phonecorp.data.database

import br.com.renrozo.phonecorp.data.domain.Configuration

/**
 * The row id is dropped, and requirePasswordChange comes from the in-memory field, which Room does
 * not store.
 */
fun DatabaseConfiguration.asDomainModel(): Configuration {
    return Configuration(
        changeEmail = this.changeEmail,
        allowRegister = this.allowRegister,
        contactUs = this.contactUs,
        showPublicProfile = this.showPublicProfile,
        admin = this.admin,
        loginMode = this.loginMode,
        language = this.language,
        privacy = this.privacy,
        userAgreement = this.userAgreement,
        cookies = this.cookies,
        requirePasswordChange = this.requirePasswordChange,
    )
}
