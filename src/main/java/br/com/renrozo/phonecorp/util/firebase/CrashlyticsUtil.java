package br.com.renrozo.phonecorp.util.firebase;

import android.content.Context;

import timber.log.Timber;

/**
 * The app's crash-report wrapper. Crash reporting is not available here, so every call is written
 * to the log through Timber.
 */
public class CrashlyticsUtil {

    public static void init(Context context) {
        Timber.d("Crash reporting for %s", context.getPackageName());
    }

    public static void setScreen(String screen) {
        Timber.d("Screen: %s", screen);
    }

    public static void setAdditionalDetails(String details) {
        Timber.d("Details: %s", details);
    }

    public static void addLog(String message) {
        Timber.w(message);
    }
}
