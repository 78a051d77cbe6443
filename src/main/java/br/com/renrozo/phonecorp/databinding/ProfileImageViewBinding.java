/*
 * Binds the profile image layout, exposing an AppCompatImageView and a CardView named roundFrame
 * as final fields, with no bindable variables. Inflation and binding all go through
 * ViewDataBinding with R.layout.profile_image_view. When no component is given, DataBindingUtil's
 * default component is used.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public abstract class ProfileImageViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView profileImageView;

  @NonNull
  public final CardView roundFrame;

  /**
   * Both views arrive already located by the subclass; this class only stores them.
   */
  protected ProfileImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView profileImageView, CardView roundFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImageView = profileImageView;
    this.roundFrame = roundFrame;
  }

  @NonNull
  public static ProfileImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point; forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileImageViewBinding>inflateInternal(inflater, R.layout.profile_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false, so the caller attaches the root.
    return ViewDataBinding.<ProfileImageViewBinding>inflateInternal(inflater, R.layout.profile_image_view, null, false, component);
  }

  public static ProfileImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing profile_image_view hierarchy instead of inflating one.
    return (ProfileImageViewBinding)bind(component, view, R.layout.profile_image_view);
  }
}
