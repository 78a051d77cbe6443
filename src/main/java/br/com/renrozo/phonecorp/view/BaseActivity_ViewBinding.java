/*
 * Binds BaseActivity's toolbar with Butter Knife. It searches the decor view, or a given source
 * view, for app_toolbar and leaves mToolbar null when the view is absent; unbind clears the field.
 */
package br.com.renrozo.phonecorp.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.com.renrozo.swmintl.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.app_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
