/*
 * Shows one string, profileText, in a TextView that makes up the whole layout. setProfileText, or
 * setVariable with BR.profileText, stores the string, sets flag 0 and schedules a pass.
 * executeBindings then writes the string to profileTextView whenever either of its two flags is
 * set.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileTextviewBindingImpl extends ProfileTextviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map: the root TextView is slot 0 and is found by its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ProfileTextviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProfileTextviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The only view is the root, so bindings[0] is both the root and profileTextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.profileTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1, so the first pass writes the still-null text.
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
        if (br.com.renrozo.phonecorp.BR.profileText == variableId) {
            setProfileText((java.lang.String) variable);
        }
        else {
            // Any other id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileText(@Nullable java.lang.String ProfileText) {
        this.mProfileText = ProfileText;
        synchronized(this) {
            // For example, setProfileText("abc") sets 0x1, and 0x1 & 0x3 = 0x1, so the next pass
            // writes "abc".
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(br.com.renrozo.phonecorp.BR.profileText);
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
            // Snapshot and clear under the lock, so a set made during the pass schedules another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String profileText = mProfileText;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null string is handed to the adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileTextView, profileText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileText
        flag 1 (0x2L): null
    flag mapping end*/
}
