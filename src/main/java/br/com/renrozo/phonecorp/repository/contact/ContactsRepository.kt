package br.com.renrozo.phonecorp.repository.contact

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.models.Contact
import br.com.renrozo.phonecorp.models.Result
import br.com.renrozo.phonecorp.old.app.services.rest.APIParams
import br.com.renrozo.phonecorp.services.rest.PhonecorpAPI
import br.com.renrozo.phonecorp.services.rest.PhonecorpRestCallback
import br.com.renrozo.phonecorp.services.rest.PhonecorpSynchronousCall
import br.com.renrozo.phonecorp.services.rest.response.PhonecorpResponse

import retrofit2.Call

/**
 * "Fale conosco": the recipients a message can go to, and the message itself. Both run on the
 * calling thread and report the outcome as a Result.
 */
class ContactsRepository {

    fun getContactsFromContactUs(): Result<ArrayList<Contact>> = run {
        send(PhonecorpAPI.init().getContactsFromContactUs(APIParams())).data ?: ArrayList()
    }

    /**
     * Sends the message to the recipient; the result is the server's confirmation text.
     */
    fun sendMessage(name: String?, email: String?, destinationId: Int?, message: String?): Result<String> = run {
        val params = APIParams().apply {
            put("nome", name)
            put("email", email)
            put("destinatarios_id", destinationId)
            put("mensagem", message)
        }
        send(PhonecorpAPI.init().sendMessage(params)).message
    }

    private fun <T> run(block: () -> T): Result<T> {
        return try {
            Result(block(), null)
        } catch (e: PhonecorpException) {
            Result(null, e)
        }
    }

    private fun <T : PhonecorpResponse> send(call: Call<T>): T {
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
