package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.LibraryContent;

import java.util.ArrayList;

/**
 * The library: its description and the tree of folders and files.
 */
public class BibliotecaResponse extends PhonecorpResponse {
    public Biblioteca data;

    public static class Biblioteca {
        public String descricao;
        public ArrayList<LibraryContent> pastas;
    }
}
