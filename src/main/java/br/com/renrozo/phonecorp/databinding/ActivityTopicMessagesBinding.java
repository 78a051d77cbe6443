/*
 * Declares the views and the bindable view model of the topic-messages layout, with static inflate
 * and bind factories. Each factory reaches ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_topic_messages, and the binding the library returns for that layout fills
 * these fields. The overloads without a component pass DataBindingUtil.getDefaultComponent(), so
 * callers normally use those.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout;
import br.com.renrozo.phonecorp.view.components.WebRoundImageView;
import br.com.renrozo.phonecorp.viewmodel.forum.TopicMessagesViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The public final view fields are set once in the constructor and never reassigned.
 */
public abstract class ActivityTopicMessagesBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final FloatingActionButton btnPostMessage;

  @NonNull
  public final View include3;

  @NonNull
  public final WebRoundImageView ivGroup;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView txtCenterMessage;

  /**
   * Written by the subclass in setViewModel. getViewModel returns null until a view model has been
   * set.
   */
  @Bindable
  protected TopicMessagesViewModel mViewModel;

  /**
   * Receives the views that the subclass has already pulled out of its bindings array.
   * _localFieldCount tells the base class how many observable slots to track.
   */
  protected ActivityTopicMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, FloatingActionButton btnPostMessage, View include3,
      WebRoundImageView ivGroup, RecyclerView rvMessages, CustomSwipeRefreshLayout swipeRefresh,
      TextView tvGroupTitle, TextView txtCenterMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.btnPostMessage = btnPostMessage;
    this.include3 = include3;
    this.ivGroup = ivGroup;
    this.rvMessages = rvMessages;
    this.swipeRefresh = swipeRefresh;
    this.tvGroupTitle = tvGroupTitle;
    this.txtCenterMessage = txtCenterMessage;
  }

  /**
   * Implementations store the view model, mark it dirty and request a rebind, so the views refresh
   * on the next binding pass.
   */
  public abstract void setViewModel(@Nullable TopicMessagesViewModel viewModel);

  @Nullable
  public TopicMessagesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTopicMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then follows the same path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_topic_messages, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTopicMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicMessagesBinding>inflateInternal(inflater, R.layout.activity_topic_messages, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_topic_messages, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTopicMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicMessagesBinding>inflateInternal(inflater, R.layout.activity_topic_messages, null, false, component);
  }

  /**
   * The cast assumes the binding found for view belongs to activity_topic_messages.
   */
  public static ActivityTopicMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTopicMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTopicMessagesBinding)bind(component, view, R.layout.activity_topic_messages);
  }
}
