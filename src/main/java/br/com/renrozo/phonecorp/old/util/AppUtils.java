/*
 * Screen-measurement helpers, the forced-update dialog, and the session teardown used at logout.
 * clearConfig wipes local user state in turn: badge counters, database tables, the launcher badge,
 * the stored profile image, preferences and the user session. logout runs it and then restarts the
 * app at SplashActivity in a fresh task.
 */
package br.com.renrozo.phonecorp.old.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.old.dao.BadgesDAO;
import br.com.renrozo.phonecorp.old.dao.BadgesSurveyDAO;
import br.com.renrozo.phonecorp.old.dao.BadgesVideoDAO;
import br.com.renrozo.phonecorp.view.SplashActivity;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.leolin.shortcutbadger.ShortcutBadger;

public class AppUtils {

    /**
     * Returns 0 when the platform defines no status_bar_height dimension, otherwise that dimension
     * in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Height in pixels of the default display, as reported by Display.getSize.
     */
    public static int getWindowHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public static void clearConfig(Activity activity){
        new BadgesDAO(activity).reset();
        new BadgesVideoDAO(activity).reset();
        new BadgesSurveyDAO(activity).reset();

        // Runs on the io scheduler and is not awaited, so clearConfig returns, and logout
        // navigates, possibly before the tables are empty.
        Completable
                .fromAction(() -> PhonecorpApplication.getDatabase().clearAllTables())
                .subscribeOn(Schedulers.io())
                .subscribe();

        if (ShortcutBadger.isBadgeCounterSupported(activity)) {
            ShortcutBadger.applyCount(activity, 0);
            ShortcutBadger.removeCount(activity);
        }

        // The result of delete is ignored, so a missing file is no error.
        File userProfFile = new File(activity.getExternalFilesDir(null), "USER_PROFILE.jpg");
        userProfFile.delete();

        // Token and sent-flag values are set after the bulk clear, so they end up with these
        // explicit values.
        PreferenceHelper.getInstance(activity).clearAllInfos();
        PreferenceHelper.getInstance(activity).setGcmToken(null);
        PreferenceHelper.getInstance(activity).setSentTokenToServer(false);
        PreferenceHelper.getInstance(activity).setLastedUser("1");

        UserSession.getInstance(activity).storeUser(null);

        PhonecorpApplication.getInstance().saveUserSession(null);
    }

    /**
     * Any dialog held by DialogUtils is dismissed first so the update dialog replaces it; the
     * Application overload below does the same from code that has no activity.
     */
    public static void forceUpdate(Activity context, String updateMessage) {
        DialogUtils.getInstance().dismiss();
        DialogUtils.getInstance().showUpdateDialog(context, updateMessage);
    }

    public static void forceUpdate(Application context, String updateMessage) {
        DialogUtils.getInstance().dismiss();
        DialogUtils.getInstance().showUpdateDialog(context, updateMessage);
    }

    public static void logout(Activity activity) {
        AppUtils.clearConfig(activity);
        Intent it = new Intent(activity, SplashActivity.class);
        it.putExtra("unregister_device", false);
        // These flags start SplashActivity as the root of a new task with the old back stack
        // removed, and finish closes the calling activity too.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(it);
        activity.finish();
    }

}
