package br.com.renrozo.phonecorp.common.exception;

/**
 * Not enough free space for a download.
 */
public class StorageIsFullException extends PhonecorpException {

    public StorageIsFullException() {
        super(0, null);
    }
}
