/*
 * Builds the list of extra menu entries from the channel configuration. channels is a LiveData
 * read from the configuration repository over the app database. Once it holds a value,
 * loadMenuList turns each channel from the fifth onward into a Menu. Most entries get a localized
 * name, a gray-tinted icon and a badge count; link channels instead get the channel's own name,
 * icon address, url and webview flag. Observers get the result through the LiveData from
 * getMenuList, which must be called first, because loadMenuList posts to that field without
 * creating it.
 */
package br.com.renrozo.phonecorp.old.app.viewmodel.more;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.data.domain.Channel;
import br.com.renrozo.phonecorp.old.app.util.ResourceUtils;
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel;
import br.com.renrozo.phonecorp.old.models.Menu;
import br.com.renrozo.phonecorp.old.util.PreferenceHelper;
import br.com.renrozo.phonecorp.repository.configuration.ConfigurationRepository;
import br.com.renrozo.phonecorp.services.LanguageManager;

import java.util.ArrayList;
import java.util.List;

public class MoreViewModel extends BaseViewModel {

    private MutableLiveData<ArrayList<Menu>> menuList;

    public LiveData<List<Channel>> channels = ConfigurationRepository.Companion
            .getInstance(PhonecorpApplication.getDatabase())
            .getChannels();

    public MoreViewModel(Application application) {
        super(application);
    }

    /**
     * Creates the holder on the first call and returns that same instance afterwards, so every
     * observer shares one stream.
     */
    public MutableLiveData<ArrayList<Menu>> getMenuList() {
        if (menuList == null) {
            menuList = new MutableLiveData<>();
        }
        return menuList;
    }

    public void loadMenuList() {
        // Returns without posting while channels has no value yet, so nothing changes until this
        // is called again once a value exists.
        List<Channel> loadedChannels = channels.getValue();
        if (loadedChannels == null) return;

        ArrayList<Menu> menus = new ArrayList<>();
        // Runs before any getString below, so any language setting it applies is already in place
        // when the names are looked up.
        LanguageManager.updateLanguage(getApplication());
        // Starts at index 4, which skips the first four channels. With six channels only indices 4
        // and 5 become entries; with four or fewer the loop never runs and nothing is posted.
        for (int i = 4; i < loadedChannels.size(); i++) {
            Menu menu = new Menu();
            menu.id = loadedChannels.get(i).getType();
            // A type not listed here still adds an entry, carrying only its id and none of the
            // other fields assigned in these cases.
            switch (menu.id) {
                case "contatos":
                    menu.nome = getApplication().getResources().getString(R.string.contacts);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_contacts, R.color.light_gray);
                    // Channels with no badge of their own pass an empty key; the count returned
                    // for it comes from PreferenceHelper.
                    menu.sizeBadge = getValueBadgeByKey("");
                    break;
                case "perfil":
                    menu.nome = getApplication().getResources().getString(R.string.perfil);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_profile, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("");
                    break;
                case "noticias":
                    menu.nome = getApplication().getResources().getString(R.string.noticias);
                    menu.sizeBadge = getValueBadgeByKey("noticia");
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_news, R.color.light_gray);
                    break;
                case "forum":
                    menu.nome = getApplication().getResources().getString(R.string.forum);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_forum, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("forum");
                    break;
                case "enquetes":
                    menu.nome = getApplication().getResources().getString(R.string.enquetes);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_survey, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("enquete");
                    break;
                case "biblioteca":
                    menu.nome = getApplication().getResources().getString(R.string.biblioteca);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_library, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("KEY_BADGE_LIBRARY");
                    break;
                case "fale_conosco":
                    menu.nome = getApplication().getResources().getString(R.string.fale_conosco);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_contact, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("");
                    break;
                case "feed":
                    menu.nome = getApplication().getResources().getString(R.string.feed);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_feed, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("feed");
                    break;
                case "busca":
                    menu.nome = getApplication().getResources().getString(R.string.buscar);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_search, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("");
                    break;
                case "colaboracao":
                    menu.nome = getApplication().getResources().getString(R.string.colaboracao);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.icon_colab_gray, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("");
                    break;
                case "videos":
                    menu.nome = getApplication().getResources().getString(R.string.videos);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_videos, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("video");
                    break;
                case "podcasts":
                    menu.nome = getApplication().getResources().getString(R.string.podcasts);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_podcasts, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("");
                    break;
                case "calendario":
                    menu.nome = getApplication().getResources().getString(R.string.calendar);
                    menu.icon = ResourceUtils.setTint(getApplication().getApplicationContext(), R.drawable.ic_calendar, R.color.light_gray);
                    menu.sizeBadge = getValueBadgeByKey("");
                    break;
                case "link":
                    // Link channels take their display data from the channel itself rather than
                    // from resources, reading the same element the loop is on.
                    Channel channel = loadedChannels.get(i);

                    menu.nome = channel.getName();
                    menu.icon_url = channel.getIcon();
                    menu.url = channel.getUrl();
                    menu.webView = channel.getWebview();
                    menu.sizeBadge = getValueBadgeByKey("");
                    break;
            }
            menus.add(menu);

            // postValue hands the list to the main thread, so this can run off it; the list is
            // posted after each entry is added.
            menuList.postValue(menus);
        }
    }

    /**
     * Reads the stored badge count for key through PreferenceHelper, using the application context
     * of PhonecorpApplication rather than this view model's Application.
     */
    private int getValueBadgeByKey(String key) {
        return PreferenceHelper.getInstance(PhonecorpApplication.getInstance().getApplicationContext()).getValueBadgeByKey(key);
    }
}
