/*
 * Forwards each dialog call to one util.DialogUtils taken from init() when the single instance is
 * first built, so old and new screens show and dismiss the same dialog.
 */
package br.com.renrozo.phonecorp.old.util;

import android.content.Context;
import android.view.View;


/**
 * The older screens' dialogs; they share the one dialog and progress of util.DialogUtils.
 */
public class DialogUtils {

    private static DialogUtils instance;

    private final br.com.renrozo.phonecorp.util.DialogUtils dialogs = br.com.renrozo.phonecorp.util.DialogUtils.init();

    /**
     * Built on the first call; every later call returns that same object.
     */
    public static DialogUtils getInstance() {
        if (instance == null)
            instance = new DialogUtils();
        return instance;
    }

    public void showOkDialog(Context context, String title, String message) {
        dialogs.showDialog(context, title, message);
    }

    /**
     * The listener runs on OK after the dialog is closed.
     */
    public void showOkDialog(Context context, String title, String message, View.OnClickListener listener) {
        // With no context nothing is shown and the listener never runs.
        if (context == null) return;
        dialogs.showOkDialog(context, title, message, (d, w) -> {
            d.dismiss();
            // The listener receives null as its view, because the click comes from a dialog
            // button.
            if (listener != null) listener.onClick(null);
        });
    }

    public void showNoConnection(Context context) {
        dialogs.showNoConnectionDialog(context);
    }

    public void showProgress(Context context, String message) {
        dialogs.showProgress(context, message);
    }

    public void showUpdateDialog(Context context, String message) {
        dialogs.showUpdateDialog(context, message);
    }

    public void dismiss() {
        dialogs.dismiss();
    }
}
