package br.com.renrozo.phonecorp.services.rest.response;

import br.com.renrozo.phonecorp.models.Contact;

import java.util.ArrayList;

/**
 * The destinations of the contact form.
 */
public class DestinatariosResponse extends PhonecorpResponse {
    public ArrayList<Contact> data;
}
