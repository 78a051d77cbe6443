/*
 * Stand-in for com.nabinbhandari.android.permissions.Permissions (the "android-permissions"
 * library, served by no Maven registry): the members the app calls. It asks the platform which
 * of the permissions the app holds (under Robolectric: those the test granted) and hands the
 * outcome to the handler; it shows no rationale and no prompt.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class Permissions {

    /** Options of the library's prompt; this stand-in shows none. */
    public static class Options {
    }

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        check(context, new String[]{permission}, rationale, null, handler);
    }

    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                denied.add(permission);
        }
        if (denied.isEmpty())
            handler.onGranted();
        else
            handler.onDenied(context, denied);
    }
}
