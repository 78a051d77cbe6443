package br.com.renrozo.phonecorp.view.user.holders;

import br.com.renrozo.phonecorp.models.user.User;

/**
 * Told when a user of the picker is checked or unchecked.
 */
public interface UserHolderListener {
    void onUserSelected(User user, UserViewHolder userViewHolder, Boolean checked);
}
