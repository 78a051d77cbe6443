/*
 * Source-only IntDef that lets lint flag any int marked with it that is not one of these four
 * constants. It leaves nothing behind at runtime.
 */
package br.com.renrozo.phonecorp.old.app.util;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ListDirection.ABOVE, ListDirection.BELOW, ListDirection.TOP, ListDirection.BOTTOM})
@Retention(RetentionPolicy.SOURCE)
public @interface ListDirection {
    int ABOVE = -1;
    int BELOW = 1;
    int TOP = 0;
    int BOTTOM = 666;
}
