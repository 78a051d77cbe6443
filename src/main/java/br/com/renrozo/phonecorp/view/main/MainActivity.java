/*
 * Runs the main screen: a tab strip and view pager of module fragments built from the channels the
 * MainViewModel publishes, plus a section filter button, a podcast overlay and routing of
 * notification extras to detail screens. onCreate binds the views, gets the view model and
 * observes channels and the attach signal. When channels arrive, initModules builds the
 * MainAdapter and tabs. When configuration arrives, the launch intent's notification is routed and
 * a password update screen may be started. Fragments are reached through adapter.instantiateItem
 * on the current pager page, and broadcast receivers registered in onResume feed badge, language,
 * podcast, section and post changes back into tabs and fragments.
 */
package br.com.renrozo.phonecorp.view.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.common.LegalBottomSheetFragment;
import br.com.renrozo.phonecorp.common.PhonecorpViewPager;
import br.com.renrozo.phonecorp.data.domain.Channel;
import br.com.renrozo.phonecorp.data.domain.Configuration;
import br.com.renrozo.phonecorp.databinding.ActivityMainxBinding;
import br.com.renrozo.phonecorp.models.Section;
import br.com.renrozo.phonecorp.old.rest.models.GcmReturn;
import br.com.renrozo.phonecorp.old.util.ListUtils;
import br.com.renrozo.phonecorp.old.util.PreferenceHelper;
import br.com.renrozo.phonecorp.old.util.ReportUtils;
import br.com.renrozo.phonecorp.services.BadgeManager;
import br.com.renrozo.phonecorp.services.LanguageManager;
import br.com.renrozo.phonecorp.services.NotificationRouter;
import br.com.renrozo.phonecorp.services.NotificationService;
import br.com.renrozo.phonecorp.services.PreferenceManager;
import br.com.renrozo.phonecorp.util.CameraUtil;
import br.com.renrozo.phonecorp.util.DialogUtils;
import br.com.renrozo.phonecorp.util.GalleryUtils;
import br.com.renrozo.phonecorp.util.ResourceUtils;
import br.com.renrozo.phonecorp.view.BaseActivity;
import br.com.renrozo.phonecorp.view.ModuleActivity;
import br.com.renrozo.phonecorp.view.ModuleFragment;
import br.com.renrozo.phonecorp.view.components.PodcastOverlay;
import br.com.renrozo.phonecorp.view.feed.FeedFragment;
import br.com.renrozo.phonecorp.view.forum.CreateTopicActivity;
import br.com.renrozo.phonecorp.view.forum.ForumFragment;
import br.com.renrozo.phonecorp.view.library.LibraryFragment;
import br.com.renrozo.phonecorp.view.main.adapter.DialogSectionAdapter;
import br.com.renrozo.phonecorp.view.main.adapter.MainAdapter;
import br.com.renrozo.phonecorp.view.main.adapter.ModuleTabHolder;
import br.com.renrozo.phonecorp.view.news.NewsDetailsActivity;
import br.com.renrozo.phonecorp.view.news.NewsFragment;
import br.com.renrozo.phonecorp.view.passwordupdate.PasswordUpdateActivity;
import br.com.renrozo.phonecorp.view.podcast.PodcastsFragment;
import br.com.renrozo.phonecorp.view.polls.PollVoteActivity;
import br.com.renrozo.phonecorp.view.polls.PollsFragment;
import br.com.renrozo.phonecorp.view.post.CreatePostActivity;
import br.com.renrozo.phonecorp.view.post.PostFragment;
import br.com.renrozo.phonecorp.view.user.ProfileFragment;
import br.com.renrozo.phonecorp.view.user.RequestEmailActivity;
import br.com.renrozo.phonecorp.view.videos.VideoPlayerActivity;
import br.com.renrozo.phonecorp.view.videos.VideosFragment;
import br.com.renrozo.phonecorp.view.videos.YoutubePlayerActivity;
import br.com.renrozo.phonecorp.viewmodel.main.MainViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.viven.imagezoom.ImageZoomHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Tab holders report custom tab link clicks through ModuleTabListener; see onCustomTabClick.
 */
public class MainActivity extends BaseActivity implements ModuleTabHolder.ModuleTabListener {


    /**
     * Stays hidden until a podcast broadcast asks to play; onStartPlaying then shows it and sets
     * its click and close actions.
     */
    @BindView(R.id.podcast_overlay)
    PodcastOverlay podcastOverlay;

    /**
     * Holds one fragment per channel; most fragment lookups in this class resolve against its
     * current item.
     */
    @BindView(R.id.pager_modules)
    PhonecorpViewPager pagerModules;
    @BindView(R.id.tab_modules)
    TabLayout tabModules;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Made visible and clickable only by observeSection when the selected module has sections;
     * showFilter and hideFilter both leave it invisible and unclickable.
     */
    @BindView(R.id.iv_main_filter)
    AppCompatImageButton ivMainFilter;
    /**
     * Checked in onCreate, together with the package name, for the text "marketing" to choose the
     * tab indicator colour.
     */
    private String appId = "";
    /**
     * Created from the first non-empty section list and reused afterwards; while it is null,
     * onFilterClicked does nothing.
     */
    private DialogSectionAdapter filterAdapter;
    /**
     * Maps a module id to its chosen section id, where 0 means no filter.
     * loadSectionContentByModule writes it, and observeSection reads it to restore the selection
     * and icon tint.
     */
    private HashMap<String, Integer> mapSelectedFilters = new HashMap<>();

