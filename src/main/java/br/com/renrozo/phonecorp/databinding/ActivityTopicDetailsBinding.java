/*
 * Declares the abstract binding for the activity_topic_details layout. It holds final references
 * to the views that have ids, plus the bound TopicDetailsViewModel. Its static inflate and bind
 * methods create an instance, choosing the layout by R.layout.activity_topic_details. setViewModel
 * is left abstract, so the concrete subclass decides how a new view model marks state and triggers
 * a rebind.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.viewmodel.forum.TopicDetailsViewModel;

public abstract class ActivityTopicDetailsBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final AppCompatButton btnDeleteTopic;

  @NonNull
  public final Button btnEditTopic;

  @NonNull
  public final LinearLayout containerGroupDescription;

  @NonNull
  public final LinearLayout containerGroupName;

  /**
   * Name kept as in the layout id inclue_layout.
   */
  @NonNull
  public final View inclueLayout;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvGroupName;

  /**
   * The single bound variable. Subclasses assign it in setViewModel and read it during their
   * binding pass; getViewModel returns it as is, possibly null.
   */
  @Bindable
  protected TopicDetailsViewModel mViewModel;

  /**
   * Subclasses pass views already cast from the mapped bindings array. _localFieldCount sizes the
   * base class's table of observed sources.
   */
  protected ActivityTopicDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, AppCompatButton btnDeleteTopic, Button btnEditTopic,
      LinearLayout containerGroupDescription, LinearLayout containerGroupName, View inclueLayout,
      ImageView ivGroup, RecyclerView rvUsers, TextView textView7, TextView textView8,
      TextView toolbarTitle, TextView tvGroupDescription, TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.btnDeleteTopic = btnDeleteTopic;
    this.btnEditTopic = btnEditTopic;
    this.containerGroupDescription = containerGroupDescription;
    this.containerGroupName = containerGroupName;
    this.inclueLayout = inclueLayout;
    this.ivGroup = ivGroup;
    this.rvUsers = rvUsers;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.toolbarTitle = toolbarTitle;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupName = tvGroupName;
  }

  /**
   * Implementations must store the value and request a rebind for the views to reflect it.
   */
  public abstract void setViewModel(@Nullable TopicDetailsViewModel viewModel);

  @Nullable
  public TopicDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id makes the base class create the binding class registered for
    // activity_topic_details.
    return ViewDataBinding.<ActivityTopicDetailsBinding>inflateInternal(inflater, R.layout.activity_topic_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicDetailsBinding>inflateInternal(inflater, R.layout.activity_topic_details, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one. The view must be the root of an
   * activity_topic_details layout.
   */
  public static ActivityTopicDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTopicDetailsBinding)bind(component, view, R.layout.activity_topic_details);
  }
}
