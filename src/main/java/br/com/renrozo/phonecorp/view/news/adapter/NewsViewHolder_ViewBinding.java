/*
 * Fills NewsViewHolder's view fields by looking each id up in the row view and casting it to the
 * field's type; ButterKnife.bind in the holder's constructor finds this class by name. A required
 * view that is missing or of the wrong type fails the lookup here. unbind nulls every field so the
 * holder keeps no view references.
 */
package br.com.renrozo.phonecorp.view.news.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import br.com.renrozo.swmintl.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared, so a second unbind throws
   * IllegalStateException.
   */
  private NewsViewHolder target;

  @UiThread
  public NewsViewHolder_ViewBinding(NewsViewHolder target, View source) {
    this.target = target;

    // The description string only names the field in the error raised when the view is missing or
    // of the wrong type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", AppCompatImageView.class);
    target.ivLikes = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'ivLikes'", AppCompatImageView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
    target.ivComments = Utils.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", AppCompatImageView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.containerLikes = Utils.findRequiredViewAsType(source, R.id.container_likes, "field 'containerLikes'", LinearLayout.class);
    target.containerComments = Utils.findRequiredViewAsType(source, R.id.container_comments, "field 'containerComments'", LinearLayout.class);
    target.containerShare = Utils.findRequiredViewAsType(source, R.id.container_share, "field 'containerShare'", LinearLayout.class);
    target.tvLiked = Utils.findRequiredViewAsType(source, R.id.tv_liked, "field 'tvLiked'", TextView.class);
    // The optional lookup returns null instead of failing when the id is absent, which is why the
    // holder null-checks tvHighlighted.
    target.tvHighlighted = Utils.findOptionalViewAsType(source, R.id.tv_highlighted, "field 'tvHighlighted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.ivImage = null;
    target.ivPlay = null;
    target.ivLikes = null;
    target.tvLikes = null;
    target.ivComments = null;
    target.tvComments = null;
    target.containerLikes = null;
    target.containerComments = null;
    target.containerShare = null;
    target.tvLiked = null;
    target.tvHighlighted = null;
  }
}
