/*
 * Holds typed references to four views of the public profile layout: a fragment container, a
 * filter image button, a toolbar and a title text. It also provides static factories that inflate
 * that layout or bind an existing view of it. It declares no bindable variables, so these
 * references are all it carries. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which call inflateInternal or bind with
 * R.layout.activity_public_profile.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPublicProfileBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerFragment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton ivFilter;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Stores the views in the order a subclass passes them; _localFieldCount goes unchanged to the
     * base class.
     */
    protected ActivityPublicProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout containerFragment
        , androidx.appcompat.widget.AppCompatImageButton ivFilter
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFragment = containerFragment;
        this.ivFilter = ivFilter;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityPublicProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublicProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPublicProfileBinding>inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_public_profile, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPublicProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublicProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root element's layout parameters are not resolved against a
        // container.
        return androidx.databinding.ViewDataBinding.<ActivityPublicProfileBinding>inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_public_profile, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of creating a new one.
     */
    public static ActivityPublicProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPublicProfileBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for the view against the activity_public_profile layout
        // id.
        return (ActivityPublicProfileBinding)bind(component, view, br.com.renrozo.phonecorp.R.layout.activity_public_profile);
    }
}
