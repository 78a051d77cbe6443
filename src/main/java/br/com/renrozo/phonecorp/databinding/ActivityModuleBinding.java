/*
 * Declares the binding for the activity_module layout: references to its seven views, set once in
 * the constructor, and a bindable ModuleViewModel whose setter is left to subclasses. Static
 * inflate methods create the layout and its binding together, and bind wraps an already inflated
 * view. Each overload without a component argument forwards DataBindingUtil.getDefaultComponent()
 * to the overload that takes one.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.PodcastOverlay;
import br.com.renrozo.phonecorp.viewmodel.ModuleViewModel;

public abstract class ActivityModuleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerFragment;

  @NonNull
  public final AppCompatImageButton ivFilter;

  @NonNull
  public final AppCompatImageView podcastEpisodeCover;

  @NonNull
  public final TextView podcastEpisodeTitle;

  @NonNull
  public final PodcastOverlay podcastOverlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass setVm and returned by getVm; it is null until set.
   */
  @Bindable
  protected ModuleViewModel mVm;

  /**
   * The view arguments arrive already cast from the subclass's bindings array and are stored as
   * given.
   */
  protected ActivityModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerFragment, AppCompatImageButton ivFilter,
      AppCompatImageView podcastEpisodeCover, TextView podcastEpisodeTitle,
      PodcastOverlay podcastOverlay, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFragment = containerFragment;
    this.ivFilter = ivFilter;
    this.podcastEpisodeCover = podcastEpisodeCover;
    this.podcastEpisodeTitle = podcastEpisodeTitle;
    this.podcastOverlay = podcastOverlay;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * ActivityModuleBindingImpl's version marks the model dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable ModuleViewModel vm);

  @Nullable
  public ModuleViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In the three-argument form, attachToRoot controls whether the new layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModuleBinding>inflateInternal(inflater, R.layout.activity_module, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivityModuleBinding>inflateInternal(inflater, R.layout.activity_module, null, false, component);
  }

  @NonNull
  public static ActivityModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view using the activity_module layout id and casts it.
    return (ActivityModuleBinding)bind(component, view, R.layout.activity_module);
  }
}
