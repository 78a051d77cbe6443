/*
 * Keeps the activity_module title in step with ModuleViewModel, so that tvTitle shows the current
 * value of the model's title LiveData. The constructor locates the views with mapBindings,
 * declares one observed field and marks everything dirty. setVm and title updates arriving through
 * onFieldChange each set a bit in mDirtyFlags. executeBindings takes and clears those bits under
 * the lock, re-registers the observer on the current LiveData and writes its value with setText.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.swmintl.R;

public class ActivityModuleBindingImpl extends ActivityModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 2 to 7. Slot 0 (the root) and slot 1 (tvTitle) are not listed, and the
     * constructor clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.iv_filter, 3);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.container_fragment, 4);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.podcast_overlay, 5);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.podcast_episode_cover, 6);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.podcast_episode_title, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in total: the highest index, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed field 0 for vm.title.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (br.com.renrozo.phonecorp.view.components.PodcastOverlay) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Requests the first bind, so tvTitle is filled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x4 alone; executeBindings tests the 0x7 mask, so this bit is enough to
                // force the title to be re-read.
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
        // Variable id 19 is the only one handled; any other id returns false without side effects.
        if (19 == variableId) {
            setVm((br.com.renrozo.phonecorp.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.ModuleViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 records a new model. notifyPropertyChanged(19) then informs listeners of
            // this binding before the rebind is queued.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the LiveData last passed to updateLiveDataRegistration(0, ...).
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id is ignored.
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
        // Taking and zeroing the flags together means a change during this pass sets new bits and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.renrozo.phonecorp.viewmodel.ModuleViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitle = null;
        java.lang.String vmTitleGetValue = null;

        // Example: a new title value sets 0x1, and 0x1 & 0x7 is nonzero, so vm.title is read
        // afresh even though vm itself did not change.
        if ((dirtyFlags & 0x7L) != 0) {




                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.title;
                }
                // Moves the observer to the current LiveData; with a null vm, null is passed and
                // slot 0 observes nothing.
                updateLiveDataRegistration(0, vmTitle);


                if (vmTitle != null) {
                    // read vm.title.getValue()
                    vmTitleGetValue = vmTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null vm, LiveData or value leaves tvTitle with null text.
            this.tvTitle.setText(vmTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
