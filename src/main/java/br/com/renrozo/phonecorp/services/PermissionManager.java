/*
 * Wraps the Permissions library so screens can ask for gallery or camera access and receive the
 * outcome through the given PermissionHandler.
 */
package br.com.renrozo.phonecorp.services;

import android.Manifest;
import android.content.Context;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

public class PermissionManager {

    public static void checkPermissionsGallery(Context context, PermissionHandler permissionHandler) {
        Permissions.check(context, Manifest.permission.READ_EXTERNAL_STORAGE, null, permissionHandler);
    }

    /**
     * Camera capture requests camera plus read and write storage together, with no rationale text
     * or custom options.
     */
    public static void checkPermissionsCamera(Context context, PermissionHandler permissionHandler) {
        Permissions.check(context,
            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            null, null, permissionHandler);
    }
}
