package br.com.renrozo.phonecorp.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A comment on a news item, video, poll or post (GET/POST comentarios).
 */
public class Comment {

    public int id;

    @SerializedName("comentario")
    public String text;

    @SerializedName("datahora")
    public Date date;

    @SerializedName("autor")
    public Author author;
}
