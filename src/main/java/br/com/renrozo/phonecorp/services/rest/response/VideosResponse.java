package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.Video;

import java.util.ArrayList;

/**
 * A page of videos.
 */
public class VideosResponse extends PhonecorpResponse {
    /**
     * Holds one answer's videos in data, next to the inherited status and message.
     */
    public ArrayList<Video> data;
}
