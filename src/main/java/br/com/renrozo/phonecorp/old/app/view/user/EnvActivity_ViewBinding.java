/*
 * Connects EnvActivity to its layout. The constructor looks up each view by id under the given
 * root, which defaults to the window's decor view, and assigns it to the activity's fields. It
 * also routes clicks on the OK button to onBtnOkClick. unbind undoes this by nulling the fields
 * and removing the click listener, and then lets the base class release its own views.
 */
package br.com.renrozo.phonecorp.old.app.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class EnvActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnvActivity target;

  private View btnOkView;

  public EnvActivity_ViewBinding(EnvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnvActivity_ViewBinding(final EnvActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editUrl = Utils.findRequiredViewAsType(source, R.id.edit_url, "field 'editUrl'", AppCompatEditText.class);
    target.editUrlLayout = Utils.findRequiredViewAsType(source, R.id.edit_url_layout, "field 'editUrlLayout'", TextInputLayout.class);
    target.rgEnv = Utils.findRequiredViewAsType(source, R.id.rg_env, "field 'rgEnv'", RadioGroup.class);
    // findRequiredView throws, naming the field and method, if the id is absent from the layout.
    // The button view is kept in btnOkView so unbind can detach its listener later.
    View view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onBtnOkClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOkClick();
      }
    });
    target.textCurrent = Utils.findRequiredViewAsType(source, R.id.text_current, "field 'textCurrent'", TextView.class);
  }

  @Override
  public void unbind() {
    EnvActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUrl = null;
    target.editUrlLayout = null;
    target.rgEnv = null;
    target.btnOk = null;
    target.textCurrent = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
