package br.com.renrozo.phonecorp.repository.updatepassword

import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The password change the server demands: the new password is sent encrypted, as at login. A
 * refused change throws with the server's message.
 */
class PasswordUpdateRepository {

    suspend fun updatePassword(password: String) {
        withContext(Dispatchers.IO) {
            val params = APIParams().apply { putPassword(password) }
            PhonecorpApi.retrofitService.updatePassword(params)
        }
    }
}
