package br.com.renrozo.phonecorp.models

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * A "fale conosco" recipient (GET destinatarios). The flags tell whether the sender's e-mail and
 * name are required; id 0 is the form's placeholder, and Contact() an empty one.
 */
@Entity(tableName = "contacts")
data class Contact(
        @PrimaryKey
        var id: Int = 0,
        @SerializedName("nome")
        var name: String? = null,
        var email: String? = null,
        var isEmailRequired: Boolean? = false,
        var isNameRequired: Boolean? = false
)
