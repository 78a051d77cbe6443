/*
 * Stand-in for com.viven.imagezoom.ImageZoomHelper (the "imagezoom" library, served by no Maven
 * registry): the members the app calls. A view made zoomable grows and shrinks with a two-finger
 * pinch over it, and goes back to its size when the fingers leave.
 */
package com.viven.imagezoom;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

public class ImageZoomHelper {

    private static final Object ZOOMABLE = new Object();
    private static final int TAG_KEY = 0x7f0c0fff;

    private final Activity activity;
    private final ScaleGestureDetector detector;
    private View zooming;
    private float scale = 1f;

    public ImageZoomHelper(Activity activity) {
        this.activity = activity;
        this.detector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                zooming.setScaleX(scale);
                zooming.setScaleY(scale);
                return true;
            }
        });
    }

    public static void setViewZoomable(View view) {
        view.setTag(TAG_KEY, ZOOMABLE);
    }

    /** True while it handles a pinch, so the activity doesn't pass the touch on. */
    public boolean onDispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (zooming == null) {
            if (action != MotionEvent.ACTION_POINTER_DOWN || ev.getPointerCount() != 2) return false;
            zooming = findZoomable(activity.getWindow().getDecorView(), (int) ev.getRawX(), (int) ev.getRawY());
            if (zooming == null) return false;
            scale = 1f;
        }
        detector.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            zooming.setScaleX(1f);
            zooming.setScaleY(1f);
            zooming = null;
        }
        return true;
    }

    private static View findZoomable(View view, int x, int y) {
        Rect rect = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y))
            return null;
        if (view.getTag(TAG_KEY) == ZOOMABLE) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findZoomable(group.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return null;
    }
}
