package br.com.renrozo.phonecorp.common.exception;

/**
 * The server could not be reached (host lookup, TLS or timeout failure).
 */
public class NotConnectedException extends PhonecorpException {

    public NotConnectedException() {
        super(-1, null);
    }
}
