/*
 * Adds JSON accept and authorization headers to every request sent through the OkHttp client.
 */
package br.com.renrozo.phonecorp.services.rest;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.old.util.UserSession;
import br.com.renrozo.phonecorp.services.UserService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class PhonecorpHTTPInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        original.header("Date");
        Request.Builder builder = original.newBuilder();
        builder.header("Accept", "application/json");

        // Token order is UserService first, then the user held by PhonecorpApplication, then the
        // one restored from UserSession. The first non-null token wins and is sent as the raw
        // header value.
        String tokenNew = new UserService().getToken();
        String token = (PhonecorpApplication.mUser != null ? PhonecorpApplication.mUser.token : null);
        if (token == null && UserSession.getInstance(PhonecorpApplication.getInstance()).restoreUser() != null) {
            token = UserSession.getInstance(PhonecorpApplication.getInstance()).restoreUser().token;
        }

        if (tokenNew != null) {
            builder.addHeader("Authorization", tokenNew);
        } else if (token != null) {
            builder.addHeader("Authorization", token);
        }

        // Logs only whether each token exists, never its value.
        Timber.d("Tokens present: %s e %s", tokenNew != null, token != null);
        // Keeps the original method and body on the rebuilt request.
        builder.method(original.method(), original.body());

        return chain.proceed(builder.build());
    }
}
