/*
 * Feeds pages of News into a RecyclerView: the first three rows use the highlight layout, the rest
 * the normal one, and a loading row goes last while hasExtraRow is true. updateItem takes a result
 * Intent, copies the changed like and comment values into the matching loaded item, saves it on
 * the io scheduler and posts a payload so only the changed part rebinds. Row click listeners are
 * set on attach and cleared on detach.
 */
package br.com.renrozo.phonecorp.view.news.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.models.News;
import br.com.renrozo.phonecorp.view.NetworkStateViewHolder;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class NewsAdapter extends PagedListAdapter<News, RecyclerView.ViewHolder> {

	/**
	 * Payload codes sent through notifyItemChanged and read back by the payload overload of
	 * onBindViewHolder; a null payload means a full rebind.
	 */
	private static final Integer LIKE_CHANGED = 2;
	private static final Integer COMMENT_CHANGED = 1;

	private int networkState;
	private Disposable disposable;
	private NewsItemListener listener;

	public NewsAdapter(NewsItemListener listener) {
		super(News.DIFF_CALLBACK);
		this.listener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, positions 0, 1 and 2 give the highlight type and 3 onward the normal type,
		// unless the position is the last one and hasExtraRow is true.
		if (hasExtraRow() && position == getItemCount() - 1) {
			return NetworkStateViewHolder.TYPE_LOADING;
		} else {
			if (position < 3) {
				return NewsViewHolder.TYPE_ITEM_HIGHLIGHT;
			} else {
				return NewsViewHolder.TYPE_ITEM_NORMAL;
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		if (viewType == NetworkStateViewHolder.TYPE_LOADING) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_list_loading, parent, false);
			return new NetworkStateViewHolder(view);
		}

		View view =
				LayoutInflater.from(parent.getContext()).inflate(NewsViewHolder.getLayoutId(viewType), parent, false);

		return new NewsViewHolder(view);

	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof NewsViewHolder) {
			NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
			News news = getItem(position);
			newsViewHolder.bind(news, listener);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

		// A null payload from notifyItemChanged arrives as an empty list, so it falls back to the
		// full bind through super.
		if (payloads.isEmpty() || !(holder instanceof NewsViewHolder)) {
			super.onBindViewHolder(holder, position, payloads);
		} else {
			NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
			News news = getItem(position);
			if (news != null) {

				// Only the first payload is read, and it must be one of the Integer codes above.
				Integer what = (Integer) payloads.get(0);
				if (what.equals(LIKE_CHANGED)) {
					newsViewHolder.bindLike(news.likes, news.liked, listener);
				} else if (what.equals(COMMENT_CHANGED)) {
					newsViewHolder.bindComments(news.comments);
				}
			}
		}

	}

	@Override
	public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);

		if (holder instanceof NewsViewHolder) {
			((NewsViewHolder) holder).bindListener(listener);
		}
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);

		if (holder instanceof NewsViewHolder) {
			((NewsViewHolder) holder).unbind();
		}
	}

	/**
	 * Scans the loaded items in order, skipping null placeholders, and returns the first with this
	 * id, or null when no list is set or nothing matches.
	 */
	public News getNews(int id) {
		if (getCurrentList() == null) {
			return null;
		}

		for (News news : getCurrentList().snapshot()) {
			if (news != null && news.id == id) {
				return news;
			}
		}
		return null;
	}

	public void updateItem(Intent data) {

		PagedList<News> pagedList = getCurrentList();
		if (pagedList == null) {
			return;
		}

		News updatedNews = null;

		// A parcelled News carries the new like state; with only an id, the loaded item is cloned,
		// so its like state stays the same and only the qty extra can change the comment count.
		if (data.hasExtra("extra_news")) {
			updatedNews = data.getParcelableExtra("extra_news");
		} else if (data.hasExtra("extra_id")) {
			int id = data.getIntExtra("extra_id", 0);

			for (News news : pagedList) {
				if (news != null && news.id == id) {
					try {
						updatedNews = news.clone();
					} catch (CloneNotSupportedException e) {
						// On failure updatedNews stays null, and the method returns without
						// changes.
						Timber.e(e);
					}
					break;
				}
			}
		}

		if (updatedNews == null) {
			return;
		}

		News news;
		for (int i = 0; i < pagedList.size(); i++) {
			news = pagedList.get(i);
			if (news != null && news.id == updatedNews.id) {
				Integer what = null;

				// If both the like state and the comments change, the payload is null, which makes
				// the row fully rebind.
				if (news.liked != updatedNews.liked) {
					what = LIKE_CHANGED;
				}

				if (data.hasExtra("qty")) {
					int qty = data.getIntExtra("qty", 0);
					// Example: stored comments 5 and qty 2 give 7, so the payload is
					// COMMENT_CHANGED and the row runs only bindComments(7).
					updatedNews.comments += qty;

					if (news.comments != updatedNews.comments) {
						what = COMMENT_CHANGED;
					}
				}

				if (news.liked != updatedNews.liked && news.comments != updatedNews.comments) {
					what = null;
				}

				// The loaded item is changed in place rather than replaced, so the page list keeps
				// the same object with the new counts.
				news.comments = updatedNews.comments;
				news.likes = updatedNews.likes;
				news.liked = updatedNews.liked;
				save(news);

				notifyItemChanged(pagedList.indexOf(news), what);
				break;
			}
		}

	}

	/**
	 * Each call replaces the field, so dispose reaches only the subscription from the most recent
	 * save.
	 */
	private void save(News n) {
		disposable = Single.create(emitter -> PhonecorpApplication.getDatabase().newsDAO().insert(n))
				.subscribeOn(Schedulers.io())
				.subscribe();
	}

	public void dispose() {

		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
			disposable = null;
		}
	}

	private boolean hasExtraRow() {
		return networkState == 101;
	}

}
