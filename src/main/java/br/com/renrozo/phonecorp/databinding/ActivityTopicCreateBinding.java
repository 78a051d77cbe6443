/*
 * Holds typed references to the activity_topic_create views, plus a CreateTopicViewModel variable
 * that layout expressions can read. A subclass supplies the views through the constructor and
 * implements setViewModel. getViewModel reads mViewModel back. The static inflate and bind methods
 * resolve through ViewDataBinding with this layout id, using DataBindingUtil's default component
 * unless one is passed.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.WebRoundImageView;
import br.com.renrozo.phonecorp.viewmodel.forum.CreateTopicViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityTopicCreateBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final MaterialButton btnAddGuests;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final LinearLayout containerGuests;

  @NonNull
  public final TextInputEditText editTopicDescription;

  @NonNull
  public final TextInputEditText editTopicname;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final View includeShadow;

  @NonNull
  public final TextInputLayout inputTopicDescription;

  @NonNull
  public final TextInputLayout inputTopicName;

  @NonNull
  public final WebRoundImageView ivImage;

  @NonNull
  public final RecyclerView rvGuests;

  @NonNull
  public final TextView toolbarTitle;

  @Bindable
  protected CreateTopicViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected ActivityTopicCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, MaterialButton btnAddGuests, Button btnCreate,
      LinearLayout containerGuests, TextInputEditText editTopicDescription,
      TextInputEditText editTopicname, ImageView imageView5, View includeShadow,
      TextInputLayout inputTopicDescription, TextInputLayout inputTopicName,
      WebRoundImageView ivImage, RecyclerView rvGuests, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.btnAddGuests = btnAddGuests;
    this.btnCreate = btnCreate;
    this.containerGuests = containerGuests;
    this.editTopicDescription = editTopicDescription;
    this.editTopicname = editTopicname;
    this.imageView5 = imageView5;
    this.includeShadow = includeShadow;
    this.inputTopicDescription = inputTopicDescription;
    this.inputTopicName = inputTopicName;
    this.ivImage = ivImage;
    this.rvGuests = rvGuests;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Left to the concrete binding; this class only declares it.
   */
  public abstract void setViewModel(@Nullable CreateTopicViewModel viewModel);

  @Nullable
  public CreateTopicViewModel getViewModel() {
    // Reads the field directly, so it returns null until something assigns mViewModel.
    return mViewModel;
  }

  @NonNull
  public static ActivityTopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds for the whole process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTopicCreateBinding>inflateInternal(inflater, R.layout.activity_topic_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes are not resolved until the caller places the
    // view in a container.
    return ViewDataBinding.<ActivityTopicCreateBinding>inflateInternal(inflater, R.layout.activity_topic_create, null, false, component);
  }

  public static ActivityTopicCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view by this layout id and casts the result to
    // this type.
    return (ActivityTopicCreateBinding)bind(component, view, R.layout.activity_topic_create);
  }
}
