/*
 * Loads a user profile from the backend in two styles. findUserById and getProfile wrap a call on
 * the injected webservice in an Observable: the request runs when a subscriber attaches, then
 * emits one User and completes, or emits an error. refreshUser instead calls
 * PhonecorpApi.retrofitService on the IO dispatcher and posts the result into the backing
 * LiveData. The `user` property changes only through refreshUser.
 */
package br.com.renrozo.phonecorp.repository.publicprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import br.com.renrozo.phonecorp.data.network.service.PhonecorpApi
import br.com.renrozo.phonecorp.models.user.User
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import br.com.renrozo.phonecorp.services.rest.PhonecorpEndpoint

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ProfileRepository
/**
 * Without injected arguments, the endpoint comes from PhonecorpAPI.init().
 */
@Inject constructor(private val webservice: PhonecorpEndpoint = PhonecorpAPI.init()) {
    private val _user: MutableLiveData<User> = MutableLiveData()

    val user: LiveData<User> get() = _user

    fun findUserById(id: Int): Observable<User> {
        return Observable.create<User> { emitter ->
            val params = APIParams().apply {
                put("filtro_id", id)
            }
            // When the body is null, an error is emitted.
            webservice.getPublicContacts(params).execute().body()?.apply {
                // An empty list counts as a failure, like a null one, and the error carries the
                // response's own message.
                if(data == null || data!!.isEmpty()) {
                    emitter.onError(Exception(message.toString()))
                    return@create
                }
                // When several contacts match, only the first is emitted.
                data?.first()?.apply {
                    emitter.onNext(this)
                }
                emitter.onComplete()
            } ?: emitter.onError(Exception("Perfil não encontrado"))
        }
    }

    fun getProfile(id: Int): Observable<User> {
        return Observable.create<User> { emitter ->
            val params = APIParams().apply {
                put("id", id)
            }
            webservice.getProfile(params).execute().body()?.apply {
                // Here data is a single object, so only null is checked.
                if(data == null) {
                    emitter.onError(Exception(this.message.toString()))
                    return@create
                }
                data?.apply {
                    emitter.onNext(this)
                }
                emitter.onComplete()
            } ?: emitter.onError(Exception("Perfil não encontrado"))
        }
    }

    suspend fun refreshUser(id: Int) {
        withContext(Dispatchers.IO) {
            val params = APIParams().apply {
                put("id", id)
            }

            val user = PhonecorpApi.retrofitService.getProfile(params)
            // postValue is used because this runs on an IO thread, not the main thread.
            _user.postValue(user)
        }
    }
}
