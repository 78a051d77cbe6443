/*
 * Maps the calendar fragment's views (frame root, calendar, swipe refresh layout, event list and
 * center message) to slots and binds nothing else. It has no variables and watches no fields, and
 * executeBindings only clears the dirty flags. setVariable returns true for every id and stores
 * nothing.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class FragmentCalendarBindingImpl extends FragmentCalendarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are found by view id; slot 0 is the root FrameLayout, handed on as
        // calendarContainerFragment.
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.calendarView, 1);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.swipe_refresh, 2);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.rv_events, 3);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.txt_center_message, 4);
    }

    public FragmentCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots, 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.applandeo.materialcalendarview.CalendarView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Only the root's tag is cleared, since it is the one view not found through
        // sViewsWithIds.
        this.calendarContainerFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no expression reads the flags; it only keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and discards the value, so the result does not show whether the
        // layout has such a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, so only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
