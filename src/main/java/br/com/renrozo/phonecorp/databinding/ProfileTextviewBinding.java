/*
 * Binds the profile text layout: one TextView plus a bindable String, mProfileText, which
 * getProfileText returns, while setProfileText is left abstract. The static inflate and bind
 * methods reach ViewDataBinding with R.layout.profile_textview, using DataBindingUtil's default
 * component when none is passed.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

public abstract class ProfileTextviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileTextView;

  /**
   * Stays null until a subclass assigns it; getProfileText returns it as is.
   */
  @Bindable
  protected String mProfileText;

  protected ProfileTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileTextView = profileTextView;
  }

  /**
   * Abstract: the concrete subclass decides how the value is stored and shown in profileTextView.
   */
  public abstract void setProfileText(@Nullable String profileText);

  @Nullable
  public String getProfileText() {
    return mProfileText;
  }

  @NonNull
  public static ProfileTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point; forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileTextviewBinding>inflateInternal(inflater, R.layout.profile_textview, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and attachToRoot false, leaving attachment to the caller.
    return ViewDataBinding.<ProfileTextviewBinding>inflateInternal(inflater, R.layout.profile_textview, null, false, component);
  }

  public static ProfileTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from profile_textview rather than inflating a new one.
    return (ProfileTextviewBinding)bind(component, view, R.layout.profile_textview);
  }
}
