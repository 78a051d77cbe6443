/*
 * Stand-in for com.nabinbhandari.android.permissions.PermissionHandler (the
 * "android-permissions" library, served by no Maven registry): the members the app calls.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Gets the outcome of Permissions.check: onGranted when every permission is held, else onDenied
 * with those that are not.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
