/*
 * Stores the app language in Preferences as a lower-case tag such as pt-br and applies it as the
 * default Locale and resource configuration. setLanguage and setLanguageByDevice map their input
 * to a supported tag where they can, then call updateLanguage. getLocale maps the stored tag back
 * to a Locale, falling back to en-US.
 */
package br.com.renrozo.phonecorp.services;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import br.com.renrozo.phonecorp.PhonecorpApplication;

import java.util.Locale;

import timber.log.Timber;

public class LanguageManager {
    private static final String KEY_LANGUAGE = "idioma.app";
    public static final String PT_BR = "pt-br";
    public static final String EN_US = "en-us";
    public static final String ES_ES = "es-es";
    /**
     * Returned by getLanguage when nothing is stored.
     */
    private static final String defaultLanguage = EN_US;

    public static boolean hasLanguageSet() {
        Preferences.get();
        return Preferences.getString(KEY_LANGUAGE, null) != null;
    }

    public static void setLanguage(String language) {
        if(language == null) {
            Timber.e("Language is null or unsupported.");
            language = EN_US;
        }

        String formatedLanguage = language.toLowerCase();
        Preferences.get();
        // Inputs under five characters go through formatLanguageString, so "PT" becomes "pt-br".
        // Longer ones are stored as given in lower case, so "pt-BR" becomes "pt-br", even when the
        // tag is unsupported.
        Preferences.setString(KEY_LANGUAGE, formatedLanguage.length() < 5 ? formatLanguageString(formatedLanguage) : formatedLanguage);
        updateLanguage(null);
    }

    public static String getLanguage() {
        Preferences.get();
        return Preferences.getString(KEY_LANGUAGE, defaultLanguage);
    }

    public static void setLanguageByDevice() {
        String language;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            language = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        else
            language = Resources.getSystem().getConfiguration().locale.getLanguage();

        setLanguage(formatLanguageString(language));
    }

    private static String formatLanguageString(String language) {
        // Only the first two letters count, so "pt-br" and "ptx" both map to pt-br; any other
        // code, such as "fr", becomes en-us.
        language = language.length() < 2 ? language : language.substring(0, 2);
        String locale;
        switch (language) {
            case "pt": locale = language + "-br";
                break;
            case "es": locale = language + "-es";
                break;
            case "en": locale = language + "-us";
                break;
            default: locale = EN_US;
        }

        return locale;
    }

    public static Locale getLocale() {
        Locale locale;
        switch (getLanguage()) {
            case PT_BR: locale = new Locale("pt", "BR");
                break;
            case ES_ES: locale = new Locale("es", "ES");
                break;
            case EN_US: locale = new Locale("en", "US");
                break;
            // Stored tags outside the three constants, such as "fr-fr", also fall back to en-US.
            default: locale = new Locale("en", "US");
        }

        return locale;
    }


    public static void updateLanguage(Context context) {
        Locale locale = getLocale();
        // Locale.setDefault affects formatting for the whole process, including calls such as
        // String.format with Locale.getDefault().
        Locale.setDefault(locale);
        // A null context uses the application's resources.
        Resources resources = context == null ? PhonecorpApplication.getInstance().getResources() : context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.setLocale(locale);
        conf.locale = locale;

        resources.updateConfiguration(conf, dm);
    }
}
