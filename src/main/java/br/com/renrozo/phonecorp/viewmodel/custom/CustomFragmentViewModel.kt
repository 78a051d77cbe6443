/*
 * Exposes the repository's channel list and derives a URL from it. onChannelsSet takes a list such
 * as the one channels emits, picks the first channel whose type is "link", and posts its url to
 * url. Factory builds this view model for ViewModelProvider.
 */
package br.com.renrozo.phonecorp.viewmodel.custom

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.data.domain.Channel
import br.com.renrozo.phonecorp.repository.configuration.ConfigurationRepository
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel

class CustomFragmentViewModel(application: Application) : BaseViewModel(application) {

    private val configurationRepository = ConfigurationRepository
        .getInstance(PhonecorpApplication.getDatabase())
    val channels: LiveData<List<Channel>> = configurationRepository.channels

    private val _url: MutableLiveData<String> = MutableLiveData()
    val url: LiveData<String>
        get() = _url

    fun onChannelsSet(channels: List<Channel>?) {
        // A null or empty list, or one with no "link" channel, leaves url at its last value rather
        // than clearing it.
        if (!channels.isNullOrEmpty()) {
            val link: Channel? = channels.find { it.type == "link" }
            link?.let {
                // postValue works from any thread, but observers see the value only on a later
                // main-thread pass.
                _url.postValue(it.url)
            }
        }
    }


    class Factory(val app: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CustomFragmentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CustomFragmentViewModel(app) as T
            }
            // A request for any other class fails here.
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
