/*
 * Fills one video row on the news row layouts and wires its clicks to a VideoItemListener. bind
 * stores the Video and sets the title, date, image, share and counts, the counts through bindLike
 * and bindComments. Those two also write the counts back into the stored Video. The click handlers
 * read that stored object when clicked, not when bound. getLayoutId gives the adapter the layout
 * for each view type.
 */
package br.com.renrozo.phonecorp.view.videos.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.models.Video;
import br.com.renrozo.phonecorp.util.DateUtils;
import br.com.renrozo.phonecorp.util.ResourceUtils;
import br.com.renrozo.phonecorp.view.feed.adapter.FeedAdapter;

import java.util.Locale;

/**
 * Row for one video, on the same layouts as the news rows (with the play mark shown). It keeps the
 * bound Video so that click handlers read its current counts.
 */
public class VideosViewHolder extends FeedAdapter.FeedViewHolder {

	/**
	 * These values are also the adapter's view types, which getLayoutId maps to layouts.
	 */
	static final int TYPE_ITEM_HIGHLIGHT = 0;
	static final int TYPE_ITEM_NORMAL = 1;

	private final TextView tvDate;
	private final TextView tvTitle;
	private final ImageView ivImage;
	private final ImageView ivPlay;
	private final ImageView ivLikes;
	private final TextView tvLikes;
	private final TextView tvComments;
	private final View containerLikes;
	private final View containerComments;
	private final View containerShare;
	private final TextView tvLiked;
	/**
	 * Missing from some row layouts.
	 */
	private final TextView tvHighlighted;

	/**
	 * The Video last bound, read by every click handler of this row and written by bindLike and
	 * bindComments.
	 */
	private Video video;

	public VideosViewHolder(View itemView) {
		super(itemView);
		tvDate = itemView.findViewById(R.id.tv_date);
		tvTitle = itemView.findViewById(R.id.tv_title);
		ivImage = itemView.findViewById(R.id.iv_image);
		ivPlay = itemView.findViewById(R.id.iv_play);
		ivLikes = itemView.findViewById(R.id.iv_likes);
		tvLikes = itemView.findViewById(R.id.tv_likes);
		tvComments = itemView.findViewById(R.id.tv_comments);
		containerLikes = itemView.findViewById(R.id.container_likes);
		containerComments = itemView.findViewById(R.id.container_comments);
		containerShare = itemView.findViewById(R.id.container_share);
		tvLiked = itemView.findViewById(R.id.tv_liked);
		tvHighlighted = itemView.findViewById(R.id.tv_highlighted);
	}

	public void bind(Video v, VideoItemListener listener) {
		video = v;

		tvTitle.setText(v.title);
		tvDate.setText(DateUtils.dateToFormattedString(v.date));
		// The play mark is set visible on every bind.
		ivPlay.setVisibility(View.VISIBLE);
		// findViewById returned null where the layout lacks this view, so it is touched only when
		// present.
		if (tvHighlighted != null) {
			tvHighlighted.setVisibility(v.highlighted ? View.VISIBLE : View.GONE);
		}
		// Without an image url, the default video drawable is shown.
		if (v.image != null && v.image.url != null) {
			ResourceUtils.setImage(Uri.parse(v.image.url), ivImage, R.drawable.video);
		} else {
			ivImage.setImageResource(R.drawable.video);
		}

		// These handlers read the field at click time, so a later bind of the same holder changes
		// what they report.
		itemView.setOnClickListener(view -> listener.onItemClicked(video));
		containerComments.setOnClickListener(view -> listener.onCommentsVideoItemClicked(video.id));

		// A null or empty share text hides the share control and drops any handler left from an
		// earlier bind of a recycled row.
		if (v.share == null || v.share.isEmpty()) {
			containerShare.setVisibility(View.GONE);
			containerShare.setOnClickListener(null);
		} else {
			containerShare.setVisibility(View.VISIBLE);
			// The share text goes out as plain text in EXTRA_TEXT; the listener decides how the
			// intent is started.
			containerShare.setOnClickListener(view -> {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, video.share);
				shareIntent.setType("text/plain");
				listener.onShareVideosItemClicked(shareIntent);
			});
		}

		bindLike(v.likes, v.liked, listener);
		bindComments(v.comments);
	}

	/**
	 * Writes the counts into video so that later clicks report them. The likes handler is one-shot:
	 * the next bind sets it again.
	 */
	void bindLike(int likes, boolean liked, VideoItemListener listener) {
		video.likes = likes;
		video.liked = liked;

		// Shown as "(12)" for 12 likes, with digits in the device locale.
		tvLiked.setText(String.format(Locale.getDefault(), "(%d)", likes));
		tvLiked.setTextColor(ContextCompat.getColor(itemView.getContext(), liked ? R.color.like : android.R.color.tab_indicator_text));
		// The likers handler sends the video id, the module "video" and the like count read from
		// video at click time.
		tvLiked.setOnClickListener(view -> {
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("id", video.id);
			bundle.putString("module", "video");
			bundle.putInt("qty_likes", video.likes);
			data.putExtras(bundle);
			listener.onLikedItemClicked(data);
		});

		ivLikes.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), liked ? R.drawable.ic_liked : R.drawable.ic_like));
		tvLikes.setTextColor(ContextCompat.getColor(itemView.getContext(), liked ? R.color.like : android.R.color.tab_indicator_text));
		tvLikes.setText(itemView.getContext().getString(R.string.news_likes));

		// The handler removes itself before reporting, so further taps send nothing until the next
		// bind or bindLike sets it again.
		containerLikes.setOnClickListener(view -> {
			containerLikes.setOnClickListener(null);
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			// The whole Video goes out under "video", the key VideosAdapter.updateItem reads back.
			bundle.putParcelable("video", video);
			data.putExtras(bundle);
			listener.onLikesVideoItemClicked(data);
		});
	}

	void bindComments(int comments) {
		// Written into the bound Video as well, so the stored count matches the text.
		video.comments = comments;
		tvComments.setText(itemView.getContext().getString(R.string.news_comments, comments));
	}

	/**
	 * Any view type other than TYPE_ITEM_HIGHLIGHT gets the normal layout.
	 */
	public static int getLayoutId(int viewType) {
		return viewType == TYPE_ITEM_HIGHLIGHT ? R.layout.item_module_highlight : R.layout.item_module_normal;
	}
}
