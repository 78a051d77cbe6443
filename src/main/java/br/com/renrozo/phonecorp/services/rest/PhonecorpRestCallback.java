/*
 * Adapts a Retrofit Callback into success and failure hooks that subclasses implement, with an
 * optional Rx SingleEmitter used only to detect disposal. Network errors, non-2xx codes, empty
 * bodies and bodies whose status is error all reach failure as a PhonecorpException or subtype.
 * Only a non-empty body without an error status reaches success. If the emitter has been disposed,
 * the call is cancelled and neither hook runs.
 */
package br.com.renrozo.phonecorp.services.rest;

import br.com.renrozo.phonecorp.common.exception.NotConnectedException;
import br.com.renrozo.phonecorp.common.exception.OutdatedException;
import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.common.exception.UnauthorizedException;
import br.com.renrozo.phonecorp.services.rest.response.PhonecorpResponse;

import io.reactivex.SingleEmitter;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PhonecorpRestCallback<T> implements Callback<T> {

    /**
     * May be null, in which case results are always delivered.
     */
    private SingleEmitter emitter;

    public PhonecorpRestCallback(SingleEmitter emitter){
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Canceling current request if RX request is disposed
        if (emitter != null && emitter.isDisposed()) {
            call.cancel();
            return;
        }

        if (response.isSuccessful()) {
            if (response.body() == null) {
                failure(new PhonecorpException(response.code(), response.message()));
            } else if (((PhonecorpResponse) response.body()).status.equals("error")) {
                failure(new PhonecorpException(response.code(), ((PhonecorpResponse) response.body()).message));
            } else {
                success(response.body());
            }
        }
        else {
            PhonecorpException e;
            switch (response.code()) {
                case 401:
                    // For paths containing device, login, usuarios or relatorios, a 401 keeps the
                    // server's JSON message; any other path yields UnauthorizedException.
                    String encodedPath = call.request().url().encodedPath();
                    if (encodedPath.contains("device") || encodedPath.contains("login")
                            || encodedPath.contains("usuarios") || encodedPath.contains("relatorios")) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            e = new PhonecorpException(response.code(), jObjError.getString("message"));
                        } catch (Exception d) {
                            e = new PhonecorpException(response.code(), response.message());
                        }
                    } else {
                        e = new UnauthorizedException(response.code(), response.message());
                    }
                    break;
                case 426:
                    e = new OutdatedException(response.code(), response.message());
                    break;
                // These codes all collapse into code 500 with a fixed user-facing message, so the
                // real status is not passed on.
                case 500:
                case 403:
                case 404:
                case 307:
                    e = new PhonecorpException(500, "Erro de comunicação com servidor. Por favor tente novamente mais tarde");
                    break;
                default:
                    // Reads message from a JSON error body. For example, a 422 with
                    // {"message":"Invalid"} gives PhonecorpException(422, "Invalid"), while a
                    // non-JSON body falls back to the HTTP reason phrase.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        e = new PhonecorpException(response.code(), jObjError.getString("message"));
                    } catch (Exception d) {
                        e = new PhonecorpException(response.code(), response.message());
                    }
            }
            failure(e);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Canceling current request if RX request is disposed
        if (emitter != null && emitter.isDisposed()) {
            call.cancel();
            return;
        }

        String message = t.getLocalizedMessage();
        // Host lookup, TLS and timeout errors count as no connection; anything else becomes code
        // -1 with the throwable's message.
        if((message != null && message.contains("Unable to resolve host"))
                || t instanceof UnknownHostException
                || t instanceof SSLException
                || t instanceof SocketTimeoutException)
            failure(new NotConnectedException());
        else
            failure(new PhonecorpException(-1, message));
    }

    public abstract void success(T response);

    public abstract void failure(PhonecorpException t);
}
