/*
 * Callback contract for post item views, reporting edit requests with the whole post and removal
 * requests by id only.
 */
package br.com.renrozo.phonecorp.view.post.holder;

import br.com.renrozo.phonecorp.models.post.Post;
import br.com.renrozo.phonecorp.view.ModuleItemListener;

public interface PostItemListener extends ModuleItemListener {
    void onPostEditClick(Post post);
    void onPostRemoveClick(int postId);
}
