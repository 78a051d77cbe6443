package br.com.renrozo.phonecorp.old.models;

import android.graphics.drawable.Drawable;

/**
 * One entry of the "more" menu: a module (id = channel type) with its name, icon and badge, or a
 * link channel with its icon URL, target URL and whether it opens inside the app.
 */
public class Menu {
    public String id;
    public String nome;
    public Drawable icon;
    public String icon_url;
    public String url;
    public boolean webView;
    public int sizeBadge;
}
