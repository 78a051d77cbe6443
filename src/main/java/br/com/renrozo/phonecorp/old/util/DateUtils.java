/*
 * Formats and parses date strings for the API and the UI, and builds short relative time labels.
 * Parsing methods return null, or the current time in getTimestampFromDate, instead of throwing on
 * bad input. Display text follows the language from LanguageManager and falls back to US English.
 */
package br.com.renrozo.phonecorp.old.util;

import br.com.renrozo.phonecorp.services.LanguageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils
{

    /**
     * Millisecond units for getTimeAgo; int is large enough, since a day is 86,400,000 ms.
     */
    private final static int SECOND_MILLIS = 1000;
    private final static int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private final static int DAY_MILLIS = 24 * HOUR_MILLIS;


    public static String dateToISO(Date date)
    {
        // A new SimpleDateFormat on each call avoids sharing that class, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("pt", "BR"));
        return simpleDateFormat.format(date);
    }

    public static String datetoUSISO(Date date)
    {
        // The day field comes before the month here, matching the pattern USISOtoDate parses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss", new Locale("pt", "BR"));
        return simpleDateFormat.format(date);
    }

    public static Date USISOtoDate(String date)
    {
        Date dateSet = null;
        try
        {
            // Parsed in the default locale; returns null when parsing fails.
            dateSet = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss").parse(date);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return dateSet;
    }

    public static String dateStr(Date date)
    {
        String selectedLanguage = LanguageManager.getLanguage();
        // pt, us and en are matched exactly and es by substring; null or any other value falls to
        // the US English branch, whose AM/PM is lowercased.
        if(selectedLanguage != null && selectedLanguage.equals("pt"))
            return new SimpleDateFormat("dd/MM/yyyy 'às' H'h'mm", new Locale("pt", "BR")).format(date.getTime());
        else if((selectedLanguage != null && selectedLanguage.equals("us"))
                || (selectedLanguage != null && selectedLanguage.equals("en")))
            return new SimpleDateFormat("MMM dd, yyyy 'at' h'h'mm a", new Locale("en", "US")).format(date.getTime()).replace("PM", "pm").replace("AM", "am");
        else if((selectedLanguage != null && selectedLanguage.contains("es"))
                || (selectedLanguage != null && selectedLanguage.contains("es-ES")))
            return new SimpleDateFormat("dd 'de' MMMM 'de' yyyy HH:mm", new Locale("es", "ES")).format(date.getTime());
        else
            return new SimpleDateFormat("MMM dd, yyyy 'at' h'h'mm a", new Locale("en", "US")).format(date.getTime()).replace("PM", "pm").replace("AM", "am");

    }

    public static String dateStrFromToday(Date date)
    {
        String selectedLanguage = LanguageManager.getLanguage();

        // Start of today in local time, though the milliseconds of the current instant are kept.
        Date dateToday = new Date();
        dateToday.setHours(0);
        dateToday.setMinutes(0);
        dateToday.setSeconds(0);

        // Dates before today get the full dateStr text; today's and later ones get only the time.
        if (date.before(dateToday))
            return dateStr(date);

        SimpleDateFormat simpleDateFormat;
        // Unlike dateStr, pt and es are matched by substring here and share the 24-hour pattern;
        // everything else gets the 12-hour English one.
        if(selectedLanguage != null && (selectedLanguage.contains("pt") || selectedLanguage.contains("es")))
        {
            simpleDateFormat = new SimpleDateFormat("HH:mm", new Locale("pt", "BR"));
        }
        else
        {
            simpleDateFormat = new SimpleDateFormat(" h'h'mm a", new Locale("en", "US"));
        }
        return simpleDateFormat.format(date.getTime()).toLowerCase();
    }

    public static Date convetStringDate(String data)
    {

        Date dataSet = null;

        try
        {
            // Same pattern as dateToISO, but parsed in the device's default locale; returns null
            // on failure.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dataSet = sdf.parse(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return dataSet;
    }

    public static int compare(Date dt1, Date dt2)
    {
        // Sorts descending: -1 when dt1 is later, 0 when equal, 1 when earlier, and also 1 when
        // either date is null.
        if(dt1 != null && dt2 != null)
        {
            if(dt1.getTime()>dt2.getTime())
                return -1;
            else if (dt1.getTime()==dt2.getTime())
            {
                return 0;
            }
            else
                return 1;
        }
        return 1;
    }

    public static String getTimeAgo(long time)
    {

        // values below this are taken as seconds
        if (time < 1000000000000L)
        {
            time *= SECOND_MILLIS;
        }

        long now = getCurrentTimestamp();
        // Future times and non-positive input both read as "agora".
        if (time > now || time <= 0)
        {
            return "agora";
        }


        // TODO: localize
        final long diff = now - time;

        // Example: a diff of 130,000 ms falls between 2 and 50 minutes, giving 130000 / 60000 = 2,
        // so "2 m"; 75 minutes gives "1 h", 5 hours "5 h", 30 hours "1 d" and 72 hours "3 d".
        if (diff < MINUTE_MILLIS)
        {
            return "agora";
        } else if (diff < 2 * MINUTE_MILLIS)
        {
            return "1 m";
        } else if (diff < 50 * MINUTE_MILLIS)
        {
            return diff / MINUTE_MILLIS + " m";
        } else if (diff < 90 * MINUTE_MILLIS)
        {
            return "1 h";
        } else if (diff < DAY_MILLIS)
        {
            return diff / HOUR_MILLIS + " h";
        } else if (diff < 48 * HOUR_MILLIS)
        {
            return "1 d";
        } else
        {
            return diff / DAY_MILLIS + " d";
        }
    }

    private static long getCurrentTimestamp()
    {
        Calendar calendar = Calendar.getInstance();
        // Zeroes the milliseconds so the result is in whole seconds.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    public static long getTimestampFromDate(String dateStr)
    {
        long timestamp;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date dateToTimestamp =  null;

        try
        {
            dateToTimestamp = dateFormat.parse(dateStr);

        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        // Unparseable input yields the current time instead of an error; only ParseException is
        // caught.
        if (dateToTimestamp != null)
        {
            timestamp = dateToTimestamp.getTime();
        } else
        {
            timestamp = getCurrentTimestamp();
        }

        return timestamp;
    }

}
