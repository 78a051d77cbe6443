/*
 * Horizontal strip of the letters A to Z in which at most one letter is selected. Tapping a cell
 * toggles its selection, redraws the old and new cells, and reports the letter, or null when
 * deselected, to the listener. clearSelection resets it without notifying the listener. The nested
 * decoration adds outer margins at both ends of the strip.
 */
package br.com.renrozo.phonecorp.view.user.adapters;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.view.user.holders.AlphabetHolder;
import br.com.renrozo.phonecorp.view.user.holders.AlphabetHolderListener;

public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetHolder> {

    private char[] alphabet;
    private AlphabetHolderListener listener;
    /**
     * -1 means that no letter is selected.
     */
    private int selectedPosition = -1;

    public AlphabetAdapter(AlphabetHolderListener listener) {
        this.listener = listener;
        // 26 uppercase letters, where an adapter position equals the array index.
        alphabet = "abcdefghijklmnopqrstuvwxyz".toUpperCase().toCharArray();
    }

    @NonNull
    @Override
    public AlphabetHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(AlphabetHolder.getLayoutId(), viewGroup, false);
        return new AlphabetHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull AlphabetHolder alphabetHolder, int i) {
        alphabetHolder.bind(alphabet[i]);

        // Example: with B selected (1), tapping D notifies 1, sets 3, notifies 3 and reports "D";
        // tapping D again sets -1 and reports null.
        alphabetHolder.itemView.setOnClickListener(v -> {
            // The previous cell is notified before the selection changes, so its highlight is
            // redrawn off.
            notifyItemChanged(selectedPosition);

            if (selectedPosition == alphabetHolder.getAdapterPosition()) {
                selectedPosition = -1;
            } else {
                selectedPosition = alphabetHolder.getAdapterPosition();
            }

            notifyItemChanged(selectedPosition);

            listener.onLetterClicked((selectedPosition != -1) ?
                    String.valueOf(alphabet[i]) : null);
        });

        // The background is set on every bind, so a recycled holder never keeps a stale highlight.
        if (selectedPosition == i) {
            alphabetHolder.changeBackground(true);
        } else {
            alphabetHolder.changeBackground(false);
        }
    }

    @Override
    public int getItemCount() {
        return alphabet == null ? 0 : alphabet.length;
    }

    /**
     * Redraws every cell, but does not call the listener, so no load is triggered.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public static class AlphabetItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Applied as raw pixels to outRect; no density conversion happens here.
         */
        private final int horizontalMargin;

        public AlphabetItemDecoration(int horizontalMargin) {
            this.horizontalMargin = horizontalMargin;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The first item gets the left margin and the last gets the right; a single item would
            // get both.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = horizontalMargin;
            }

            if (parent.getAdapter() != null
                    && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = horizontalMargin;
            }
        }
    }
}
