package br.com.renrozo.phonecorp.dao;

import br.com.renrozo.phonecorp.models.Contact;

import java.util.List;

/**
 * Inserts come from BaseDAO; this adds reading all contacts and a bulk delete.
 */
public interface ContactsDAO extends BaseDAO<Contact> {

    List<Contact> getContacts();

    int deleteAll();
}
