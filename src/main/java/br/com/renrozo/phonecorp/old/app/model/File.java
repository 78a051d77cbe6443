package br.com.renrozo.phonecorp.old.app.model;

/**
 * Element type of the file lists that FileListDataTypeConverter stores as JSON. No field of it is
 * read anywhere in the app; post attachments use models.FileOld.
 */
public class File {
}
