/*
 * Declares typed handles to the views of the podcast player layout and a slot for its
 * PodcastPlayerViewModel. The handles are the playback control view, the author link, the
 * expandable description and the title. Callers obtain an instance with inflate or bind, which
 * resolve R.layout.fragment_podcast_player to the concrete subclass, then call setViewModel so the
 * subclass can copy the current episode into the views.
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

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.ExpandableTextView;
import br.com.renrozo.phonecorp.view.components.ProfileLinkTextView;
import br.com.renrozo.phonecorp.viewmodel.podcast.PodcastPlayerViewModel;

import com.google.android.exoplayer2.ui.PlayerControlView;

public abstract class FragmentPodcastPlayerBinding extends ViewDataBinding {
  @NonNull
  public final PlayerControlView playerView;

  @NonNull
  public final ProfileLinkTextView tvAuthor;

  @NonNull
  public final ExpandableTextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PodcastPlayerViewModel mViewModel;

  /**
   * Receives views already located by the subclass. _localFieldCount sizes its table of observed
   * LiveData slots.
   */
  protected FragmentPodcastPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerControlView playerView, ProfileLinkTextView tvAuthor, ExpandableTextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.tvAuthor = tvAuthor;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the model, marks its bindings dirty and schedules a rebind rather than
   * updating views at once.
   */
  public abstract void setViewModel(@Nullable PodcastPlayerViewModel viewModel);

  @Nullable
  public PodcastPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the parent only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastPlayerBinding>inflateInternal(inflater, R.layout.fragment_podcast_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastPlayerBinding>inflateInternal(inflater, R.layout.fragment_podcast_player, null, false, component);
  }

  /**
   * Expects a view already inflated from fragment_podcast_player; the cast below assumes the
   * binding found has this type.
   */
  public static FragmentPodcastPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPodcastPlayerBinding)bind(component, view, R.layout.fragment_podcast_player);
  }
}
