/*
 * Exposes the request email layout's views: two buttons, two email fields with their input
 * layouts, a toolbar and two text views. It also holds two bindable variables, the
 * RequestEmailActivity as view and a RequestEmailViewModel. Subclasses implement setView and
 * setViewModel, and the getters here return the values those setters stored in mView and
 * mViewModel, which are null until set. The static inflate and bind overloads all resolve to the
 * activity_request_email layout, and the ones without a component use DataBindingUtil's default
 * component.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRequestEmailBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton bDoItLater;
    @NonNull
    public final com.google.android.material.button.MaterialButton bUpdate;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText tietEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText tietEmailConfirmation;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilEmailConfirmation;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvPageTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvText;
    /**
     * Holds the activity as a layout variable, separate from the view model below.
     */
    @Bindable
    protected br.com.renrozo.phonecorp.view.user.RequestEmailActivity mView;
    @Bindable
    protected br.com.renrozo.phonecorp.viewmodel.user.RequestEmailViewModel mViewModel;

    /**
     * The view arguments are stored in this order, so a subclass must pass them in the same order;
     * _localFieldCount goes unchanged to the base class.
     */
    protected ActivityRequestEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton bDoItLater
        , com.google.android.material.button.MaterialButton bUpdate
        , com.google.android.material.textfield.TextInputEditText tietEmail
        , com.google.android.material.textfield.TextInputEditText tietEmailConfirmation
        , com.google.android.material.textfield.TextInputLayout tilEmail
        , com.google.android.material.textfield.TextInputLayout tilEmailConfirmation
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvPageTitle
        , androidx.appcompat.widget.AppCompatTextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bDoItLater = bDoItLater;
        this.bUpdate = bUpdate;
        this.tietEmail = tietEmail;
        this.tietEmailConfirmation = tietEmailConfirmation;
        this.tilEmail = tilEmail;
        this.tilEmailConfirmation = tilEmailConfirmation;
        this.toolbar = toolbar;
        this.tvPageTitle = tvPageTitle;
        this.tvText = tvText;
    }
    public abstract void setView(@Nullable br.com.renrozo.phonecorp.view.user.RequestEmailActivity view);
    /**
     * Returns the activity variable stored by setView, not a view of the layout; use getRoot for
     * the inflated tree.
     */
    @Nullable
    public br.com.renrozo.phonecorp.view.user.RequestEmailActivity getView() {
        return mView;
    }
    public abstract void setViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.user.RequestEmailViewModel viewModel);
    /**
     * Returns the model last stored by setViewModel.
     */
    @Nullable
    public br.com.renrozo.phonecorp.viewmodel.user.RequestEmailViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityRequestEmailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRequestEmailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component variant that the other inflate overloads end in.
        return androidx.databinding.ViewDataBinding.<ActivityRequestEmailBinding>inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_request_email, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRequestEmailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRequestEmailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout parameters are not
        // resolved against a container.
        return androidx.databinding.ViewDataBinding.<ActivityRequestEmailBinding>inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_request_email, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of creating a new one.
     */
    public static ActivityRequestEmailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRequestEmailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for the view against the activity_request_email layout
        // id and casts it to this type.
        return (ActivityRequestEmailBinding)bind(component, view, br.com.renrozo.phonecorp.R.layout.activity_request_email);
    }
}
