package br.com.renrozo.phonecorp.common.exception;

/**
 * Error raised by the app's own layers. The code is the HTTP status when one is known, 0 for a
 * business error and -1 when the request never got an answer.
 */
public class PhonecorpException extends Exception {

    private final int code;

    public PhonecorpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
