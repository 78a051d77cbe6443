package br.com.renrozo.phonecorp.services;

import br.com.renrozo.phonecorp.old.rest.models.ForumDataResponse;
import br.com.renrozo.phonecorp.util.DateUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;

/**
 * Typed accessors over Preferences. Most methods call Preferences.get() first, because the static
 * Preferences accessors use its singleton, which is null until get() has run.
 */
public class PreferenceManager {
    private static final String KEY_ENV = "KEY_ENV";
    private static final String KEY_LAST_USED = "k_last_time_used";
    private static final String KEY_LIBRARY_DESCRIPTION = "KEY_LIBRARY_DESCRIPTION";
    private static final String KEY_SHOW_PROFILE = "KEY_SHOW_PROFILE";
    private static final String KEY_LOGIN_MODE = "KEY_LOGIN_MODE";
    private static final String KEY_LAST_LOGIN = "KEY_LAST_LOGIN";
    private static final String KEY_COMPANY_NAME = "KEY_COMPANY_NAME";

    public static String getEnvironment() {
        Preferences.get();
        // The default applies when no environment has been stored.
        String url = Preferences.getString(KEY_ENV, "https://api.service.example/api");

        // Retrofit base URLs must end with '/'
        char lastChar = url.charAt(url.length() - 1);
        if (lastChar != '/') url += "/";
        return url;
    }

    /**
     * Stored as JSON under "UNREAD_TOPICS"; getUnreadTopics reads it back with the same type.
     */
    static void setUnreadTopics(ForumDataResponse unreadTopics) {
        Type type = new TypeToken<ForumDataResponse>() {
        }.getType();
        Preferences.setString("UNREAD_TOPICS", new Gson().toJson(unreadTopics, type));
    }

    static ForumDataResponse getUnreadTopics() {
        String json = Preferences.getString("UNREAD_TOPICS", null);
        // Null means nothing has been stored yet.
        if (json == null) return null;
        Type type = new TypeToken<ForumDataResponse>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static void setLastTime() {
        Preferences.get();
        // Stores the current time as text formatted by DateUtils; getLastTime returns that text or
        // null.
        Preferences.setString(KEY_LAST_USED, DateUtils.dateToString(new Date()));
    }

    static String getLastTime() {
        Preferences.get();
        return Preferences.getString(KEY_LAST_USED, null);
    }

    public static void setCompany(String companyName) {
        Preferences.get();
        Preferences.setString(KEY_COMPANY_NAME, companyName);
    }

    public static void setLastLogin() {
        Date date = Calendar.getInstance().getTime();
        Preferences.get();
        Preferences.setString(KEY_LAST_LOGIN, DateUtils.dateToString(date));
    }

    public static void setLibraryDescription(String descricao) {
        Preferences.get();
        Preferences.setString(KEY_LIBRARY_DESCRIPTION, descricao);
    }

    public static String getLibraryDescription() {
        Preferences.get();
        return Preferences.getString(KEY_LIBRARY_DESCRIPTION, null);
    }

    public static void setShowProfile(Boolean showProfile) {
        Preferences.get();
        Preferences.setBoolean(KEY_SHOW_PROFILE, showProfile);
    }

    public static Boolean getShowProfile() {
        Preferences.get();
        // Defaults to false when never set.
        return Preferences.getBoolean(KEY_SHOW_PROFILE, false);
    }

    public static void setLoginMode(String loginMode) {
        Preferences.get();
        Preferences.setString(KEY_LOGIN_MODE, loginMode);
    }

    public static String getLoginMode() {
        Preferences.get();
        // Defaults to an empty string, not null, when never set.
        return Preferences.getString(KEY_LOGIN_MODE, "");
    }
}
