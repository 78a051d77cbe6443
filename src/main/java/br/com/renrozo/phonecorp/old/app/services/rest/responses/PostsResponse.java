/*
 * Response body for a post list: the common APIResponse status fields plus the posts in data,
 * which Gson fills from the JSON.
 */
package br.com.renrozo.phonecorp.old.app.services.rest.responses;

import br.com.renrozo.phonecorp.models.post.Post;
import br.com.renrozo.phonecorp.old.app.services.rest.APIResponse;

import java.util.List;

public class PostsResponse extends APIResponse {
    public List<Post> data;
}
