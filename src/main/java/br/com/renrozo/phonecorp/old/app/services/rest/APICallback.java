/*
 * Adapts Retrofit 1 callbacks so that screens deal with one success path and one error path.
 * success() treats a body with a missing status, or a status of "error", as a failure, and
 * failure() maps network and HTTP errors into a RestError. Subclasses implement ok() and error(),
 * and both are reached only through these two callbacks. Calling cancel() before the response
 * arrives suppresses both, and the loading flag drops to false once a response that was not
 * canceled is handled.
 */
package br.com.renrozo.phonecorp.old.app.services.rest;

import android.accounts.NetworkErrorException;

import br.com.renrozo.phonecorp.old.app.util.UnauthorizedException;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public abstract class APICallback<T> implements Callback<T> {
    /**
     * This flag is never reset. Once it is set, later responses to this callback are ignored and
     * loading stays true.
     */
    private boolean canceled = false;
    private boolean loading = true;

    public void cancel() {
        canceled = true;
    }

    public boolean isLoading() {
        return loading;
    }

    // Implementar no caso de apenas querer o objeto de resposta
    public abstract void ok(T object, Response response);

    // Implementar no caso de querer o código de status (erro, ok, etc)
    public abstract void error(RestError restError);

    @Override
    public void success(T object, Response response) {
        if(canceled) {
            return;
        }

        loading = false;
        // The response type must extend APIResponse, as PostsResponse does. A null body is
        // reported as SERVER_ERROR with no message instead of being passed to ok().
        APIResponse res = (APIResponse) object;
        // The comparison ignores case, so "Error" also fails. Any other non-null status value goes
        // to ok().
        if (res == null || res.status == null || res.status.toLowerCase().equals("error")) {
            if (res != null) {
                RestError error = new RestError(res.message);
                error.setCode(RestError.SERVER_ERROR);
                error(error);
            } else {
                RestError error = new RestError(null);
                error.setCode(RestError.SERVER_ERROR);
                error(error);
            }
            return;
        }
        ok(object, response);
    }

    @Override
    public void failure(RetrofitError error) {
        try {
            if(canceled) {
                return;
            }

            loading = false;
            RestError restError = new RestError();
            // For URLs containing device, login, usuarios or relatorios, the server's own message
            // is read from the JSON body and the code stays null. Every other URL only gets the
            // UNAUTHORIZED code. If the body cannot be read or has no message key, those four also
            // fall back to UNAUTHORIZED.
            if(error.getCause() instanceof UnauthorizedException) {
                String url = error.getUrl();
                if(!url.contains("device") &&
                   !url.contains("login") &&
                   !url.contains("usuarios") &&
                   !url.contains("relatorios")) {
                    restError.setCode(RestError.UNAUTHORIZED);
                }
                else {
                    try {
                        JSONObject jsonError = new JSONObject(new String(((TypedByteArray) error.getResponse().getBody()).getBytes()));
                        restError.setStrMessage(jsonError.getString("message"));
                    }
                    catch (Exception e1) {
                        restError.setCode(RestError.UNAUTHORIZED);
                    }
                }
            }
            else if(error.getCause() instanceof NetworkErrorException) {
                // Network failures are tagged NO_CONNECTION (-2) and keep the RetrofitError's
                // message.
                restError.setCode(RestError.NO_CONNECTION);
                restError.setStrMessage(error.getMessage());
            }
            else {
                Response response = error.getResponse();
                int code = response.getStatus();
                // A status of 0 is reported as 500. For example, a 404 whose body is
                // {"message":"x"} yields code 404 and message "x".
                if (code == 0)
                    code = RestError.INTERNAL_SERVER_ERROR;
                restError.setCode(code);
                JSONObject json = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                restError.setStrMessage(json.getString("message"));
            }
            error(restError);
        } catch (Exception e) {
            // Any exception thrown while building the error ends up here, so error() is still
            // reached, with code 500 and either the RetrofitError's message or the fixed
            // Portuguese fallback text. Examples are a null response, a body that is not a
            // TypedByteArray, invalid JSON or a missing "message" key.
            RestError restError;
            String message = error.getMessage();
            if(message == null)
                message = "Erro de comunicação com servidor. Por favor tente novamente mais tarde";
            restError = new RestError(message);
            restError.setCode(RestError.INTERNAL_SERVER_ERROR);
            error(restError);
        }
    }
}
