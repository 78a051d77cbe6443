package br.com.renrozo.phonecorp.common.exception;

/**
 * A download failed its TLS handshake; the file is then opened without caching.
 */
public class SslException extends PhonecorpException {

    public SslException() {
        super(-1, null);
    }
}
