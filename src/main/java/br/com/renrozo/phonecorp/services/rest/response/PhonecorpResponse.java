package br.com.renrozo.phonecorp.services.rest.response;

/**
 * Envelope of every JSON answer: status ("success" or "error") and the server's message.
 * Subclasses add the typed data.
 */
public class PhonecorpResponse {
    public String status;
    public String message;
}
