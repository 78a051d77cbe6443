package br.com.renrozo.phonecorp.old.rest.models;

/**
 * One topic with unread messages: its id, the time of its newest message and how many are unread.
 */
public class TopicoDataResponse {
    public int id;
    public String datahora;
    public int total;
}
