package br.com.renrozo.phonecorp.common

/**
 * The class is a Single Ton holding the key of each module of the content,
 * used whenever it is necessary to distinguish one information of the other.
 */
object Module {
    /**
     * Each value must stay distinct, or two modules become indistinguishable wherever these keys
     * are compared.
     */
    const val FEED = "feed"
    const val CONTACTS = "contatos"
    const val COLLABORATION = "colaboracao"
    const val VIDEOS = "videos"
    const val LINK = "link"
    const val POLLS = "enquetes"
    const val NEWS = "noticias"
    const val CONTACT_US = "fale_conosco"
    const val PROFILE = "perfil"
    const val FORUM = "forum"
    const val LIBRARY = "biblioteca"
}
