/*
 * Declares the binding for the adapter_public_contact layout. It exposes a ProfileImageView, a
 * LinearLayout field named rootView and a user-name TextView, and holds a bindable PublicContact.
 * The protected constructor stores views already resolved by a subclass. setContact is abstract,
 * so the subclass decides how a new contact reaches the views. The inflate overloads inflate
 * R.layout.adapter_public_contact with or without a parent, and the bind overloads wrap an
 * existing view. Overloads lacking a component argument pass DataBindingUtil.getDefaultComponent()
 * on.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.models.user.PublicContact;
import br.com.renrozo.phonecorp.view.components.ProfileImageView;

public abstract class AdapterPublicContactBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView ivProfilePicture;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected PublicContact mContact;

  protected AdapterPublicContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView ivProfilePicture, LinearLayout rootView, TextView tvUserName) {
    // The local field count tells the base class how many observable fields to track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfilePicture = ivProfilePicture;
    this.rootView = rootView;
    this.tvUserName = tvUserName;
  }

  public abstract void setContact(@Nullable PublicContact contact);

  @Nullable
  public PublicContact getContact() {
    return mContact;
  }

  @NonNull
  public static AdapterPublicContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is only consulted during inflation and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPublicContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterPublicContactBinding>inflateInternal(inflater, R.layout.adapter_public_contact, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPublicContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPublicContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and unattached, so the caller adds binding.getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<AdapterPublicContactBinding>inflateInternal(inflater, R.layout.adapter_public_contact, null, false, component);
  }

  public static AdapterPublicContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPublicContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of an inflated adapter_public_contact layout.
    return (AdapterPublicContactBinding)bind(component, view, R.layout.adapter_public_contact);
  }
}
