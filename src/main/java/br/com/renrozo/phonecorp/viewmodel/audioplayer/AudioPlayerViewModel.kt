/*
 * Holds the media target, title and description passed through its Factory, and publishes nothing
 * until onPlayerInitialized is called. That call sets the title and description LiveData and then
 * emits the target as a Uri on prepareMedia. These updates assign value directly, so they must run
 * on the main thread.
 */
package br.com.renrozo.phonecorp.viewmodel.audioplayer

import android.app.Application
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel

class AudioPlayerViewModel(
    application: Application,
    val target: String,
    val title: String,
    val description: String
) : BaseViewModel(application) {

    private val _prepareMedia = MutableLiveData<Uri>()

    val prepareMedia: LiveData<Uri>
        get() = _prepareMedia

    private val _titleLiveData = MutableLiveData<String>()

    val titleLiveData: LiveData<String>
        get() = _titleLiveData

    private val _descriptionLiveData = MutableLiveData<String>()

    val descriptionLiveData: LiveData<String>
        get() = _descriptionLiveData

    fun onPlayerInitialized() {
        _titleLiveData.value = title
        _descriptionLiveData.value = description
        getUri()
    }

    private fun getUri() {
        _prepareMedia.value = Uri.parse(target.replace("http://", "https://"))
    }

    class Factory(
        val target: String,
        val app: Application,
        val title: String,
        val description: String
    ) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AudioPlayerViewModel::class.java)) {
                return AudioPlayerViewModel(app, target, title, description) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
