/*
 * Declares the binding for the likes screen layout and holds a LikesViewModel variable. It exposes
 * a RecyclerView of likes, a CustomSwipeRefreshLayout, a toolbar with a title and a center message
 * TextView. Static inflate and bind overloads create the binding for activity_likes or attach it
 * to an inflated view, using DataBindingUtil's default component unless one is given.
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

public abstract class ActivityLikesBinding extends ViewDataBinding {

    @Bindable
    protected br.com.renrozo.phonecorp.viewmodel.likes.LikesViewModel mVm;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLikes;
    @NonNull
    public final br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView txtCenterMessage;

    /**
     * Views are matched by argument position, so a subclass must pass them in this order: rvLikes,
     * swipeRefresh, toolbar, tvTitle, txtCenterMessage.
     */
    protected ActivityLikesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvLikes
        , br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout swipeRefresh
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvTitle
        , android.widget.TextView txtCenterMessage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvLikes = rvLikes;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.txtCenterMessage = txtCenterMessage;
    }
    /**
     * Whether setting the view model rebinds the views is left to the subclass.
     */
    public abstract void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.likes.LikesViewModel Vm);

    @Nullable
    public br.com.renrozo.phonecorp.viewmodel.likes.LikesViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot chooses whether the inflated view is added to root; the cast assumes
        // activity_likes produces this binding type.
        return (ActivityLikesBinding)ViewDataBinding.inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_likes, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the view comes back unattached.
        return (ActivityLikesBinding)ViewDataBinding.inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_likes, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLikesBinding bind(@NonNull View view) {
        // Attaches to a view that already exists rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLikesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityLikesBinding)bind(bindingComponent, view, br.com.renrozo.phonecorp.R.layout.activity_likes);
    }
}
