/*
 * Declares the binding for the file screen layout and holds a FileViewModel variable. It exposes
 * seven views, among them a ViewPager of files, a description container, and a toolbar with a
 * title, a more button and a downloaded icon. Static inflate and bind overloads create or attach
 * the binding for activity_file, falling back to DataBindingUtil's default component when none is
 * given.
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

public abstract class ActivityFileBinding extends ViewDataBinding {

    @Bindable
    protected br.com.renrozo.phonecorp.viewmodel.library.FileViewModel mVm;
    /**
     * Each view field is final and is assigned once in the constructor from the instance passed in
     * by the subclass.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnMore;
    @NonNull
    public final android.widget.LinearLayout containerDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDownloaded;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pagerFiles;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView toolbarTitle;
    @NonNull
    public final android.widget.TextView tvDescription;

    /**
     * The argument order must match the subclass's casts of its bindings array, since views are
     * matched by position, not by name.
     */
    protected ActivityFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton btnMore
        , android.widget.LinearLayout containerDescription
        , androidx.appcompat.widget.AppCompatImageView ivDownloaded
        , androidx.viewpager.widget.ViewPager pagerFiles
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView toolbarTitle
        , android.widget.TextView tvDescription
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMore = btnMore;
        this.containerDescription = containerDescription;
        this.ivDownloaded = ivDownloaded;
        this.pagerFiles = pagerFiles;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvDescription = tvDescription;
    }
    /**
     * Each subclass decides whether setting the view model triggers a rebind.
     */
    public abstract void setVm(@Nullable br.com.renrozo.phonecorp.viewmodel.library.FileViewModel Vm);

    @Nullable
    public br.com.renrozo.phonecorp.viewmodel.library.FileViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityFileBinding)ViewDataBinding.inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_file, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned root view is not added to any
        // container.
        return (ActivityFileBinding)ViewDataBinding.inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_file, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from activity_file; the cast assumes the view belongs to
        // that layout.
        return (ActivityFileBinding)bind(bindingComponent, view, br.com.renrozo.phonecorp.R.layout.activity_file);
    }
}
