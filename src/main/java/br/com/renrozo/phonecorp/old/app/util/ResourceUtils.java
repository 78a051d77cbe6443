package br.com.renrozo.phonecorp.old.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The older screens' resource helpers.
 */
public class ResourceUtils {

    /** A tinted copy of the drawable; the resource's other users keep its colour. */
    public static Drawable setTint(Context context, int drawableRes, int colorRes) {
        return br.com.renrozo.phonecorp.util.ResourceUtils.tint(context, drawableRes, colorRes);
    }
}
