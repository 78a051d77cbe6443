/*
 * Gives typed references to the collapsed and expanded TextViews of the expandable_text_view
 * layout, which has no bound variables. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind for that layout id, using DataBindingUtil's default
 * component when none is passed.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public abstract class ExpandableTextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCollapsed;

  @NonNull
  public final TextView tvExpanded;

  /**
   * Both views share the TextView type, so the subclass must pass them as collapsed first and
   * expanded second; a swap would still compile.
   */
  protected ExpandableTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCollapsed, TextView tvExpanded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCollapsed = tvCollapsed;
    this.tvExpanded = tvExpanded;
  }

  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes its component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<ExpandableTextViewBinding>inflateInternal(inflater, R.layout.expandable_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<ExpandableTextViewBinding>inflateInternal(inflater, R.layout.expandable_text_view, null, false, component);
  }

  @NonNull
  public static ExpandableTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandableTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the expandable_text_view layout; the cast relies on bind returning
    // this type for that id.
    return (ExpandableTextViewBinding)bind(component, view, R.layout.expandable_text_view);
  }
}
