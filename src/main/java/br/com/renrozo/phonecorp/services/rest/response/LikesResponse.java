package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.user.User;

import java.util.ArrayList;

/**
 * The users who liked an item.
 */
public class LikesResponse extends PhonecorpResponse {
    public ArrayList<User> data;
}
