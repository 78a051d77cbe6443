/*
 * Profile payload for Gson. SerializedName maps each property to the backend's JSON key, and email
 * uses its own name. Every instance also carries a fixed package value.
 */
package br.com.renrozo.phonecorp.services

import com.google.gson.annotations.SerializedName

class NetWorkUser (
        @SerializedName("foto") val photo: String?,
        @SerializedName("nome") val name: String?,
        val email: String?,
        @SerializedName("telefone_perfil") val phone: String?,
        @SerializedName("ramal_perfil") val extension: String?,
        @SerializedName("celular_perfil") val mobile: String?,
        @SerializedName("language") val language: String?,
        @SerializedName("descricao_perfil") val description: String?
) {
    /**
     * This is not a constructor parameter, so it is always the same literal. `package` is a Kotlin
     * keyword, so the property gets another name.
     */
    @SerializedName("package")
    val pack: String = "br.com.renrozo.swmintl"
}
