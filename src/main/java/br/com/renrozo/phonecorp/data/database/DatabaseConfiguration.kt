/*
 * Room entity for configuration flags and strings, with a converter to the domain Configuration.
 * The id is declared outside the constructor, so callers build a row from settings alone. Room
 * fills in the id on insert.
 */
package br.com.renrozo.phonecorp.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import br.com.renrozo.phonecorp.data.domain.Configuration

@Entity(tableName = "configuration")
class DatabaseConfiguration constructor(
    var changeEmail: Boolean,
    var allowRegister: Boolean,
    var contactUs: Boolean,
    var showPublicProfile: Boolean,
    var admin: Boolean,
    var loginMode: String,
    var language: String,
    var privacy: String,
    var userAgreement: String,
    var cookies: String,
    var requirePasswordChange: Boolean = false
) {
    /**
     * Room's autoGenerate treats 0 as unset, so a new row inserted with the default gets a fresh
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}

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
