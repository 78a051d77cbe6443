/*
 * Base for screen view models: it holds LiveData channels that subclasses post error,
 * network-error and progress states to, a hook for reading launch extras, and a shared mapping of
 * REST errors to text for display.
 */
package br.com.renrozo.phonecorp.old.app.viewmodel

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import br.com.renrozo.phonecorp.old.app.Phonecorp
import br.com.renrozo.phonecorp.old.app.services.rest.RestError

open class BaseViewModel
    (application: Application) : AndroidViewModel(application) {
    val showError = MutableLiveData<Int>()
    val networkError = MutableLiveData<String>()
    // Created on first read, and the same instance is returned on every later read.
    val errorMessage : MutableLiveData<String>
        get() {
            if (lazyErrorMessage == null)
                lazyErrorMessage = MutableLiveData()
            return lazyErrorMessage!!
        }
    private var lazyErrorMessage : MutableLiveData<String>? = null
    val showProgress = MutableLiveData<Boolean>()

    // Returns this so a caller can chain it after construction; the base ignores extras, which may
    // be null.
    open fun init(extras: Bundle?) : BaseViewModel {
        return this
    }

    // Resolved through the application context on every access rather than cached.
    protected val resources: Resources
        get() = getApplication<Application>().applicationContext.resources


    // 401 logs the user out, 426 is handled silently; anything else yields the API message
    protected fun checkAPIErrors(error: RestError): String? {
        return when(error.code) {
            RestError.UNAUTHORIZED -> {
                // Returning null after logout tells the caller there is no message to show.
                Phonecorp.logout(getApplication<Application>().applicationContext)
                null
            }
            RestError.OUTDATED -> {
                null
            }
            else -> error.strMessage
        }
    }

}
