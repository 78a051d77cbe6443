package br.com.renrozo.phonecorp.old.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.renrozo.phonecorp.models.user.User;

import com.google.gson.Gson;

/**
 * Persists the logged user (with its token) as JSON in a private SharedPreferences file, so the
 * session survives a restart. Storing null ends the session.
 */
public class UserSession {

    private static final String PREFERENCE = "phonecorp.session";
    private static final String KEY_USER = "KEY_USER";

    private static UserSession instance;

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private UserSession(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    public static synchronized UserSession getInstance(Context context) {
        if (instance == null)
            instance = new UserSession(context);
        return instance;
    }

    public void storeUser(User user) {
        if (user == null)
            sp.edit().remove(KEY_USER).apply();
        else
            sp.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public User restoreUser() {
        String json = sp.getString(KEY_USER, null);
        return json == null ? null : gson.fromJson(json, User.class);
    }
}
