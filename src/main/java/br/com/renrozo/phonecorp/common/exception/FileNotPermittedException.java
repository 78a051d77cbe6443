package br.com.renrozo.phonecorp.common.exception;

/**
 * External storage cannot be read or written, or the target file could not be created.
 */
public class FileNotPermittedException extends PhonecorpException {

    public FileNotPermittedException() {
        super(0, null);
    }
}
