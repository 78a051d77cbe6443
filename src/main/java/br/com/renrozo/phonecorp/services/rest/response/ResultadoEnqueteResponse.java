package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.Poll;

/**
 * A poll with its current results.
 */
public class ResultadoEnqueteResponse extends PhonecorpResponse {
    public Poll data;
}
