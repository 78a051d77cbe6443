/*
 * Turns position-based paging into likes requests. The first load always starts at offset 0, and
 * later loads pass the list position and count straight through as start and size. Every
 * subscription joins the shared CompositeDisposable, so disposing that container ends the loads
 * still running.
 */
package br.com.renrozo.phonecorp.viewmodel.likes

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.user.User
import br.com.renrozo.phonecorp.repository.likes.LikesRepository

import io.reactivex.disposables.CompositeDisposable

/**
 * Pages the users who liked one item of a module through LikesRepository.getLikedList. Loads go
 * into the view model's disposables; failures are posted to its error LiveData.
 */
class LikesDataSource(private val id: Int,
                      private val module: String,
                      private val compositeDisposable: CompositeDisposable,
                      private val error: MutableLiveData<PhonecorpException>) : PositionalDataSource<User>() {

    private val repository = LikesRepository()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<User>) {
        // The position reported is 0 because the request starts at offset 0. For example, a
        // requestedLoadSize of 30 asks for the users at positions 0 to 29.
        compositeDisposable.add(repository.getLikedList(id, module, 0, params.requestedLoadSize)
                .subscribe({ users -> callback.onResult(users, 0) }, { e -> postError(e) }))
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<User>) {
        compositeDisposable.add(repository.getLikedList(id, module, params.startPosition, params.loadSize)
                .subscribe({ users -> callback.onResult(users) }, { e -> postError(e) }))
    }

    private fun postError(e: Throwable) {
        // Any error that is not already a PhonecorpException is wrapped with code 0 and the
        // original message, so observers see a single error type.
        error.postValue(e as? PhonecorpException ?: PhonecorpException(0, e.message))
    }
}
