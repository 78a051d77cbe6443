/*
 * Declares the binding for the activity_news_details layout: public final references to thirteen
 * views, stored once by the constructor, and a bindable NewsDetailsViewModel that subclasses set
 * through setVm. The static inflate methods create the layout together with its binding, and bind
 * wraps a view that is already inflated. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the variant that takes one.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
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
import br.com.renrozo.phonecorp.viewmodel.news.NewsDetailsViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityNewsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView containerImage;

  /**
   * Typed as a plain View, so callers must cast it before using any more specific type.
   */
  @NonNull
  public final View include4;

  @NonNull
  public final AppCompatImageButton ivIcon;

  @NonNull
  public final AppCompatImageView ivNewsImage;

  @NonNull
  public final ScrollView scrollNews;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNewsCaption;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The binding only holds this WebView reference and loads nothing into it.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Written by the subclass setVm and read through getVm; it is null until set.
   */
  @Bindable
  protected NewsDetailsViewModel mVm;

  /**
   * Each view argument is stored as given; _localFieldCount goes to the base class as the number
   * of observed fields.
   */
  protected ActivityNewsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MaterialCardView containerImage, View include4,
      AppCompatImageButton ivIcon, AppCompatImageView ivNewsImage, ScrollView scrollNews,
      Toolbar toolbar, TextView tvNewsCaption, TextView tvNewsDate, TextView tvNewsTitle,
      TextView tvTitle, WebView webView, ConstraintLayout wrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.containerImage = containerImage;
    this.include4 = include4;
    this.ivIcon = ivIcon;
    this.ivNewsImage = ivNewsImage;
    this.scrollNews = scrollNews;
    this.toolbar = toolbar;
    this.tvNewsCaption = tvNewsCaption;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsTitle = tvNewsTitle;
    this.tvTitle = tvTitle;
    this.webView = webView;
    this.wrapper = wrapper;
  }

  /**
   * Abstract, so whether a new model triggers a rebind is decided by the implementation.
   */
  public abstract void setVm(@Nullable NewsDetailsViewModel vm);

  @Nullable
  public NewsDetailsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailsBinding>inflateInternal(inflater, R.layout.activity_news_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller adds the returned root view.
    return ViewDataBinding.<ActivityNewsDetailsBinding>inflateInternal(inflater, R.layout.activity_news_details, null, false, component);
  }

  @NonNull
  public static ActivityNewsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an existing view by the activity_news_details layout id and casts it
    // to this type.
    return (ActivityNewsDetailsBinding)bind(component, view, R.layout.activity_news_details);
  }
}
