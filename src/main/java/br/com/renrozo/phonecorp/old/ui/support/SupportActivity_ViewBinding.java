/*
 * Binds SupportActivity's toolbar and its three EditText fields by view id, and releases them
 * again, on top of the base activity binding. The one-argument constructor searches from the
 * window's decor view. Each lookup fails at once if the id is missing or the view has the wrong
 * type, and puts the field name in the message. unbind may run only once: it clears these fields,
 * then lets the base class clear its own.
 */
package br.com.renrozo.phonecorp.old.ui.support;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import br.com.renrozo.phonecorp.view.BaseActivity_ViewBinding;
import br.com.renrozo.swmintl.R;

import butterknife.internal.Utils;

public class SupportActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private SupportActivity target;

    public SupportActivity_ViewBinding(SupportActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public SupportActivity_ViewBinding(SupportActivity target, View source)
    {
        // The base binding runs first, so its fields are set before this class's.
        super(target, source);

        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.support_email, "field 'mUserEmail'", EditText.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.support_name, "field 'mUserName'", EditText.class);
        target.mUserMessage = Utils.findRequiredViewAsType(source, R.id.support_message, "field 'mUserMessage'", EditText.class);
    }

    @Override
    public void unbind()
    {
        final SupportActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mUserEmail = null;
        target.mUserName = null;
        target.mUserMessage = null;

        super.unbind();
    }
}
