/*
 * Turns the key/value bundle of an incoming push notification into a new bundle the app can act
 * on. generateNotificationBundle parses the alert and content ids with getCorrectId and reports a
 * valid alert id as received. It then maps the module value to a notificationType, first resolving
 * a generic feed module through rerouteFeed. Unknown modules, and video pushes without a URL, are
 * only logged and leave notificationType unset, so readers of the result must treat that key as
 * optional.
 */
package br.com.renrozo.phonecorp.services;

import android.os.Bundle;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.old.util.ReportUtils;

import java.text.NumberFormat;
import java.text.ParsePosition;

import timber.log.Timber;

public class NotificationService {
    public static final String BUNDLE_OPEN_FROM_NOTIFICATION = "br.com.renrozo.phonecorp.service.GcmIntentService.BUNDLE_OPEN_FROM_NOTIFICATION";

    /* Push notification bundle keys and values */
    public static final String ALERT_ID = "alertas_id";
    public static final String ID = "id";
    public static final String URL = "url";
    public static final String MODULE = "modulo";
    public static final String MESSAGE = "mensagem";
    public static final String NOTIFICATION_TYPE_VIDEOS = "video";
    public static final String NOTIFICATION_TYPE_VIDEOS_YOUTUBE = "video_youtube";
    public static final String NOTIFICATION_TYPE_NEWS = "noticia";
    public static final String NOTIFICATION_TYPE_SURVEY = "enquete";
    public static final String NOTIFICATION_TYPE_FEED = "feed";
    public static final String NOTIFICATION_FEED_NEWS = "noticias";
    public static final String NOTIFICATION_FEED_SURVEY = "enquetes";
    public static final String NOTIFICATION_FEED_VIDEO = "videos";

    /**
     * Returns a bundle in which notificationId and id are always set, to -1 when missing or
     * invalid. notificationType is added when the module is recognised, and video_url as well for
     * videos.
     */
    public static Bundle generateNotificationBundle(Bundle bundle) {
        Bundle notification = new Bundle();
        int notificationId = getCorrectId(bundle.getString(ALERT_ID));

        // getCorrectId returns either -1 or a positive number, so only a valid alert id is
        // reported as received.
        if (notificationId > -1)
            ReportUtils.getsInstance(PhonecorpApplication.getInstance().getApplicationContext()).alertReceived(notificationId);

        notification.putInt("notificationId", notificationId);
        notification.putInt(ID, getCorrectId(bundle.getString(ID)));

        // Defaults to an empty string so the switch below never receives null, which would throw;
        // an empty module ends in the default branch.
        String module = bundle.getString(MODULE,"");

        //Trick to check if "feed" is a video, news or survey push notification
        if (module.equals(NOTIFICATION_TYPE_FEED)){
            module = rerouteFeed(bundle);
        }

        switch (module) {
            case NOTIFICATION_TYPE_VIDEOS: {
                String url = bundle.getString(URL);

                if (url != null && !url.isEmpty()) {
                    notification.putString("video_url", url);

                    // A URL containing youtube.com anywhere is tagged video_youtube; every other
                    // non-empty URL is tagged video.
                    if (!url.contains("youtube.com"))
                        notification.putString("notificationType", NOTIFICATION_TYPE_VIDEOS);
                    else
                        notification.putString("notificationType", NOTIFICATION_TYPE_VIDEOS_YOUTUBE);
                } else {
                    // No notificationType is stored in this case, only the two id fields.
                    Timber.e("Video Notification URL is not sent. ID: %d, notificationID: %d",
                            notification.getInt(ID),
                            notification.getInt("notificationId"));
                }

                break;
            }
            case NOTIFICATION_TYPE_NEWS:
                notification.putString("notificationType", NOTIFICATION_TYPE_NEWS);
                break;
            case NOTIFICATION_TYPE_SURVEY:
                notification.putString("notificationType", NOTIFICATION_TYPE_SURVEY);
                break;
            default:
                Timber.e("Notification module is not sent or implemented. ID: %d, notificationID: %d, module: %s",
                        notification.getInt(ID),
                        notification.getInt("notificationId"),
                        module);
                break;
        }

        return notification;
    }

    /**
     * Maps a feed push to its concrete module by feedContentType: noticias to noticia, enquetes to
     * enquete, videos to video. A missing or unknown type returns feed, which
     * generateNotificationBundle then logs as unimplemented.
     */
    private static String rerouteFeed(Bundle bundle) {
        String contentType = bundle.getString("feedContentType");
        if (contentType == null) {
            return NOTIFICATION_TYPE_FEED;
        }
        String module;

        switch (contentType){
            case NOTIFICATION_FEED_NEWS:
                module = NOTIFICATION_TYPE_NEWS;
                break;
            case NOTIFICATION_FEED_SURVEY:
                module = NOTIFICATION_TYPE_SURVEY;
                break;
            case NOTIFICATION_FEED_VIDEO:
                module = NOTIFICATION_TYPE_VIDEOS;
                break;
            default:
                module = NOTIFICATION_TYPE_FEED;
                break;
        }

        return module;
    }

    /**
     * Accepts only a strictly positive integer and returns -1 for anything else. The string must
     * be fully consumed by the locale number parser and must also parse with Integer.valueOf. So
     * "42" gives 42, while "0", "-5", "12a" and "3.5" all give -1.
     */
    public static int getCorrectId(String value) {
        if (value == null) {
            return -1;
        }
        int id = -1;
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        try {
            formatter.parse(value, pos);
            // Throws NumberFormatException for non-integers or values beyond int range, which the
            // catch turns into -1.
            int i = Integer.valueOf(value);
            if (value.length() == pos.getIndex() && i > 0) {
                id = i;
            }
        } catch (Exception e) {
            id = -1;
        }
        return id;
    }
}
