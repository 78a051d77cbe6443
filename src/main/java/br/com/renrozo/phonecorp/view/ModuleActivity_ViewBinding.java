/*
 * Extends the base binding: the base constructor sets mToolbar, then this one binds the filter
 * button, title and podcast overlay. The filter button's clicks reach onFilterClicked through a
 * debouncing listener. unbind clears these fields and the listener, then calls the base unbind,
 * which clears mToolbar.
 */
package br.com.renrozo.phonecorp.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.components.PodcastOverlay;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModuleActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View ivFilterView;

  public ModuleActivity_ViewBinding(ModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModuleActivity_ViewBinding(final ModuleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the view is missing from the source, unlike the optional toolbar
    // lookup in the base binding.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onFilterClicked'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", AppCompatImageButton.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, br.com.renrozo.swmintl.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.podcastOverlay = Utils.findRequiredViewAsType(source, R.id.podcast_overlay, "field 'podcastOverlay'", PodcastOverlay.class);
  }

  @Override
  public void unbind() {
    ModuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.tvTitle = null;
    target.podcastOverlay = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;

    // Called last, so the base throws on a repeated unbind only after this class has already
    // thrown on its own null target.
    super.unbind();
  }
}
