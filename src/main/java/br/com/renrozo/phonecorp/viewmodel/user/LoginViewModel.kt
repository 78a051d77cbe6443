/*
 * Sends login and sign-up requests with the credentials the screen collects, and reports each
 * outcome through LiveData. A successful login stores the returned session, then refreshes
 * configuration in viewModelScope and only afterwards posts navigateToMain. A successful sign-up
 * posts the server's message to registered. Both failures go to the inherited error LiveData.
 * loginHint maps the configured login mode to a hint string, and an unknown or missing mode falls
 * back to hint_login.
 */
package br.com.renrozo.phonecorp.viewmodel.user

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.repository.configuration.ConfigurationRepository
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback
import br.com.renrozo.phonecorp.services.rest.response.LoginResponse
import br.com.renrozo.phonecorp.services.rest.response.PhonecorpResponse
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The hint of the login field for the server's login mode.
 */
fun loginHint(app: Application, configuration: Configuration?): String = app.getString(
    when (configuration?.loginMode) {
        "email" -> R.string.hint_login_email
        "cpf" -> R.string.hint_login_cpf
        "matricula" -> R.string.hint_login_registration
        else -> R.string.hint_login
    })

/**
 * Log in and sign up. After a login the user's own configuration and channels are fetched, then
 * navigateToMain fires.
 */
class LoginViewModel(application: Application) : BaseViewModel(application) {

    // @JvmField exposes these LiveData as plain fields for Java callers.
    @JvmField
    val navigateToMain = MutableLiveData<Boolean>()
    @JvmField
    val registered = MutableLiveData<String>()
    @JvmField
    val setupInterface = MutableLiveData<String>()

    // Reads the inherited configuration LiveData, so it is meant to run after that has a value;
    // until then the generic hint is chosen.
    fun onConfigurationsFetched() {
        setupInterface.value = loginHint(getApplication(), configuration.value)
    }

    fun login(user: String, password: String) {
        val params = APIParams()
        params["login"] = user
        params.putPassword(password)
        PhonecorpAPI.init().login(params).enqueue(object : PhonecorpRestCallback<LoginResponse>(null) {
            override fun success(response: LoginResponse) {
                // The session is saved before the configuration refresh starts.
                PhonecorpApplication.getInstance().saveUserSession(response.data)
                viewModelScope.launch {
                    try {
                        ConfigurationRepository.getInstance(PhonecorpApplication.getDatabase())
                            .updateConfigurationLocalScope(false)
                    } catch (e: Exception) {
                        // A failed refresh is only logged; navigation still follows.
                        Timber.w(e)
                    }
                    navigateToMain.postValue(true)
                }
            }

            override fun failure(t: PhonecorpException) {
                error.postValue(t)
            }
        })
    }

    fun register(name: String, user: String, password: String) {
        val params = APIParams()
        params["nome"] = name
        params["login"] = user
        params.putPassword(password)
        PhonecorpAPI.init().register(params).enqueue(object : PhonecorpRestCallback<PhonecorpResponse>(null) {
            override fun success(response: PhonecorpResponse) {
                registered.postValue(response.message)
            }

            override fun failure(t: PhonecorpException) {
                error.postValue(t)
            }
        })
    }
}
