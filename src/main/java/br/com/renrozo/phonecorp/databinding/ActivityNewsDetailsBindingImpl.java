/*
 * Binds a news-details screen to a NewsDetailsViewModel. The view model's details holder exposes
 * date, caption and title as MutableLiveData strings, and their values are written into three text
 * views; the caption view is hidden when its value is null. Changes arrive as bits in mDirtyFlags,
 * set by setVm, by invalidateAll or by the LiveData observers routed through onFieldChange. Each
 * requestRebind leads to executeBindings, which snapshots and clears those bits and refreshes only
 * the views whose bits are set. The constructor ends with invalidateAll so that the first pass
 * binds every view.
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.BR;
import br.com.renrozo.phonecorp.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public class ActivityNewsDetailsBindingImpl extends ActivityNewsDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and put at these fixed
        // indexes in the bindings array. Indexes 0 to 4 hold the root and the four views that
        // carry bound expressions, which is why the array needs 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include4, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.toolbar, 7);
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.tv_title, 9);
        sViewsWithIds.put(R.id.scroll_news, 10);
        sViewsWithIds.put(R.id.container_image, 11);
        sViewsWithIds.put(R.id.iv_news_image, 12);
        sViewsWithIds.put(br.com.renrozo.swmintl.R.id.webView, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNewsDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 14 views, placed by id through
        // sViewsWithIds or by their tag for the rest. The private constructor then casts each slot
        // to its expected type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots used below: 0 for date, 1 for caption and
        // 2 for title. Any slot passed to updateLiveDataRegistration must stay below it.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[6]
            , (MaterialCardView) bindings[11]
            , (View) bindings[5]
            , (AppCompatImageButton) bindings[8]
            , (AppCompatImageView) bindings[12]
            , (ScrollView) bindings[10]
            , (Toolbar) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (WebView) bindings[13]
            , (ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.tvNewsCaption.setTag(null);
        this.tvNewsDate.setTag(null);
        this.tvNewsTitle.setTag(null);
        this.wrapper.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from that
        // view later.
        setRootTag(root);
        // Sets only the 0x10 bit, which every mask in executeBindings includes, so the first pass
        // reads and writes all three fields.
        invalidateAll();
    }

    @Override
    public void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.news.NewsDetailsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 3 marks the view model itself. It is part of the 0x19, 0x1a and 0x1c masks, so
            // a new view model re-registers all three observers and refreshes all three text
            // views.
            mDirtyFlags |= 0x8L;
        }
        // 19 is the same variable id that setVariable routes here, so listeners on this binding
        // hear about the change.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because the 0x10 bit alone already forces every field
                // through executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by an observer callback that has not been processed
            // yet, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 19, so a caller can tell that this layout has no
        // such variable.
        boolean variableSet = true;
        switch (variableId) {
            case 19 :
                setVm((br.com.renrozo.phonecorp.viewmodel.news.NewsDetailsViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so each case must
        // match the slot that field uses in executeBindings. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDetailsDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmDetailsCaption((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmDetailsTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDetailsDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmDetailsDate, int fieldId) {
        switch (fieldId) {
            // A LiveData change arrives as BR._all and sets the date bit. Returning true makes the
            // superclass request a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmDetailsCaption(androidx.lifecycle.MutableLiveData<java.lang.String> VmDetailsCaption, int fieldId) {
        switch (fieldId) {
            // Same rule as for the date, setting the caption bit 0x2.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmDetailsTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmDetailsTitle, int fieldId) {
        switch (fieldId) {
            // Same rule again, setting the title bit 0x4.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that lands while views
            // are being written sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDetailsDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDetailsCaption = null;
        java.lang.String vmDetailsCaptionGetValue = null;
        boolean vmDetailsCaptionGetValueJavaLangObjectNull = false;
        java.lang.String vmDetailsTitleGetValue = null;
        br.com.renrozo.phonecorp.viewmodel.news.NewsDetailsViewModel.NewsDetailsBinding vmDetails = null;
        br.com.renrozo.phonecorp.viewmodel.news.NewsDetailsViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDetailsDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDetailsTitle = null;
        int vmDetailsCaptionJavaLangStringVmDetailsCaptionNullVmDetailsCaptionVISIBLEVmDetailsCaptionGONE = 0;

        // 0x1f covers the five bits that drive reads; with none of them set, nothing is read.
        // Example: if only the caption LiveData changed, dirtyFlags is 0x2, which passes this test
        // and 0x1a but fails 0x19 and 0x1c, so only the caption view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // With no view model, vmDetails and every value below stay null, so the text views are
            // cleared and the caption view is hidden.
            if (vm != null) {
                // read vm.details
                vmDetails = vm.details;
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vmDetails != null) {
                        // read vm.details.date
                        vmDetailsDate = vmDetails.date;
                    }
                // Called even with null, so that the slot 0 observer follows whichever LiveData
                // the current details hold and drops the previous one.
                updateLiveDataRegistration(0, vmDetailsDate);


                if (vmDetailsDate != null) {
                    // read vm.details.date.getValue()
                    vmDetailsDateGetValue = vmDetailsDate.getValue();
                }
            }
            // 0x1a is the caption, view model and full-pass bits. An empty caption string is still
            // non-null and leaves the view VISIBLE; only a null value hides it.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vmDetails != null) {
                        // read vm.details.caption
                        vmDetailsCaption = vmDetails.caption;
                    }
                updateLiveDataRegistration(1, vmDetailsCaption);


                if (vmDetailsCaption != null) {
                    // read vm.details.caption.getValue()
                    vmDetailsCaptionGetValue = vmDetailsCaption.getValue();
                }


                // read vm.details.caption.getValue() != null
                vmDetailsCaptionGetValueJavaLangObjectNull = vmDetailsCaptionGetValue != null;
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmDetailsCaptionGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read vm.details.caption.getValue() != null ? VISIBLE : GONE
                vmDetailsCaptionJavaLangStringVmDetailsCaptionNullVmDetailsCaptionVISIBLEVmDetailsCaptionGONE = vmDetailsCaptionGetValueJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vmDetails != null) {
                        // read vm.details.title
                        vmDetailsTitle = vmDetails.title;
                    }
                updateLiveDataRegistration(2, vmDetailsTitle);


                if (vmDetailsTitle != null) {
                    // read vm.details.title.getValue()
                    vmDetailsTitleGetValue = vmDetailsTitle.getValue();
                }
            }
        }
        // The writes use the same masks as the reads above, so a view is written only when its
        // value was read again in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsCaption, vmDetailsCaptionGetValue);
            this.tvNewsCaption.setVisibility(vmDetailsCaptionJavaLangStringVmDetailsCaptionNullVmDetailsCaptionVISIBLEVmDetailsCaptionGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsDate, vmDetailsDateGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsTitle, vmDetailsTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.details.date
        flag 1 (0x2L): vm.details.caption
        flag 2 (0x4L): vm.details.title
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.details.caption != null ? VISIBLE : GONE
        flag 6 (0x40L): vm.details.caption != null ? VISIBLE : GONE
    flag mapping end*/
}
