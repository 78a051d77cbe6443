/*
 * Wires the forum layout's views to FragmentForumBinding. The constructor finds four views by id
 * and the root CoordinatorLayout by tag, passes them up and requests one pass. No expression reads
 * foruViewModel: the setter stores the reference without setting a flag or scheduling a pass, and
 * executeBindings only clears the flags.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.renrozo.phonecorp.R;

public class FragmentForumBindingImpl extends FragmentForumBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4. Slot 0 is the root view, located through its tag.
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.swipe_refresh, 1);
        // The number given to each id decides which array slot the constructor casts to that
        // view's type.
        sViewsWithIds.put(R.id.rv_topics, 2);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.txt_center_message, 3);
        sViewsWithIds.put(R.id.btn_new_topic, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentForumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentForumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order: the button from slot 4, the list
        // from 2, the refresh layout from 1 and the message from 3.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's binding tag is cleared after mapping, then setRootTag ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 only, replacing the all-ones start value. The constructor's pass clears
                // it.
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
        // BR.foruViewModel is the only id accepted. Any other id returns false.
        if (br.com.renrozo.phonecorp.BR.foruViewModel == variableId) {
            setForuViewModel((br.com.renrozo.phonecorp.viewmodel.forum.ForumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForuViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.forum.ForumViewModel ForuViewModel) {
        // Leaves hasPendingBindings as it was, and getForuViewModel returns the new value at once.
        this.mForuViewModel = ForuViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads the variable, so clearing the flags is all there is to do.
        synchronized(this) {
            // Clears whatever flags remain, including the constructor's 0x2.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): foruViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
