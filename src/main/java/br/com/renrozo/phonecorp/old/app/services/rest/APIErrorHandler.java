/*
 * Retrofit error hook that reshapes failures before they reach callbacks. A network failure
 * becomes a NetworkErrorException carrying the localized no-connection text. A 401 from any URL
 * other than four exact endpoints becomes an UnauthorizedException. A 426 first opens
 * TransActivity with an update flag and the server's message, and the original error is then
 * returned. APICallback.failure() branches on these exception types.
 */
package br.com.renrozo.phonecorp.old.app.services.rest;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.old.app.util.UnauthorizedException;
import br.com.renrozo.phonecorp.old.app.view.TransActivity;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class APIErrorHandler implements ErrorHandler {
    private Context context;

    public APIErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        if (cause.getKind() == RetrofitError.Kind.NETWORK)
            return new NetworkErrorException(context.getString(R.string.no_connection_error));
        // Without an HTTP response there is no status to inspect, so the error passes through
        // unchanged.
        if (cause.getResponse() == null)
            return cause;
        // The URLs are matched as exact strings, so a query string or a trailing slash on one of
        // these endpoints turns its 401 into an UnauthorizedException.
        if (cause.getResponse().getStatus() == RestError.UNAUTHORIZED &&
                !cause.getUrl().equals("https://api.service.example/api/device") &&
                !cause.getUrl().equals("https://api.service.example/api/login") &&
                !cause.getUrl().equals("https://api.service.example/api/usuarios") &&
                !cause.getUrl().equals("https://api.service.example/api/relatorios"))
            return new UnauthorizedException();
        if (cause.getResponse().getStatus() == RestError.OUTDATED) {
            Intent intent = new Intent(context, TransActivity.class);
            intent.putExtra("update", true);
            // The body must already have been converted to an APIResponse. FLAG_ACTIVITY_NEW_TASK
            // is needed because the stored context need not be an activity.
            intent.putExtra("message", ((APIResponse)cause.getBody()).message);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return cause;
    }
}
