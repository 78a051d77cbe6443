/*
 * One instance, built on the application context, serves all callers. The flags go through the
 * private file with apply, so the writes return before they reach disk. The environment and unread
 * topics go through the static Preferences methods after a Preferences.get call. Badge counts come
 * from BadgeManager for each module.
 */
package br.com.renrozo.phonecorp.old.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.renrozo.phonecorp.old.rest.models.ForumDataResponse;
import br.com.renrozo.phonecorp.services.BadgeManager;
import br.com.renrozo.phonecorp.services.Preferences;

import com.google.gson.Gson;

/**
 * The older settings helper. Its own flags (terms, push token, last user) live in a private file
 * that clearAllInfos empties; the environment, badges and unread topics are read and written in
 * the app's settings file (services.Preferences), where the REST clients and BadgeManager keep
 * them.
 */
public class PreferenceHelper {

    private static final String PREFERENCE = "phonecorp.helper";
    private static final String KEY_TERMS_ACCEPTED = "KEY_TERMS_ACCEPTED";
    private static final String KEY_GCM_TOKEN = "KEY_GCM_TOKEN";
    private static final String KEY_SENT_TOKEN_TO_SERVER = "KEY_SENT_TOKEN_TO_SERVER";
    private static final String KEY_LASTED_USER = "KEY_LASTED_USER";
    // Same key and default as services.PreferenceManager.getEnvironment, which the REST clients use.
    private static final String KEY_ENV = "KEY_ENV";
    private static final String DEFAULT_ENV = "https://api.service.example/api";
    private static final String KEY_UNREAD_TOPICS = "UNREAD_TOPICS";

    private static PreferenceHelper instance;

    private final SharedPreferences sp;

    private PreferenceHelper(Context context) {
        // The application context is kept, so the singleton holds no activity.
        sp = context.getApplicationContext().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling first cannot build two instances; the context passed on
     * later calls is ignored.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null)
            instance = new PreferenceHelper(context);
        return instance;
    }

    public boolean hasUserAcceptedTerms() {
        return sp.getBoolean(KEY_TERMS_ACCEPTED, false);
    }

    public void setUserAcceptedTerms(boolean accepted) {
        sp.edit().putBoolean(KEY_TERMS_ACCEPTED, accepted).apply();
    }

    public void setGcmToken(String token) {
        sp.edit().putString(KEY_GCM_TOKEN, token).apply();
    }

    public void setSentTokenToServer(boolean sent) {
        sp.edit().putBoolean(KEY_SENT_TOKEN_TO_SERVER, sent).apply();
    }

    public void setLastedUser(String user) {
        sp.edit().putString(KEY_LASTED_USER, user).apply();
    }

    public void clearAllInfos() {
        // Empties only the private file: the environment, badges and unread topics in the app's
        // settings stay.
        sp.edit().clear().apply();
    }

    public String getEnvironment() {
        Preferences.get();
        return Preferences.getString(KEY_ENV, DEFAULT_ENV);
    }

    public void setEnvironment(String environment) {
        Preferences.get();
        Preferences.setString(KEY_ENV, environment);
    }

    public int getValueBadgeByKey(String key) {
        return BadgeManager.getBadgeCountByModule(key);
    }

    public ForumDataResponse getUnreadTopics() {
        Preferences.get();
        String json = Preferences.getString(KEY_UNREAD_TOPICS, null);
        // Nothing stored gives null, not an empty response; Gson turns the stored JSON back into
        // ForumDataResponse, so its keys must match total and topicos.
        return json == null ? null : new Gson().fromJson(json, ForumDataResponse.class);
    }
}
