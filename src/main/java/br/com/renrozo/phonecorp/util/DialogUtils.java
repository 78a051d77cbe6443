/*
 * Keeps a process-wide instance, obtained with init(), that holds the current alert dialog and the
 * current progress dialog. Every alert goes through show(), which calls dismiss() first, so a new
 * alert replaces both earlier ones; showProgress replaces only the previous progress dialog. Every
 * method that takes a context does nothing when the context is null. Both dismiss paths swallow
 * IllegalArgumentException and always clear their reference, so a later call starts from an empty
 * state.
 */
package br.com.renrozo.phonecorp.util;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import br.com.renrozo.phonecorp.R;

/**
 * One dialog and one progress dialog at a time, shared by every screen: showing a new one closes
 * the previous one, and dismiss() closes both.
 */
public class DialogUtils {

    private static DialogUtils instance;

    private AlertDialog dialog;
    private ProgressDialog progress;

    /**
     * Created on the first call and reused afterwards.
     */
    public static DialogUtils init() {
        if (instance == null)
            instance = new DialogUtils();
        return instance;
    }

    public void showDialog(Context context, String message) {
        showDialog(context, null, message);
    }

    public void showDialog(Context context, String title, String message) {
        if (context == null) return;
        // The OK button only closes the dialog.
        show(context, builder(context, title, message)
                .setPositiveButton(android.R.string.ok, (d, w) -> d.dismiss()), null);
    }

    public void showNoConnectionDialog(Context context) {
        if (context == null) return;
        showDialog(context, context.getString(R.string.warning), context.getString(R.string.no_connection_error));
    }

    public void showOkDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        if (context == null) return;
        show(context, builder(context, title, message).setPositiveButton(android.R.string.ok, listener), null);
    }

    /**
     * The listener runs on OK after the dialog is closed; cancel only closes it.
     */
    public void showOkCancelDialog(Context context, String title, String message, View.OnClickListener listener) {
        if (context == null) return;
        // No listener is given to the builder here; show() replaces the OK button's click handling
        // after the dialog is shown.
        show(context, builder(context, title, message)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.dismiss()), listener);
    }

    /**
     * Not cancelable: its only button opens the app's store page.
     */
    public void showUpdateDialog(Context context, String message) {
        if (context == null) return;
        show(context, builder(context, context.getString(R.string.warning), message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    // Needed because the context may not be an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Without an app that handles the store uri, the press only logs the
                        // error.
                        e.printStackTrace();
                    }
                }), null);
    }

    public void showProgress(Context context, String message) {
        if (context == null) return;
        // Closes any earlier progress dialog so that only one is tracked.
        dismissProgress();
        progress = new ProgressDialog(context);
        progress.setMessage(message);
        progress.setIndeterminate(true);
        // Back can't close it; only dismissProgress or dismiss do.
        progress.setCancelable(false);
        progress.show();
    }

    public void dismissProgress() {
        // isShowing skips dialogs already closed by the user or gone with their activity.
        if (progress != null && progress.isShowing()) {
            try {
                progress.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
        // Cleared even when closing failed, so a dead dialog isn't retried.
        progress = null;
    }

    public void dismiss() {
        dismissProgress();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
        dialog = null;
    }

    private AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        return builder.setMessage(message);
    }

    private void show(Context context, AlertDialog.Builder builder, View.OnClickListener onPositive) {
        // Also closes any progress dialog, since dismiss() covers both.
        dismiss();
        dialog = builder.create();
        dialog.show();
        if (onPositive != null) {
            // Captured so the click closes this dialog even if the field later points to another
            // one.
            final AlertDialog shown = dialog;
            // The button exists only after show(), so this must follow it. Replacing its click
            // listener bypasses the dialog's automatic close, so the dialog is closed here before
            // the listener runs.
            shown.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                shown.dismiss();
                onPositive.onClick(v);
            });
        }
    }
}
