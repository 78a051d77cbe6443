package br.com.renrozo.phonecorp.old.rest.models;

/**
 * Envelope of the Retrofit 1 answers: status and the server's message.
 */
public class ApiResponse {
    public String status;
    public String message;
}
