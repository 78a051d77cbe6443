/*
 * Backs the main screen with configuration and channel data from the local database through
 * ConfigurationRepository, plus LiveData flags the screen observes. init keeps an optional library
 * path from the extras. onAdapterCreated later turns that path into a navigation event and signals
 * that observers may be attached. Reading updates starts a background update check that sets
 * updated on success. checkEmail reports whether the current user has a non-blank email.
 */
package br.com.renrozo.phonecorp.viewmodel.main

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.data.domain.Channel
import br.com.renrozo.phonecorp.data.domain.Configuration
import br.com.renrozo.phonecorp.repository.configuration.ConfigurationRepository
import br.com.renrozo.phonecorp.services.ConfigManager
import br.com.renrozo.phonecorp.services.PreferenceManager
import br.com.renrozo.phonecorp.services.UserService
import br.com.renrozo.phonecorp.old.util.UserSession
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class MainViewModel(application: Application): BaseViewModel(application) {

    @JvmField
    var updated = MutableLiveData<Boolean>()
    @JvmField
    var hasEmail = MutableLiveData<Boolean>()
    @JvmField
    var attachObservers = MutableLiveData(false)
    @JvmField
    var navigateToLibrary = MutableLiveData<String>()
    @JvmField
    var currentTab = MutableLiveData<Int>(null)

    private var libraryPath: String? = null
    private val configurationRepository: ConfigurationRepository

    @JvmField
    val configuration: LiveData<Configuration>
    @JvmField
    val channels: LiveData<List<Channel>>

    /**
     * Runs at construction, before init(extras), so configuration and channels can be observed as
     * soon as the ViewModel exists.
     */
    init {
        val database = PhonecorpApplication.getDatabase()

        configurationRepository = ConfigurationRepository(database)

        configuration = configurationRepository.configuration
        channels = configurationRepository.channels
    }

    override fun init(extras: Bundle?): MainViewModel {

        if (extras != null) {
            getExtras(extras)
        }

        return this
    }

    private fun getExtras(extras: Bundle?) {
        val path = extras?.getString("extra_path")
        path?.let { libraryPath = it }

    }

    /**
     * attachObservers is set with value, not postValue, so this must run on the main thread. Its
     * observers see true at once, while the posted navigation event arrives on a later main-thread
     * pass.
     */
    fun onAdapterCreated() {
        if (!libraryPath.isNullOrEmpty()) {
            navigateToLibrary.postValue(libraryPath)
        }

        attachObservers.value = true
    }

    fun setLastTime() {
        PreferenceManager.setLastTime()
    }

    /**
     * This getter has side effects. Every read subscribes a new update check, held in disposables
     * so it ends with the ViewModel. Failures are only logged, and updated stays unchanged.
     */
    val updates: Unit
        get() {
            if (disposables == null) {
                disposables = CompositeDisposable()
            }

            disposables.add(
                ConfigManager(getApplication()).verifyUpdates()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        updated.postValue(true)
                    }, {
                        Timber.e(it)
                    }))
        }

    fun checkEmail() {
        var user = UserService().getUser()

        // Falls back to the stored session user; if both are null, the !! below throws.
        if (user == null) {
            user = UserSession.getInstance(getApplication()).restoreUser()
        }

        // Whitespace-only and null emails both count as missing. For example, "  " trims to empty
        // and posts false.
        hasEmail.postValue(user!!.email?.trim { it <= ' ' }?.isNotEmpty() ?: false)
    }
}
