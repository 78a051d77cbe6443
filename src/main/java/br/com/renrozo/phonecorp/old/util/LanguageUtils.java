/*
 * Maps the device locale's language to the tag sent to the API: pt becomes pt-br, and any other
 * language, en included, becomes en-us.
 */
package br.com.renrozo.phonecorp.old.util;

import br.com.renrozo.phonecorp.PhonecorpApplication;

public class LanguageUtils {

    public static String getLanguageDevice() {
        String currentLanguage = PhonecorpApplication.getInstance().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        if (currentLanguage.equals("pt")) {
            return "pt-br";
        } else if (currentLanguage.equals("en")) {
            return "en-us";
        } else {
            return "en-us";
        }

    }

}
