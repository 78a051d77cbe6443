/*
 * Logs the message at info level through Timber, under the given tag.
 */
package br.com.renrozo.phonecorp.old.util;

import timber.log.Timber;

public class LogUtils {

    public static void LOGI(String tag, String message) {
        Timber.tag(tag).i(message);
    }
}
