/*
 * Abstract base for the adapter_topic_details_user binding: it holds five view references and the
 * bindable TopicUser. The inflate and bind overloads that take no component pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads inflate or wrap
 * R.layout.adapter_topic_details_user through inflateInternal or bind. setUser and all view
 * updates live in the concrete subclass.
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
import br.com.renrozo.phonecorp.view.components.ProfileLinkTextView;

public abstract class AdapterTopicDetailsUserBinding extends ViewDataBinding {
  /**
   * AdapterTopicDetailsUserBindingImpl sets this view's visibility from the user's admin flag.
   */
  @NonNull
  public final AppCompatImageView ivAdmin;

  @NonNull
  public final ProfileImageView ivPhoto;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLogin;

  /**
   * Receives both the user's name and the user id from the subclass.
   */
  @NonNull
  public final ProfileLinkTextView tvName;

  /**
   * Only setUser in the subclass writes this field. getUser returns it as is, and it may be null.
   */
  @Bindable
  protected TopicUser mUser;

  /**
   * _localFieldCount is the number of observable fields the base tracks; the subclass passes 0.
   * The views arrive positionally, so their order must match the subclass's casts.
   */
  protected AdapterTopicDetailsUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAdmin, ProfileImageView ivPhoto, TextView tvEmail, TextView tvLogin,
      ProfileLinkTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdmin = ivAdmin;
    this.ivPhoto = ivPhoto;
    this.tvEmail = tvEmail;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
  }

  /**
   * Implementations store the user, mark it dirty and schedule a rebind.
   */
  public abstract void setUser(@Nullable TopicUser user);

  @Nullable
  public TopicUser getUser() {
    return mUser;
  }

  @NonNull
  public static AdapterTopicDetailsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot have the same meaning as in LayoutInflater.inflate, and root may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTopicDetailsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTopicDetailsUserBinding>inflateInternal(inflater, R.layout.adapter_topic_details_user, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTopicDetailsUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTopicDetailsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTopicDetailsUserBinding>inflateInternal(inflater, R.layout.adapter_topic_details_user, null, false, component);
  }

  @NonNull
  public static AdapterTopicDetailsUserBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTopicDetailsUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from adapter_topic_details_user.
    return (AdapterTopicDetailsUserBinding)bind(component, view, R.layout.adapter_topic_details_user);
  }
}
