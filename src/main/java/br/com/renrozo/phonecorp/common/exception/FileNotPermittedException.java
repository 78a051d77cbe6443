package br.com.renrozo.phonecorp.common.exception;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.R;

/**
 * External storage cannot be read or written, or the target file could not be created. Its message
 * is the app's download-error text.
 */
public class FileNotPermittedException extends PhonecorpException {

    public FileNotPermittedException() {
        super(0, PhonecorpApplication.getInstance() == null ? null
                : PhonecorpApplication.getInstance().getString(R.string.error_dw_file));
    }
}
