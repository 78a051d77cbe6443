/*
 * Assigns NewsDetailsActivity's view fields from a source view by resource id, each required to
 * exist and to have the field's type, and clears them on unbind. The base class binding is set up
 * first and released last.
 */
package br.com.renrozo.phonecorp.view.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class NewsDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or its view is of another
    // type.
    target.ivNewsImage = Utils.findRequiredViewAsType(source, R.id.iv_news_image, "field 'ivNewsImage'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvNewsCaption = Utils.findRequiredViewAsType(source, R.id.tv_news_caption, "field 'tvNewsCaption'", TextView.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLikes = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'ivLikes'", AppCompatImageView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
    target.ivComments = Utils.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", AppCompatImageView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.containerLikes = Utils.findRequiredViewAsType(source, R.id.container_likes, "field 'containerLikes'", LinearLayout.class);
    target.containerComments = Utils.findRequiredViewAsType(source, R.id.container_comments, "field 'containerComments'", LinearLayout.class);
    target.containerShare = Utils.findRequiredViewAsType(source, R.id.container_share, "field 'containerShare'", LinearLayout.class);
    target.tvLiked = Utils.findRequiredViewAsType(source, R.id.tv_liked, "field 'tvLiked'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Unbinding twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field so the activity keeps no references to its views after unbinding.
    target.ivNewsImage = null;
    target.toolbar = null;
    target.webView = null;
    target.tvNewsCaption = null;
    target.wrapper = null;
    target.tvTitle = null;
    target.ivLikes = null;
    target.tvLikes = null;
    target.ivComments = null;
    target.tvComments = null;
    target.containerLikes = null;
    target.containerComments = null;
    target.containerShare = null;
    target.tvLiked = null;

    super.unbind();
  }
}
