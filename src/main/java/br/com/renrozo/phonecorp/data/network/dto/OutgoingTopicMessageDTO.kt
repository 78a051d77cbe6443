package br.com.renrozo.phonecorp.data.network.dto

/**
 * Body of POST/PUT/DELETE foruns/mensagens. id is null on create; file is the attachment in base64,
 * "" to remove it on edit, null to keep it.
 */
data class OutgoingTopicMessageDTO(
    val id: Int? = null,
    val topicId: Int? = null,
    val text: String? = null,
    val file: String? = null,
)
