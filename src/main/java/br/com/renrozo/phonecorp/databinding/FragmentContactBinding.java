/*
 * Holds typed references to the contact form of fragment_contact: name, email, message and
 * destination inputs, their four TextInputLayouts, clear and send buttons, a reload icon, and the
 * ContactViewModel bound as vm. The concrete subclass implements setVm and any updates to the
 * views. This class only stores the references, returns the model through getVm, and offers
 * inflate and bind factories that all resolve to ViewDataBinding.inflateInternal or bind for that
 * layout id. The default component from DataBindingUtil is used when none is passed.
 */
package br.com.renrozo.phonecorp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.viewmodel.contact.ContactViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentContactBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final AppCompatImageView btnReloadTo;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * Unlike the other three inputs this one is a plain AppCompatEditText, so
   * TextInputEditText-specific calls don't apply to it.
   */
  @NonNull
  public final AppCompatEditText editDestination;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editMessage;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputLayout inputDestination;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputMessage;

  @NonNull
  public final TextInputLayout inputName;

  /**
   * The model currently bound; null until setVm stores one.
   */
  @Bindable
  protected ContactViewModel mVm;

  /**
   * Eleven views in a fixed order, several sharing a type (two MaterialButtons, three
   * TextInputEditTexts, four TextInputLayouts), so a swapped argument would compile and point
   * fields at the wrong views.
   */
  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnClear, AppCompatImageView btnReloadTo, MaterialButton btnSend,
      AppCompatEditText editDestination, TextInputEditText editEmail,
      TextInputEditText editMessage, TextInputEditText editName,
      TextInputLayout inputDestination, TextInputLayout inputEmail,
      TextInputLayout inputMessage, TextInputLayout inputName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnReloadTo = btnReloadTo;
    this.btnSend = btnSend;
    this.editDestination = editDestination;
    this.editEmail = editEmail;
    this.editMessage = editMessage;
    this.editName = editName;
    this.inputDestination = inputDestination;
    this.inputEmail = inputEmail;
    this.inputMessage = inputMessage;
    this.inputName = inputName;
  }

  /**
   * getVm returns whatever was last stored in mVm.
   */
  public abstract void setVm(@Nullable ContactViewModel vm);

  @Nullable
  public ContactViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes its component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the form is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, null, false, component);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_contact layout; the cast relies on bind returning
    // this type for that id.
    return (FragmentContactBinding)bind(component, view, R.layout.fragment_contact);
  }
}
