package br.com.renrozo.phonecorp.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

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
     * Leaving id at 0 lets Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
