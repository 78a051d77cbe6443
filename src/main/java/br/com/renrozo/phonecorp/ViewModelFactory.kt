package br.com.renrozo.phonecorp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.util.HashMap

/**
 * All instances share the companion map, so every owner asking for SharedViewModel gets one
 * process-wide instance.
 */
class ViewModelFactory : ViewModelProvider.Factory {

    companion object {
        val hashMapViewModel = HashMap<String, ViewModel>()

        /**
         * Adiciona um ViewModel, para ser pego no [create]
         *
         * @param key       chave para pegar a Activity ou Fragment que esta utilizando
         * @param viewModel ViewModel associado a activity.
         */
        fun addViewModel(key: String, viewModel: ViewModel) {
            // Replaces any ViewModel already stored under the same key.
            hashMapViewModel[key] = viewModel
        }

        /**
         * Pega o ViewModel passado pelo [addViewModel]
         *
         * @param key chave para pegar a Activity ou Fragment que esta utilizando
         */
        fun getViewModel(key: String): ViewModel? {
            return hashMapViewModel[key]
        }
    }

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        when{
            // Matches SharedViewModel or a supertype of it; a subclass of SharedViewModel reaches
            // the exception.
            modelClass.isAssignableFrom(SharedViewModel::class.java) -> {
                if (hashMapViewModel.containsKey("SharedViewModel")) {
                    return getViewModel("SharedViewModel") as T
                }

                addViewModel("SharedViewModel", SharedViewModel())
                return getViewModel("SharedViewModel") as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
