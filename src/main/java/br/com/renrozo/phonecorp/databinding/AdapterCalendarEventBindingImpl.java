/*
 * Fills a calendar-event row from a plain CalendarEvent: title, date, and start and end dates.
 * Nothing is observed, so the row changes only when setEvent or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings copies and clears the bits under the
 * binding's lock, reads the event once and writes all three views.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterCalendarEventBindingImpl extends AdapterCalendarEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No unbound views need slots; all four slots are found by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterCalendarEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: the root LinearLayout at 0 and the three text views at 1 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterCalendarEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. In the order the base class expects, bindings[1]
        // is tvDate, bindings[3] is tvDuration and bindings[2] is tvTitle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvDuration.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-refresh bit. Assigning it replaces the all-ones start value
                // left by the field initializer.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 7 is accepted and routed to setEvent; other ids return false.
        if (7 == variableId) {
            setEvent((br.com.renrozo.phonecorp.data.domain.CalendarEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable br.com.renrozo.phonecorp.data.domain.CalendarEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x1 passes the 0x3 test, so the next pass rewrites every text view from the new
            // event.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date eventGetDate = null;
        java.util.Date eventGetEndDate = null;
        br.com.renrozo.phonecorp.data.domain.CalendarEvent event = mEvent;
        java.lang.String eventGetTitle = null;
        java.util.Date eventGetStartDate = null;

        // Both bits lead to the same full read. A null event, for example after setEvent(null),
        // leaves all four values null, and the views are handed nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                if (event != null) {
                    // read event.title
                    eventGetTitle = event.getTitle();
                    // read event.date
                    eventGetDate = event.getDate();
                    // read event.startDate
                    eventGetStartDate = event.getStartDate();
                    // read event.endDate
                    eventGetEndDate = event.getEndDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            br.com.renrozo.phonecorp.util.BindingHelperKt.formattedDate(this.tvDate, eventGetDate);
            // tvDuration receives the start date, end date and event date together, while tvDate
            // receives only the event date.
            br.com.renrozo.phonecorp.util.BindingHelperKt.formattedDate(this.tvDuration, eventGetStartDate, eventGetEndDate, eventGetDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, eventGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
