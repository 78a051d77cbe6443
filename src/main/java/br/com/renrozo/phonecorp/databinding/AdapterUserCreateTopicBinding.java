/*
 * Holds typed references to the views of the adapter_user_create_topic layout (delete and admin
 * icons, profile photo and name) and to the TopicUser they show. Every static inflate and bind
 * factory resolves to ViewDataBinding.inflateInternal or bind with that layout id, using
 * DataBindingUtil's default component when none is passed. The concrete subclass supplies setUser
 * and the view updates.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.data.domain.TopicUser;
import br.com.renrozo.phonecorp.view.components.ProfileImageView;

public abstract class AdapterUserCreateTopicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icDelete;

  @NonNull
  public final AppCompatImageView ivAdmin;

  @NonNull
  public final ProfileImageView ivPhoto;

  @NonNull
  public final TextView tvName;

  /**
   * The current user, set through the subclass's setUser and returned by getUser; null until one
   * is set.
   */
  @Bindable
  protected TopicUser mUser;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected AdapterUserCreateTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icDelete, AppCompatImageView ivAdmin, ProfileImageView ivPhoto,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icDelete = icDelete;
    this.ivAdmin = ivAdmin;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
  }

  public abstract void setUser(@Nullable TopicUser user);

  @Nullable
  public TopicUser getUser() {
    return mUser;
  }

  @NonNull
  public static AdapterUserCreateTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes its component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUserCreateTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // the layout parameters.
    return ViewDataBinding.<AdapterUserCreateTopicBinding>inflateInternal(inflater, R.layout.adapter_user_create_topic, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterUserCreateTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUserCreateTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added.
    return ViewDataBinding.<AdapterUserCreateTopicBinding>inflateInternal(inflater, R.layout.adapter_user_create_topic, null, false, component);
  }

  @NonNull
  public static AdapterUserCreateTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterUserCreateTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an adapter_user_create_topic layout; the cast relies on bind
    // returning this type for that id.
    return (AdapterUserCreateTopicBinding)bind(component, view, R.layout.adapter_user_create_topic);
  }
}
