/*
 * Connects the public profile layout to a PublicProfileViewModel. It holds a root LinearLayout,
 * one profile image view and seven profile text views, and fills them from the model's contact
 * LiveData. Replacing the model (through setVariable or setPublicProfileViewModel) or a new
 * contact value (through onFieldChange) only sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, rereads the contact and pushes its fields
 * into the views. Click listeners for email, phone and mobile are rebuilt only when the model
 * itself changes or everything is invalidated.
 */
package br.com.renrozo.phonecorp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import br.com.renrozo.phonecorp.models.user.PublicContact;

public class FragmentPublicProfileBindingImpl extends FragmentPublicProfileBinding  {

    /**
     * Both tables stay null: the layout has no included layouts and no id-to-slot table, so
     * mapBindings locates the bound views without one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 2 to 8 of the bindings array; executeBindings gives them login, name, email, phone,
     * ext, mobile and description, in that order.
     */
    @NonNull
    private final br.com.renrozo.phonecorp.view.components.ProfileTextView mboundView2;
    @NonNull
    private final br.com.renrozo.phonecorp.view.components.ProfileTextView mboundView3;
    @NonNull
    private final br.com.renrozo.phonecorp.view.components.ProfileTextView mboundView4;
    @NonNull
    private final br.com.renrozo.phonecorp.view.components.ProfileTextView mboundView5;
    @NonNull
    private final br.com.renrozo.phonecorp.view.components.ProfileTextView mboundView6;
    @NonNull
    private final br.com.renrozo.phonecorp.view.components.ProfileTextView mboundView7;
    @NonNull
    private final br.com.renrozo.phonecorp.view.components.ProfileTextView mboundView8;
    // variables
    private OnClickListenerImpl mPublicProfileViewModelOnClickPhoneNumberAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPublicProfileViewModelOnClickEmailAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPublicProfileViewModelOnClickMobileNumberAndroidViewViewOnClickListener;

