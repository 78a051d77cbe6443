/*
 * Builds the Retrofit builder behind the PhonecorpEndpoint service, which PhonecorpApi turns into
 * its endpoint. The base URL comes from PreferenceManager, and a fixed address is used if that
 * lookup fails. Requests go through an OkHttpClient that can use a custom TLS socket factory and
 * two interceptors. Responses are parsed by a wrapped Gson converter first, with plain Gson after
 * it.
 */
package br.com.renrozo.phonecorp.data.network.service

import br.com.renrozo.phonecorp.services.PreferenceManager
import br.com.renrozo.phonecorp.services.rest.PhonecorpHTTPInterceptor
import br.com.renrozo.phonecorp.services.rest.TLSSocketFactory

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

/**
 * Dates are read and written as "yyyy-MM-dd HH:mm:ss". Only the wrapped converter uses this
 * instance; the second factory gets a default Gson.
 */
private val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()

/** Get the default Retrofit builder for the PhonecorpEndpoint service */
internal fun getBuilder() : Retrofit.Builder {
    val retrofitBuilder = Retrofit.Builder()

    try {
        // Any exception here, not only a malformed URL, falls through to the fixed base URL below.
        retrofitBuilder.baseUrl(PreferenceManager.getEnvironment())
    } catch (e : Exception) {
        retrofitBuilder.baseUrl("https://api.app-backend.example/api/")
    }

    // Build OkHttpClient with Phonecorp Interceptor
    retrofitBuilder.client(createOkHttpClient())
    // Retrofit tries converter factories in the order they were added and uses the first one that
    // returns a converter.
    retrofitBuilder.addConverterFactory(ResponseConverterFactory(GsonConverterFactory.create(gson)))
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
    return retrofitBuilder
}

/** Create and custom OkHttpClient with our interceptors */
private fun createOkHttpClient(): OkHttpClient {
    val okHttpClientBuilder = OkHttpClient.Builder()

    // SSL
    try {
        val sslSocketFactory = TLSSocketFactory()
        // If no trust manager is available, the client keeps OkHttp's default TLS setup. Any of
        // the caught exceptions also leaves that default in place.
        if (sslSocketFactory.trustManager != null)
            okHttpClientBuilder.sslSocketFactory(sslSocketFactory, sslSocketFactory.trustManager!!)

    } catch (e : KeyManagementException) {
        Timber.e(e)
    } catch (e : NoSuchAlgorithmException) {
        Timber.e(e)
    } catch (e : KeyStoreException) {
        e.printStackTrace()
    }

    // Headers interceptor
    okHttpClientBuilder.addInterceptor(PhonecorpHTTPInterceptor())
    // HTTP Response interceptor
    okHttpClientBuilder.addInterceptor(ResponseInterceptor())

    return okHttpClientBuilder.build()
}
