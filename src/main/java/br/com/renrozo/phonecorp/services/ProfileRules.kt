/*
 * Maps a login type to a five-entry permission array, with each entry EDIT, VIEW or HIDE. An
 * unknown login type gets the same array as email.
 */
package br.com.renrozo.phonecorp.services

class ProfileRules {

    companion object {
        const val EDIT = 1
        const val VIEW = 0
        const val HIDE = -1

        const val LDAP = "ldap"
        const val LOGIN = "login"
        const val USUARIO = "usuario"
        const val EMAIL = "email"

        fun getRules(loginType: String): Array<Int> {
            return when(loginType) {
                USUARIO, LOGIN -> arrayOf(EDIT, EDIT, EDIT, EDIT, EDIT)
                EMAIL -> arrayOf(EDIT, VIEW, EDIT, EDIT, EDIT)
                // LDAP is the only type that hides entries. Its first entry is view-only, and only
                // its last two entries are editable.
                LDAP -> arrayOf(VIEW, HIDE, HIDE, EDIT, EDIT)
                    else -> arrayOf(EDIT, VIEW, EDIT, EDIT, EDIT)
            }
        }
    }
}
