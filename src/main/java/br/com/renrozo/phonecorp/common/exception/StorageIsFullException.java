package br.com.renrozo.phonecorp.common.exception;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.R;

/**
 * Not enough free space for a download. Its message is the app's "storage full" text, which the
 * screens show.
 */
public class StorageIsFullException extends PhonecorpException {

    public StorageIsFullException() {
        super(0, PhonecorpApplication.getInstance() == null ? null
                : PhonecorpApplication.getInstance().getString(R.string.error_storage_full));
    }
}
