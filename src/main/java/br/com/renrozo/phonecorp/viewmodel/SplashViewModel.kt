package br.com.renrozo.phonecorp.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.models.user.User
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.old.util.PreferenceHelper
import br.com.renrozo.phonecorp.repository.configuration.ConfigurationRepository
import br.com.renrozo.phonecorp.services.NotificationService
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The start: fetches the configuration (before login, or the user's own with the channels) and,
 * for a logged user, the profile. configuration (BaseViewModel, from Room) drives the navigation;
 * configFailed becomes true when the fetch failed and nothing stored can lead on, so the splash
 * goes to login.
 */
class SplashViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ConfigurationRepository.getInstance(PhonecorpApplication.getDatabase())

    val configFailed = MutableLiveData<Boolean>()

    private val _user = MutableLiveData<User?>()
    val user: LiveData<User?>
        get() = _user

    fun getConfigurations(isLogged: Boolean) {
        viewModelScope.launch {
            try {
                repository.updateConfigurationLocalScope(!isLogged)
                if (isLogged) _user.postValue(PhonecorpApi.retrofitService().getProfile(APIParams()))
            } catch (e: Exception) {
                Timber.w(e)
                if (configuration.value == null) configFailed.postValue(true)
            }
        }
    }

    /**
     * The profile from the server replaces the stored user; the session token stays.
     */
    fun saveUser(user: User) {
        if (user.token == null) user.token = PhonecorpApplication.mUser?.token
        PhonecorpApplication.getInstance().saveUserSession(user)
    }

    /**
     * A push payload (it names its module) becomes the bundle MainActivity routes; other extras
     * pass as they are.
     */
    fun setMainExtras(intent: Intent, extras: Bundle) {
        intent.putExtras(if (extras.containsKey(NotificationService.MODULE))
            NotificationService.generateNotificationBundle(extras) else extras)
    }

    /**
     * The app holds no push token of its own after logout: the stored one is forgotten.
     */
    fun removeFirebaseToken() {
        PreferenceHelper.getInstance(getApplication()).setGcmToken(null)
        PreferenceHelper.getInstance(getApplication()).setSentTokenToServer(false)
    }

    class Factory(val app: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SplashViewModel(app) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
