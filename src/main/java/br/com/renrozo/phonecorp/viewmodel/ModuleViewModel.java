/*
 * Picks which module screen to host from the launching extras and exposes that module's title.
 * init reads the module id and name from the bundle, using the keys defined on ModuleActivity.
 * getFragment then maps the stored id to a new fragment through the static newFragment switch.
 * getSections fetches sections only when that mapping produced a fragment. init has to run before
 * getFragment; otherwise moduleId is still null and no fragment comes back.
 */
package br.com.renrozo.phonecorp.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import br.com.renrozo.phonecorp.old.app.view.more.MoreFragment;
import br.com.renrozo.phonecorp.view.ModuleActivity;
import br.com.renrozo.phonecorp.view.ModuleFragment;
import br.com.renrozo.phonecorp.view.calendar.CalendarFragment;
import br.com.renrozo.phonecorp.view.contact.ContactFragment;
import br.com.renrozo.phonecorp.view.contactlist.ContactListFragment;
import br.com.renrozo.phonecorp.view.custom.CustomFragment;
import br.com.renrozo.phonecorp.view.feed.FeedFragment;
import br.com.renrozo.phonecorp.view.forum.ForumFragment;
import br.com.renrozo.phonecorp.view.library.LibraryFragment;
import br.com.renrozo.phonecorp.view.news.NewsFragment;
import br.com.renrozo.phonecorp.view.podcast.PodcastPlayerFragment;
import br.com.renrozo.phonecorp.view.podcast.PodcastsFragment;
import br.com.renrozo.phonecorp.view.polls.PollsFragment;
import br.com.renrozo.phonecorp.view.post.PostFragment;
import br.com.renrozo.phonecorp.view.user.ProfileFragment;
import br.com.renrozo.phonecorp.view.videos.VideosFragment;

/**
 * The single-module screen: which module it hosts (module_id) and its title (module_name).
 */
public class ModuleViewModel extends BaseViewModel {

    /**
     * Set by init from the module-name extra; nothing is set when init gets a null bundle.
     */
    public MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * Null until init reads it, and a null id makes getFragment return null.
     */
    private String moduleId;

    public ModuleViewModel(@NonNull Application app) {
        super(app);
    }

    /**
     * The fragment of a module id (a channel type), or null for a module the app has no screen for.
     */
    public static ModuleFragment newFragment(String moduleId) {
        // A Java switch on a null String throws NullPointerException, so a null id is turned into
        // "no screen" before the switch.
        if (moduleId == null) return null;
        switch (moduleId) {
            case "feed": return new FeedFragment();
            case "noticias": return new NewsFragment();
            case "videos": return new VideosFragment();
            case "colaboracao": return new PostFragment();
            case "enquetes": return new PollsFragment();
            case "biblioteca": return new LibraryFragment();
            case "contatos": return new ContactListFragment();
            case "fale_conosco": return new ContactFragment();
            case "perfil": return new ProfileFragment();
            case "forum": return new ForumFragment();
            case "podcasts": return new PodcastsFragment();
            case "podcast_player": return new PodcastPlayerFragment();
            case "calendario": return new CalendarFragment();
            case "link": return new CustomFragment();
            case "more": return new MoreFragment();
            // String cases match exactly, so any id not listed here, including the same word in
            // other letter case, gives null.
            default: return null;
        }
    }

    @Override
    public ModuleViewModel init(Bundle extras) {
        // A null bundle leaves moduleId and title as they were. Returning this lets the caller
        // chain calls on the view model.
        if (extras != null) {
            moduleId = extras.getString(ModuleActivity.EXTRA_MODULE_ID);
            title.setValue(extras.getString(ModuleActivity.EXTRA_MODULE_NAME));
        }
        return this;
    }

    public ModuleFragment getFragment() {
        // Each call builds a new fragment instance; nothing is kept between calls.
        return newFragment(moduleId);
    }

    /**
     * Sections are fetched only for a hosted module; the screen then decides whether its module
     * has a filter.
     */
    public void getSections(ModuleFragment fragment) {
        // A null fragment means the module has no screen here, so no section request is made.
        if (fragment != null) getSections();
    }
}
