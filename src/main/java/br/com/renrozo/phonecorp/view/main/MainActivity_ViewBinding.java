/*
 * Wires MainActivity's views by id into its fields after the base class binds its own views, and
 * connects the filter button to onFilterClicked. unbind undoes this: it clears the fields and the
 * click listener, then lets the base class unbind. Calling unbind a second time throws.
 */
package br.com.renrozo.phonecorp.view.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.common.PhonecorpViewPager;
import br.com.renrozo.phonecorp.view.BaseActivity_ViewBinding;
import br.com.renrozo.phonecorp.view.components.PodcastOverlay;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

/**
 * ButterKnife binding for MainActivity (what its annotation processor writes): the pager, tabs,
 * title, podcast overlay and the filter button with its click.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View ivMainFilterView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the content view must already be set; each
    // required lookup throws, naming the field, when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.podcastOverlay = Utils.findRequiredViewAsType(source, R.id.podcast_overlay, "field 'podcastOverlay'", PodcastOverlay.class);
    target.pagerModules = Utils.findRequiredViewAsType(source, R.id.pager_modules, "field 'pagerModules'", PhonecorpViewPager.class);
    target.tabModules = Utils.findRequiredViewAsType(source, R.id.tab_modules, "field 'tabModules'", TabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_filter, "field 'ivMainFilter' and method 'onFilterClicked'");
    target.ivMainFilter = Utils.castView(view, R.id.iv_main_filter, "field 'ivMainFilter'", AppCompatImageButton.class);
    // The raw view is kept so unbind can remove its listener after the field is cleared.
    ivMainFilterView = view;
    // The debouncing listener ignores clicks that come before its re-enable runs, so a quick
    // double tap calls onFilterClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.podcastOverlay = null;
    target.pagerModules = null;
    target.tabModules = null;
    target.tvTitle = null;
    target.ivMainFilter = null;

    ivMainFilterView.setOnClickListener(null);
    ivMainFilterView = null;

    super.unbind();
  }
}
