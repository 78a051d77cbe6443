package br.com.renrozo.phonecorp.models

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * A "fale conosco" recipient (GET destinatarios). The flags tell whether the sender's e-mail and
 * name are required; id 0 is the form's placeholder.
 */
@Entity(tableName = "contacts")
data class Contact(
        @PrimaryKey
        val id: Int,
        @SerializedName("nome")
        val name: String?,
        val email: String?,
        val isEmailRequired: Boolean? = false,
        val isNameRequired: Boolean? = false
)
