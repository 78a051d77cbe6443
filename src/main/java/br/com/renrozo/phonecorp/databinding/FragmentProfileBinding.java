/*
 * Wraps the profile screen's layout in an Android data binding object that exposes its buttons,
 * text fields, input layouts, image actions and footer texts as typed final fields, and holds the
 * ProfileViewModel the layout binds to. The static inflate overloads build a new view tree from
 * R.layout.fragment_profile, while the bind overloads attach to a view tree that already exists.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent() to the overload that
 * does. A concrete subclass must implement setViewModel and supply the view references through the
 * protected constructor.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.ProfileImageView;
import br.com.renrozo.phonecorp.viewmodel.user.ProfileViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract binding for the profile layout: its view fields are final and set once in the
 * constructor, so callers can read them right after inflate or bind without null checks, while
 * setViewModel is left to a subclass.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentProfileBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnCancelEdition;

    @NonNull
    public final MaterialButton btnChangePassword;

    @NonNull
    public final AppCompatImageView btnChangePhoto;

    @NonNull
    public final AppCompatImageView btnDeletePhoto;

    @NonNull
    public final MaterialButton btnEditProfile;

    @NonNull
    public final MaterialButton btnLogout;

    @NonNull
    public final AppCompatImageView btnRotatePhoto;

    @NonNull
    public final MaterialButton btnSaveProfile;

    @NonNull
    public final TextInputEditText editDescription;

    @NonNull
    public final TextInputEditText editEmail;

    @NonNull
    public final TextInputEditText editExt;

    @NonNull
    public final EmojiAppCompatEditText editLanguage;

    @NonNull
    public final TextInputEditText editMobile;

    @NonNull
    public final TextInputEditText editName;

    @NonNull
    public final TextInputEditText editPhone;

    @NonNull
    public final TextInputEditText editProfileLogin;

    @NonNull
    public final LinearLayout imageActions;

    @NonNull
    public final TextInputLayout inputDescription;

    @NonNull
    public final TextInputLayout inputEmail;

    @NonNull
    public final TextInputLayout inputExt;

    @NonNull
    public final TextInputLayout inputLanguage;

    @NonNull
    public final TextInputLayout inputMobile;

    @NonNull
    public final TextInputLayout inputName;

    @NonNull
    public final TextInputLayout inputPhone;

    @NonNull
    public final TextInputLayout inputProfileLogin;

    @NonNull
    public final ProfileImageView ivUser;

    @NonNull
    public final LinearLayout lPhone;

    @NonNull
    public final LinearLayout sizedSpacer;

    @NonNull
    public final TextView tvFooterLinks;

    @NonNull
    public final TextView tvFooterVersion;

    @NonNull
    public final TextView tvLegalInfo;

    /**
     * View model read back by getViewModel. Nothing in this class assigns it, so it stays null
     * here until a subclass stores a value, most likely from setViewModel.
     */
    @Bindable
    protected ProfileViewModel mViewModel;

    /**
     * Stores each view reference exactly as passed. The arguments are positional and share types,
     * such as the MaterialButton and TextInputLayout runs, so a caller that swaps two of them
     * still compiles but gets the wrong widgets in those fields.
     */
    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnCancelEdition, MaterialButton btnChangePassword,
            AppCompatImageView btnChangePhoto, AppCompatImageView btnDeletePhoto,
            MaterialButton btnEditProfile, MaterialButton btnLogout,
            AppCompatImageView btnRotatePhoto, MaterialButton btnSaveProfile,
            TextInputEditText editDescription, TextInputEditText editEmail,
            TextInputEditText editExt, EmojiAppCompatEditText editLanguage,
            TextInputEditText editMobile, TextInputEditText editName,
            TextInputEditText editPhone, TextInputEditText editProfileLogin,
            LinearLayout imageActions, TextInputLayout inputDescription, TextInputLayout inputEmail,
            TextInputLayout inputExt, TextInputLayout inputLanguage, TextInputLayout inputMobile,
            TextInputLayout inputName, TextInputLayout inputPhone,
            TextInputLayout inputProfileLogin, ProfileImageView ivUser, LinearLayout lPhone,
            LinearLayout sizedSpacer, TextView tvFooterLinks, TextView tvFooterVersion,
            TextView tvLegalInfo) {
        // Lets ViewDataBinding record the root view and the count of observed local fields before
        // any field of this class is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelEdition = btnCancelEdition;
        this.btnChangePassword = btnChangePassword;
        this.btnChangePhoto = btnChangePhoto;
        this.btnDeletePhoto = btnDeletePhoto;
        this.btnEditProfile = btnEditProfile;
        this.btnLogout = btnLogout;
        this.btnRotatePhoto = btnRotatePhoto;
        this.btnSaveProfile = btnSaveProfile;
        this.editDescription = editDescription;
        this.editEmail = editEmail;
        this.editExt = editExt;
        this.editLanguage = editLanguage;
        this.editMobile = editMobile;
        this.editName = editName;
        this.editPhone = editPhone;
        this.editProfileLogin = editProfileLogin;
        this.imageActions = imageActions;
        this.inputDescription = inputDescription;
        this.inputEmail = inputEmail;
        this.inputExt = inputExt;
        this.inputLanguage = inputLanguage;
        this.inputMobile = inputMobile;
        this.inputName = inputName;
        this.inputPhone = inputPhone;
        this.inputProfileLogin = inputProfileLogin;
        this.ivUser = ivUser;
        this.lPhone = lPhone;
        this.sizedSpacer = sizedSpacer;
        this.tvFooterLinks = tvFooterLinks;
        this.tvFooterVersion = tvFooterVersion;
        this.tvLegalInfo = tvLegalInfo;
    }

    /**
     * Implemented by the subclass, which is expected to store the model in mViewModel and trigger
     * a rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    /**
     * Returns whatever model was last stored, so it is null before any model is set.
     */
    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Standard entry point for inflating with a parent, using the default binding component.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing attachToRoot true adds the inflated layout to root. With false, root only supplies
     * layout parameters for the layout's top view.
     */
    @NonNull
    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_profile and returns it typed as this binding.
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout parameters that depend on a parent are not applied until
     * the caller adds the root view somewhere.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, so the returned binding's root is not
        // attached to any view.
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }

    /**
     * Binds to a view that was already inflated from the profile layout instead of creating new
     * views.
     */
    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns the base ViewDataBinding type. It
        // is looked up by R.layout.fragment_profile, so the view must come from that layout.
        return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
    }
}
