/*
 * Binds the likes screen layout to a LikesViewModel and keeps tvTitle's text equal to the string
 * held in vm.binding.title. The constructor locates the views once through mapBindings and hands
 * them to the superclass. A change reaches the view by setting a bit in mDirtyFlags: setVm sets
 * one, a LiveData update routed through onFieldChange sets another, and invalidateAll sets a
 * third. Each then asks for a rebind, and executeBindings later reads and clears the bits and
 * rewrites the text. Every method touches mDirtyFlags only inside synchronized(this).
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.swmintl.R;

public class ActivityLikesBindingImpl extends ActivityLikesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 (the root layout) and slot 1 (tvTitle)
     * have no entry here, and the constructor clears their tags after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.rv_likes, 4);
        sViewsWithIds.put(R.id.txt_center_message, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLikesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0, tvTitle at 1 and the four id-mapped views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLikesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; onFieldChange and executeBindings use only
        // field 0, the title LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the title is set even if no variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them, but 0x4 lies inside the 0x7
                // mask tested in executeBindings, so every bound value is still recomputed.
                mDirtyFlags = 0x4L;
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
        // 19 is the only variable id accepted; any other id leaves state untouched and returns
        // false.
        if (19 == variableId) {
            setVm((br.com.renrozo.phonecorp.viewmodel.likes.LikesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.likes.LikesViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets bit 0x2 before the rebind is requested below, so that pass re-reads the chain
            // from the new vm.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData that executeBindings registers through
                // updateLiveDataRegistration(0, ...).
                return onChangeVmBindingTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBindingTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmBindingTitle, int fieldId) {
        // Only fieldId 0 sets the title bit and returns true; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. A change that arrives while views are
        // being updated then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.renrozo.phonecorp.viewmodel.likes.LikesViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBindingTitle = null;
        java.lang.String vmBindingTitleGetValue = null;
        br.com.renrozo.phonecorp.viewmodel.likes.LikesViewModel.LikesBinding vmBinding = null;

        // Any of the three bits triggers a full re-read of vm.binding.title. For example, after
        // setVm the flags are 0x2, and 0x2 & 0x7 is nonzero, so the chain is walked again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.binding
                    vmBinding = vm.getBinding();
                }


                if (vmBinding != null) {
                    // read vm.binding.title
                    vmBindingTitle = vmBinding.getTitle();
                }
                // Moves the observer to the current title LiveData; a null vm or binding passes
                // null, so slot 0 observes nothing.
                updateLiveDataRegistration(0, vmBindingTitle);


                if (vmBindingTitle != null) {
                    // read vm.binding.title.getValue()
                    vmBindingTitleGetValue = vmBindingTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null vm, binding, LiveData or value reaches here as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmBindingTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.binding.title
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
