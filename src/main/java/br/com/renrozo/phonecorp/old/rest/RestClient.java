package br.com.renrozo.phonecorp.old.rest;

import android.content.Context;

import br.com.renrozo.phonecorp.old.rest.callbacks.RestCallback;
import br.com.renrozo.phonecorp.old.rest.models.ApiResponse;
import br.com.renrozo.phonecorp.services.PreferenceManager;

import java.util.Map;

import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The older Retrofit 1 client. It talks to the same base URL as the newer clients (KEY_ENV).
 */
public class RestClient {

    public interface Api {
        @POST("/suporte")
        void sendSupportMessage(@Body Map<String, Object> params, RestCallback<ApiResponse> callback);
    }

    /**
     * A new adapter on every call, so a changed environment is used at once.
     */
    public static Api getApi(Context context, Context errorContext) {
        return new RestAdapter.Builder()
                .setEndpoint(PreferenceManager.getEnvironment())
                .build()
                .create(Api.class);
    }
}
