/*
 * Feeds paged Video items into VideosViewHolder rows and passes each row the listener. updateItem
 * applies a like or comment result from an Intent to the matching loaded item, writes it to the
 * local database on an io thread and redraws that row. The diff callback matches items by id and
 * compares contents by likes, liked and comments only.
 */
package br.com.renrozo.phonecorp.view.videos.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.models.Video;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import timber.log.Timber;

/**
 * Paged video list. Positions 0 to 2 use the highlight layout and the rest the normal one.
 */
public class VideosAdapter extends PagedListAdapter<Video, VideosViewHolder> {

	/**
	 * Items match by id; a change of title or image alone does not count as a content change.
	 */
	private static final DiffUtil.ItemCallback<Video> DIFF_CALLBACK = new DiffUtil.ItemCallback<Video>() {
		@Override
		public boolean areItemsTheSame(@NonNull Video oldItem, @NonNull Video newItem) {
			return oldItem.id == newItem.id;
		}

		@Override
		public boolean areContentsTheSame(@NonNull Video oldItem, @NonNull Video newItem) {
			return oldItem.likes == newItem.likes && oldItem.liked == newItem.liked
					&& oldItem.comments == newItem.comments;
		}
	};

	private final VideoItemListener listener;

	public VideosAdapter(VideoItemListener listener) {
		super(DIFF_CALLBACK);
		this.listener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		// The first three positions of the list take the highlight layout, whatever their items
		// are.
		return position < 3 ? VideosViewHolder.TYPE_ITEM_HIGHLIGHT : VideosViewHolder.TYPE_ITEM_NORMAL;
	}

	@NonNull
	@Override
	public VideosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(VideosViewHolder.getLayoutId(viewType), parent, false);
		return new VideosViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull VideosViewHolder holder, int position) {
		Video video = getItem(position);
		// A null item, a placeholder not loaded yet, leaves the holder as it was.
		if (video != null) holder.bind(video, listener);
	}

	/**
	 * Takes a whole Video under "video" (a like) or "extra_id" with an optional "qty" added to the
	 * comment count (comments). The listed item is updated, stored and redrawn.
	 */
	public void updateItem(Intent data) {
		PagedList<Video> list = getCurrentList();
		if (list == null) return;

		// A "video" extra wins over "extra_id"; with neither extra, id 0 is searched for.
		Video updated = data.hasExtra("video") ? data.getParcelableExtra("video") : null;
		int id = updated != null ? updated.id : data.getIntExtra("extra_id", 0);

		for (int i = 0; i < list.size(); i++) {
			Video video = list.get(i);
			if (video != null && video.id == id) {
				if (updated != null) {
					video.likes = updated.likes;
					video.liked = updated.liked;
					video.comments = updated.comments;
				}
				// "qty" is added after any copy. For example, a listed video with 5 comments and
				// an Intent with only "extra_id" and qty 2 ends with 7.
				video.comments += data.getIntExtra("qty", 0);
				save(video);
				notifyItemChanged(i);
				// Only the first listed item with the id is changed.
				break;
			}
		}
	}

	private void save(Video video) {
		// The insert runs on the io scheduler, away from the calling thread, and the row is
		// redrawn without waiting for it; failures are only logged.
		Completable.fromAction(() -> PhonecorpApplication.getDatabase().videosDAO().insertAll(Collections.singletonList(video)))
				.subscribeOn(Schedulers.io())
				.subscribe(() -> { }, Timber::e);
	}
}
