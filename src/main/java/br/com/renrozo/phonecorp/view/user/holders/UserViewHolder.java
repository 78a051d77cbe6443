/*
 * Binds one user row: the name, the photo through setPicture, and a check box whose changes go to
 * the listener with the user, this holder and the new state. Tapping anywhere on the row toggles
 * the box, which then reports through the same listener. unbind removes both handlers, so the row
 * reports nothing until it is bound again.
 */
package br.com.renrozo.phonecorp.view.user.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.models.user.User;
import br.com.renrozo.phonecorp.util.BindingHelperKt;

/**
 * A user of the picker: photo, name and a check box that reports to the listener.
 */
public class UserViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ivPhoto;
    private final TextView tvName;
    private final CheckBox cbSelected;
    private final UserHolderListener listener;

    public UserViewHolder(@NonNull View itemView, UserHolderListener listener) {
        super(itemView);
        this.listener = listener;
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvName = itemView.findViewById(R.id.tv_name);
        cbSelected = itemView.findViewById(R.id.cb_selected);
    }

    public static int getLayoutId() {
        return R.layout.item_select_user;
    }

    public void bind(User user, boolean selected) {
        tvName.setText(user.name);
        BindingHelperKt.setPicture(ivPhoto, user.photo);
        // The listener is set after the state, so binding a recycled row reports nothing.
        cbSelected.setOnCheckedChangeListener(null);
        cbSelected.setChecked(selected);
        cbSelected.setOnCheckedChangeListener((button, checked) -> listener.onUserSelected(user, this, checked));
        // The row click only toggles the box, so each tap is reported once, by the check box
        // listener.
        itemView.setOnClickListener(v -> cbSelected.toggle());
    }

    public void unbind() {
        cbSelected.setOnCheckedChangeListener(null);
        itemView.setOnClickListener(null);
    }
}
