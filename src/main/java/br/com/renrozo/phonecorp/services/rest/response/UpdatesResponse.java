package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.old.rest.models.ForumDataResponse;

/**
 * How many news, videos and polls arrived since the last check, and the unread forum messages.
 */
public class UpdatesResponse extends PhonecorpResponse {
    public Updates data;

    public static class Updates {
        public int noticias;
        public int videos;
        public int enquetes;
        public ForumDataResponse foruns;
    }
}
