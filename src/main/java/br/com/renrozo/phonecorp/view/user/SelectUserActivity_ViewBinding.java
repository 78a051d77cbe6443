/*
 * Attaches SelectUserActivity's annotated view fields and its add-button click handler by looking
 * up views under a root view, and detaches them again in unbind. The one-argument constructor uses
 * the window's decor view as that root. findRequiredViewAsType fails with the quoted field
 * description if a view is absent or of the wrong type. The button uses DebouncingOnClickListener
 * to filter rapid repeated taps before calling onBtnAddClick.
 */
package br.com.renrozo.phonecorp.view.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.renrozo.phonecorp.view.BaseActivity_ViewBinding;
import br.com.renrozo.swmintl.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class SelectUserActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectUserActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View btnAdd;

    @UiThread
    public SelectUserActivity_ViewBinding(SelectUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectUserActivity_ViewBinding(final SelectUserActivity target, View source) {
        super(target, source);

        this.target = target;

        // swipe_refresh is resolved through the imported swmintl R class, while the other ids use
        // the phonecorp R class.
        target.swipeRefresh =  Utils.findRequiredViewAsType(source,
                R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.tvResults =  Utils.findRequiredViewAsType(source,
                br.com.renrozo.phonecorp.R.id.tv_results, "field 'tvResults'", TextView.class);
        target.rvAlphabet =  Utils.findRequiredViewAsType(source,
                br.com.renrozo.phonecorp.R.id.rv_alphabet, "field 'rvAlphabet'", RecyclerView.class);
        target.rvUsers =  Utils.findRequiredViewAsType(source,
                br.com.renrozo.phonecorp.R.id.rv_users, "field 'rvUsers'", RecyclerView.class);
        target.editSearch =  Utils.findRequiredViewAsType(source,
                br.com.renrozo.phonecorp.R.id.edit_search, "field 'editSearch'", TextInputEditText.class);

        View view;
        view = Utils.findRequiredView(source, br.com.renrozo.phonecorp.R.id.btn_add, "method 'onBtnAddClick'");
        btnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelectUserActivity target = this.target;
        // target is nulled right after the check, so a second unbind call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.tvResults = null;
        target.rvAlphabet = null;
        target.rvUsers = null;
        target.editSearch = null;

        btnAdd.setOnClickListener(null);
        btnAdd = null;

        // The base class is unbound last, after this class's own fields are cleared.
        super.unbind();
    }
}
