/*
 * Declares the contact table queries on top of BaseDAO: reading all contacts, and deleting all of
 * them with a count returned.
 */
package br.com.renrozo.phonecorp.dao;

import androidx.room.Dao;
import androidx.room.Query;

import br.com.renrozo.phonecorp.models.Contact;

import java.util.List;

@Dao
public interface ContactsDAO extends BaseDAO<Contact> {

    @Query("SELECT * FROM contacts")
    List<Contact> getContacts();

    @Query("DELETE FROM contacts")
    int deleteAll();
}
