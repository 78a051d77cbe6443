/*
 * Declares typed handles to the views of the podcast details layout and a slot for its
 * PodcastDetailsViewModel. The handles are the episode list, the pull-to-refresh container, the
 * author link, the center message, the expandable description and the title. Callers get an
 * instance from inflate or bind, which resolve R.layout.fragment_podcast_details to the concrete
 * subclass. They then call setViewModel, and the subclass reads that model and pushes its values
 * into these views.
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
import br.com.renrozo.phonecorp.view.components.ExpandableTextView;
import br.com.renrozo.phonecorp.view.components.ProfileLinkTextView;
import br.com.renrozo.phonecorp.viewmodel.podcast.PodcastDetailsViewModel;

public abstract class FragmentPodcastDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ProfileLinkTextView tvAuthor;

  @NonNull
  public final TextView tvCenterMessage;

  @NonNull
  public final ExpandableTextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PodcastDetailsViewModel mViewModel;

  /**
   * Receives views already located by the subclass. _localFieldCount sizes the subclass's table of
   * observed LiveData slots.
   */
  protected FragmentPodcastDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvEpisodes, CustomSwipeRefreshLayout swipeRefresh, ProfileLinkTextView tvAuthor,
      TextView tvCenterMessage, ExpandableTextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEpisodes = rvEpisodes;
    this.swipeRefresh = swipeRefresh;
    this.tvAuthor = tvAuthor;
    this.tvCenterMessage = tvCenterMessage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the model, marks its bindings dirty and schedules a rebind, so views
   * update on a later pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable PodcastDetailsViewModel viewModel);

  @Nullable
  public PodcastDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. When attachToRoot is false, the parent only supplies
    // layout parameters to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastDetailsBinding>inflateInternal(inflater, R.layout.fragment_podcast_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastDetailsBinding>inflateInternal(inflater, R.layout.fragment_podcast_details, null, false, component);
  }

  /**
   * Expects a view already inflated from fragment_podcast_details; the cast in the overload below
   * assumes the binding found is of this type.
   */
  public static FragmentPodcastDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPodcastDetailsBinding)bind(component, view, R.layout.fragment_podcast_details);
  }
}
