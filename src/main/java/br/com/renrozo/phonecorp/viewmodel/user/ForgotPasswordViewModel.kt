/*
 * Offers the login hint for the server's login mode and sends a recover-password request with the
 * typed login. The result comes back through the REST callback: its message goes to emailSent, or
 * its PhonecorpException goes to the inherited error LiveData.
 */
package br.com.renrozo.phonecorp.viewmodel.user

import android.app.Application
import androidx.lifecycle.MutableLiveData
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback
import br.com.renrozo.phonecorp.services.rest.response.PhonecorpResponse
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

/**
 * Asks the server to send a new password to the user's e-mail.
 */
class ForgotPasswordViewModel(application: Application) : BaseViewModel(application) {

    val emailSent = MutableLiveData<String>()
    val loginHint = MutableLiveData<String>()

    fun getLoginHint(configuration: Configuration?) {
        // Delegates to loginHint in the login view model's file; a null configuration yields the
        // generic hint.
        loginHint.value = loginHint(getApplication(), configuration)
    }

    fun sendNewPassword(login: String) {
        val params = APIParams()
        params["login"] = login
        PhonecorpAPI.init().recoverPassword(params).enqueue(object : PhonecorpRestCallback<PhonecorpResponse>(null) {
            override fun success(response: PhonecorpResponse) {
                // postValue lets the callback deliver from any thread.
                emailSent.postValue(response.message)
            }

            override fun failure(t: PhonecorpException) {
                error.postValue(t)
            }
        })
    }
}
