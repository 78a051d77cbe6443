/*
 * Builds the select-user binding by finding its views by id and handing them to the base class;
 * the layout has no binding expressions or variables. The dirty-flag cycle still runs:
 * invalidateAll sets the single flag and executeBindings clears it without touching any view. As a
 * result, hasPendingBindings is true only until the first pass.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.renrozo.phonecorp.R;

public class ActivitySelectUserBindingImpl extends ActivitySelectUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root sits in slot 0 and the ten views found by id fill slots 1 to 10, which is why
        // mapBindings is asked for 11 slots.
        sViewsWithIds.put(R.id.include_shadow, 1);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.app_toolbar, 2);
        sViewsWithIds.put(R.id.btn_add, 3);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.input_search, 5);
        sViewsWithIds.put(R.id.edit_search, 6);
        sViewsWithIds.put(R.id.rv_alphabet, 7);
        sViewsWithIds.put(R.id.tv_results, 8);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.swipe_refresh, 9);
        sViewsWithIds.put(R.id.rv_users, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivitySelectUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is tracked; that is also why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , ((androidx.appcompat.widget.Toolbar) bindings[2])
                , ((android.widget.Button) bindings[3])
                , ((com.google.android.material.textfield.TextInputEditText) bindings[6])
                , ((android.view.View) bindings[1])
                , ((com.google.android.material.textfield.TextInputLayout) bindings[5])
                , ((androidx.recyclerview.widget.RecyclerView) bindings[7])
                , ((androidx.recyclerview.widget.RecyclerView) bindings[10])
                , ((br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout) bindings[9])
                , ((android.widget.TextView) bindings[4])
                , ((android.widget.TextView) bindings[8])
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's binding tag is cleared once mapping has found it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use, as the flag mapping note at the end of the class shows.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flags, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
