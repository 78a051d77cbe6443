/*
 * Declares the binding for the adapter_podcast_episode layout. It exposes the thumbnail, a
 * progress bar and the duration, author, title and last-changed text views as public final fields,
 * and holds a bindable PodcastEpisode. The protected constructor stores views that the subclass
 * has already resolved. setEpisode is abstract, so the subclass defines how a new episode is
 * pushed to the views. The inflate overloads inflate R.layout.adapter_podcast_episode, optionally
 * under a parent, while the bind overloads wrap a view that is already inflated. Variants without
 * a component fall back to DataBindingUtil.getDefaultComponent().
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.data.domain.PodcastEpisode;

public abstract class AdapterPodcastEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEpisodeAuthor;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvLastChanged;

  @Bindable
  protected PodcastEpisode mEpisode;

  protected AdapterPodcastEpisodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivThumbnail, ProgressBar progressBar,
      TextView tvDuration, TextView tvEpisodeAuthor, TextView tvEpisodeTitle,
      TextView tvLastChanged) {
    // The local field count comes from the subclass, which passes 0, so the base class tracks no
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.progressBar = progressBar;
    this.tvDuration = tvDuration;
    this.tvEpisodeAuthor = tvEpisodeAuthor;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvLastChanged = tvLastChanged;
  }

  public abstract void setEpisode(@Nullable PodcastEpisode episode);

  @Nullable
  public PodcastEpisode getEpisode() {
    return mEpisode;
  }

  @NonNull
  public static AdapterPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated card is added to root; when false, root only
    // informs inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterPodcastEpisodeBinding>inflateInternal(inflater, R.layout.adapter_podcast_episode, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller is responsible for adding binding.getRoot() to a
    // hierarchy.
    return ViewDataBinding.<AdapterPodcastEpisodeBinding>inflateInternal(inflater, R.layout.adapter_podcast_episode, null, false, component);
  }

  public static AdapterPodcastEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPodcastEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting requires view to be the root of an inflated adapter_podcast_episode layout.
    return (AdapterPodcastEpisodeBinding)bind(component, view, R.layout.adapter_podcast_episode);
  }
}
