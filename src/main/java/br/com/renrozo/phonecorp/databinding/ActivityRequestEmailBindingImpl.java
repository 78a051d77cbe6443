/*
 * Binds the request-email screen's two text fields both ways to LiveData on a
 * RequestEmailViewModel, and wires one button to the view model's updateEmail and the other to the
 * activity's doItLater. Setters and LiveData callbacks only OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, reads fresh values for each bit group
 * and pushes them into the views. The inverse listeners run the other way, copying each field's
 * text back into its LiveData after every edit. invalidateAll must run before the first pass, as
 * the constructor does, or the text watchers are never attached.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.renrozo.phonecorp.viewmodel.user.RequestEmailViewModel;
import br.com.renrozo.swmintl.R;

/**
 * Dirty bits used below: 0x1 means the email LiveData changed, 0x2 means the emailConfirmation
 * LiveData changed, 0x4 means the view was set, 0x8 means the viewModel was set, and 0x10 means a
 * full invalidate. The flag field starts with every bit set until the constructor's invalidateAll
 * replaces it with 0x10.
 */
public class ActivityRequestEmailBindingImpl extends ActivityRequestEmailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Runs after each edit of tietEmail and copies the field's current text into viewModel.email.
     * It does nothing while no view model is bound or its email LiveData is null. The setValue
     * call triggers onChangeViewModelEmail and a rebind, and the adapter's setText skips equal
     * text, which ends that round trip.
     */
    private InverseBindingListener tietEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            String tietEmailandroidTextAttrChanged = TextViewBindingAdapter.getTextString(tietEmail);
            RequestEmailViewModel viewModel = mViewModel;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.setValue(((String) (tietEmailandroidTextAttrChanged)));
                }
            }
        }
    };
    /**
     * Works like the email listener, but for tietEmailConfirmation and
     * viewModel.emailConfirmation, whose change marks bit 0x2.
     */
    private InverseBindingListener tietEmailConfirmationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailConfirmation.getValue()
            String tietEmailConfirmationandroidTextAttrChanged = TextViewBindingAdapter.getTextString(tietEmailConfirmation);
            RequestEmailViewModel viewModel = mViewModel;
            // viewModel.emailConfirmation != null
            boolean viewModelEmailConfirmationJavaLangObjectNull = false;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelEmailConfirmation = viewModel.getEmailConfirmation();

                viewModelEmailConfirmationJavaLangObjectNull = (viewModelEmailConfirmation) != (null);
                if (viewModelEmailConfirmationJavaLangObjectNull) {

                    viewModelEmailConfirmation.setValue(((String) (tietEmailConfirmationandroidTextAttrChanged)));
                }
            }
        }
    };
    static {
        // Views with no binding expression are found by id and put in slots 5 to 9 of the bindings
        // array. Slots 0 to 4 hold the root and the four bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.tv_page_title, 6);
        sViewsWithIds.put(R.id.tv_text, 7);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.til_email, 8);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.til_email_confirmation, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private ActivityRequestEmailBindingImpl.OnClickListenerImpl mViewModelUpdateEmailAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created the first time executeBindings needs them and then reused;
     * later passes only swap their target.
     */
    private ActivityRequestEmailBindingImpl.OnClickListenerImpl1 mViewDoItLaterAndroidViewViewOnClickListener;

    public ActivityRequestEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 through 9, the ones read by the private constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityRequestEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is viewModel.email and slot 1 is
        // viewModel.emailConfirmation, matching onFieldChange and the updateLiveDataRegistration
        // calls.
        super(bindingComponent, root, 2
                , ((com.google.android.material.button.MaterialButton) bindings[4])
                , ((com.google.android.material.button.MaterialButton) bindings[3])
                , ((com.google.android.material.textfield.TextInputEditText) bindings[1])
                , ((com.google.android.material.textfield.TextInputEditText) bindings[2])
                , ((com.google.android.material.textfield.TextInputLayout) bindings[8])
                , ((com.google.android.material.textfield.TextInputLayout) bindings[9])
                , ((androidx.appcompat.widget.Toolbar) bindings[5])
                , ((android.widget.TextView) bindings[6])
                , ((androidx.appcompat.widget.AppCompatTextView) bindings[7])
        );
        // The tags were only needed to find the bound views during mapBindings, so they are reset
        // to null.
        this.bDoItLater.setTag(null);
        this.bUpdate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tietEmail.setTag(null);
        this.tietEmailConfirmation.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass with bit 0x10, which every group in executeBindings
        // tests, so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x10 alone already matches every mask tested
            // in executeBindings.
            mDirtyFlags = 0x10L;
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
        if (17 == variableId) {
            setView((br.com.renrozo.phonecorp.view.user.RequestEmailActivity) variable);
        } else if (18 == variableId) {
            setViewModel((br.com.renrozo.phonecorp.viewmodel.user.RequestEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable br.com.renrozo.phonecorp.view.user.RequestEmailActivity View) {
        this.mView = View;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.user.RequestEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelEmailConfirmation((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<String> ViewModelEmail, int fieldId) {
        // Only fieldId 0, the whole value, is handled; returning true tells the caller a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailConfirmation(androidx.lifecycle.MutableLiveData<String> ViewModelEmailConfirmation, int fieldId) {
        // Follows the same rule as the email handler, setting bit 0x2 instead.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets new
        // bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGetValue = null;
        br.com.renrozo.phonecorp.view.user.RequestEmailActivity view = mView;
        ActivityRequestEmailBindingImpl.OnClickListenerImpl1 viewDoItLaterAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailConfirmationGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailConfirmation = null;
        ActivityRequestEmailBindingImpl.OnClickListenerImpl viewModelUpdateEmailAndroidViewViewOnClickListener = null;
        br.com.renrozo.phonecorp.viewmodel.user.RequestEmailViewModel viewModel = mViewModel;

        // 0x1b is the union of every bit that needs the view model's data: 0x1, 0x2, 0x8 and 0x10.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                // Runs even when viewModelEmail is null, so switching to a null or different view
                // model stops observing the old LiveData in slot 0.
                updateLiveDataRegistration(0, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailConfirmation
                    viewModelEmailConfirmation = viewModel.getEmailConfirmation();
                }
                updateLiveDataRegistration(1, viewModelEmailConfirmation);

                if (viewModelEmailConfirmation != null) {
                    // read viewModel.emailConfirmation.getValue()
                    viewModelEmailConfirmationGetValue = viewModelEmailConfirmation.getValue();
                }
            }
            // When viewModel is null the listener stays null, and the 0x18 step below then clears
            // bUpdate's click handler.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel::updateEmail
                    viewModelUpdateEmailAndroidViewViewOnClickListener = (((mViewModelUpdateEmailAndroidViewViewOnClickListener == null) ? (mViewModelUpdateEmailAndroidViewViewOnClickListener = new ActivityRequestEmailBindingImpl.OnClickListenerImpl()) : mViewModelUpdateEmailAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // In the same way, a null view leaves bDoItLater with no click listener.
            if (view != null) {
                // read view::doItLater
                viewDoItLaterAndroidViewViewOnClickListener = (((mViewDoItLaterAndroidViewViewOnClickListener == null) ? (mViewDoItLaterAndroidViewViewOnClickListener = new ActivityRequestEmailBindingImpl.OnClickListenerImpl1()) : mViewDoItLaterAndroidViewViewOnClickListener).setValue(view));
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.bDoItLater.setOnClickListener(viewDoItLaterAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.bUpdate.setOnClickListener(viewModelUpdateEmailAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null value reaches the adapter when no view model or LiveData is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietEmail, viewModelEmailGetValue);
        }
        // Only bit 0x10 selects this step, so the watchers that feed the inverse listeners are
        // attached on the first pass and after each invalidateAll, not on every text change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietEmailConfirmation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietEmailConfirmationandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietEmailConfirmation, viewModelEmailConfirmationGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private br.com.renrozo.phonecorp.viewmodel.user.RequestEmailViewModel value;
        /**
         * Keeps one reusable instance per binding. Returning null for a null target lets
         * executeBindings hand null to setOnClickListener.
         */
        public OnClickListenerImpl setValue(br.com.renrozo.phonecorp.viewmodel.user.RequestEmailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to updateEmail on the view model stored by the last
            // setValue.
            this.value.updateEmail(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private br.com.renrozo.phonecorp.view.user.RequestEmailActivity value;
        public OnClickListenerImpl1 setValue(br.com.renrozo.phonecorp.view.user.RequestEmailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's doItLater.
            this.value.doItLater(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
