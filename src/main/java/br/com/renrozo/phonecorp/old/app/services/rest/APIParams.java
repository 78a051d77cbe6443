/*
 * Key-value map pre-filled with the OS release, the package name, a fixed app version string and
 * the current language. Callers add their own keys with put().
 */
package br.com.renrozo.phonecorp.old.app.services.rest;

import android.content.Context;
import android.os.Build;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.old.util.AES256Cipher;
import br.com.renrozo.phonecorp.services.LanguageManager;

import java.util.HashMap;

public class APIParams extends HashMap<String, Object> {
    public APIParams() {
        put("os", "Android " + Build.VERSION.RELEASE);
        put("package", PhonecorpApplication.getInstance().getPackageName());
        put("version", "1.27.0");
        // Colocar o idioma
        put("language", LanguageManager.getLanguage());
    }

    public APIParams(Context context) {
        put("os", "Android " + Build.VERSION.RELEASE);
        // Same defaults as the no-argument constructor, but the package name comes from the given
        // context instead of the application singleton.
        put("package", context.getPackageName());
        put("version", "1.27.0");
        // Colocar o idioma
        put("language", LanguageManager.getLanguage());
    }

    /**
     * The password is stored under "senha" only in encrypted form. Calling this again overwrites
     * the previous value.
     */
    public void putPassword(String password) {
        put("senha", AES256Cipher.encrypt(password));
    }
}
