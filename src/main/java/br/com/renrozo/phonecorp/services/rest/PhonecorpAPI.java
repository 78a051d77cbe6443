/*
 * Builds the Retrofit implementation of PhonecorpEndpoint. It takes the base URL from the stored
 * environment, uses Gson with a fixed date pattern, and sends requests through an OkHttp client
 * carrying the custom TLS factory and the auth interceptor.
 */
package br.com.renrozo.phonecorp.services.rest;

import br.com.renrozo.phonecorp.services.PreferenceManager;

import com.google.gson.GsonBuilder;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class PhonecorpAPI {

    /**
     * Each call builds a new Retrofit and a new OkHttp client. Any exception while reading or
     * applying the stored URL, such as a malformed value, falls back to the hard-coded default.
     */
    public static PhonecorpEndpoint init() {
        Retrofit.Builder builder = new Retrofit.Builder();
        try {
            //get the stored URL, or the default URL if none was stored
            builder.baseUrl(PreferenceManager.getEnvironment());
        } catch (Exception ignored) {
            //if some flaw happened, just use the default URL
            builder.baseUrl("https://api.service.example/api/");
        }
        // Date fields in JSON must match this pattern, both when parsed and when sent.
        builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()));
        builder.client(createOkHttpClient());
        Retrofit retrofit = builder.build();
        return retrofit.create(PhonecorpEndpoint.class);
    }

    private static OkHttpClient createOkHttpClient() {
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        TLSSocketFactory tlsSocketFactory;
        try {
            tlsSocketFactory = new TLSSocketFactory();
            // The custom factory is installed only if it was created and has a trust manager;
            // otherwise OkHttp keeps its platform default.
            if (tlsSocketFactory.getTrustManager() != null) {
                httpClient.sslSocketFactory(tlsSocketFactory, tlsSocketFactory.getTrustManager());
            }
        } catch (KeyManagementException e) {
            Timber.e(e);
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        httpClient.addInterceptor(new PhonecorpHTTPInterceptor());
        return httpClient.build();
    }
}