    private MainAdapter adapter;
    /**
     * Each receiver is created on the first onResume and then kept, registered on every onResume
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver badgeReceiver, languageReceiver, podcastReceiver, sectionReceiver, postChangeReceiver;
    /**
     * Sees every touch event first, in dispatchTouchEvent.
     */
    private ImageZoomHelper zoomHelper;
    /**
     * Set when showFilter starts a section request and cleared when observeSection gets a result,
     * so repeated page changes do not start overlapping requests.
     */
    private boolean loadingFilters = false;
    private MainViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both language calls come before setContentView, so the layout is inflated after the
        // language update.
        LanguageManager.updateLanguage(null);
        LanguageManager.updateLanguage(this);
        // The data-binding inflation must come before ButterKnife.bind, which fills the @BindView
        // fields from the inflated views; every later use of those fields depends on this order.
        ActivityMainxBinding dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        ButterKnife.bind(this);
        // Hidden again only at the end of initModules.
        showProgress(true);
        zoomHelper = new ImageZoomHelper(this);

        // The view model is kept across recreate, so on every onCreate init runs on the same
        // instance with the current launch extras.
        this.vm = ViewModelProviders.of(this).get(MainViewModel.class).init(getIntent().getExtras());

        // The other observers are attached only once the view model emits true here; see
        // attachObservers.
        vm.attachObservers.observe(this, this::attachObservers);

