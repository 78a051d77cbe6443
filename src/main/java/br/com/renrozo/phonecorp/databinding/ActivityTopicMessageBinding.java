/*
 * Declares the abstract binding for the activity_topic_message layout. It holds final references
 * to its views, among them media controls (play, pause, delete), an image and a video view, the
 * message input and author fields, plus the bound PostMessageViewModel. Static inflate and bind
 * methods create an instance for R.layout.activity_topic_message. A concrete subclass supplies
 * setViewModel and the actual binding logic.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.CustomContentImageView;
import br.com.renrozo.phonecorp.view.components.ProfileImageView;
import br.com.renrozo.phonecorp.viewmodel.forum.PostMessageViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityTopicMessageBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout containerFileAdd;

  @NonNull
  public final LinearLayoutCompat containerToolbar;

  @NonNull
  public final TextInputEditText editMessage;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextInputLayout inputMessage;

  @NonNull
  public final ProfileImageView ivAuthor;

  @NonNull
  public final CustomContentImageView ivImage;

  @NonNull
  public final CardView materialView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final VideoView videoView;

  /**
   * The bound variable. It is assigned by the subclass's setViewModel and returned unchanged by
   * getViewModel, possibly null.
   */
  @Bindable
  protected PostMessageViewModel mViewModel;

  /**
   * Receives views in a fixed parameter order that callers must keep. _localFieldCount is handed
   * to the base class to size its table of observed sources.
   */
  protected ActivityTopicMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar appToolbar, ImageView btnDelete, ImageView btnPause,
      ImageView btnPlay, Button btnSend, LinearLayout containerFileAdd,
      LinearLayoutCompat containerToolbar, TextInputEditText editMessage, AppCompatImageView imageView,
      TextInputLayout inputMessage, ProfileImageView ivAuthor, CustomContentImageView ivImage,
      CardView materialView, TextView textView, TextView toolbarTitle, TextView tvAuthorName,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.btnDelete = btnDelete;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnSend = btnSend;
    this.containerFileAdd = containerFileAdd;
    this.containerToolbar = containerToolbar;
    this.editMessage = editMessage;
    this.imageView = imageView;
    this.inputMessage = inputMessage;
    this.ivAuthor = ivAuthor;
    this.ivImage = ivImage;
    this.materialView = materialView;
    this.textView = textView;
    this.toolbarTitle = toolbarTitle;
    this.tvAuthorName = tvAuthorName;
    this.videoView = videoView;
  }

  /**
   * Implementations must store the value and request a rebind for the views to change.
   */
  public abstract void setViewModel(@Nullable PostMessageViewModel viewModel);

  @Nullable
  public PostMessageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityTopicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding class the base class instantiates.
    return ViewDataBinding.<ActivityTopicMessageBinding>inflateInternal(inflater, R.layout.activity_topic_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicMessageBinding>inflateInternal(inflater, R.layout.activity_topic_message, null, false, component);
  }

  /**
   * Binds to an existing view instead of inflating a new one. The view must be the root of an
   * activity_topic_message layout.
   */
  public static ActivityTopicMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type. The layout id tells the base class which binding to build
    // for the view.
    return (ActivityTopicMessageBinding)bind(component, view, R.layout.activity_topic_message);
  }
}
