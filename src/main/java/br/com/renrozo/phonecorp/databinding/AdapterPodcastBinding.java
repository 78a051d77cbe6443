/*
 * Declares the binding for the adapter_podcast layout. It exposes the thumbnail image and the
 * duration, author, title and last-changed text views as public final fields, and holds a bindable
 * Podcast. The protected constructor receives each view already resolved by the subclass and
 * stores it. setPodcast is abstract, so the subclass decides how a new podcast marks the binding
 * dirty and refreshes the views. The static inflate overloads inflate R.layout.adapter_podcast,
 * with or without a parent. The bind overloads wrap an existing view. Overloads without a
 * component argument delegate with DataBindingUtil.getDefaultComponent().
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
import br.com.renrozo.phonecorp.data.domain.Podcast;

public abstract class AdapterPodcastBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEpisodeAuthor;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvLastChanged;

  @Bindable
  protected Podcast mPodcast;

  protected AdapterPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivThumbnail, TextView tvDuration, TextView tvEpisodeAuthor,
      TextView tvEpisodeTitle, TextView tvLastChanged) {
    // The subclass passes a local field count of 0, so no observable fields are tracked by the
    // base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.tvDuration = tvDuration;
    this.tvEpisodeAuthor = tvEpisodeAuthor;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvLastChanged = tvLastChanged;
  }

  public abstract void setPodcast(@Nullable Podcast podcast);

  @Nullable
  public Podcast getPodcast() {
    return mPodcast;
  }

  @NonNull
  public static AdapterPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent is only consulted while inflating; the card
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterPodcastBinding>inflateInternal(inflater, R.layout.adapter_podcast, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place binding.getRoot()
    // into a hierarchy.
    return ViewDataBinding.<AdapterPodcastBinding>inflateInternal(inflater, R.layout.adapter_podcast, null, false, component);
  }

  public static AdapterPodcastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPodcastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of an inflated adapter_podcast layout.
    return (AdapterPodcastBinding)bind(component, view, R.layout.adapter_podcast);
  }
}
