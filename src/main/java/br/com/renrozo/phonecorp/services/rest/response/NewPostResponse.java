package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.post.Post;

/**
 * The post created or edited.
 */
public class NewPostResponse extends PhonecorpResponse {
    public Post data;
}
