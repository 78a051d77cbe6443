/*
 * Holds one letter of the alphabet strip: bind writes the letter, and changeBackground switches
 * between the selected and the plain look. The listener given to the constructor is only kept in a
 * field here.
 */
package br.com.renrozo.phonecorp.view.user.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;

/**
 * One letter of the A-Z strip; the adapter sets its click and its selected look.
 */
public class AlphabetHolder extends RecyclerView.ViewHolder {
    private final TextView tvLetter;
    private final AlphabetHolderListener listener;

    public AlphabetHolder(@NonNull View itemView, AlphabetHolderListener listener) {
        super(itemView);
        this.listener = listener;
        tvLetter = itemView.findViewById(R.id.tv_letter);
    }

    public static int getLayoutId() {
        return R.layout.item_alphabet;
    }

    public void bind(char letter) {
        tvLetter.setText(String.valueOf(letter));
    }

    public void changeBackground(boolean selected) {
        // Resource 0 removes the background, so an unselected letter has none; the text colour is
        // switched in the same call so both parts match the state.
        tvLetter.setBackgroundResource(selected ? R.drawable.bg_letter_selected : 0);
        tvLetter.setTextColor(ContextCompat.getColor(itemView.getContext(),
                selected ? R.color.letter_selected : R.color.letter));
    }
}
