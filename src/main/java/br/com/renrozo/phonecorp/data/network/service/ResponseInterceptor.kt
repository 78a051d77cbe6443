package br.com.renrozo.phonecorp.data.network.service

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * HTTP Response Interceptor
 *
 * Validates if an HTTP response was successful (2xx)
 *
 * Will extract the message from the body of error responses.
 * Will throw an IOException with the message
 *
 * If it fails to extract a message it will return the response as it is.
 */
class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        // Only non-2xx responses are inspected; successful ones are returned without reading the
        // body.
        if (!originalResponse.isSuccessful) {
            try {
                // Extract the message from the response
                val responseMessage = originalResponse.peekBody(Long.MAX_VALUE).string()
                // getString throws JSONException when "message" is absent, which skips the
                // IOException and returns the original response.
                val message : String = JSONObject(responseMessage).getString("message")
                // Throw IOException with message
                throw IOException(message)

            } catch (e : JSONException) {
                // If extracting the body message fails, just print the error
                e.printStackTrace()
            }
        }

        // Response was successful or we failed to extract the message.
        return originalResponse
    }
}
