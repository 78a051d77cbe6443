/*
 * Binds the profile screen's views to a ProfileViewModel. It pushes the user's fields, the profile
 * language and the edit-mode flag into the views, and writes text typed into the edit fields back
 * into the view model. Pending work is kept as bits in mDirtyFlags. setViewModel, invalidateAll
 * and the LiveData callbacks routed through onFieldChange set those bits, and executeBindings
 * clears them in one step and refreshes only the view groups whose bits were set. Typed text flows
 * back through watchers attached on a full invalidation, which walk viewModel, user and its value
 * at change time and stop at the first null.
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.swmintl.R;

/**
 * The constructor must end with invalidateAll so that the first executeBindings sees flag 0x10,
 * fills every view and attaches the text watchers. The three observed LiveData slots (user,
 * profileLanguage, editMode) match localFieldId 0, 1 and 2 in onFieldChange.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array built by mapBindings. These views appear in no
     * expression but are still handed to the superclass constructor from slots 19 to 31.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirteen entries fill slots 19 through 31. The constructor's bindings[n] casts depend on
        // this exact numbering, so moving a slot here means changing the matching index below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_footer_links, 19);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.tv_footer_version, 20);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.image_actions, 21);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.btn_change_photo, 22);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.btn_delete_photo, 23);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.btn_rotate_photo, 24);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.sized_spacer, 25);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.input_profile_login, 26);
        sViewsWithIds.put(R.id.input_email, 27);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.l_phone, 28);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.input_language, 29);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.btn_change_password, 30);
        sViewsWithIds.put(br.com.renrozo.phonecorp.R.id.tv_legal_info, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher on editDescription after its text changes. It copies the text
        // into the current user's description by plain field assignment, which notifies no
        // LiveData observer, so no rebind follows and the text is not pushed back into the field.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.description
            //         is viewModel.user.description = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editDescription);
            // localize variables for thread safety
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.User> viewModelUser = null;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.value
            br.com.renrozo.phonecorp.models.user.User viewModelUserValue = null;
            // viewModel.user.value != null
            boolean viewModelUserValueJavaLangObjectNull = false;



            // The checks go outward in. If the view model, its user LiveData or the user value is
            // null, the typed text is dropped and nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.getUser();

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {


                    viewModelUserValue = viewModelUser.getValue();

                    viewModelUserValueJavaLangObjectNull = (viewModelUserValue) != (null);
                    if (viewModelUserValueJavaLangObjectNull) {




                        // For example, typing "Sales" leaves description equal to "Sales" on the
                        // same User instance the LiveData holds, so later reads of the value see
                        // it.
                        viewModelUserValue.description = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path as the description listener, from editEmail into user.email.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.email
            //         is viewModel.user.email = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editEmail);
            // localize variables for thread safety
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.User> viewModelUser = null;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.value
            br.com.renrozo.phonecorp.models.user.User viewModelUserValue = null;
            // viewModel.user.value != null
            boolean viewModelUserValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.getUser();

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {


                    viewModelUserValue = viewModelUser.getValue();

                    viewModelUserValueJavaLangObjectNull = (viewModelUserValue) != (null);
                    if (viewModelUserValueJavaLangObjectNull) {




                        viewModelUserValue.email = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editExtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path, from editExt into user.extension.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.extension
            //         is viewModel.user.extension = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editExt);
            // localize variables for thread safety
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.User> viewModelUser = null;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.value
            br.com.renrozo.phonecorp.models.user.User viewModelUserValue = null;
            // viewModel.user.value != null
            boolean viewModelUserValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.getUser();

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {


                    viewModelUserValue = viewModelUser.getValue();

                    viewModelUserValueJavaLangObjectNull = (viewModelUserValue) != (null);
                    if (viewModelUserValueJavaLangObjectNull) {




                        viewModelUserValue.extension = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editLanguageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Unlike the user-field listeners, this one goes through MutableLiveData.setValue, which
        // notifies observers. That marks flag 0x2 through onChangeViewModelProfileLanguage and
        // schedules a rebind that writes the language value back into editLanguage.
        @Override
        public void onChange() {
            // Inverse of viewModel.profileLanguage
            //         is viewModel.profileLanguage.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editLanguage);
            // localize variables for thread safety
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.profileLanguage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProfileLanguage = null;
            // viewModel.profileLanguage != null
            boolean viewModelProfileLanguageJavaLangObjectNull = false;



            // If the view model or its profileLanguage LiveData is null, the typed language is
            // discarded.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProfileLanguage = viewModel.getProfileLanguage();

                viewModelProfileLanguageJavaLangObjectNull = (viewModelProfileLanguage) != (null);
                if (viewModelProfileLanguageJavaLangObjectNull) {




                    viewModelProfileLanguage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path, from editMobile into user.mobile.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.mobile
            //         is viewModel.user.mobile = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editMobile);
            // localize variables for thread safety
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.User> viewModelUser = null;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.value
            br.com.renrozo.phonecorp.models.user.User viewModelUserValue = null;
            // viewModel.user.value != null
            boolean viewModelUserValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.getUser();

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {


                    viewModelUserValue = viewModelUser.getValue();

                    viewModelUserValueJavaLangObjectNull = (viewModelUserValue) != (null);
                    if (viewModelUserValueJavaLangObjectNull) {




                        viewModelUserValue.mobile = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path, from editName into user.name. Because no LiveData is notified, views that
        // depend on the name, such as inputName's visibility, are not refreshed by typing alone.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.name
            //         is viewModel.user.name = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editName);
            // localize variables for thread safety
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.User> viewModelUser = null;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.value
            br.com.renrozo.phonecorp.models.user.User viewModelUserValue = null;
            // viewModel.user.value != null
            boolean viewModelUserValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.getUser();

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {


                    viewModelUserValue = viewModelUser.getValue();

                    viewModelUserValueJavaLangObjectNull = (viewModelUserValue) != (null);
                    if (viewModelUserValueJavaLangObjectNull) {




                        viewModelUserValue.name = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path, from editPhone into user.phone.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.phone
            //         is viewModel.user.phone = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPhone);
            // localize variables for thread safety
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.User> viewModelUser = null;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.value
            br.com.renrozo.phonecorp.models.user.User viewModelUserValue = null;
            // viewModel.user.value != null
            boolean viewModelUserValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.getUser();

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {


                    viewModelUserValue = viewModelUser.getValue();

                    viewModelUserValueJavaLangObjectNull = (viewModelUserValue) != (null);
                    if (viewModelUserValueJavaLangObjectNull) {




                        viewModelUserValue.phone = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editProfileLoginandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path, from editProfileLogin into user.login.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.login
            //         is viewModel.user.login = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editProfileLogin);
            // localize variables for thread safety
            // viewModel
            br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.User> viewModelUser = null;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.value
            br.com.renrozo.phonecorp.models.user.User viewModelUserValue = null;
            // viewModel.user.value != null
            boolean viewModelUserValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.getUser();

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {


                    viewModelUserValue = viewModelUser.getValue();

                    viewModelUserValueJavaLangObjectNull = (viewModelUserValue) != (null);
                    if (viewModelUserValueJavaLangObjectNull) {




                        viewModelUserValue.login = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    // dirty flag bits, see the flag mapping at the end of the file
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 32-slot array (indices 0 to 31) with the bound
     * views and the id-mapped views from sViewsWithIds, then the private constructor casts them.
     * mDirtyFlags starts with every bit set, so hasPendingBindings is true even before
     * invalidateAll narrows it to 0x10.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots. The views follow in the superclass
        // constructor's parameter order, each taken from its fixed slot; for example, bindings[30]
        // is the change-password button listed in sViewsWithIds.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (br.com.renrozo.phonecorp.view.components.ProfileImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            );
        // Resets to null the tag by which mapBindings located each bound view, now that the view
        // has been captured in a field.
        this.btnCancelEdition.setTag(null);
        this.btnEditProfile.setTag(null);
        this.btnLogout.setTag(null);
        this.btnSaveProfile.setTag(null);
        this.editDescription.setTag(null);
        this.editEmail.setTag(null);
        this.editExt.setTag(null);
        this.editLanguage.setTag(null);
        this.editMobile.setTag(null);
        this.editName.setTag(null);
        this.editPhone.setTag(null);
        this.editProfileLogin.setTag(null);
        this.inputDescription.setTag(null);
        this.inputExt.setTag(null);
        this.inputMobile.setTag(null);
        this.inputName.setTag(null);
        this.inputPhone.setTag(null);
        this.ivUser.setTag(null);
        // Slot 0 is the root ConstraintLayout. No expression writes to it, but its tag is still
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first executeBindings. Without it the views would stay empty and no text
        // watcher would be attached.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, all pending bits with 0x10, which every mask in executeBindings
     * includes. For example, 0x10 & 0x1c is non-zero, so every view group is refreshed and the
     * text watchers are attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit reports pending work, including the all-ones start value. The read uses the same
     * lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 18 is recognised. It is routed to setViewModel through a cast that throws
     * ClassCastException for other object types, while null passes through. Any other id returns
     * false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before flag 0x8 is set, so the rebind requested below reads the new
     * model. 0x8 is in every mask that reads from the model (0x1d, 0x19, 0x1c, 0x1a) but not in
     * the 0x10 watcher block. A null model makes every read null or false: texts are cleared, edit
     * mode counts as off, and the old LiveData registrations are dropped.
     */
    @Override
    public void setViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData in slot 0, 1 or 2 changes. A true result makes the
     * superclass schedule a rebind, while an unknown slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.User>) object, fieldId);
            case 1 :
                return onChangeViewModelProfileLanguage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEditMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts. It sets flag 0x1 under the lock, so the next executeBindings rereads
     * user data, and returns true to request that pass; other ids return false.
     */
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.User> ViewModelUser, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the profileLanguage slot, setting flag 0x2.
     */
    private boolean onChangeViewModelProfileLanguage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProfileLanguage, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the editMode slot, setting flag 0x4.
     */
    private boolean onChangeViewModelEditMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEditMode, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the rebind the superclass schedules. Taking and zeroing the bits under the lock
     * means a change that arrives while views are being updated sets fresh bits for another pass
     * instead of being lost. For example, a user change alone (0x1) passes the 0x1d and 0x19 tests
     * but fails 0x1c and 0x1a, so button visibility and the language text stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel viewModel = mViewModel;
        // viewModel.profileLanguage
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProfileLanguage = null;
        // viewModel.user.email
        java.lang.String viewModelUserEmail = null;
        // viewModel.user
        androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.User> viewModelUser = null;
        // viewModel.editMode
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEditMode = null;
        // viewModel.user.phone
        java.lang.String viewModelUserPhone = null;
        // viewModel.user.photo
        java.lang.String viewModelUserPhoto = null;
        // viewModel.user.name
        java.lang.String viewModelUserName = null;
        // viewModel.user.extension
        java.lang.String viewModelUserExtension = null;
        // viewModel.user.value
        br.com.renrozo.phonecorp.models.user.User viewModelUserValue = null;
        // viewModel.profileLanguage.value
        java.lang.String viewModelProfileLanguageValue = null;
        // viewModel.user.mobile
        java.lang.String viewModelUserMobile = null;
        // viewModel.user.description
        java.lang.String viewModelUserDescription = null;
        // viewModel.editMode.value
        java.lang.Boolean viewModelEditModeValue = null;
        // viewModel.user.value != null
        boolean viewModelUserValueJavaLangObjectNull = false;
        // viewModel.user.name != null
        boolean viewModelUserNameJavaLangObjectNull = false;
        // viewModel.editMode.value
        boolean viewModelEditModeValueBoolean = false;
        // !viewModel.editMode.value
        boolean viewModelEditModeValueBooleanNot = false;
        // viewModel.user.login
        java.lang.String viewModelUserLogin = null;
        // These start at 0, the value of View.VISIBLE. Each is written to a view only inside a
        // block whose mask also computed it.
        int viewModelEditModeViewVISIBLEViewGONE = 0;
        int viewModelEditModeViewGONEViewVISIBLE = 0;
        int viewModelUserNameJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // 0x1f covers flags 0 to 4: user, profileLanguage, editMode, viewModel and invalidate all.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x1d means user, editMode, viewModel or full invalidation. User and editMode are
                // read together because the defineVisibility calls at the end need both.
                if ((dirtyFlags & 0x1dL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.user
                            viewModelUser = viewModel.getUser();
                            // read viewModel.editMode
                            viewModelEditMode = viewModel.getEditMode();
                        }
                        // Registers this binding as observer of the current LiveData in slots 0
                        // and 2, replacing any earlier one. A null LiveData clears the slot, so
                        // LiveData from a previous view model stops triggering rebinds.
                        updateLiveDataRegistration(0, viewModelUser);
                        updateLiveDataRegistration(2, viewModelEditMode);


                        if (viewModelUser != null) {
                            // read viewModel.user.value
                            viewModelUserValue = viewModelUser.getValue();
                        }
                        if (viewModelEditMode != null) {
                            // read viewModel.editMode.value
                            viewModelEditModeValue = viewModelEditMode.getValue();
                        }


                        // Email, login and photo feed only the setters under 0x19, so they are
                        // read only for that mask; an editMode-only change (0x4) skips them.
                        if ((dirtyFlags & 0x19L) != 0) {

                                if (viewModelUserValue != null) {
                                    // read viewModel.user.email
                                    viewModelUserEmail = viewModelUserValue.email;
                                    // read viewModel.user.login
                                    viewModelUserLogin = viewModelUserValue.login;
                                    // read viewModel.user.photo
                                    viewModelUserPhoto = viewModelUserValue.photo;
                                }
                        }

                        // These five fields are read for any 0x1d change, not only 0x19, because
                        // defineVisibility at the end also needs them when only editMode changed.
                        if (viewModelUserValue != null) {
                            // read viewModel.user.mobile
                            viewModelUserMobile = viewModelUserValue.mobile;
                            // read viewModel.user.phone
                            viewModelUserPhone = viewModelUserValue.phone;
                            // read viewModel.user.name
                            viewModelUserName = viewModelUserValue.name;
                            // read viewModel.user.extension
                            viewModelUserExtension = viewModelUserValue.extension;
                            // read viewModel.user.description
                            viewModelUserDescription = viewModelUserValue.description;
                            // read viewModel.user.value != null
                            viewModelUserValueJavaLangObjectNull = (viewModelUserValue) != (null);
                        }
                        // read viewModel.editMode.value
                        viewModelEditModeValueBoolean = ViewDataBinding.safeUnbox(viewModelEditModeValue);

                        // inputName is VISIBLE only when a user value exists and its name is
                        // non-null. A missing user or a null name gives View.GONE.
                        if ((dirtyFlags & 0x19L) != 0) {

                                if (viewModelUserValueJavaLangObjectNull) {
                                    // read viewModel.user.name != null
                                    viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                                }
                            if ((dirtyFlags & 0x19L) != 0) {
                                if (viewModelUserNameJavaLangObjectNull) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                            }


                                // read viewModel.user.name != null ? View.VISIBLE : View.GONE
                                viewModelUserNameJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelUserNameJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                        }
                        // 0x1c means editMode, viewModel or full invalidation. safeUnbox turns a
                        // null editMode value into false, so with no value the edit and logout
                        // buttons become VISIBLE and save and cancel become GONE; true flips all
                        // four.
                        if ((dirtyFlags & 0x1cL) != 0) {

                                // read !viewModel.editMode.value
                                viewModelEditModeValueBooleanNot = !viewModelEditModeValueBoolean;
                            if ((dirtyFlags & 0x1cL) != 0) {
                                if (viewModelEditModeValueBoolean) {
                                        dirtyFlags |= 0x40L;
                                }
                                else {
                                        dirtyFlags |= 0x20L;
                                }
                            }
                            if ((dirtyFlags & 0x1cL) != 0) {
                                if (viewModelEditModeValueBooleanNot) {
                                        dirtyFlags |= 0x100L;
                                }
                                else {
                                        dirtyFlags |= 0x80L;
                                }
                            }


                                // read viewModel.editMode.value ? View.VISIBLE : View.GONE
                                viewModelEditModeViewVISIBLEViewGONE = ((viewModelEditModeValueBoolean) ? (View.VISIBLE) : (View.GONE));
                                // read !viewModel.editMode.value ? View.VISIBLE : View.GONE
                                viewModelEditModeViewGONEViewVISIBLE = ((viewModelEditModeValueBooleanNot) ? (View.VISIBLE) : (View.GONE));
                        }
                }
                // 0x1a means profileLanguage, viewModel or full invalidation. The language does
                // not depend on the user or editMode, so it is read on its own path.
                if ((dirtyFlags & 0x1aL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.profileLanguage
                            viewModelProfileLanguage = viewModel.getProfileLanguage();
                        }
                        // Slot 1 is re-registered or cleared here, matching case 1 in
                        // onFieldChange.
                        updateLiveDataRegistration(1, viewModelProfileLanguage);


                        if (viewModelProfileLanguage != null) {
                            // read viewModel.profileLanguage.value
                            viewModelProfileLanguageValue = viewModelProfileLanguage.getValue();
                        }
                }
        }

        // When editMode.value is true, cancel and save are VISIBLE and edit and logout are GONE;
        // false or null gives the reverse.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.btnCancelEdition.setVisibility(viewModelEditModeViewVISIBLEViewGONE);
            this.btnEditProfile.setVisibility(viewModelEditModeViewGONEViewVISIBLE);
            this.btnLogout.setVisibility(viewModelEditModeViewGONEViewVISIBLE);
            this.btnSaveProfile.setVisibility(viewModelEditModeViewVISIBLEViewGONE);
        }
        // With no user value every field read stays null, so each edit text and the image are
        // passed null.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDescription, viewModelUserDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEmail, viewModelUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editExt, viewModelUserExtension);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editMobile, viewModelUserMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, viewModelUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, viewModelUserPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editProfileLogin, viewModelUserLogin);
            // inputName is passed to defineVisibility again further down, and that call runs after
            // this one whenever the 0x1d block applies.
            this.inputName.setVisibility(viewModelUserNameJavaLangObjectNullViewVISIBLEViewGONE);
            this.ivUser.setImgUrl(viewModelUserPhoto);
        }
        // Watchers are attached only when flag 0x10 is set, that is on the first bind and after
        // invalidateAll. They read mViewModel when the text changes, so swapping the view model
        // does not require attaching them again.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editExt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editExtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editLanguage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editLanguageandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editProfileLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editProfileLoginandroidTextAttrChanged);
        }
        // editLanguage has its own block because its value comes from profileLanguage, not from
        // the user, so a user change leaves it untouched.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLanguage, viewModelProfileLanguageValue);
        }
        // Each input layout gets its field value and the edit-mode flag, so its visibility can
        // change when either the user or editMode changes.
        if ((dirtyFlags & 0x1dL) != 0) {

            br.com.renrozo.phonecorp.util.BindingHelperKt.defineVisibility(this.inputDescription, viewModelUserDescription, viewModelEditModeValueBoolean);
            br.com.renrozo.phonecorp.util.BindingHelperKt.defineVisibility(this.inputExt, viewModelUserExtension, viewModelEditModeValueBoolean);
            br.com.renrozo.phonecorp.util.BindingHelperKt.defineVisibility(this.inputMobile, viewModelUserMobile, viewModelEditModeValueBoolean);
            br.com.renrozo.phonecorp.util.BindingHelperKt.defineVisibility(this.inputName, viewModelUserName, viewModelEditModeValueBoolean);
            br.com.renrozo.phonecorp.util.BindingHelperKt.defineVisibility(this.inputPhone, viewModelUserPhone, viewModelEditModeValueBoolean);
        }
    }
}
/* flag mapping
    flag 0 (0x1L): viewModel.user
    flag 1 (0x2L): viewModel.profileLanguage
    flag 2 (0x4L): viewModel.editMode
    flag 3 (0x8L): viewModel
    flag 4 (0x10L): invalidate all
    flag 5 (0x20L): viewModel.editMode.value ? View.VISIBLE : View.GONE
    flag 6 (0x40L): viewModel.editMode.value ? View.VISIBLE : View.GONE
    flag 7 (0x80L): !viewModel.editMode.value ? View.VISIBLE : View.GONE
    flag 8 (0x100L): !viewModel.editMode.value ? View.VISIBLE : View.GONE
    flag 9 (0x200L): viewModel.user.name != null ? View.VISIBLE : View.GONE
    flag 10 (0x400L): viewModel.user.name != null ? View.VISIBLE : View.GONE
  flag mapping end*/
