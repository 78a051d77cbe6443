/*
 * Declares the views of the videos fragment layout as final fields: root ConstraintLayout, section
 * header row and text, swipe-refresh container, RecyclerView and message text. It also holds a
 * bindable VideosViewModel. Every inflate and bind factory ends in ViewDataBinding's
 * inflateInternal or bind for R.layout.fragment_videosx. Overloads without a component pass
 * DataBindingUtil's default component, and setVm is left to the concrete subclass.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout;
import br.com.renrozo.phonecorp.viewmodel.videos.VideosViewModel;

public abstract class FragmentVideosxBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fragmentVideos;

  @NonNull
  public final LinearLayout layoutSectionHeader;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatTextView tvSectionHeader;

  /**
   * FragmentVideosxBindingImpl.setVm stores the model here and getVm reads it back; it is null
   * until set.
   */
  @Bindable
  protected VideosViewModel mVm;

  /**
   * The views arrive already located by the subclass; _localFieldCount is the number of
   * observed-field slots the base class reserves.
   */
  protected FragmentVideosxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fragmentVideos, LinearLayout layoutSectionHeader, RecyclerView rvVideos,
      CustomSwipeRefreshLayout swipeRefresh, TextView tvMessage,
      AppCompatTextView tvSectionHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentVideos = fragmentVideos;
    this.layoutSectionHeader = layoutSectionHeader;
    this.rvVideos = rvVideos;
    this.swipeRefresh = swipeRefresh;
    this.tvMessage = tvMessage;
    this.tvSectionHeader = tvSectionHeader;
  }

  public abstract void setVm(@Nullable VideosViewModel vm);

  @Nullable
  public VideosViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentVideosxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideosxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideosxBinding>inflateInternal(inflater, R.layout.fragment_videosx, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideosxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideosxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view to a hierarchy.
    return ViewDataBinding.<FragmentVideosxBinding>inflateInternal(inflater, R.layout.fragment_videosx, null, false, component);
  }

  public static FragmentVideosxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideosxBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_videosx rather than inflating a new one.
    return (FragmentVideosxBinding)bind(component, view, R.layout.fragment_videosx);
  }
}
