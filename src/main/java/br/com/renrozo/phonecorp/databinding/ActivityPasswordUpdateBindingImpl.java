/*
 * Two-way binding between the password-update screen and a PasswordUpdateViewModel. Text typed
 * into the two password fields flows through InverseBindingListeners into the view model's
 * newPassword and confirmation MutableLiveData. Changes to that LiveData come back through
 * onFieldChange as dirty bits, and executeBindings writes them into the same fields. Clicks on the
 * update button go through mCallback1 to _internalCallbackOnClick, which calls onClickUpdate on
 * the current view model. The text watchers and click listener are attached only on a full pass
 * (bit 0x8), which the constructor starts by ending in invalidateAll.
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.BR;
import br.com.renrozo.phonecorp.generated.callback.OnClickListener;
import br.com.renrozo.swmintl.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements the callback Listener so that one OnClickListener object can forward clicks, tagged
 * with a source id, back to this binding.
 */
public class ActivityPasswordUpdateBindingImpl extends ActivityPasswordUpdateBinding implements br.com.renrozo.phonecorp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indexes 4 to 8 hold views found by id. Index 0 is the root LinearLayout and 1 to 3 are
        // the two edit texts and the button, which carry bound attributes, giving the 9 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.tv_disclaimer, 6);
        sViewsWithIds.put(R.id.input_password, 7);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.input_confirm_password, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor and reused on every full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Runs when the confirmation field's text changes and copies that text into the view model's
     * confirmation LiveData. With no view model, or a null LiveData, the typed text is simply not
     * stored.
     */
    private androidx.databinding.InverseBindingListener editConfirmPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getConfirmation()
            //         is viewModel.getConfirmation().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editConfirmPassword);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getConfirmation()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmation = null;
            // viewModel.getConfirmation() != null
            boolean viewModelConfirmationJavaLangObjectNull = false;
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.passwordupdate.PasswordUpdateViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelConfirmation = viewModel.getConfirmation();

                viewModelConfirmationJavaLangObjectNull = (viewModelConfirmation) != (null);
                if (viewModelConfirmationJavaLangObjectNull) {

                    viewModelConfirmation.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the confirmation listener, but for the new-password field and the view model's
     * newPassword LiveData.
     */
    private androidx.databinding.InverseBindingListener editPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getNewPassword()
            //         is viewModel.getNewPassword().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPassword);
            // viewModel.getNewPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
            // viewModel.getNewPassword() != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.passwordupdate.PasswordUpdateViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelNewPassword = viewModel.getNewPassword();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {

                    viewModelNewPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityPasswordUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots: 0 for confirmation and 1 for newPassword.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[3]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[7]
            , (Toolbar) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.btnUpdate.setTag(null);
        this.editConfirmPassword.setTag(null);
        this.editPassword.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Wraps this binding with source id 1; the first full pass attaches it to the update
        // button.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.passwordupdate.PasswordUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model re-observes both
            // LiveData fields and rewrites both texts.
            mDirtyFlags |= 0x4L;
        }
        // 18 is the id that setVariable routes to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x8 bit attaches the click listener and text watchers, so a full pass
                // must run before user input can reach the view model.
                mDirtyFlags = 0x8L;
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
        switch (variableId) {
            // Any other id returns false.
            case 18 :
                setViewModel((br.com.renrozo.phonecorp.viewmodel.passwordupdate.PasswordUpdateViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration below: 0 is confirmation and 1 is
        // newPassword.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfirmation(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmation, int fieldId) {
        switch (fieldId) {
            // A LiveData change arrives as BR._all and sets bit 0x1. Returning true makes the
            // superclass schedule a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        switch (fieldId) {
            // Same rule, setting bit 0x2 for newPassword.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock, so bits set during the pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfirmationGetValue = null;
        br.com.renrozo.phonecorp.viewmodel.passwordupdate.PasswordUpdateViewModel viewModel = mViewModel;
        java.lang.String viewModelNewPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmation = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is the confirmation, view model and full-pass bits. Example: typing in the
                // new-password field sets its LiveData, whose observer sets 0x2. That fails 0xd
                // and 0x8 but passes 0xe, so only the password field is rewritten.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.confirmation
                            viewModelConfirmation = viewModel.getConfirmation();
                        }
                        // Passing null, when there is no view model or the getter returns none,
                        // removes the previous observer in slot 0.
                        updateLiveDataRegistration(0, viewModelConfirmation);


                        if (viewModelConfirmation != null) {
                            // read viewModel.confirmation.getValue()
                            viewModelConfirmationGetValue = viewModelConfirmation.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.newPassword
                            viewModelNewPassword = viewModel.getNewPassword();
                        }
                        updateLiveDataRegistration(1, viewModelNewPassword);


                        if (viewModelNewPassword != null) {
                            // read viewModel.newPassword.getValue()
                            viewModelNewPasswordGetValue = viewModelNewPassword.getValue();
                        }
                }
        }
        // The listener objects never change, so they are attached only on a full pass; a rebind
        // for a value change leaves them in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnUpdate.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editConfirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editConfirmPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter skips the write when the field already holds the same contents, which
            // keeps the text watcher and the LiveData from feeding each other without end.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editConfirmPassword, viewModelConfirmationGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPassword, viewModelNewPasswordGetValue);
        }
    }
    /**
     * sourceId is not read; mCallback1, with id 1, is the only click listener created here. A
     * click with no view model set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        br.com.renrozo.phonecorp.viewmodel.passwordupdate.PasswordUpdateViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClickUpdate();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmation
        flag 1 (0x2L): viewModel.newPassword
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
