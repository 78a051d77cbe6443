/*
 * Gives typed access to the single AppCompatImageView of the custom_content_image_view layout,
 * which has no bound variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind for that layout id, taking DataBindingUtil's default
 * component when none is passed.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public abstract class CustomContentImageViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView profileImageView;

  /**
   * _localFieldCount is how many observable fields the concrete binding watches.
   */
  protected CustomContentImageViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView profileImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImageView = profileImageView;
  }

  @NonNull
  public static CustomContentImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes its component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomContentImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<CustomContentImageViewBinding>inflateInternal(inflater, R.layout.custom_content_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomContentImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomContentImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<CustomContentImageViewBinding>inflateInternal(inflater, R.layout.custom_content_image_view, null, false, component);
  }

  @NonNull
  public static CustomContentImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomContentImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the cast relies on bind returning the binding for that
    // layout id.
    return (CustomContentImageViewBinding)bind(component, view, R.layout.custom_content_image_view);
  }
}
