package br.com.renrozo.phonecorp.data.database

import br.com.renrozo.phonecorp.data.domain.Configuration

/**
 * The row id is dropped; requirePasswordChange is read back as stored.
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
