package br.com.renrozo.phonecorp.old.models;

/**
 * A row of the badge tables of Phonecorp.db: an item (idExterno) of a module (type) and whether
 * the user has read it.
 */
public class Badge {

    public static final int LIDA = 1;

    public int id;
    public int idExterno;
    public String type;
    public int read;
}
