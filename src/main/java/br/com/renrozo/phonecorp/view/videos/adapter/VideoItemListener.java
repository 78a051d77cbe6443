package br.com.renrozo.phonecorp.view.videos.adapter;

import android.content.Intent;

import br.com.renrozo.phonecorp.models.Video;

/**
 * Callbacks from video rows. VideosViewHolder fills the Intent extras.
 */
public interface VideoItemListener {

	void onItemClicked(Video video);

	void onCommentsVideoItemClicked(int videoId);

	void onLikesVideoItemClicked(Intent data);

	void onLikedItemClicked(Intent data);

	void onShareVideosItemClicked(Intent data);

}
