package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.user.User;

/**
 * The logged user, with its token.
 */
public class LoginResponse extends PhonecorpResponse {
    public User data;
}
