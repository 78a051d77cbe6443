/*
 * Abstract base for the adapter_topic_message binding: it holds eight view references for a
 * message row and a bindable TopicMessage. The row covers the author's photo and name, a date, a
 * body, an image, a video with a play icon, and an overflow icon. The static inflate and bind
 * factories default the component to DataBindingUtil's default. They resolve
 * R.layout.adapter_topic_message through inflateInternal or bind. setTopicMessage is abstract, and
 * the view updates belong to a subclass.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.data.domain.TopicMessage;
import br.com.renrozo.phonecorp.view.components.ProfileImageView;
import br.com.renrozo.phonecorp.view.components.ProfileLinkTextView;

public abstract class AdapterTopicMessageBinding extends ViewDataBinding {
  /**
   * A ProfileImageView, the same type that other bindings here feed a photo URL and a user id.
   */
  @NonNull
  public final ProfileImageView ivAuthor;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ImageView ivOverflow;

  @NonNull
  public final AppCompatImageView ivPlayIcon;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final TextView tvAuthorDate;

  /**
   * A ProfileLinkTextView, which other bindings here give both a name and a user id.
   */
  @NonNull
  public final ProfileLinkTextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvMessageBody;

  /**
   * Written only by a subclass's setTopicMessage. getTopicMessage returns it, and it may be null.
   */
  @Bindable
  protected TopicMessage mTopicMessage;

  /**
   * Four of these parameters are image views of near-identical types, passed by position. Swapping
   * two in a subclass call would still compile but bind the wrong views.
   */
  protected AdapterTopicMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView ivAuthor, AppCompatImageView ivImage, ImageView ivOverflow,
      AppCompatImageView ivPlayIcon, AppCompatImageView ivVideo, TextView tvAuthorDate,
      ProfileLinkTextView tvAuthorName, AppCompatTextView tvMessageBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAuthor = ivAuthor;
    this.ivImage = ivImage;
    this.ivOverflow = ivOverflow;
    this.ivPlayIcon = ivPlayIcon;
    this.ivVideo = ivVideo;
    this.tvAuthorDate = tvAuthorDate;
    this.tvAuthorName = tvAuthorName;
    this.tvMessageBody = tvMessageBody;
  }

  /**
   * Implementations store the message and schedule a rebind.
   */
  public abstract void setTopicMessage(@Nullable TopicMessage topicMessage);

  @Nullable
  public TopicMessage getTopicMessage() {
    return mTopicMessage;
  }

  @NonNull
  public static AdapterTopicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot behaves as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTopicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTopicMessageBinding>inflateInternal(inflater, R.layout.adapter_topic_message, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTopicMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTopicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTopicMessageBinding>inflateInternal(inflater, R.layout.adapter_topic_message, null, false, component);
  }

  @NonNull
  public static AdapterTopicMessageBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTopicMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from adapter_topic_message.
    return (AdapterTopicMessageBinding)bind(component, view, R.layout.adapter_topic_message);
  }
}
