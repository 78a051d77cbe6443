/*
 * Concrete binding for the activity_mainx layout that locates its views and stores the
 * MainViewModel but sets no view content. The constructor maps eight ids to array slots 1 to 8,
 * with the root layout at slot 0. It passes zero observed fields to the superclass and marks
 * everything dirty. setVm stores the model without setting a flag or requesting a rebind, and
 * executeBindings only clears mDirtyFlags.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public class ActivityMainxBindingImpl extends ActivityMainxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root ConstraintLayout and has no entry; each listed id fills the slot given
     * with it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.toolbar, 2);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_main_icon, 4);
        sViewsWithIds.put(R.id.iv_main_filter, 5);
        sViewsWithIds.put(R.id.pager_modules, 6);
        sViewsWithIds.put(R.id.podcast_overlay, 7);
        sViewsWithIds.put(R.id.tab_modules, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (br.com.renrozo.phonecorp.common.PhonecorpViewPager) bindings[6]
            , (br.com.renrozo.phonecorp.view.components.PodcastOverlay) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x2 only keeps hasPendingBindings true until the next
                // executeBindings clears it.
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
        // Only id 19 is accepted; any other id returns false.
        if (19 == variableId) {
            setVm((br.com.renrozo.phonecorp.viewmodel.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.main.MainViewModel Vm) {
        // No dirty bit or property notification follows, so a model set here is seen only through
        // getVm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the model, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
