package br.com.renrozo.phonecorp.old.rest.models;

import java.util.ArrayList;

/**
 * "foruns" of GET novidades: unread forum messages in all, and per topic.
 */
public class ForumDataResponse {
    public int total;
    public ArrayList<TopicoDataResponse> topicos;
}
