package br.com.renrozo.phonecorp.services

import android.util.Base64

import br.com.renrozo.phonecorp.PhonecorpApplication
import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Result
import br.com.renrozo.phonecorp.models.user.User
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback
import br.com.renrozo.phonecorp.services.rest.PhonecorpSynchronousCall

import io.reactivex.Single

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Call

/**
 * The logged user and its token, and the profile and session requests that change them. The user
 * is the one kept by PhonecorpApplication.saveUserSession; every request that returns the user
 * stores the new copy there.
 */
class UserService {

    fun getUser(): User? = PhonecorpApplication.mUser

    fun getToken(): String? = getUser()?.token

    /**
     * Sends the whole profile. A picture file replaces the photo (sent as base64); otherwise the
     * user's photo goes as it is ("" removes it, a URL keeps it).
     */
    fun saveProfile(user: User, pictureFile: File?): Single<User> {
        return Single.fromCallable {
            val photo = pictureFile?.let { Base64.encodeToString(it.readBytes(), Base64.DEFAULT) } ?: user.photo
            val body = NetWorkUser(photo, user.name, user.email, user.phone, user.extension,
                    user.mobile, user.language, user.description)
            val response = send(PhonecorpAPI.init().updateProfile(body))
            keep(response.data, response.message)
        }
    }

    /**
     * Edits the given profile fields; null ones are left out of the request and stay unchanged.
     */
    suspend fun saveProfileLoginAndUsuario(name: String?, email: String?, language: String?,
                                           phone: String?, extension: String?, mobile: String?,
                                           description: String?, photo: String?): Result<User> {
        return withContext(Dispatchers.IO) {
            try {
                val params = APIParams().apply {
                    put("nome", name)
                    put("email", email)
                    put("language", language)
                    put("telefone_perfil", phone)
                    put("ramal_perfil", extension)
                    put("celular_perfil", mobile)
                    put("descricao_perfil", description)
                    put("foto", photo)
                }
                val response = send(PhonecorpAPI.init().editProfile(params))
                Result(keep(response.data, response.message), null)
            } catch (e: PhonecorpException) {
                Result<User>(null, e)
            }
        }
    }

    /**
     * Sends the new password, encrypted as at login; the user the server returns stays logged.
     */
    suspend fun changePassword(password: String): Result<User> {
        return withContext(Dispatchers.IO) {
            try {
                val params = APIParams().apply { putPassword(password) }
                val response = send(PhonecorpAPI.init().editProfile(params))
                Result(keep(response.data, response.message), null)
            } catch (e: PhonecorpException) {
                Result<User>(null, e)
            }
        }
    }

    /**
     * Ends the session on the server, then forgets the user here.
     */
    suspend fun logout(): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                send(PhonecorpAPI.init().logout(APIParams()))
                PhonecorpApplication.getInstance().saveUserSession(null)
                Result(true, null)
            } catch (e: PhonecorpException) {
                Result<Boolean>(null, e)
            }
        }
    }

    /**
     * The user returned by the server becomes the logged user; it keeps the current token when
     * the answer carries none. An answer without a user fails with the server's message.
     */
    private fun keep(user: User?, message: String?): User {
        if (user == null) throw PhonecorpException(0, message)
        if (user.token == null) user.token = getToken()
        PhonecorpApplication.getInstance().saveUserSession(user)
        return user
    }

    /**
     * Runs the call here and returns its body, or throws the error PhonecorpRestCallback maps it to.
     */
    private fun <T> send(call: Call<T>): T {
        var body: T? = null
        var error: PhonecorpException? = null
        PhonecorpSynchronousCall<T>().call(call, object : PhonecorpRestCallback<T>(null) {
            override fun success(response: T) {
                body = response
            }

            override fun failure(t: PhonecorpException) {
                error = t
            }
        })
        error?.let { throw it }
        return body!!
    }
}
