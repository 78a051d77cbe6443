package br.com.renrozo.phonecorp.old.app.services.rest;

/**
 * Envelope of every JSON answer on the Retrofit 1 client: status ("success" or "error") and the
 * server's message. Subclasses add the typed data.
 */
public class APIResponse {
    public String status;
    public String message;
}
