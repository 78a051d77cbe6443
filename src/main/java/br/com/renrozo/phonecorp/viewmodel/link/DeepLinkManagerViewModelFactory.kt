/*
 * Lets a ViewModelProvider build DeepLinkManagerViewModel with the application and a deep link
 * path, which the default factory cannot pass. A request for any other class throws
 * IllegalArgumentException.
 */
package br.com.renrozo.phonecorp.viewmodel.link

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DeepLinkManagerViewModelFactory(private val application: Application, private val path: String ) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DeepLinkManagerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DeepLinkManagerViewModel(application, path) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
