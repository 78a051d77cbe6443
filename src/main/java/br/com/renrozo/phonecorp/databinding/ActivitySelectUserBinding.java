/*
 * Holds typed references to the views of the activity_select_user layout. It creates them through
 * inflate, or attaches to an existing view tree through bind. Every entry point resolves through
 * ViewDataBinding with this layout id, using DataBindingUtil's default component when none is
 * given. A concrete subclass finds the views and passes them to the constructor. No bindable
 * variables are declared, so the class serves only for view access.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.CustomSwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivitySelectUserBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final TextInputEditText editSearch;

  @NonNull
  public final View includeShadow;

  @NonNull
  public final TextInputLayout inputSearch;

  @NonNull
  public final RecyclerView rvAlphabet;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvResults;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the select-user
   * implementation passes 0.
   */
  protected ActivitySelectUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, Button btnAdd, TextInputEditText editSearch, View includeShadow,
      TextInputLayout inputSearch, RecyclerView rvAlphabet, RecyclerView rvUsers,
      CustomSwipeRefreshLayout swipeRefresh, TextView toolbarTitle, TextView tvResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.btnAdd = btnAdd;
    this.editSearch = editSearch;
    this.includeShadow = includeShadow;
    this.inputSearch = inputSearch;
    this.rvAlphabet = rvAlphabet;
    this.rvUsers = rvUsers;
    this.swipeRefresh = swipeRefresh;
    this.toolbarTitle = toolbarTitle;
    this.tvResults = tvResults;
  }

  @NonNull
  public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds for the whole process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySelectUserBinding>inflateInternal(inflater, R.layout.activity_select_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes have no container to resolve against
    // until the caller adds the view.
    return ViewDataBinding.<ActivitySelectUserBinding>inflateInternal(inflater, R.layout.activity_select_user, null, false, component);
  }

  public static ActivitySelectUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view by this layout id and casts the result to
    // this type.
    return (ActivitySelectUserBinding)bind(component, view, R.layout.activity_select_user);
  }
}
