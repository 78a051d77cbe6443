/*
 * Declares the binding for the library screen layout, exposing its fragment container, toolbar and
 * title TextView; it has no binding variables. Static inflate and bind overloads create the
 * binding for activity_library or attach it to a view already inflated from it. Overloads without
 * a component use DataBindingUtil's default one.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLibraryBinding extends ViewDataBinding {

    /**
     * Views are assigned once in the constructor and are non-null once the binding exists.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerFragment;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Argument order fixes which view lands in which field; a subclass must pass
     * containerFragment, toolbar and tvTitle in that order.
     */
    protected ActivityLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout containerFragment
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFragment = containerFragment;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot controls whether the inflated view is added to root.
        return (ActivityLibraryBinding)ViewDataBinding.inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_library, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates the view detached, with a null parent.
        return (ActivityLibraryBinding)ViewDataBinding.inflateInternal(inflater, br.com.renrozo.phonecorp.R.layout.activity_library, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLibraryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLibraryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from activity_library.
        return (ActivityLibraryBinding)bind(bindingComponent, view, br.com.renrozo.phonecorp.R.layout.activity_library);
    }
}
