/*
 * Checks a new password and its confirmation, which are held in the public MutableLiveData fields
 * newPassword and confirmation, and then sends the password through the repository on a coroutine.
 * onClickUpdate is the single entry point. It either posts a string resource id to passwordError
 * or hands the password to updatePassword. updatePassword sets showProgress around the repository
 * call and reports the result through success or showError. The view observes the read-only
 * getters, which expose the private mutable fields.
 */
package br.com.renrozo.phonecorp.viewmodel.passwordupdate

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import br.com.renrozo.phonecorp.R
import br.com.renrozo.phonecorp.repository.updatepassword.PasswordUpdateRepository
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class PasswordUpdateViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Builds this view model with the Application. Any other requested class raises
     * IllegalArgumentException.
     */
    class Factory(val app: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PasswordUpdateViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PasswordUpdateViewModel(app) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    //region repository
    private val repository = PasswordUpdateRepository()
    //endregion

    //region private-livedata
    private val _passwordsDiffer = MutableLiveData<Boolean>()
    private val _emptyFields = MutableLiveData<Boolean>()
    private val _showError = MutableLiveData<String>()
    /**
     * Carries a string resource id rather than text, so the view resolves the message itself.
     */
    private val _passwordError = MutableLiveData<Int>()
    private val _showProgress = MutableLiveData<Boolean>()
    private val _success = MutableLiveData<Boolean>()
    //endregion

    //region user-input
    val newPassword = MutableLiveData<String>()
    val confirmation = MutableLiveData<String>()
    //endregion

    //region observable-livedata
    val passwordsDiffer: LiveData<Boolean>
        get() = _passwordsDiffer

    val emptyFields: LiveData<Boolean>
        get() = _emptyFields

    val showError: LiveData<String>
        get() = _showError

    val passwordError: LiveData<Int>
        get() = _passwordError

    val showProgress: LiveData<Boolean>
        get() = _showProgress

    val success: LiveData<Boolean>
        get() = _success
    //endregion

    //region input-validations
    fun onClickUpdate() {
        val newPass = newPassword.value
        val conf = confirmation.value

        // Branches are tested in order and only the first match acts. isNullOrEmpty lets the later
        // branches treat both values as non-null. For example, "a" and "a" fail the length check,
        // while "ab" and "ac" pass it and reach the mismatch branch.
        when {
            newPass.isNullOrEmpty() || conf.isNullOrEmpty() -> {
                _passwordError.postValue(R.string.error_empty_fields)
            }
            newPass.length < 2 || conf.length < 2 -> {
                _passwordError.postValue(R.string.error_password_short)
            }
            // The fields are compared exactly, so "abc " does not match "abc".
            // The untrimmed newPass is what gets sent.
            newPass != conf -> {
                _passwordError.postValue(R.string.error_passwords_differ)
            }
            else -> {
                updatePassword(newPass)
            }
        }
    }
    //endregion

    //region actions
    private fun updatePassword(password: String) {
        viewModelScope.launch {
            try {
                _showProgress.postValue(true)

                repository.updatePassword(password)
                _success.postValue(true)

                // Runs only after the repository call returns and success is posted. If it throws,
                // the catch posts an error even though success was already set.
                updateRequirePassword(false)

            } catch (e: Exception) {
                // Posts null when the exception carries no message.
                _showError.postValue(e.message)
            } finally {
                // Clears the progress flag on both success and failure.
                _showProgress.postValue(false)
            }
        }
    }
    //endregion
}
