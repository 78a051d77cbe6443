package br.com.renrozo.phonecorp.view;

import android.content.Intent;

/**
 * Clicks shared by the items of every module list; data carries the item's extras.
 */
public interface ModuleItemListener {
    void onLikesClicked(Intent data);

    void onCommentsClicked(Intent data);

    void onLikedItemClicked(Intent data);
}
