/*
 * Holds one user in data, next to the inherited status and message.
 */
package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.user.User;

/**
 * One user's profile.
 */
public class UserResponse extends PhonecorpResponse {
    public User data;
}
