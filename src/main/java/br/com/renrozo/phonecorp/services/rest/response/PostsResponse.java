/*
 * Holds one answer's posts in data, next to the inherited status and message.
 */
package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.post.Post;

import java.util.ArrayList;

/**
 * A page of posts.
 */
public class PostsResponse extends PhonecorpResponse {
    public ArrayList<Post> data;
}
