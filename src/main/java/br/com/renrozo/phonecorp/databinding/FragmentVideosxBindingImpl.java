/*
 * Concrete binding for the videos layout: it locates six views, passes them to
 * FragmentVideosxBinding and keeps a dirty-flag word. No view reads the view model here. So setVm
 * only stores it, onFieldChange reports nothing, and executeBindings just clears the flags.
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.swmintl.R;

public class FragmentVideosxBindingImpl extends FragmentVideosxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; mapBindings uses it to fill slots 1
        // to 5, and the root in slot 0 needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_section_header, 1);
        sViewsWithIds.put(R.id.tv_section_header, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.rv_videos, 4);
        sViewsWithIds.put(R.id.tv_message, 5);
    }

    public FragmentVideosxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVideosxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields (0). The slot order differs from the parameter order: for example,
        // rvVideos comes from slot 4 and swipeRefresh from slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.fragmentVideos.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding sets; while any bit is set, hasPendingBindings
                // returns true until executeBindings runs.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the vm variable id
        if (19 == variableId) {
            setVm((br.com.renrozo.phonecorp.viewmodel.videos.VideosViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.videos.VideosViewModel Vm) {
        // Only stores the model; no flag is set and no rebind is requested, since executeBindings
        // reads nothing from it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass and ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
