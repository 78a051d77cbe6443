package br.com.renrozo.phonecorp.common.exception;

/**
 * The server refused the token (HTTP 401); the screens log the user out.
 */
public class UnauthorizedException extends PhonecorpException {

    public UnauthorizedException(int code, String message) {
        super(code, message);
    }
}
