package br.com.renrozo.phonecorp.old.rest.models;

/**
 * A failed Retrofit 1 call: the HTTP status (-1 without an answer) and the message to show.
 */
public class RestError {
    private final int code;
    private final String strMessage;

    public RestError(int code, String strMessage) {
        this.code = code;
        this.strMessage = strMessage;
    }

    public int getCode() {
        return code;
    }

    public String getStrMessage() {
        return strMessage;
    }
}
