/*
 * Room row of the feed table, one per card and keyed by id. Gson fills it by matching the API keys
 * to the property names. The image's columns sit in the same row with an imagem_ prefix.
 */
package br.com.renrozo.phonecorp.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * A card of the feed (GET feed): a news item, video or poll, told apart by modulo. Field names are
 * the API's keys.
 */
@Entity(tableName = Feed.TABLE_NAME)
data class Feed(
        @PrimaryKey
        var id: Int = 0,
        var modulo: String? = null,
        var titulo: String? = null,
        var datahora: Date? = null,
        var status: String? = null,
        var autor: String? = null,
        var editorias_ids: ArrayList<Any>? = null,
        @Embedded(prefix = "imagem_")
        var imagem: Image? = null,
        var destacado: Boolean = false,
        var likes: Int = 0,
        var usuarios_like: Boolean = false,
        var comentarios: Int = 0,
        var share: String? = null,
        var ordem: Int = 0,
        var noticia: String? = null,
        var legenda: String? = null,
        var usuarios_id: Int = 0,
        var url: String? = null,
        var origem: String? = null,
        var pergunta: String? = null,
        var exibir_resultados: Boolean? = null,
        var votou: Boolean? = null,
        var respostas: ArrayList<PollAnswer>? = null
) {
        companion object {
                /**
                 * Names the table and the date column for use in query strings; CREATION_DATE must
                 * stay equal to the datahora property's column name.
                 */
                const val TABLE_NAME = "feed"
                const val CREATION_DATE = "datahora"
        }
}
