/*
 * Declares the public profile layout's ivUser view and its view-model field, plus static methods
 * that inflate or bind fragment_public_profile and return this binding type, whose setter for the
 * view model is left abstract.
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

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.ProfileImageView;
import br.com.renrozo.phonecorp.viewmodel.publicprofile.PublicProfileViewModel;

public abstract class FragmentPublicProfileBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView ivUser;

  @Bindable
  protected PublicProfileViewModel mPublicProfileViewModel;

  /**
   * _localFieldCount is passed to the superclass as the number of observed slots, and ivUser is
   * fixed at construction.
   */
  protected FragmentPublicProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView ivUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUser = ivUser;
  }

  public abstract void setPublicProfileViewModel(@Nullable PublicProfileViewModel publicProfileViewModel);

  /**
   * Returns mPublicProfileViewModel, which is null until something assigns that field.
   */
  @Nullable
  public PublicProfileViewModel getPublicProfileViewModel() {
    return mPublicProfileViewModel;
  }

  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, and attachToRoot decides whether
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_public_profile and builds its binding in one step.
    return ViewDataBinding.<FragmentPublicProfileBinding>inflateInternal(inflater, R.layout.fragment_public_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPublicProfileBinding>inflateInternal(inflater, R.layout.fragment_public_profile, null, false, component);
  }

  public static FragmentPublicProfileBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_public_profile.
    return (FragmentPublicProfileBinding)bind(component, view, R.layout.fragment_public_profile);
  }
}
