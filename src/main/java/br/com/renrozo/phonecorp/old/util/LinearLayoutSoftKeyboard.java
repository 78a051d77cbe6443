/*
 * LinearLayout that guesses, on each measure pass, whether the soft keyboard is open by comparing
 * the height it is offered with the window's visible area, and reports the result through an
 * optional listener. Its context must be an Activity, since onMeasure casts it to reach the window
 * and the display.
 */
package br.com.renrozo.phonecorp.old.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutSoftKeyboard extends LinearLayout
{
    public LinearLayoutSoftKeyboard(Context context)
    {
        super(context);
    }

    public LinearLayoutSoftKeyboard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LinearLayoutSoftKeyboard(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public LinearLayoutSoftKeyboard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        final int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Throws ClassCastException if the view was created with a context that is not an
        // Activity.
        final Activity activity = (Activity)getContext();
        final Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        final int statusBarHeight = rect.top;
        final int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: screen height 1920, visible top 72, offered height 1000 gives (1920 - 72) -
        // 1000 = 848, above 128, so onShown.
        final int diff = (screenHeight - statusBarHeight) - proposedheight;

        // a height loss over 128 px is taken as the soft keyboard being open
        if (onSoftKeyboardListener != null) {
            // Runs on every measure pass, so onShown or onHidden can fire again and again for the
            // same keyboard state.
            if (diff > 128) {
                onSoftKeyboardListener.onShown();
            } else
                onSoftKeyboardListener.onHidden();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Null until set, and while it is null nothing is reported.
     */
    private OnSoftKeyboardListener onSoftKeyboardListener;

    public final void setOnSoftKeyboardListener(final OnSoftKeyboardListener onSoftKeyboardListener) {
        this.onSoftKeyboardListener = onSoftKeyboardListener;
    }

    public interface OnSoftKeyboardListener {
        void onShown();
        void onHidden();
    }
}
