/*
 * Fills the event details views from one CalendarEvent. setEvent, called directly or through
 * setVariable with BR.event, stores the event, sets flag 0 and schedules a pass. executeBindings
 * then reads the title, location, description and three dates and writes them through the text
 * adapter and the formattedDate and textHtml helpers. The event is not observed, so changes made
 * inside an event that is already set show only after another setEvent or invalidateAll.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEventDetailsBindingImpl extends FragmentEventDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map, so all six views, the root included, are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentEventDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEventDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 hold title, date, duration, location and description, passed in the
        // superclass's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the binding tag from each bound view once mapping is done.
        this.tvEventDate.setTag(null);
        this.tvEventDescription.setTag(null);
        this.tvEventDuration.setTag(null);
        this.tvEventLocation.setTag(null);
        this.tvEventTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone still passes the 0x3 test, so the first pass binds with a null
                // event.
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
        if (br.com.renrozo.phonecorp.BR.event == variableId) {
            setEvent((br.com.renrozo.phonecorp.data.domain.CalendarEvent) variable);
        }
        else {
            // Any other id is refused with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable br.com.renrozo.phonecorp.data.domain.CalendarEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // For example, 0x1 & 0x3 = 0x1, so the next pass rewrites all five views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(br.com.renrozo.phonecorp.BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setEvent made during the pass triggers
            // another pass.
            mDirtyFlags = 0;
        }
        br.com.renrozo.phonecorp.data.domain.CalendarEvent event = mEvent;
        java.lang.String eventTitle = null;
        java.lang.String eventLocation = null;
        java.lang.String eventDescription = null;
        java.util.Date eventDate = null;
        java.util.Date eventStartDate = null;
        java.util.Date eventEndDate = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null event every value stays null, and all five views still receive those
            // nulls in place of the previous event's values.
            if (event != null) {
                eventTitle = event.getTitle();
                eventLocation = event.getLocation();
                eventDescription = event.getDescription();
                eventDate = event.getDate();
                eventStartDate = event.getStartDate();
                eventEndDate = event.getEndDate();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventTitle, eventTitle);
            br.com.renrozo.phonecorp.util.BindingHelperKt.formattedDate(this.tvEventDate, eventDate);
            // The duration view receives start, end and the event's date together, and the helper
            // builds the text from them.
            br.com.renrozo.phonecorp.util.BindingHelperKt.formattedDate(this.tvEventDuration, eventStartDate, eventEndDate, eventDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventLocation, eventLocation);
            // The description goes through textHtml rather than the plain text adapter.
            br.com.renrozo.phonecorp.util.BindingHelperKt.textHtml(this.tvEventDescription, eventDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
