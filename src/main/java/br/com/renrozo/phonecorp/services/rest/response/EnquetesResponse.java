/*
 * Holds the polls of one answer in data, beside status and message.
 */
package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.Poll;

import java.util.ArrayList;

/**
 * A page of polls.
 */
public class EnquetesResponse extends PhonecorpResponse {
    public ArrayList<Poll> data;
}
