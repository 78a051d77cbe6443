package br.com.renrozo.phonecorp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server takes them and as the screens show them.
 */
public class DateUtils {

    /** The server's form, e.g. 2024-05-02 10:00:00. */
    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** The screens' form, e.g. 02/05/2024 10:00; null without a date. */
    public static String dateToFormattedString(Date date) {
        if (date == null) return null;
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date);
    }

    /** A duration as 2:05 or 1:02:05. */
    public static String millisecondsToInlineTime(long milliseconds) {
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
