/*
 * Returns a new ViewModelFactory on every call, for screens that obtain view models.
 */
package br.com.renrozo.phonecorp

import android.content.Context

object Injection {
    fun provideViewModelFactory(context: Context): ViewModelFactory {
        return ViewModelFactory()
    }
}
