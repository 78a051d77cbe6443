package br.com.renrozo.phonecorp.data.network.service

import br.com.renrozo.phonecorp.common.exception.PhonecorpException
import br.com.renrozo.phonecorp.data.network.WrapperResponse

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * OkHTTP response converter
 *
 * If the incoming data is successfully converted to a WrapperResponse,
 * the ResponseConverter will validate the success of the body's request.
 *
 * Converter to convert the data from WrapperClass, api has common pattern of return values
 *
 *  <code>WrapperResponse<DataType></code>
 *
 *  If the response has an invalid status, it will throw a PhonecorpException.
 *
 *  It will set the WrapperResult to the expected data structure from the body of the response.
 */
public class ResponseConverter<DATA>
    /**
     * Wrapper response converter
     * @param converter Convert the JSON response sent by Phonecorp API to WrapperResponse
     */
    (private val converter: Converter<ResponseBody, WrapperResponse<DATA>>) : Converter<ResponseBody, DATA> {
    /**
     * Returns whatever data holds, which can be null even when status is "success".
     */
    override fun convert(value: ResponseBody): DATA? {
        // Convert the JSON received as a WrapperResponse
        val response = try {
            // Parsing errors from the inner converter propagate unchanged.
            converter.convert(value)
        } catch (ex: Exception) {
            throw ex
        }

        if (response == null) {
            // A null wrapper throws with code 0 and a fixed message rather than a server message.
            throw PhonecorpException(0, "response.message")
        }

        // Any status other than exactly "success" throws with the server's message.
        if (response.status != "success") {
            throw PhonecorpException(0, response.message)
        }

        return response.data
    }
}
