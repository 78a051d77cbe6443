package br.com.renrozo.phonecorp.common.exception;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.R;

/**
 * The server could not be reached (host lookup, TLS or timeout failure). Its message is the app's
 * "no connection" text, which the screens show.
 */
public class NotConnectedException extends PhonecorpException {

    public NotConnectedException() {
        super(-1, PhonecorpApplication.getInstance() == null ? null
                : PhonecorpApplication.getInstance().getString(R.string.no_connection_error));
    }
}
