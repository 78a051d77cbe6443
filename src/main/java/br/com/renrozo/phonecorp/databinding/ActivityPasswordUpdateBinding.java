/*
 * Declares the typed binding for the password-update layout. It holds the layout's eight views as
 * public final fields along with the bound PasswordUpdateViewModel, while a concrete subclass
 * supplies setViewModel and the actual binding work. Every static inflate and bind method ends in
 * ViewDataBinding with R.layout.activity_password_update, so callers receive an instance matched
 * to that layout.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.viewmodel.passwordupdate.PasswordUpdateViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityPasswordUpdateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final TextInputEditText editConfirmPassword;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputLayout inputConfirmPassword;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PasswordUpdateViewModel mViewModel;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass will register.
   * The views arrive already located, so this constructor only stores them.
   */
  protected ActivityPasswordUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnUpdate, TextInputEditText editConfirmPassword,
      TextInputEditText editPassword, TextInputLayout inputConfirmPassword,
      TextInputLayout inputPassword, Toolbar toolbar, TextView tvDisclaimer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.editConfirmPassword = editConfirmPassword;
    this.editPassword = editPassword;
    this.inputConfirmPassword = inputConfirmPassword;
    this.inputPassword = inputPassword;
    this.toolbar = toolbar;
    this.tvDisclaimer = tvDisclaimer;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable PasswordUpdateViewModel viewModel);

  @Nullable
  public PasswordUpdateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPasswordUpdateBinding>inflateInternal(inflater, R.layout.activity_password_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the returned root view has no parent and the caller
    // must attach it.
    return ViewDataBinding.<ActivityPasswordUpdateBinding>inflateInternal(inflater, R.layout.activity_password_update, null, false, component);
  }

  public static ActivityPasswordUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasswordUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_password_update layout for this cast to
    // hold.
    return (ActivityPasswordUpdateBinding)bind(component, view, R.layout.activity_password_update);
  }
}
