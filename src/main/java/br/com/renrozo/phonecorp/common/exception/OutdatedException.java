package br.com.renrozo.phonecorp.common.exception;

/**
 * The server asks for a newer app version (HTTP 426); the screens show the update dialog.
 */
public class OutdatedException extends PhonecorpException {

    public OutdatedException(int code, String message) {
        super(code, message);
    }
}
