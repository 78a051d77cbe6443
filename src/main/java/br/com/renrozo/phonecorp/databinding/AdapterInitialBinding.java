/*
 * Declares the binding for the adapter_initial layout. It holds the LinearLayout with id
 * initial_background and a bindable, nullable initial string. The static inflate methods build an
 * instance by inflating R.layout.adapter_initial. The bind methods attach to a view that is
 * already inflated. Each variant without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its counterpart. A subclass supplies setInitial, which
 * writes mInitial, and getInitial reads it back.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public abstract class AdapterInitialBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout initialBackground;

  @Bindable
  protected String mInitial;

  protected AdapterInitialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout initialBackground) {
    // The local field count tells the base class how many observable fields it tracks; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.initialBackground = initialBackground;
  }

  public abstract void setInitial(@Nullable String initial);

  @Nullable
  public String getInitial() {
    return mInitial;
  }

  @NonNull
  public static AdapterInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterInitialBinding>inflateInternal(inflater, R.layout.adapter_initial, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller adds
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<AdapterInitialBinding>inflateInternal(inflater, R.layout.adapter_initial, null, false, component);
  }

  public static AdapterInitialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterInitialBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to AdapterInitialBinding, so view has to be the root of an inflated
    // adapter_initial layout.
    return (AdapterInitialBinding)bind(component, view, R.layout.adapter_initial);
  }
}
