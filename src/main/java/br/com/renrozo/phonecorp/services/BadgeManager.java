/*
 * Keeps per-module unread counts in Preferences, under module ids with a trailing s removed, and
 * mirrors them on the launcher icon. setBadge increments a module and, for news, video and poll
 * keys, the aggregate feed count too. removeCount clears a module and takes its share off feed, or
 * clears feed together with all three children. After a change, ACTION_SYNC is broadcast so
 * listeners can read the counts again.
 */
package br.com.renrozo.phonecorp.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeManager {

    /**
     * Action of the intent broadcast after counts change.
     */
    public static final String ACTION_SYNC = "SYNC_BADGE";

    public static void setBadge(@NonNull String key, Context context) {
        saveCount(key);
        // Matching is by substring, so keys such as "videos" or "noticias" also bump feed.
        if(key.contains("noticia") || key.contains("video") || key.contains("enquete")) saveCount("feed");

        verifyCountForShortcut(context);
        broadcast(context);
    }

    private static void verifyCountForShortcut(Context context) {
        if (!ShortcutBadger.isBadgeCounterSupported(context)) return;

        // The launcher shows 1 whenever any counted module has unread items, not the total.
        if (BadgeManager.getTotalBadges() > 0) {
            ShortcutBadger.applyCount(context, 1);

        } else {
            ShortcutBadger.removeCount(context);
        }
    }

    public static void removeShortcutBadges(Context context) {
        if (!ShortcutBadger.isBadgeCounterSupported(context)) return;

        ShortcutBadger.removeCount(context);
    }

    private static void saveCount(@NonNull String key) {
        setBadgeByKey(key);
    }

    public static void removeCount(@NonNull String key, Context context) {
        // Clearing feed also clears its three children and returns early, skipping the per-key
        // clear below and the launcher update.
        if(key.equals("feed")) {
            clearBadgeByModule("feed");
            clearBadgeByModule("noticia");
            clearBadgeByModule("video");
            clearBadgeByModule("enquete");
            broadcast(context);
            return;
        } else if(key.contains("noticia") || key.contains("video") || key.contains("enquete")) {
            // Must run before the clear below, while the module count can still be read. Example:
            // feed 5 and video 2 leave feed 3, with the video key removed.
            updateBadgeFeed(key);
        }

        clearBadgeByModule(formatModuleId(key));
        broadcast(context);
    }

    private static void updateBadgeFeed(String key) {
        int moduleCount = getBadgeCountByModule(key);
        setBadgeByKey("feed", getBadgeCountByModule("feed") - moduleCount);
    }

    public static void setBadgeByKey(@NonNull String key) {
        Preferences.get();

        final String formattedKey = formatModuleId(key);

        int current = Preferences.getInt(formattedKey, 0);

        // A missing key starts at 0, so the first call stores 1.
        Preferences.setInt(formattedKey, current + 1);
    }

    public static void setBadgeByKey(@NonNull String key, int count) {
        Preferences.get();
        Preferences.setInt(formatModuleId(key), count);
    }

    /**
     * Sums news, video, library and poll counts; feed and forum are not included.
     */
    private static int getTotalBadges() {
        Preferences.get();
        int countNews = Preferences.getInt("noticia", 0);

        int countVideos = Preferences.getInt("video", 0);

        int countLibrary = Preferences.getInt("KEY_BADGE_LIBRARY", 0);

        int countPolls = Preferences.getInt("enquete", 0);

        return countNews + countVideos + countLibrary + countPolls;
    }

    public static int getBadgeCountByModule(@NonNull String key) {
        Preferences.get();
        return Preferences.getInt(formatModuleId(key), 0);
    }

    private static void clearBadgeByModule(@NonNull String key) {
        Preferences.get();
        Preferences.remove(formatModuleId(key));
    }

    private static String formatModuleId(@NonNull String module) {
        // Strips a trailing plural "s" so plural module ids share the singular key.
        return module.endsWith("s") ? module.substring(0, module.length() - 1) : module;
    }

    private static void broadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SYNC);
        // With a null context the broadcast is skipped.
        if (context != null) context.sendBroadcast(intent);
    }

}
