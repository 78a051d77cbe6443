/*
 * Holds one answer's news items in data, beside status and message.
 */
package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.News;

import java.util.ArrayList;

/**
 * A page of news.
 */
public class NewsResponse extends PhonecorpResponse {
    public ArrayList<News> data;
}
