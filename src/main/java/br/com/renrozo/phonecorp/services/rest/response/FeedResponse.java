package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.Feed;

import java.util.ArrayList;

/**
 * A page of the feed.
 */
public class FeedResponse extends PhonecorpResponse {
    public ArrayList<Feed> data;
}
