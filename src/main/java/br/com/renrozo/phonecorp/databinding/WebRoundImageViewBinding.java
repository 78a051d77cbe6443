/*
 * Gives typed access to the views of the web_round_image_view layout: a CardView frame and the
 * AppCompatImageView inside it. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.web_round_image_view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() instead. The concrete
 * subclass fills the two view fields through the protected constructor.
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

/**
 * Layout with no variables: the round frame and its image view.
 */
public abstract class WebRoundImageViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView profileImageView;

  @NonNull
  public final CardView roundFrame;

  protected WebRoundImageViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView profileImageView, CardView roundFrame) {
    // The fields are final and set once here, so they point at the same views for the life of the
    // binding; the subclass passes 0 as the local field count because nothing in the layout is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImageView = profileImageView;
    this.roundFrame = roundFrame;
  }

  @NonNull
  public static WebRoundImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebRoundImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view takes its layout params from root but is not added to
    // it; root may be null.
    return ViewDataBinding.<WebRoundImageViewBinding>inflateInternal(inflater, R.layout.web_round_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static WebRoundImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebRoundImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<WebRoundImageViewBinding>inflateInternal(inflater, R.layout.web_round_image_view, null, false, component);
  }

  @NonNull
  public static WebRoundImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebRoundImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (WebRoundImageViewBinding)bind(component, view, R.layout.web_round_image_view);
  }
}
