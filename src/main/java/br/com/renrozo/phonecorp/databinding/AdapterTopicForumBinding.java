/*
 * Abstract base for the adapter_topic_forum binding: it keeps five view references and two
 * bindable values, the Topic and an unread-reply count held as a String. The inflate and bind
 * overloads without a component use DataBindingUtil's default component. They build the binding
 * for R.layout.adapter_topic_forum through inflateInternal or bind. Both setters and all view
 * updates are implemented by the subclass.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.data.domain.Topic;
import br.com.renrozo.phonecorp.view.components.WebRoundImageView;

public abstract class AdapterTopicForumBinding extends ViewDataBinding {
  /**
   * The subclass finds this view by id only and binds no value to it.
   */
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final WebRoundImageView ivGroup;

  /**
   * The subclass writes mUnreadReplies here and hides the badge when that value equals "0".
   */
  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvGroupTitle;

  /**
   * Held as text. The subclass compares it with the literal "0", so "00" or " 0" still shows the
   * badge.
   */
  @Bindable
  protected String mUnreadReplies;

  @Bindable
  protected Topic mTopic;

  /**
   * The views are passed by position and must line up with the casts in the subclass constructor.
   */
  protected AdapterTopicForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, WebRoundImageView ivGroup, TextView tvBadge,
      TextView tvGroupDescription, TextView tvGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
    this.ivGroup = ivGroup;
    this.tvBadge = tvBadge;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupTitle = tvGroupTitle;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setUnreadReplies(@Nullable String unreadReplies);

  @Nullable
  public String getUnreadReplies() {
    return mUnreadReplies;
  }

  /**
   * Implementations store the topic, mark it dirty and schedule a rebind.
   */
  public abstract void setTopic(@Nullable Topic topic);

  @Nullable
  public Topic getTopic() {
    return mTopic;
  }

  @NonNull
  public static AdapterTopicForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot behaves as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTopicForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTopicForumBinding>inflateInternal(inflater, R.layout.adapter_topic_forum, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTopicForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTopicForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTopicForumBinding>inflateInternal(inflater, R.layout.adapter_topic_forum, null, false, component);
  }

  @NonNull
  public static AdapterTopicForumBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTopicForumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from adapter_topic_forum.
    return (AdapterTopicForumBinding)bind(component, view, R.layout.adapter_topic_forum);
  }
}
