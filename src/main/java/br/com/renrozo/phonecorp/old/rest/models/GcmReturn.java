package br.com.renrozo.phonecorp.old.rest.models;

/**
 * A push payload as MainActivity reads it: content id, alert id, module, message and URL.
 */
public class GcmReturn {
    public int id;
    public int notificationId;
    public String type;
    public String message;
    public String url;
}
