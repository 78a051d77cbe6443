/*
 * Declares the binding for the activity_mainx layout: public final references to its eight views,
 * filled once by the constructor, plus a bindable MainViewModel whose setter subclasses provide.
 * The static inflate methods inflate that layout and return its binding, and bind attaches a
 * binding to an already inflated view. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.common.PhonecorpViewPager;
import br.com.renrozo.phonecorp.view.components.PodcastOverlay;
import br.com.renrozo.phonecorp.viewmodel.main.MainViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainxBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageButton ivMainFilter;

  @NonNull
  public final ImageView ivMainIcon;

  @NonNull
  public final PhonecorpViewPager pagerModules;

  @NonNull
  public final PodcastOverlay podcastOverlay;

  @NonNull
  public final TabLayout tabModules;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses set this through setVm, and getVm returns it; it is null until set.
   */
  @Bindable
  protected MainViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track; the
   * view arguments are stored as given.
   */
  protected ActivityMainxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatImageButton ivMainFilter, ImageView ivMainIcon,
      PhonecorpViewPager pagerModules, PodcastOverlay podcastOverlay, TabLayout tabModules,
      Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ivMainFilter = ivMainFilter;
    this.ivMainIcon = ivMainIcon;
    this.pagerModules = pagerModules;
    this.podcastOverlay = podcastOverlay;
    this.tabModules = tabModules;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Each implementation decides whether a new model triggers a rebind.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMainxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainxBinding>inflateInternal(inflater, R.layout.activity_mainx, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityMainxBinding>inflateInternal(inflater, R.layout.activity_mainx, null, false, component);
  }

  @NonNull
  public static ActivityMainxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainxBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by the activity_mainx layout id and casts it to
    // this type.
    return (ActivityMainxBinding)bind(component, view, R.layout.activity_mainx);
  }
}
