/*
 * Callbacks a news row fires on taps, passing the News, its id, or an Intent carrying the tap's
 * data.
 */
package br.com.renrozo.phonecorp.view.news.adapter;

import android.content.Intent;

import br.com.renrozo.phonecorp.models.News;

public interface NewsItemListener {

	void onItemClicked(News news);

	void onCommentsNewsItemClicked(int id);

	void onLikesNewsItemClicked(Intent data);

	void onLikedItemClicked(Intent data);

	void onShareNewsItemClicked(Intent shareIntent);

}
