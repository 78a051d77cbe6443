/*
 * Shows one News row and turns its taps into NewsItemListener calls. bind stores the item in the
 * news field and draws title, date, image, likes and comments; bindListener, which the adapter
 * calls on attach, reads that field, so bind must run first. bindLike and bindComments also serve
 * as partial updates, writing the new values back into the stored News so later taps send them.
 */
package br.com.renrozo.phonecorp.view.news.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import br.com.renrozo.phonecorp.models.News;
import br.com.renrozo.phonecorp.util.DateUtils;
import br.com.renrozo.phonecorp.util.ResourceUtils;
import br.com.renrozo.phonecorp.view.feed.adapter.FeedAdapter;
import br.com.renrozo.swmintl.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viven.imagezoom.ImageZoomHelper;

import java.util.Locale;

public class NewsViewHolder extends FeedAdapter.FeedViewHolder {

	/**
	 * View types returned by NewsAdapter.getItemViewType; getLayoutId maps 0 to the highlight
	 * layout and any other value to the normal one.
	 */
	static final int TYPE_ITEM_HIGHLIGHT = 0;
	static final int TYPE_ITEM_NORMAL = 1;

	@BindView(R.id.tv_date)
	AppCompatTextView tvDate;
	@BindView(R.id.tv_title)
	AppCompatTextView tvTitle;
	@BindView(R.id.iv_image)
	AppCompatImageView ivImage;
	@BindView(R.id.iv_play)
	AppCompatImageView ivPlay;
	@BindView(R.id.iv_likes)
	AppCompatImageView ivLikes;
	@BindView(R.id.tv_likes)
	TextView tvLikes;
	@BindView(R.id.iv_comments)
	AppCompatImageView ivComments;
	@BindView(R.id.tv_comments)
	TextView tvComments;
	@BindView(R.id.container_likes)
	LinearLayout containerLikes;
	@BindView(R.id.container_comments)
	LinearLayout containerComments;
	@BindView(R.id.container_share)
	LinearLayout containerShare;
	@BindView(R.id.tv_liked)
	TextView tvLiked;

	/**
	 * The binding looks this view up as optional, so it is null in a layout without this id, and
	 * bind checks before use.
	 */
	@BindView(R.id.tv_highlighted)
	@Nullable
	TextView tvHighlighted;

	private News news;

	public NewsViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	public void bind(News n, NewsItemListener listener) {

		news = n;

		tvTitle.setText(n.title);
		tvDate.setText(DateUtils.dateToFormattedString(n.date));

		if (tvHighlighted != null) {
			tvHighlighted.setVisibility(n.highlighted ? View.VISIBLE : View.GONE);
		}

		ivImage.layout(0, 0, 0, 0);
		ResourceUtils.setImage(Uri.parse(n.image.url), ivImage, R.drawable.image);

		ImageZoomHelper.setViewZoomable(ivImage);

		// Clicks listeners
		bindLike(n.likes, n.liked, listener);
		bindComments(n.comments);
	}

	public void unbind() {
		itemView.setOnClickListener(null);
		containerComments.setOnClickListener(null);
		containerLikes.setOnClickListener(null);
	}

	public void bindListener(NewsItemListener listener) {

		// Click listeners

		itemView.setOnClickListener(v -> {
			// The row click clears itself first, so repeated taps fire once; the next
			// bindListener, on reattach, restores it.
			itemView.setOnClickListener(null);
			listener.onItemClicked(news);
		});

		containerComments.setOnClickListener(v -> listener.onCommentsNewsItemClicked(news.id));


		containerLikes.setOnClickListener(v -> {

			// Same self-clearing as the row click; bindLike also restores this listener when the
			// adapter pushes a like update.
			containerLikes.setOnClickListener(null);
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putParcelable("extra_news", news);
			data.putExtras(bundle);
			listener.onLikesNewsItemClicked(data);
		});

		// A null or empty share text hides the share button and drops any old listener, since
		// holders are reused for other items.
		if (news.share == null || news.share.isEmpty()) {
			containerShare.setVisibility(View.GONE);
			containerShare.setOnClickListener(null);
		} else {
			containerShare.setVisibility(View.VISIBLE);
			containerShare.setOnClickListener(v -> {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, news.share);
				shareIntent.setType("text/plain");
				listener.onShareNewsItemClicked(shareIntent);
			});
		}

	}

	void bindLike(int likes, boolean liked, NewsItemListener listener) {

		// Writing back into news keeps later taps, which read the field, in step with the counts
		// shown after a LIKE_CHANGED payload.
		news.likes = likes;
		news.liked = liked;

		// For example, likes 12 prints "(12)", in the like color only when liked is true.
		tvLiked.setText(String.format(Locale.getDefault(), "(%d)", likes));
		tvLiked.setTextColor(ContextCompat.getColor(itemView.getContext(), liked ? R.color.like : android.R.color.tab_indicator_text));
		tvLiked.setOnClickListener(v -> {

			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("id", news.id);
			bundle.putString("module", "noticia");
			// Sends the like count last stored by bindLike, not a value read from the view.
			bundle.putInt("qty_likes", news.likes);
			data.putExtras(bundle);
			listener.onLikedItemClicked(data);

		});

		ivLikes.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), liked ? R.drawable.ic_liked : R.drawable.ic_like));
		tvLikes.setTextColor(ContextCompat.getColor(itemView.getContext(), !liked ? android.R.color.tab_indicator_text : R.color.like));
		tvLikes.setText(itemView.getContext().getString(R.string.news_likes));

		containerLikes.setOnClickListener(v -> {
			containerLikes.setOnClickListener(null);

			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putParcelable("extra_news", news);
			data.putExtras(bundle);
			listener.onLikesNewsItemClicked(data);
		});
	}

	void bindComments(int comments) {

		// Stored first so the field matches the count passed as the format argument, e.g. 3
		// comments passes 3.
		news.comments = comments;
		tvComments.setText(itemView.getContext().getString(R.string.news_comments, news.comments));
	}

	public static int getLayoutId(int viewType) {
		if (viewType == TYPE_ITEM_HIGHLIGHT) {
			return R.layout.item_module_highlight;
		} else {
			return R.layout.item_module_normal;
		}
	}

}
