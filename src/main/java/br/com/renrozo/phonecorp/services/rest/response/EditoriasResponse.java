package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.Section;

import java.util.ArrayList;

/**
 * The sections (editorias) of a module.
 */
public class EditoriasResponse extends PhonecorpResponse {
    public ArrayList<Section> data;
}
