/*
 * Declares typed handles to the views of the podcast list layout: the outer frame container, the
 * podcast list, the pull-to-refresh wrapper and the center message text. No variable or view model
 * slot is declared, so callers drive these views directly after obtaining an instance. Instances
 * come from inflate, which creates R.layout.fragment_podcasts, or bind, which attaches to an
 * already inflated view.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout;

public abstract class FragmentPodcastsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout podcastsContainerFragment;

  @NonNull
  public final RecyclerView rvPodcasts;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCenterMessage;

  /**
   * Receives views already located by the subclass; _localFieldCount is the number of observed
   * slots the subclass needs.
   */
  protected FragmentPodcastsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout podcastsContainerFragment, RecyclerView rvPodcasts,
      CustomSwipeRefreshLayout swipeRefresh, TextView tvCenterMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.podcastsContainerFragment = podcastsContainerFragment;
    this.rvPodcasts = rvPodcasts;
    this.swipeRefresh = swipeRefresh;
    this.tvCenterMessage = tvCenterMessage;
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastsBinding>inflateInternal(inflater, R.layout.fragment_podcasts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastsBinding>inflateInternal(inflater, R.layout.fragment_podcasts, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_podcasts; the cast below assumes the binding found is of
   * this type.
   */
  public static FragmentPodcastsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPodcastsBinding)bind(component, view, R.layout.fragment_podcasts);
  }
}
