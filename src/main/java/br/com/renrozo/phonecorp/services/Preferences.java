/*
 * Singleton wrapper over one private SharedPreferences file, with static typed getters and
 * setters. get() must run before any static accessor, because those read _instance directly and it
 * is created only inside get().
 */
package br.com.renrozo.phonecorp.services;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.util.firebase.CrashlyticsUtil;

public class Preferences {

    private final SharedPreferences sp;
    private static final String PREFERENCE = "swmintl.preference";
    private static Preferences _instance;

    /**
     * Lazily creates the instance on the first call, using the application context from
     * PhonecorpApplication.
     */
    public static Preferences get() {
        if (_instance == null)
            _instance = new Preferences();
        return _instance;
    }

    private Preferences() {
        this.sp = PhonecorpApplication.getInstance().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return Preferences._instance.sp.getString(key, def);
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background. A failure
     * is only logged to Crashlytics, and only when it carries a message.
     */
    public static void setString(String key, String value) {
        try {
            Preferences._instance.sp.edit().putString(key, value).apply();
        } catch (Exception e) {
            if (e.getMessage() != null)
                CrashlyticsUtil.addLog(e.getMessage());
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        return Preferences._instance.sp.getBoolean(key, def);
    }

    public static void setBoolean(String key, boolean value) {
        try {
            Preferences._instance.sp.edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            if (e.getMessage() != null)
                CrashlyticsUtil.addLog(e.getMessage());
        }
    }

    public static int getInt(String key, int def) {
        return Preferences._instance.sp.getInt(key, def);
    }

    /**
     * Package-private, unlike the other setters, so only classes in this package can write ints.
     */
    static void setInt(String key, int value) {
        try {
            Preferences._instance.sp.edit().putInt(key, value).apply();
        } catch (Exception e) {
            if (e.getMessage() != null)
                CrashlyticsUtil.addLog(e.getMessage());
        }
    }

    /**
     * Returns false only when the edit throws; removing an absent key still returns true.
     */
    public static boolean remove(String key) {
        try {
            Preferences._instance.sp.edit().remove(key).apply();
            return true;
        } catch (Exception e) {
            if (e.getMessage() != null)
                CrashlyticsUtil.addLog(e.getMessage());
            return false;
        }
    }
}
