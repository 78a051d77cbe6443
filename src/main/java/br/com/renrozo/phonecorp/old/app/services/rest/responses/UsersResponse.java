package br.com.renrozo.phonecorp.old.app.services.rest.responses;

import br.com.renrozo.phonecorp.models.user.User;
import br.com.renrozo.phonecorp.old.app.services.rest.APIResponse;

import java.util.ArrayList;

/**
 * Status and message come from APIResponse. The data field holds the users found.
 */
public class UsersResponse extends APIResponse {
    public ArrayList<User> data;
}
