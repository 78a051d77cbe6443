/*
 * Lets the user change their email address. updateEmail runs its checks in order: the email
 * format, then whether the email matches its confirmation, then network access. Any failed check
 * stops the call and sets errorMessage from a string resource. If all checks pass, it saves the
 * profile on an IO coroutine, using the current user's name and the app language. The save result
 * arrives through errorMessage and emailUpdated, and onCleared cancels the running save.
 */
package br.com.renrozo.phonecorp.viewmodel.user

import android.app.Application
import android.util.Patterns
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.services.LanguageManager
import br.com.renrozo.phonecorp.services.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RequestEmailViewModel(private val _application: Application) :
    AndroidViewModel(_application) {

    private val userService: UserService = UserService()
    private var job: Job? = null

    private val _email = MutableLiveData<String>()
    val email get() = _email

    private val _emailConfirmation = MutableLiveData<String>()
    val emailConfirmation get() = _emailConfirmation

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage get() = _errorMessage

    private val _emailUpdated = MutableLiveData<Boolean>()
    val emailUpdated get() = _emailUpdated

    private fun getStringFromResourceStringId(resourceStringId: Int): String {
        return _application.resources.getString(resourceStringId)
    }

    fun updateEmail(view: View) {
        // The format check runs on the untrimmed value, but the equality check below trims both
        // values first.
        if (_email.value.isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(_email.value!!).matches()) {
            _errorMessage.value = getStringFromResourceStringId(R.string.error_email_invalid)
            return
        }
        // A null confirmation never equals a non-null email, so an empty confirmation field gives
        // the "not equals" error.
        if (_email.value?.trim() != _emailConfirmation.value?.trim()) {
            _errorMessage.value = getStringFromResourceStringId(R.string.error_email_not_equals)
            return
        }

        if (!PhonecorpApplication.isNetworkAvailable()) {
            _errorMessage.value = getStringFromResourceStringId(R.string.no_connection_error)
            return
        }

        // With no current user, the else branch sets a generic error and emailUpdated false right
        // away on the calling thread.
        UserService().getUser()?.let {
            val locale = LanguageManager.getLanguage()
            // The coroutine runs off the main thread, so results go out through postValue, not
            // through value.
            job = GlobalScope.launch(Dispatchers.IO) {
                val responder =
                    userService.saveProfileLoginAndUsuario(it.name, _email.value, locale, null, null, null, null, null)
                // The responder's exception alone decides failure, and its message may be null
                // when posted.
                responder.exception?.let {ex ->
                    _errorMessage.postValue(ex.message)
                    _emailUpdated.postValue(false)
                } ?: run {
                    _emailUpdated.postValue(true)
                }
            }
        } ?: run {
            _errorMessage.value =
                getStringFromResourceStringId(R.string.view_model_request_email_error_unknown)
            _emailUpdated.value = false
        }
    }

    /**
     * GlobalScope is not tied to this ViewModel, so cancelling here stops a pending save from
     * posting after the ViewModel is cleared.
     */
    override fun onCleared() {
        job?.cancel()
        super.onCleared()
    }
}
