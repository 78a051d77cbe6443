/*
 * Supplies the paging library with LikesDataSource instances for one content id and module,
 * handing each the same disposable container and error LiveData so they report to one owner.
 */
package br.com.renrozo.phonecorp.viewmodel.likes

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.user.User

import io.reactivex.disposables.CompositeDisposable

class LikesDataSourceFactory(private val id: Int,
                             private val module: String,
                             private val compositeDisposable: CompositeDisposable,
                             private val error: MutableLiveData<PhonecorpException>): DataSource.Factory<Int, User>(){

    /**
     * Builds a fresh source on every call, as the paging library asks again after a source is
     * invalidated.
     */
    override fun create(): LikesDataSource {
        return LikesDataSource(id,  module, compositeDisposable, error)
    }
}
