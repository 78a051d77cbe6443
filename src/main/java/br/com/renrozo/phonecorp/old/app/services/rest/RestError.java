/*
 * Carries an error code and a message to the code that calls error(). The codes mix HTTP statuses
 * (204, 400, 401, 426, 500) with negative values for cases that have no HTTP status. The Gson
 * names map it from JSON fields "code" and "error_message".
 */
package br.com.renrozo.phonecorp.old.app.services.rest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestError implements Serializable {
    public static final int OUTDATED = 426;
    public static final int UNAUTHORIZED = 401;
    /**
     * The negative codes cannot collide with HTTP statuses. APICallback uses -2 for a network
     * failure and -1 for a body whose status reported an error.
     */
    public static final int NO_CONNECTION = -2;
    public static final int SERVER_ERROR = -1;
    public static final int NO_CONTENTS = 204;
    public static final int BAD_REQUEST = 400;
    public static final int INTERNAL_SERVER_ERROR = 500;

    @SerializedName("code")
    private Integer code;

    @SerializedName("error_message")
    private String strMessage;

    public RestError() {
    }

    public RestError(String message) {
        this.strMessage = message;
    }

    public RestError(String message, Integer code) {
        this.strMessage = message;
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }
}
