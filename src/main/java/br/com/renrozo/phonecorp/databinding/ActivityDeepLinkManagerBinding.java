/*
 * Declares the binding for the deep link manager layout; it holds the DeepLinkManagerViewModel
 * variable. Static entry points either inflate the layout or attach to an existing view. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads, which take the component explicitly and call into ViewDataBinding to create the
 * binding for activity_deep_link_manager.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeepLinkManagerBinding extends ViewDataBinding {

    @Bindable
    protected br.com.renrozo.phonecorp.viewmodel.link.DeepLinkManagerViewModel mDeepLinkViewModel;

    /**
     * No views with ids are exposed, so only the component, the root and the observed-field count
     * reach the base class.
     */
    protected ActivityDeepLinkManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setDeepLinkViewModel(@Nullable br.com.renrozo.phonecorp.viewmodel.link.DeepLinkManagerViewModel DeepLinkViewModel);

    @Nullable
    public br.com.renrozo.phonecorp.viewmodel.link.DeepLinkManagerViewModel getDeepLinkViewModel() {
        return mDeepLinkViewModel;
    }

    @NonNull
    public static ActivityDeepLinkManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeepLinkManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root; the cast assumes this
        // layout yields this binding type.
        return (ActivityDeepLinkManagerBinding)ViewDataBinding.inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_deep_link_manager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeepLinkManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeepLinkManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the view is returned unattached.
        return (ActivityDeepLinkManagerBinding)ViewDataBinding.inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_deep_link_manager, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityDeepLinkManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeepLinkManagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityDeepLinkManagerBinding)bind(bindingComponent, view, br.com.renrozo.phonecorp.R.layout.activity_deep_link_manager);
    }
}
