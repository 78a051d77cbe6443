/*
 * Gives typed references to a player overlay from the custom_player_overlay_view layout: a close
 * button, play and pause images, an ExoPlayer DefaultTimeBar for progress, an artwork image and a
 * title text. The binding has no bindable variable and no setter. The inflate and bind overloads
 * all resolve to ViewDataBinding.inflateInternal or bind with that layout id, taking
 * DataBindingUtil's default component when none is passed.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public abstract class CustomPlayerOverlayViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btCloseOverlay;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final AppCompatImageView ivOverlayArtwork;

  @NonNull
  public final TextView tvOverlayTitle;

  /**
   * The views are stored in the order the subclass passes them; btCloseOverlay, exoPause and
   * exoPlay share the ImageView type, so a swapped argument would still compile but point the
   * fields at the wrong views.
   */
  protected CustomPlayerOverlayViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btCloseOverlay, ImageView exoPause, ImageView exoPlay,
      DefaultTimeBar exoProgress, AppCompatImageView ivOverlayArtwork, TextView tvOverlayTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCloseOverlay = btCloseOverlay;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.ivOverlayArtwork = ivOverlayArtwork;
    this.tvOverlayTitle = tvOverlayTitle;
  }

  @NonNull
  public static CustomPlayerOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes its component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomPlayerOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the overlay is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CustomPlayerOverlayViewBinding>inflateInternal(inflater, R.layout.custom_player_overlay_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomPlayerOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomPlayerOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<CustomPlayerOverlayViewBinding>inflateInternal(inflater, R.layout.custom_player_overlay_view, null, false, component);
  }

  @NonNull
  public static CustomPlayerOverlayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomPlayerOverlayViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a custom_player_overlay_view layout; the cast relies on bind
    // returning this type for that id.
    return (CustomPlayerOverlayViewBinding)bind(component, view, R.layout.custom_player_overlay_view);
  }
}
