/*
 * Declares the forum screen's views and its foruViewModel variable, along with factory methods.
 * Each inflate or bind that takes no component forwards to a deprecated overload that does,
 * passing the default component. Those overloads do the work through inflateInternal or the base
 * bind. Subclasses store the views once in the constructor and implement setForuViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout;
import br.com.renrozo.phonecorp.viewmodel.forum.ForumViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for R.layout.fragment_forum: the topic list, its refresh, the new-topic button and the
 * centered message, plus the foruViewModel variable.
 */
public abstract class FragmentForumBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnNewTopic;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtCenterMessage;

  @Bindable
  protected ForumViewModel mForuViewModel;

  protected FragmentForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnNewTopic, RecyclerView rvTopics, CustomSwipeRefreshLayout swipeRefresh,
      TextView txtCenterMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNewTopic = btnNewTopic;
    this.rvTopics = rvTopics;
    this.swipeRefresh = swipeRefresh;
    this.txtCenterMessage = txtCenterMessage;
  }

  /**
   * The subclass decides whether setting it also schedules a rebind.
   */
  public abstract void setForuViewModel(@Nullable ForumViewModel foruViewModel);

  @Nullable
  public ForumViewModel getForuViewModel() {
    return mForuViewModel;
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_forum under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentForumBinding>inflateInternal(inflater, R.layout.fragment_forum, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params of the layout's root are not resolved against any
    // parent.
    return ViewDataBinding.<FragmentForumBinding>inflateInternal(inflater, R.layout.fragment_forum, null, false, component);
  }

  public static FragmentForumBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForumBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of fragment_forum and casts the result to this type.
    return (FragmentForumBinding)bind(component, view, R.layout.fragment_forum);
  }
}
