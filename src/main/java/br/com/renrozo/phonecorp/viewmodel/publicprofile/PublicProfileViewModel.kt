/*
 * Loads one public profile as soon as the view model is built, and turns taps on its fields into
 * one-shot requests for the screen. Construction runs loadProfile, which subscribes to
 * ProfileRepository on the io scheduler and delivers on the main thread. On success it fills
 * contact, on failure errorUser, and showProgress is toggled around the load either way. The click
 * handlers read whatever contact holds at that moment, and onCleared drops the pending load
 * through the shared CompositeDisposable. Factory exists because the id has to reach the
 * constructor.
 */
package br.com.renrozo.phonecorp.viewmodel.publicprofile

import android.app.Application
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.renrozo.phonecorp.models.user.PublicContact
import br.com.renrozo.phonecorp.models.user.asContact
import br.com.renrozo.phonecorp.repository.publicprofile.ProfileRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A colleague's public profile, read by id when the view model is created. Tapping a phone or the
 * e-mail hands the value to the screen, which dials or writes.
 */
class PublicProfileViewModel(
    private val idProfile: Int,
    application: Application,
    private val repository: ProfileRepository = ProfileRepository()
) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()

    private val _contact = MutableLiveData<PublicContact>()
    val contact: LiveData<PublicContact> get() = _contact

    /**
     * Phone and mobile both feed this one LiveData, so the screen cannot tell which of the two was
     * tapped.
     */
    private val _makeCall = MutableLiveData<String>()
    val makeCall: LiveData<String> get() = _makeCall

    private val _sendEmail = MutableLiveData<String>()
    val sendEmail: LiveData<String> get() = _sendEmail

    private val _showProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> get() = _showProgress

    /**
     * Holds only the throwable's message, which can be null.
     */
    private val _errorUser = MutableLiveData<String>()
    val errorUser: LiveData<String> get() = _errorUser

    init {
        loadProfile()
    }

    private fun loadProfile() {
        // Raised before subscribing; both callbacks below lower it again.
        _showProgress.value = true
        disposables.add(repository.findUserById(idProfile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _contact.value = it.asContact()
                _showProgress.value = false
            }, {
                _showProgress.value = false
                _errorUser.value = it.message
            }))
    }

    fun onClickPhoneNumber(view: View) {
        // Before the load ends contact is null and the tap does nothing; a blank number such as "
        // " is dropped too.
        contact.value?.phone?.takeIf { it.isNotBlank() }?.let { _makeCall.value = it }
    }

    fun onClickMobileNumber(view: View) {
        contact.value?.mobile?.takeIf { it.isNotBlank() }?.let { _makeCall.value = it }
    }

    fun onClickEmail(view: View) {
        contact.value?.email?.takeIf { it.isNotBlank() }?.let { _sendEmail.value = it }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels a load still running, so its callbacks never write to LiveData after the view
        // model ends.
        disposables.clear()
    }

    class Factory(private val idProfile: Int, private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PublicProfileViewModel::class.java)) {
                return PublicProfileViewModel(idProfile, application) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
