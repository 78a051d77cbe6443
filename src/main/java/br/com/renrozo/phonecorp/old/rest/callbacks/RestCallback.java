package br.com.renrozo.phonecorp.old.rest.callbacks;

import br.com.renrozo.phonecorp.old.rest.models.ApiResponse;
import br.com.renrozo.phonecorp.old.rest.models.RestError;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit 1 callback: an answer whose status is "error" and every failed call reach failure with
 * the server's message.
 */
public abstract class RestCallback<T extends ApiResponse> implements Callback<T> {

    public abstract void failure(RestError restError);

    public abstract void successApi(T apiResponse, Response response);

    @Override
    public void success(T t, Response response) {
        if (t == null || "error".equals(t.status))
            failure(new RestError(response.getStatus(), t == null ? response.getReason() : t.message));
        else
            successApi(t, response);
    }

    @Override
    public void failure(RetrofitError error) {
        Response response = error.getResponse();
        String message = error.getMessage();
        try {
            ApiResponse body = (ApiResponse) error.getBodyAs(ApiResponse.class);
            if (body != null && body.message != null) message = body.message;
        } catch (Exception ignored) {
            // no JSON body: the error's own message stays
        }
        failure(new RestError(response == null ? -1 : response.getStatus(), message));
    }
}
