package br.com.renrozo.phonecorp.old.app.services;

import android.content.Context;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.models.user.User;
import br.com.renrozo.phonecorp.old.app.Phonecorp;
import br.com.renrozo.phonecorp.old.app.services.rest.APICallback;
import br.com.renrozo.phonecorp.old.app.services.rest.RestError;
import br.com.renrozo.phonecorp.old.app.services.rest.responses.UsersResponse;
import br.com.renrozo.phonecorp.old.util.PreferenceHelper;
import br.com.renrozo.phonecorp.old.util.UserSession;

import java.util.Map;

import br.com.renrozo.phonecorp.old.app.services.rest.APIErrorHandler;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * The older Retrofit 1 client of the API, on the same base URL as the newer clients (KEY_ENV).
 */
public class PhonecorpAPI {

    public interface Endpoint {
        @GET("/usuarios")
        void getUsers(@QueryMap Map<String, Object> params, APICallback<UsersResponse> callback);
    }

    /**
     * A new adapter on every call, so a changed environment or session is used at once. Every
     * request carries the logged user's token as Authorization.
     */
    public static Endpoint request(Context context) {
        return new RestAdapter.Builder()
                .setEndpoint(PreferenceHelper.getInstance(context).getEnvironment())
                .setRequestInterceptor(request -> {
                    request.addHeader("Accept", "application/json");
                    User user = PhonecorpApplication.mUser != null ? PhonecorpApplication.mUser
                            : UserSession.getInstance(context).restoreUser();
                    if (user != null && user.token != null)
                        request.addHeader("Authorization", user.token);
                })
                .setErrorHandler(new APIErrorHandler(context))
                .build()
                .create(Endpoint.class);
    }

    /**
     * The text to show for an error: none for 401 (the user is logged out) and 426 (the update
     * screen handles it), the server's message otherwise.
     */
    public static String checkAPIErrors(Context context, RestError error) {
        Integer code = error.getCode();
        if (code != null && code == RestError.UNAUTHORIZED) {
            Phonecorp.logout(context);
            return null;
        }
        if (code != null && code == RestError.OUTDATED)
            return null;
        return error.getStrMessage();
    }
}
