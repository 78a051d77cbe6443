package br.com.renrozo.phonecorp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading row at the end of a paged list (layout item_list_loading). TYPE_LOADING is its view
 * type, apart from the item types of the list.
 */
public class NetworkStateViewHolder extends RecyclerView.ViewHolder {

	public static final int TYPE_LOADING = 2;

	public NetworkStateViewHolder(View itemView) {
		super(itemView);
	}
}
