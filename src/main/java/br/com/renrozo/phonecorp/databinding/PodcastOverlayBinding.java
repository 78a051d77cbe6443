/*
 * Binds the podcast overlay layout, which exposes one ExoPlayer PlayerControlView as
 * controllerView and declares no variables. The inflate overloads route through inflateInternal
 * with R.layout.podcast_overlay, and bind wraps an existing view. Overloads that lack a component
 * use DataBindingUtil's default component.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

import com.google.android.exoplayer2.ui.PlayerControlView;

public abstract class PodcastOverlayBinding extends ViewDataBinding {
  @NonNull
  public final PlayerControlView controllerView;

  /**
   * controllerView is handed in already located by the concrete subclass; this class only stores
   * it.
   */
  protected PodcastOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerControlView controllerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerView = controllerView;
  }

  @NonNull
  public static PodcastOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point; forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodcastOverlayBinding>inflateInternal(inflater, R.layout.podcast_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<PodcastOverlayBinding>inflateInternal(inflater, R.layout.podcast_overlay, null, false, component);
  }

  public static PodcastOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from podcast_overlay instead of inflating a new one.
    return (PodcastOverlayBinding)bind(component, view, R.layout.podcast_overlay);
  }
}
