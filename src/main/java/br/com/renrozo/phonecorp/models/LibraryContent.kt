package br.com.renrozo.phonecorp.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * A library folder or file (GET biblioteca). The API sends a tree through conteudo; the app stores
 * it flat, with tipo (1 folder, 2 file), pai (parent folder id, 0 for the root) and localUrl (the
 * downloaded copy) set on the device.
 */
@Entity(tableName = "library")
data class LibraryContent(
        @PrimaryKey
        var id: Int = 0,
        var nome: String? = null,
        var descricao: String? = null,
        var url: String? = null,
        var urlThumbnail: String? = null,
        var extensao: String? = null,
        var mimeType: String? = null,
        @SerializedName("ultima_atualizacao")
        var ultimaAtualizacao: Date? = null,
        @SerializedName("datahora")
        var dataHora: Date? = null,
        @Ignore
        var conteudo: List<LibraryContent>? = null,
        var tipo: Int = 0,
        var pai: Int = 0,
        var localUrl: String? = null
)