    /**
     * mapBindings fills a nine-slot array: slot 0 is the root layout, slot 1 the image view handed
     * to the superclass as ivUser, and slots 2 to 8 the text views.
     */
    public FragmentPublicProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPublicProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, index 0, which executeBindings uses for the
        // contact LiveData.
        super(bindingComponent, root, 1
            , (br.com.renrozo.phonecorp.view.components.ProfileImageView) bindings[1]
            );
        // Each setTag(null) clears the tag of a bound view once it has been located.
        this.ivUser.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (br.com.renrozo.phonecorp.view.components.ProfileTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (br.com.renrozo.phonecorp.view.components.ProfileTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (br.com.renrozo.phonecorp.view.components.ProfileTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (br.com.renrozo.phonecorp.view.components.ProfileTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (br.com.renrozo.phonecorp.view.components.ProfileTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (br.com.renrozo.phonecorp.view.components.ProfileTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (br.com.renrozo.phonecorp.view.components.ProfileTextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Starts the first binding pass; invalidateAll replaces the all-ones starting value of
        // mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It falls inside both masks tested in
                // executeBindings (0x7 and 0x6), so texts, image and listeners are all rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 12 is accepted; any other id returns false, telling the caller this layout
     * has no such variable. An object of another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the publicProfileViewModel variable id
        if (12 == variableId) {
            setPublicProfileViewModel((br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPublicProfileViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel PublicProfileViewModel) {
        // Bit 0x2 marks a new model; notifyPropertyChanged(12) informs property observers of this
        // binding, and requestRebind schedules executeBindings.
        this.mPublicProfileViewModel = PublicProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the contact LiveData, is the only observed field; other ids return false
        // and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePublicProfileViewModelContact((androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.PublicContact>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePublicProfileViewModelContact(androidx.lifecycle.LiveData<br.com.renrozo.phonecorp.models.user.PublicContact> PublicProfileViewModelContact, int fieldId) {
        // fieldId 0 signals that the LiveData's value changed; this sets bit 0x1 and returns true
        // so that a rebind follows.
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
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String publicProfileViewModelContactDescription = null;
        java.lang.String publicProfileViewModelContactExt = null;
        java.lang.String publicProfileViewModelContactPicture = null;
        java.lang.String publicProfileViewModelContactPhone = null;
        br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel publicProfileViewModel = mPublicProfileViewModel;
        java.lang.String publicProfileViewModelContactLogin = null;
        java.lang.String publicProfileViewModelContactName = null;
        br.com.renrozo.phonecorp.models.user.PublicContact publicProfileViewModelContactValue = null;
        java.lang.String publicProfileViewModelContactEmail = null;
        LiveData<PublicContact> getPublicProfileViewModelContactValue = null;
        java.lang.String publicProfileViewModelContactMobile = null;
        OnClickListenerImpl publicProfileViewModelOnClickPhoneNumberAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 publicProfileViewModelOnClickEmailAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 publicProfileViewModelOnClickMobileNumberAndroidViewViewOnClickListener = null;

        // Mask 0x7 covers a contact change, a new model and a full refresh. Example: a new contact
        // value sets only 0x1. Since 0x1 & 0x7 is nonzero, the fields are reread; since 0x1 & 0x6
        // is zero, the listeners stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves the LiveData, the contact and every string null, so each
                // view is then given null.
                if (publicProfileViewModel != null) {
                    // read publicProfileViewModel.contact
                    getPublicProfileViewModelContactValue = publicProfileViewModel.getContact();
                }
                // Registers the current LiveData in observed slot 0 and replaces any earlier one.
                // A null LiveData drops the previous observer, so the contact of a replaced model
                // stops triggering rebinds.
                updateLiveDataRegistration(0, getPublicProfileViewModelContactValue);


                if (getPublicProfileViewModelContactValue != null) {
                    // read publicProfileViewModel.contact.getValue()
                    publicProfileViewModelContactValue = getPublicProfileViewModelContactValue.getValue();
                }


                if (publicProfileViewModelContactValue != null) {
                    // read publicProfileViewModel.contact.getValue().description
                    publicProfileViewModelContactDescription = publicProfileViewModelContactValue.getDescription();
                    // read publicProfileViewModel.contact.getValue().ext
                    publicProfileViewModelContactExt = publicProfileViewModelContactValue.getExt();
                    // read publicProfileViewModel.contact.getValue().picture
                    publicProfileViewModelContactPicture = publicProfileViewModelContactValue.getPicture();
                    // read publicProfileViewModel.contact.getValue().phone
                    publicProfileViewModelContactPhone = publicProfileViewModelContactValue.getPhone();
                    // read publicProfileViewModel.contact.getValue().login
                    publicProfileViewModelContactLogin = publicProfileViewModelContactValue.getLogin();
                    // read publicProfileViewModel.contact.getValue().name
                    publicProfileViewModelContactName = publicProfileViewModelContactValue.getName();
                    // read publicProfileViewModel.contact.getValue().email
                    publicProfileViewModelContactEmail = publicProfileViewModelContactValue.getEmail();
                    // read publicProfileViewModel.contact.getValue().mobile
                    publicProfileViewModelContactMobile = publicProfileViewModelContactValue.getMobile();
                }
        }
        // Mask 0x6 means a new model or a full refresh; a contact update alone does not rebuild
        // the listeners.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model these locals stay null, so the setOnClickListener calls below
                // remove any earlier click handling from the three views.
                if (publicProfileViewModel != null) {
                    // read publicProfileViewModel::onClickPhoneNumber
                    publicProfileViewModelOnClickPhoneNumberAndroidViewViewOnClickListener = ((mPublicProfileViewModelOnClickPhoneNumberAndroidViewViewOnClickListener == null) ? (mPublicProfileViewModelOnClickPhoneNumberAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPublicProfileViewModelOnClickPhoneNumberAndroidViewViewOnClickListener).setValue(publicProfileViewModel);
                    // read publicProfileViewModel::onClickEmail
                    publicProfileViewModelOnClickEmailAndroidViewViewOnClickListener = ((mPublicProfileViewModelOnClickEmailAndroidViewViewOnClickListener == null) ? (mPublicProfileViewModelOnClickEmailAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPublicProfileViewModelOnClickEmailAndroidViewViewOnClickListener).setValue(publicProfileViewModel);
                    // read publicProfileViewModel::onClickMobileNumber
                    publicProfileViewModelOnClickMobileNumberAndroidViewViewOnClickListener = ((mPublicProfileViewModelOnClickMobileNumberAndroidViewViewOnClickListener == null) ? (mPublicProfileViewModelOnClickMobileNumberAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPublicProfileViewModelOnClickMobileNumberAndroidViewViewOnClickListener).setValue(publicProfileViewModel);
                }
        }
        // Same 0x7 test as the read step, so all values read there reach the views together:
        // picture to ivUser, then login, name, email, phone, ext, mobile and description to slots
        // 2 to 8.
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivUser.setImgUrl(publicProfileViewModelContactPicture);
            this.mboundView2.setProfileText(publicProfileViewModelContactLogin);
            this.mboundView3.setProfileText(publicProfileViewModelContactName);
            this.mboundView4.setProfileText(publicProfileViewModelContactEmail);
            this.mboundView5.setProfileText(publicProfileViewModelContactPhone);
            this.mboundView6.setProfileText(publicProfileViewModelContactExt);
            this.mboundView7.setProfileText(publicProfileViewModelContactMobile);
            this.mboundView8.setProfileText(publicProfileViewModelContactDescription);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the email, phone and mobile views get click handlers from this binding.
            this.mboundView4.setOnClickListener(publicProfileViewModelOnClickEmailAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(publicProfileViewModelOnClickPhoneNumberAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(publicProfileViewModelOnClickMobileNumberAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel value;
        /**
         * Returns this only for a non-null model; for null it returns null, so no listener is
         * installed.
         */
        public OnClickListenerImpl setValue(br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the model from the most recent setValue.
            this.value.onClickPhoneNumber(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but routes clicks on the email view to onClickEmail.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel value;
        public OnClickListenerImpl1 setValue(br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickEmail(arg0); 
        }
    }
    /**
     * Same pattern again, routing clicks on the mobile view to onClickMobileNumber.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel value;
        public OnClickListenerImpl2 setValue(br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMobileNumber(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): publicProfileViewModel.contact
        flag 1 (0x2L): publicProfileViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
