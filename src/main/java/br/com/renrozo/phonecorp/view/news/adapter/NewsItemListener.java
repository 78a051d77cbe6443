package br.com.renrozo.phonecorp.view.news.adapter;

import android.content.Intent;

import br.com.renrozo.phonecorp.models.News;

/**
 * Callbacks from news rows. NewsViewHolder fills the Intent extras.
 */
public interface NewsItemListener {

	void onItemClicked(News n);

	void onCommentsNewsItemClicked(int id);

	void onLikesNewsItemClicked(Intent dataBundle);

	void onLikedItemClicked(Intent dataBundle);

	void onShareNewsItemClicked(Intent shareIntent);

}
