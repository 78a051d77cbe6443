/*
 * Runs the password change in viewModelScope and reports the outcome through passwordChanged or
 * the inherited error LiveData; clearing the view model cancels the call.
 */
package br.com.renrozo.phonecorp.viewmodel.user

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.services.UserService
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

/**
 * The voluntary password change of the profile screen: passwordChanged on success, error with the
 * server's message otherwise.
 */
class ChangePasswordViewModel(application: Application) : BaseViewModel(application) {

    val passwordChanged = MutableLiveData<Boolean>()

    private val userService = UserService()

    fun changePassword(password: String) {
        viewModelScope.launch {
            val result = userService.changePassword(password)
            val e = result.exception
            // A null exception means success; any other exception is wrapped as a
            // PhonecorpException with code 0 and its own message.
            if (e == null) passwordChanged.value = true
            else error.value = e as? PhonecorpException ?: PhonecorpException(0, e.message)
        }
    }
}
