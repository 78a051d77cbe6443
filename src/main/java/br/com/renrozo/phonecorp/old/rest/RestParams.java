package br.com.renrozo.phonecorp.old.rest;

import android.content.Context;

import br.com.renrozo.phonecorp.old.app.services.rest.APIParams;

import java.util.Map;

/**
 * Request parameters of the Retrofit 1 client; they start with the same keys as APIParams.
 */
public class RestParams {
    private final APIParams params;

    public RestParams(Context context) {
        params = new APIParams(context);
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
