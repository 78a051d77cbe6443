package br.com.renrozo.phonecorp.view.contactlist.adapter

/**
 * A letter of the contact list's A-Z index; at most one is selected at a time.
 */
data class Initial(val letter: String, var selected: Boolean)