        vm.channels.observe(this, this::observeChannels);
        appId = "com.example.clientapp";
        // The indicator turns white when either the package name or appId contains "marketing";
        // otherwise the layout's colour stays.
        if (getApplication().getPackageName().contains("marketing") || appId.contains("marketing")) {
            this.tabModules.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.white));
        }

        // Updates the security provider through Google Play services. When Play services is not
        // available, an OK dialog is shown and its button finishes the activity.
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(),
                    this, 0);
        } catch (GooglePlayServicesNotAvailableException e) {
            DialogUtils.init().showOkDialog(this, getString(R.string.warning),
                    getString(R.string.common_google_play_services_install_text), (d, i) -> finish());
        }

        // Setting the lifecycle owner lets the layout's LiveData expressions update while the
        // activity is active; without a binding, both steps are skipped.
        if (dataBinding != null) {
            dataBinding.setVm(vm);
            dataBinding.setLifecycleOwner(this);
        }
        verifyTerms();

        // Asks the view model for updates.
        vm.getUpdates();

    }

    /**
     * Nothing is attached on false, and observers attached earlier stay. Until true arrives, the
     * activity reacts to none of these values, including configuration, so notification routing
     * waits for it.
     */
    private void attachObservers(boolean attach) {
        if (attach) {
            vm.updated.observe(this, this::observeUpdated);
            vm.hasEmail.observe(this, this::observeEmail);
            vm.hasSections.observe(this, this::observeHasSection);
            vm.error.observe(this, this::observeError);
            vm.sections.observe(this, this::observeSection);
            vm.navigateToLibrary.observe(this, this::navigateToLibrary);
            // Configuration is what starts notification routing for the launch intent; see
            // onConfigurationsFetched.
            vm.configuration.observe(this, this::onConfigurationsFetched);
        }
    }


    @Override
    public int getLayoutId() {
        // onCreate also uses this layout for the data-binding inflation.
        return R.layout.activity_mainx;
    }

    /**
     * Returns true only when it opened a screen that checks requirePasswordChange itself (news
     * details with a "notificationId", the video players). A bundle with "notificationType" is
     * already in routed form and goes to the foreground path. A bundle without it is a raw push
     * payload.
     */
    @SuppressWarnings("ConstantConditions")
    private boolean manageNotification(Intent intent) {
        Bundle bundle = intent.getExtras();
        // No extras means nothing to route, and callers treat it as not handled.
        if (bundle == null) {
            return false;
        }


        String option = bundle.getString("notificationType");
        // The raw payload is rebuilt into routed form and comes back through this method.
        if (option == null) {
            return routeNotificationBackground(bundle);
        }
        return routeNotificationForeground(option, bundle);

    }

    private boolean routeNotificationForeground(String option, Bundle bundle) {

        // Read from the last fetched configuration. While that is still null, the flag defaults to
        // false.
        boolean requirePasswordChange = vm.configuration.getValue() != null ? vm.configuration.getValue().getRequirePasswordChange() : false;

        // Tabs move to match the type before any screen starts; this does nothing while the
        // adapter is null.
        setTabsFromNotification(option);
        Intent intent = null;
        // Types outside this switch return false at once. No screen starts, and the extras stay on
        // the intent.
        switch (option) {
            case "enquete":
                intent = new Intent(MainActivity.this, PollVoteActivity.class);
                break;
            case "noticia":
                intent = new Intent(MainActivity.this, NewsDetailsActivity.class);
                break;
            case "video":
                intent = routeVideos(option, bundle, requirePasswordChange);
                break;
            case "video_youtube":
                intent = routeVideos(option, bundle, requirePasswordChange);
                break;


            default:
                return false;
        }
        // The whole routed bundle, including any id, notificationId and video_url, goes to the
        // opened screen. notificationType and mensagem are removed from the activity's own intent,
        // so a later call on it finds neither key and the background path returns false at the
        // message check.
        if (intent != null) {
            intent.putExtras(bundle);
            startActivity(intent);
            getIntent().removeExtra("notificationType");
            getIntent().removeExtra("mensagem");
        }
        // && binds tighter than ||, so the result is true for a non-module video screen or for
        // noticia with notificationId. Examples: "video" with the videos page current opens
        // VideoPlayerActivity and returns true; the same push on another page opens ModuleActivity
        // and returns false; "enquete" always returns false.
        return !(intent == null || intent.getComponent().getClassName().equals(ModuleActivity.class.getName()))
                && (option.startsWith("video") || option.equals("noticia") && bundle.containsKey("notificationId"));
    }

    /**
     * Adds the module id, module name and password flag to the bundle the caller then forwards.
     * The player is opened directly only when the current page is a VideosFragment: "video" picks
     * VideoPlayerActivity and any other option YoutubePlayerActivity. Otherwise ModuleActivity
     * receives module_id "videos".
     */
    private Intent routeVideos(String option, Bundle bundle, Boolean requirePasswordChange) {
        Intent intent;
        bundle.putString("module_id", "videos");
        bundle.putString("module_name", getString(R.string.videos));
        bundle.putBoolean("PASSWORD_UPDATE", requirePasswordChange);
        Fragment frag = (Fragment) this.adapter.instantiateItem(this.pagerModules, pagerModules.getCurrentItem());
        if (frag instanceof VideosFragment) {
            if (option.equals("video"))
                intent = new Intent(MainActivity.this, VideoPlayerActivity.class);
            else intent = new Intent(MainActivity.this, YoutubePlayerActivity.class);
        } else intent = new Intent(MainActivity.this, ModuleActivity.class);
        return intent;
    }


    @SuppressWarnings("Contants")
    private boolean routeNotificationBackground(Bundle bundle) {
        // Nothing is routed for a logged-out user or for a payload whose message is missing or
        // empty.
        if (!PhonecorpApplication.getInstance().isLogged()) {
            return false;
        }
        String message = bundle.getString("mensagem");
        if (message == null || message.length() <= 0) {
            return false;
        }
        String stringId = bundle.getString("id");
        String stringNotfId = bundle.getString("alertas_id");
        String stringType = bundle.getString("modulo");

        GcmReturn item = new GcmReturn();

        // A missing id or alert id becomes -1; present ones go through getCorrectId.
        item.id = (stringId == null) ? -1 : NotificationService.getCorrectId(stringId);
        item.notificationId = (stringNotfId == null) ? -1 : NotificationService.getCorrectId(stringNotfId);
        item.type = (stringType == null) ? "" : stringType;
        item.message = message;
        item.url = bundle.getString("url");

        // A receipt is reported only when an alert id is present.
        if (item.notificationId > -1) {
            ReportUtils.getsInstance(this).alertReceived(item.notificationId);
        }
        Bundle bundleChannel = new Bundle();
        bundleChannel.putInt("id", item.id);
        bundleChannel.putInt("notificationId", item.notificationId);

        // Only enquete, noticia and video set notificationType. Example: modulo "video" with a url
        // containing youtube.com gives notificationType "video_youtube" plus video_url, which the
        // foreground path sends to YoutubePlayerActivity when the videos page is current.
        switch (item.type) {
            case "enquete":
                bundleChannel.putString("notificationType", "enquete");
                break;
            case "noticia":
                bundleChannel.putString("notificationType", "noticia");
                break;
            case "video":
                bundleChannel.putString("video_url", item.url);
                bundleChannel.putString("notificationType", item.url.contains("youtube.com") ? "video_youtube" : "video");
                break;
        }
        // Marks the rebuilt bundle as opened from a notification before it is routed.
        bundleChannel.putBoolean("br.com.renrozo.phonecorp.service.GcmIntentService.BUNDLE_OPEN_FROM_NOTIFICATION", true);
        Intent intent = new Intent();
        intent.putExtras(bundleChannel);

        // The new bundle has no mensagem. If notificationType was left unset, the recursive call
        // lands back in this method and stops at the message check with false, so the recursion
        // ends after one extra step.
        return manageNotification(intent);
    }

    /**
     * Builds the pager, tab strip and tab listener from the channel list, restores the tab saved
     * in vm.currentTab and hides the progress indicator. Each non-empty channel emission rebuilds
     * the adapter.
     */
    private void initModules(List<Channel> channels) {


        // Keeps up to five pages on each side of the current one alive in the pager.
        pagerModules.setOffscreenPageLimit(5);
        adapter = new MainAdapter(getSupportFragmentManager(), this, channels);
        //set the adapter
        pagerModules.setAdapter(adapter);

        // setupWithViewPager creates one tab per adapter page; refreshTabs then lets the adapter
        // set up each tab.
        tabModules.setupWithViewPager(pagerModules);
        refreshTabs();
        tabModules.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tvTitle.setText(adapter.getTitle(MainActivity.this, tabModules.getSelectedTabPosition()));

                // Index 4 never shows the filter button: it is hidden here, observeSection hides
                // it, and the page listener in observeHasSection skips indices from 4 up.
                if (tabModules.getSelectedTabPosition() == 4) {
                    hideFilter();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a tab asks the adapter to clear that tab's badge.
                adapter.clearBadge(tab, tab.getPosition(), MainActivity.this);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        vm.getSections();
        // The listener above is added after the tabs exist, so the title for page 0 is set here.
        tvTitle.setText(adapter.getTitle(this, 0));
        vm.onAdapterCreated();

        // onLanguageUpdated stores currentTab before recreate. Selecting it here brings the
        // recreated activity back to the same tab; an out-of-range index gives a null tab and is
        // skipped.
        Integer selectedPosition = vm.currentTab.getValue();
        if (selectedPosition != null) {
            TabLayout.Tab selectedTab = tabModules.getTabAt(selectedPosition);
            if (selectedTab != null) selectedTab.select();
        }
        showProgress(false);

    }

    /**
     * Shows the legal sheet when terms are not accepted; the e-mail check runs only when they
     * already are.
     */
    private void verifyTerms() {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        if (preferenceHelper.hasUserAcceptedTerms()) {
            checkEmail();
        } else {

            LegalBottomSheetFragment fragment = LegalBottomSheetFragment.newInstance(true);
            fragment.show(getSupportFragmentManager(), null);
        }
    }

    private void checkEmail() {
        vm.checkEmail();
    }

    private void refreshTabs() {
        // The adapter applies its own setup to the existing tabs.
        adapter.setTabs(tabModules);
    }

    /**
     * The view model outlives recreate, so the tab stored here is what initModules reselects
     * afterwards.
     */
    private void onLanguageUpdated() {
        int currentTab = tabModules.getSelectedTabPosition();
        vm.currentTab.setValue(currentTab);
        recreate();
    }

    /**
     * Refreshes every module page by its module id. Modules without a fragment refresh get a
     * broadcast action instead. Each cast assumes the page at that index is the fragment class its
     * module id names.
     */
    public void updateView() {

        for (int i = 0; i < tabModules.getTabCount(); i++) {
            ModuleFragment moduleFragment = adapter.getItem(i);
            // fale_conosco and more put an action on this intent. It is broadcast for every tab,
            // whether or not an action was set.
            Intent intent = new Intent();

            switch (moduleFragment.getModuleId()) {
                case "feed":
                    FeedFragment feedFragment = (FeedFragment) adapter.instantiateItem(pagerModules, i);
                    if (feedFragment != null) {
                        feedFragment.refresh();
                    }
                    break;
                case "noticias":
                    NewsFragment newsFragment = (NewsFragment) adapter.instantiateItem(pagerModules, i);
                    if (newsFragment != null) {
                        newsFragment.refresh();
                    }
                    break;
                case "videos":
                    VideosFragment videosFragment = (VideosFragment) adapter.instantiateItem(pagerModules, i);
                    if (videosFragment != null) {
                        videosFragment.refresh();
                    }
                    break;
                case "colaboracao":
                    PostFragment postFragment = (PostFragment) adapter.instantiateItem(pagerModules, i);
                    if (postFragment != null) {
                        postFragment.reloadPosts();

                    }
                    break;
                case "fale_conosco":
                    intent.setAction("FALECONOSCO");
                    break;
                case "enquetes":
                    PollsFragment pollsFragment = (PollsFragment) adapter.instantiateItem(pagerModules, i);
                    if (pollsFragment != null) {
                        pollsFragment.refresh(null);
                    }
                    break;
                case "biblioteca":
                    LibraryFragment libraryFragment = (LibraryFragment) adapter.instantiateItem(pagerModules, i);
                    if (libraryFragment != null) {
                        libraryFragment.refresh();
                    }
                    break;
                case "more":
                    intent.setAction("LIST_MENU");
                    break;
            }
            sendBroadcast(intent);
        }

        // The adapter re-applies its tab setup after all pages are refreshed.
        refreshTabs();
    }

    public void resetTitle() {
        tvTitle.setText(R.string.perfil);
    }

    /**
     * Also called by the language receiver just before recreate.
     */
    public void resetMoreTitle() {
        tvTitle.setText(R.string.mais);
    }

    /**
     * Only feed, noticias, videos and biblioteca pages can show a section filter; every other
     * module hides the button. Nothing happens before the adapter exists.
     */
    private void manageFilters(int position) {
        MainAdapter adapterMainPager = adapter;
        if (adapterMainPager != null) {
            switch (adapterMainPager.getItem(position).getModuleId()) {
                case "feed":
                case "noticias":
                case "videos":
                case "biblioteca":
                    showFilter(adapterMainPager.getItem(position).getModuleId());
                    break;
                default:
                    hideFilter();
                    break;
            }
        }
    }

    /**
     * The button is hidden first and reappears only when observeSection gets a non-empty list. A
     * request starts only when the view model reports sections and none is already in flight.
     */
    private void showFilter(String moduleCode) {
        ivMainFilter.setClickable(false);
        ivMainFilter.setVisibility(View.INVISIBLE);

        if (vm.hasSections.getValue() != null && vm.hasSections.getValue() && !loadingFilters) {
            vm.getSectionsById(moduleCode);
            loadingFilters = true;
        }
    }

    private void hideFilter() {
        ivMainFilter.setClickable(false);
        ivMainFilter.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_main_filter)
    public void onFilterClicked() {
        // Nothing is shown until observeSection has created the filter adapter.
        if (filterAdapter == null) return;
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setExpanded(true, 450)  // This will enable the expand feature, (similar to android L share dialog)
                .setAdapter(filterAdapter)
                .setHeader(R.layout.header_dialog_section)
                .setContentHolder(new ListHolder())
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnItemClickListener((dialogPlus, o, v, position) -> {
                    // The pick is applied to the module id the view model reports, not read from
                    // the selected tab.
                    loadSectionContentByModule(vm.getModuleId(), filterAdapter.get(position));
                    dialogPlus.dismiss();
                })
                .create();
        dialog.show();
    }

    /**
     * Records the chosen section per module, tints the filter icon on or off and asks the current
     * page's fragment to reload by that section. Example: section 12 in "videos" stores videos→12,
     * tints filter_on and calls loadVideosBySection; section 0 stores videos→0 and tints
     * filter_off.
     */
    public void loadSectionContentByModule(String moduleCode, Section section) {

        boolean exists = false;

        // Updates an existing key in place, or else the put below adds it, so each module id keeps
        // one entry.
        for (Map.Entry<String, Integer> entry : mapSelectedFilters.entrySet()) {
            if (entry.getKey().equals(moduleCode)) {
                entry.setValue(section.sectionId);
                exists = true;
                break;
            }
        }

        if (!exists) {
            mapSelectedFilters.put(moduleCode, section.sectionId);
        }

        if (section.sectionId != 0) {
            ivMainFilter.setImageDrawable(ResourceUtils.tint(this, R.drawable.ic_filter, R.color.filter_on));
        } else {
            ivMainFilter.setImageDrawable(ResourceUtils.tint(this, R.drawable.ic_filter, R.color.filter_off));
        }

        // A null module id still records the selection and the tint above, but no fragment is
        // reloaded.
        if (moduleCode == null) {
            return;
        }
        if (section.sectionId == 0) {
            filterAdapter.get(0);
        }

        // If the current page is not the fragment the module id expects, the cast throws; the
        // exception is logged and the recorded choice stays.
        try {
            switch (moduleCode) {
                case "feed":
                    FeedFragment feedFragment = (FeedFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem());
                    feedFragment.loadFeedBySection(section);
                    break;
                case "noticias":
                    NewsFragment newsFragment = (NewsFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem());
                    newsFragment.loadNewsBySection(section);
                    break;
                case "videos":
                    VideosFragment videosFragment = (VideosFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem());
                    videosFragment.loadVideosBySection(section);
                    break;
                case "biblioteca":
                    // For the library, section 0 clears the custom title and any other section
                    // sets its name. The header is then read back from the adapter for the
                    // selected tab.
                    if (section.sectionId == 0) {
                        adapter.setLibraryTitle(null);
                    } else {
                        adapter.setLibraryTitle(section.name);

                    }
                    tvTitle.setText(adapter.getTitle(this, tabModules.getSelectedTabPosition()));
                    LibraryFragment libraryFragment = (LibraryFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem());
                    libraryFragment.loadFilesBySection(section);
                    break;
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * The value is ignored. Every emission broadcasts SYNC_BADGE, which the badge receiver
     * registered in onResume listens for.
     */
    private void observeUpdated(Boolean updated) {
        Intent intent = new Intent();
        intent.setAction("SYNC_BADGE");
        sendBroadcast(intent);
    }


    /**
     * Notifications are handled only once configuration arrives, so requirePasswordChange is known
     * when routing. The password update screen is started after any notification screen, unless
     * that screen checks the requirement itself.
     */
    private void onConfigurationsFetched(Configuration configuration) {
        // Example: a "noticia" push with notificationId opens news details and returns true, so no
        // password screen starts here. An "enquete" push returns false, so with the requirement
        // set PasswordUpdateActivity starts after PollVoteActivity and sits above it.
        if (!manageNotification(getIntent()) && configuration != null && configuration.getRequirePasswordChange()) {
            startActivity(new Intent(this, PasswordUpdateActivity.class));
        }
    }

    /**
     * Null or empty lists are ignored, so the progress indicator shown in onCreate stays visible
     * until a non-empty list arrives.
     */
    private void observeChannels(List<Channel> modules) {
        if (modules == null || modules.isEmpty()) return;
        initModules(modules);
    }

    private void observeHasSection(Boolean hasSections) {
        // False leaves any earlier page listener in place.
        if (!hasSections) return;
        // Clearing first keeps repeated true values from stacking page listeners.
        pagerModules.clearOnPageChangeListeners();
        pagerModules.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pages from index 4 on are left as they are here.
                if (position < 4) {
                    manageFilters(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Evaluates the filter for the first page right away, without waiting for a page change.
        manageFilters(0);
    }

    /**
     * Turns a section list into the filter adapter for the selected tab and restores that module's
     * saved selection and icon tint. Before the adapter exists, the list is ignored and
     * loadingFilters is left as it is.
     */
    private void observeSection(ArrayList<Section> sections) {
        if (adapter != null) {
            // Duplicates are removed before the emptiness check, so the check and the dialog both
            // use the reduced list.
            List<Section> sectionsWithoutDuplications = ListUtils.removeDuplicates(sections);
            loadingFilters = false;
            // An empty list, or tab 4 selected, empties the dialog's items and hides the button.
            if (sectionsWithoutDuplications.size() == 0 || tabModules.getSelectedTabPosition() == 4) {
                if (filterAdapter != null) {
                    filterAdapter.clear();
                }
                hideFilter();
                return;
            }
            ivMainFilter.setClickable(true);
            ivMainFilter.setVisibility(View.VISIBLE);
            // Built once with the selected tab's module id; later lists go to add with the current
            // module id.
            if (filterAdapter == null) {
                filterAdapter = new DialogSectionAdapter(sectionsWithoutDuplications,
                        adapter.getItem(tabModules.getSelectedTabPosition()).getModuleId(),
                        this);
            } else {
                filterAdapter.add(sectionsWithoutDuplications, adapter.getItem(tabModules.getSelectedTabPosition()).getModuleId());
            }

            boolean exists = false;
            String key;
            Integer value;
            // Example: with noticias→7 stored and the noticias tab selected, section 7 is marked
            // and the icon tinted filter_on. With noticias→0 or no entry, the selection is cleared
            // and the icon tinted filter_off.
            for (Map.Entry<String, Integer> entry : mapSelectedFilters.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                if (key.equals(adapter.getItem(tabModules.getSelectedTabPosition()).getModuleId()) && value != 0) {
                    exists = true;
                    ivMainFilter.setImageDrawable(ResourceUtils.tint(this, R.drawable.ic_filter, R.color.filter_on));
                    filterAdapter.setSelectedSection(value);
                    break;
                }
            }

            if (!exists) {
                filterAdapter.clearSelection();
                ivMainFilter.setImageDrawable(ResourceUtils.tint(this, R.drawable.ic_filter, R.color.filter_off));
            }

        }

    }

    /*Newsfeed*/
    private void feedOpened(Intent data, String module) {
        // Passes an activity result and its module to the feed fragment on the current page. If
        // another page type is current, the cast throws and is only logged; the three methods
        // below follow the same pattern for news, videos and polls.
        try {
            FeedFragment feedFragment = (FeedFragment) this.adapter.instantiateItem(this.pagerModules, this.pagerModules.getCurrentItem());
            feedFragment.feedOnActivityResult(module, data);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void newsOpened(Intent data) {
        try {
            NewsFragment newsFragment = (NewsFragment) this.adapter.instantiateItem(this.pagerModules, this.pagerModules.getCurrentItem());
            newsFragment.newsOpened(data);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void videoOpened(Intent data) {
        try {
            VideosFragment videosFragment = (VideosFragment) this.adapter.instantiateItem(this.pagerModules, this.pagerModules.getCurrentItem());
            videosFragment.videoOpened(data);
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    private void enqueteOpened(Intent data) {
        try {
            PollsFragment pollsFragment = (PollsFragment) this.adapter.instantiateItem(this.pagerModules, this.pagerModules.getCurrentItem());
            pollsFragment.pollOpened(data);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    // ################### RESULT #######################
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to the fragment on the current page by request code. A return inside this
        // switch skips the RESULT_DELETED check below; a break reaches it.
        switch (requestCode) {
            case NewsDetailsActivity.REQUEST_OPEN_NEWS:

                if (data == null) {
                    return;
                }


                // The key "comes_from_the feed", with its space, marks results from screens opened
                // out of the feed; those go to the feed fragment instead of the news page.
                if (data.getBooleanExtra("comes_from_the feed", false)) {
                    feedOpened(data, "noticia");
                    return;
                }
                newsOpened(data);
                break;

            case CameraUtil.REQUEST_PHOTO:

                // Camera and gallery results reach the profile page only when it is the current
                // page. A cancelled or empty result cancels the photo change.
                if (adapter != null) {
                    if (resultCode == Activity.RESULT_OK) {

                        if (adapter.getItem(pagerModules.getCurrentItem()) instanceof ProfileFragment) {
                            ((ProfileFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem())).onPictureTaken();
                        }
                    } else {
                        if (adapter.getItem(pagerModules.getCurrentItem()) instanceof ProfileFragment) {
                            ((ProfileFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem())).cancelPhotoChange();
                        }
                    }
                }
                break;

            case GalleryUtils.REQUEST_GALLERY:

                if (adapter != null) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        if (adapter.getItem(pagerModules.getCurrentItem()) instanceof ProfileFragment) {
                            ((ProfileFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem())).prepareGallery(data);
                        }
                    } else {
                        if (adapter.getItem(pagerModules.getCurrentItem()) instanceof ProfileFragment) {
                            ((ProfileFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem())).cancelPhotoChange();

                        }
                    }

                }
                break;
            case CreateTopicActivity.REQUEST_CREATE_TOPIC:
                if (adapter != null && resultCode == Activity.RESULT_OK) {
                    ForumFragment forumFragment = (ForumFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem());
                }
                break;
            case CreatePostActivity.NEW_POST:
                if (resultCode == Activity.RESULT_OK && adapter != null) {
                    ((PostFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem())).reloadPosts();
                }
                break;
            case CreatePostActivity.EDIT_POST:
                if (resultCode == Activity.RESULT_OK && adapter != null) {
                    ((PostFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem())).reloadEditedPost(data);
                }
                break;
            // For this request code, a feed-originated result goes to the feed as an enquete, and
            // any other OK result refreshes the polls page with the data.
            case 247:
                if (resultCode == Activity.RESULT_OK && adapter != null) {

                    if (data.getBooleanExtra("comes_from_the feed", false)) {
                        feedOpened(data, "enquete");
                        return;
                    } else {
                        ((PollsFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem())).refresh(data);
                    }
                }
                break;
            // For this request code, module_id chooses the handler, and feed-originated results go
            // to the feed with that id. Example: module_id "post" passes extra_id and qty to the
            // post fragment.
            case 111:

                if (data == null) {
                    return;
                }
                String moduleId = data.getStringExtra("module_id");
                if (moduleId == null) {
                    return;
                }

                if (data.getBooleanExtra("comes_from_the feed", false)) {
                    feedOpened(data, moduleId);
                    return;
                }


                switch (moduleId) {
                    case "post":
                        postCommented(data);
                        break;
                    case "noticia":
                        newsOpened(data);
                        break;
                    case "video":
                        videoOpened(data);
                        break;
                    case "enquete":
                        enqueteOpened(data);
                        break;
                    // Unknown module ids return before the RESULT_DELETED check.
                    default:
                        return;
                }
                break;
        }

        // Reached for any request code that ended with a break. A missing module extra counts as
        // an empty name, and only "forum" is matched.
        if (resultCode == RESULT_DELETED) {
            if (adapter != null) {
                if (data == null) {
                    return;
                }
                String moduleName = "";
                if (data.hasExtra("module")) {
                    moduleName = data.getStringExtra("module");
                }
                switch (moduleName) {
                    case "forum":
                        ForumFragment forumFragment = (ForumFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem());
                        break;
                }
            }

        }
    }

    /**
     * Reads extra_id and qty, both defaulting to 0, for the post fragment on the current page. Any
     * exception, including a different current page, is caught with no action. The POST_CHANGE
     * receiver also calls this method.
     */
    private void postCommented(Intent data) {
        try {
            ((PostFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem()))
                    .postCommented(data.getIntExtra("extra_id", 0), data.getIntExtra("qty", 0));
        } catch (Exception e) {
        }
    }

    private void postLiked(Intent data) {
        // The details may have been opened from the module screen, over another current page.
        Object page = adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem());
        // Called only from the POST_CHANGE receiver.
        if (page instanceof PostFragment) ((PostFragment) page).postLiked(data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;
        try {
            // When the zoom helper consumes the event, normal dispatch is skipped.
            result = zoomHelper.onDispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // An exception from either handler is treated as a consumed event.
            result = true;
        }

        return result;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent keeps the launch intent. The return value is
        // ignored, so no password screen is started from here.
        super.onNewIntent(intent);
        manageNotification(intent);
    }

    @Override
    protected void onResume() {

        // Each receiver is built once; registration below runs on every resume.
        if (badgeReceiver == null) {
            badgeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    // With no tabs yet the broadcast is ignored. Otherwise every tab's badge is
                    // updated, the time recorded and launcher shortcut badges cleared.
                    if (tabModules.getTabCount() == 0) {
                        return;
                    }
                    for (int i = 0; i < tabModules.getTabCount(); i++) {
                        adapter.changeTabBadge(tabModules, i);
                    }
                    PreferenceManager.setLastTime();
                    BadgeManager.removeShortcutBadges(MainActivity.this);
                    // With five or more pages, LIST_MENU is broadcast as well.
                    if (adapter.getCount() >= 5) {
                        Intent intent1 = new Intent();
                        intent1.setAction("LIST_MENU");
                        MainActivity.this.sendBroadcast(intent1);
                    }
                }
            };
        }
        if (languageReceiver == null) {
            languageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    // Reapplies the language, sets the more title, then saves the tab and
                    // recreates the activity.
                    LanguageManager.updateLanguage(MainActivity.this);
                    MainActivity.this.resetMoreTitle();
                    MainActivity.this.onLanguageUpdated();
                }
            };
        }
        if (podcastReceiver == null) {
            podcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {

                    // Only a true extra_play shows the overlay; other broadcasts on this action
                    // are ignored.
                    boolean shouldPlay = intent.getBooleanExtra("extra_play", false);
                    if (shouldPlay) {

                        MainActivity.this.onStartPlaying();
                    }


                }
            };
        }
        if (sectionReceiver == null) {
            sectionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    // Reloads sections for the module the view model reports.
                    if (vm != null) {
                        vm.getSectionsById(vm.getModuleId());
                    }
                }
            };
        }
        if (postChangeReceiver == null) {
            postChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {

                    // Only the values "like" and "comment" are handled; others are ignored.
                    if (intent.hasExtra("POST_CHANGE")) {
                        switch (intent.getStringExtra("POST_CHANGE")) {
                            case "like":
                                MainActivity.this.postLiked(intent);
                                break;
                            case "comment":
                                MainActivity.this.postCommented(intent);
                                break;
                        }
                    }
                }
            };
        }

        // Registered as not exported, so broadcasts from other apps do not reach these receivers.
        registerReceiver(podcastReceiver, new IntentFilter("podcast_overlay_action"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(postChangeReceiver, new IntentFilter("POST_CHANGE"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(sectionReceiver, new IntentFilter("SECTION_UPDATE"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(languageReceiver, new IntentFilter("DEFINE_LANGUAGE"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(badgeReceiver, new IntentFilter("SYNC_BADGE"), Context.RECEIVER_NOT_EXPORTED);
        super.onResume();
    }

    /**
     * Picks the last library page in the adapter, or page 0 when there is none, switches to it and
     * passes the path only if that page is a LibraryFragment. A null path does nothing.
     */
    private void navigateToLibrary(String pathId) {
        if (pathId == null) return;
        int selectTab = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof LibraryFragment) {
                selectTab = i;
            }
        }
        pagerModules.setCurrentItem(selectTab);
        Fragment libraryFragment = (Fragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem());
        if (libraryFragment instanceof LibraryFragment) {
            ((LibraryFragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem())).updatePath(pathId);
        }
    }

    public void setTabsFromNotification(String notificationType) {

        // Nothing changes before the adapter is built.
        if (adapter != null) {
            NotificationRouter.manageTabs(notificationType, adapter, pagerModules, tabModules);

        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the receivers from onResume, then disposes the view model's work and records
        // the last time.
        unregisterReceiver(badgeReceiver);
        unregisterReceiver(languageReceiver);
        unregisterReceiver(sectionReceiver);
        unregisterReceiver(postChangeReceiver);
        unregisterReceiver(podcastReceiver);
        vm.dispose();
        vm.setLastTime();
        super.onDestroy();
    }

    @Override
    public void onCustomTabClick(String link) {
        // Tab holders report link clicks here, and each link is opened with openBrowser.
        openBrowser(link);
    }


    private void onStartPlaying() {
        // The listener is replaced each time play is requested. Tapping the overlay opens the
        // podcast player, and closing sets it to GONE.
        podcastOverlay.setVisibility(View.VISIBLE);
        podcastOverlay.setOverlayListener(new PodcastOverlay.OverlayListener() {
            @Override
            public void onClickOverlay(int id, int episode) {
                navigateToPodcast(id, episode);
            }

            @Override
            public void onClickClose() {
                podcastOverlay.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Selects the last podcasts page, or page 0 when there is none. If that page is a
     * PodcastsFragment, its player opens; otherwise page 4 is selected and ModuleActivity starts
     * as the podcast player. Example: with no podcasts module, page 0 and then page 4 are selected
     * before ModuleActivity opens with module_id podcast_player and both ids.
     */
    private void navigateToPodcast(Integer id, Integer idEpisode) {
        int selectTab = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PodcastsFragment) {
                selectTab = i;
            }
        }
        pagerModules.setCurrentItem(selectTab);
        TabLayout.Tab tab = tabModules.getTabAt(selectTab);
        if (tab != null) {
            tab.select();
        }

        Fragment podcastFragment = (Fragment) adapter.instantiateItem(pagerModules, pagerModules.getCurrentItem());
        if (podcastFragment instanceof PodcastsFragment) {

            ((PodcastsFragment) podcastFragment).goToPlayer();
        } else {
            pagerModules.setCurrentItem(4);
            TabLayout.Tab tab2 = tabModules.getTabAt(4);
            if (tab2 != null) {
                tab2.select();
            }
            Intent intent = new Intent(this, ModuleActivity.class);
            intent.putExtra("extra_podcast", id);
            intent.putExtra("extra_episode", idEpisode);
            intent.putExtra("module_id", "podcast_player");
            intent.putExtra("module_name", getString(R.string.podcasts));
            startActivity(intent);
            this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }


    }

    private void observeEmail(Boolean hasEmail) {
        // Only a false value opens the e-mail request screen.
        if (!hasEmail) startActivity(new Intent(this, RequestEmailActivity.class));
    }


}
