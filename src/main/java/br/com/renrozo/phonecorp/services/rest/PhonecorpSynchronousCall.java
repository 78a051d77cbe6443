package br.com.renrozo.phonecorp.services.rest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call on the current thread and hands its outcome to the callback, as enqueue
 * would on another thread.
 */
public class PhonecorpSynchronousCall<T> {

    public void call(Call<T> call, Callback<T> callback) {
        Response<T> response;
        try {
            response = call.execute();
        } catch (IOException | RuntimeException e) {
            callback.onFailure(call, e);
            return;
        }
        callback.onResponse(call, response);
    }
}
