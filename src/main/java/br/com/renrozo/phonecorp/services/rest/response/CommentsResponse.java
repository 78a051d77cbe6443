package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.Comment;

import java.util.ArrayList;

/**
 * A page of comments; after a post, the comment sent.
 */
public class CommentsResponse extends PhonecorpResponse {
    public ArrayList<Comment> data;
}
