/*
 * Hosts a single module screen. A ModuleViewModel built from the intent extras picks the fragment
 * shown in container_fragment, and the activity observes the view model for errors, section lists
 * and whether sections exist. The sections fill a bottom filter dialog, and the chosen section is
 * routed to the fragment by module id. Results from launched screens arrive in onActivityResult
 * and go to the current fragment, cast to the type that the request code implies. A podcast
 * overlay listens for a broadcast between onResume and onPause and can push the player fragment
 * onto the back stack.
 */
package br.com.renrozo.phonecorp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.databinding.ActivityModuleBinding;
import br.com.renrozo.phonecorp.models.Section;
import br.com.renrozo.phonecorp.old.util.ListUtils;
import br.com.renrozo.phonecorp.services.BadgeManager;
import br.com.renrozo.phonecorp.util.CameraUtil;
import br.com.renrozo.phonecorp.util.GalleryUtils;
import br.com.renrozo.phonecorp.util.ResourceUtils;
import br.com.renrozo.phonecorp.view.components.PodcastOverlay;
import br.com.renrozo.phonecorp.view.feed.FeedFragment;
import br.com.renrozo.phonecorp.view.forum.CreateTopicActivity;
import br.com.renrozo.phonecorp.view.forum.ForumFragment;
import br.com.renrozo.phonecorp.view.library.LibraryFragment;
import br.com.renrozo.phonecorp.view.main.adapter.DialogSectionAdapter;
import br.com.renrozo.phonecorp.view.news.NewsDetailsActivity;
import br.com.renrozo.phonecorp.view.news.NewsFragment;
import br.com.renrozo.phonecorp.view.podcast.AudioService;
import br.com.renrozo.phonecorp.view.podcast.PodcastPlayerFragment;
import br.com.renrozo.phonecorp.view.polls.PollsFragment;
import br.com.renrozo.phonecorp.view.post.CreatePostActivity;
import br.com.renrozo.phonecorp.view.post.PostFragment;
import br.com.renrozo.phonecorp.view.user.ProfileFragment;
import br.com.renrozo.phonecorp.view.videos.VideosFragment;
import br.com.renrozo.phonecorp.viewmodel.ModuleViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.viven.imagezoom.ImageZoomHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ModuleActivity extends BaseActivity {

    public static final String EXTRA_MODULE_NAME = "module_name",
                                EXTRA_MODULE_ID = "module_id";

    /**
     * Stays null until observeSection gets its first non-empty list, and onFilterClicked does
     * nothing until then.
     */
    private DialogSectionAdapter filterAdapter;

    private MediaControllerCompat controller;

    private ImageZoomHelper zoomHelper;
    private BroadcastReceiver podcastReceiver;
    private ModuleViewModel vm;
    /**
     * Set once in onCreate from the view model and not replaced by the podcast player. Several
     * branches below cast it to a specific fragment type.
     */
    private ModuleFragment fragment;

    @BindView(R.id.iv_filter)
    AppCompatImageButton ivFilter;
    @BindView(br.com.renrozo.swmintl.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.podcast_overlay)
    PodcastOverlay podcastOverlay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_module;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityModuleBinding binding = DataBindingUtil.setContentView(this, getLayoutId());

        // ViewModelProviders returns the same instance after a configuration change, and init is
        // called with the current extras on every onCreate.
        vm = ViewModelProviders.of(this).get(ModuleViewModel.class).init(getIntent().getExtras());

        // Must follow setContentView. iv_filter, tv_title and podcast_overlay are required views,
        // and the binding throws if they are not in the content.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(br.com.renrozo.swmintl.R.id.toolbar);
        // Looked up by the toolbar id and passed in, because the base binding only looks for
        // app_toolbar.
        setToolbar(toolbar);

        zoomHelper = new ImageZoomHelper(this);

        // When this is null nothing is attached, and clearBadges at the end of onCreate skips the
        // module's badge.
        fragment = vm.getFragment();
        if(fragment != null)
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment, fragment, "ModuleActivity")
                .commit();


        // hasSections drives manageFilters, sections fills the filter dialog, and errors go to the
        // base class's observeError.
        vm.hasSections.observe(this, this::observeHasSection);
        vm.error.observe(this, this::observeError);
        vm.sections.observe(this, this::observeSection);

        // Passes the fragment, which may be null; reloadSection later uses the overload without
        // arguments.
        vm.getSections(fragment);

        if (binding != null) {
            binding.setVm(vm);
            binding.setLifecycleOwner(this);
        }

        // Covers a podcast already loaded before this screen opened; later starts arrive through
        // the receiver registered in onResume.
        checkIfPodcastPlaying();

        clearBadges();
    }

    @Override
    protected void onResume() {
        registerReceiver();
        super.onResume();
    }

    private void clearBadges() {
        // Forum modules keep their badge count, and every other module's count is removed. The
        // SYNC_BADGE broadcast is sent either way, even when there is no fragment.
        if(fragment != null && !fragment.getModuleId().equals("forum"))
            BadgeManager.removeCount(fragment.getModuleId(), this);

        Intent i = new Intent();
        i.setAction("SYNC_BADGE");
        sendBroadcast(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Each request code assumes the fragment's type. The news, feed, video and poll helpers
        // wrap their cast in a try that logs any exception, while the post and profile branches
        // cast directly or check with instanceof.
        switch (requestCode) {
            case CreateTopicActivity.REQUEST_CREATE_TOPIC: {
                if (resultCode == RESULT_OK) {
                    ForumFragment f = (ForumFragment) fragment;
                }
                break;
            }
            case CreatePostActivity.NEW_POST: {
                if(resultCode == RESULT_OK)
                    ((PostFragment) fragment).reloadPosts();
                break;
            }
            case CreatePostActivity.EDIT_POST: {

                if(resultCode == RESULT_OK)
                    ((PostFragment)fragment).reloadEditedPost(dataIntent);
                break;
            }
            // Request 111 dispatches on the module_id extra. Results flagged as coming from the
            // feed go to the feed fragment with that id, the rest go to the helper matching the
            // id, and unknown ids return.
            case 111:
                // These returns leave onActivityResult entirely, so the RESULT_DELETED check after
                // the switch is skipped.
                if(dataIntent == null) return;
                String module_id = dataIntent.getStringExtra("module_id");
                if(module_id == null) return;

                // The feed flag defaults to false when the extra is absent.
                if(dataIntent.getBooleanExtra("comes_from_the feed", false)) {
                    feedOpened(dataIntent, module_id);
                    return;
                }

                switch (module_id) {
                    case "enquete":
                        enqueteOpened(dataIntent);
                        break;
                    case "video":
                        videoOpened(dataIntent);
                        break;
                    case "noticia":
                        newsOpened(dataIntent);
                        break;
                    case "post":
                        postCommented(dataIntent);
                        break;
                    default:
                        return;
                }
                break;
            case NewsDetailsActivity.REQUEST_OPEN_NEWS:

                if(dataIntent == null) return;

                if(dataIntent.getBooleanExtra("comes_from_the feed", false)) {
                    // Results for REQUEST_OPEN_NEWS are treated as news. The feed receives them under
                    // "noticia".
                    feedOpened(dataIntent, "noticia");
                    return;
                }

                newsOpened(dataIntent);
                break;
            case CameraUtil.REQUEST_PHOTO:
                // A successful capture goes to the profile fragment, and any other result cancels
                // the pending photo change. Other fragment types ignore both.
                if (resultCode == RESULT_OK) {
                    if (fragment instanceof ProfileFragment)
                        ((ProfileFragment) fragment).onPictureTaken();
                } else if (fragment instanceof ProfileFragment)
                    ((ProfileFragment) fragment).cancelPhotoChange();
                break;
            case GalleryUtils.REQUEST_GALLERY:
                // The gallery result needs both RESULT_OK and returned data; otherwise the profile
                // photo change is cancelled.
                if (resultCode == RESULT_OK && dataIntent != null) {
                    if (fragment instanceof ProfileFragment)
                        ((ProfileFragment) fragment).prepareGallery(dataIntent);
                } else if (fragment instanceof ProfileFragment)
                    ((ProfileFragment) fragment).cancelPhotoChange();
                break;
            case 247:
                // Code 247 refreshes polls with the returned intent, and only when the current
                // fragment is a PollsFragment.
                if (resultCode == RESULT_OK && fragment instanceof PollsFragment) {
                    PollsFragment f = (PollsFragment) fragment;
                    f.refresh(dataIntent);
                }
                break;
            default:
                break;

        }

        // Reached for any request code that did not return early, using the custom code from the
        // base class; only a module extra of forum is examined.
        if (resultCode ==  RESULT_DELETED) {
            if(dataIntent == null)
                return;
            String where = "";
            if(dataIntent.hasExtra("module"))
                where = dataIntent.getStringExtra("module");
            if("forum".equals(where)) {
                ForumFragment f = (ForumFragment) fragment;
            }
        }
    }

    /**
     * Missing extra_id or qty extras default to 0.
     */
    private void postCommented(Intent dataIntent) {
        ((PostFragment) fragment).postCommented(dataIntent.getIntExtra("extra_id", 0), dataIntent.getIntExtra("qty", 0));
    }

    private void manageFilters() {

        // Only the videos, biblioteca, feed and noticias modules get a filter; any other module
        // posts hasSections false. Needs a non-null fragment.
        switch (fragment.getModuleId()) {
            case "videos":
            case "biblioteca":
            case "feed":
            case "noticias":
                showFilter(fragment.getModuleId());
                break;
            default:
                hideFilter();
                break;
        }
    }

    private void showFilter(String moduleId) {
        // The button stays hidden and unclickable until observeSection gets a non-empty list.
        // Sections are requested only while hasSections is true, and a null value counts as false.
        ivFilter.setClickable(false);
        ivFilter.setVisibility(View.INVISIBLE);
        if(vm.hasSections.getValue() == null || !vm.hasSections.getValue()) return;
        vm.getSectionsById(moduleId);
    }

    private void hideFilter() {
        // The value is posted asynchronously. observeHasSection ignores false, so this does not
        // lead back into manageFilters.
        vm.hasSections.postValue(false);
    }

    @OnClick(R.id.iv_filter)
    public void onFilterClicked() {
        // The dialog is a cancelable list at the bottom of the screen. Picking the entry at a
        // position loads that adapter item for the view model's module id and then closes the
        // dialog.
        if(filterAdapter == null) return;

        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(filterAdapter)
                .setHeader(R.layout.header_dialog_section)
                .setContentHolder(new ListHolder())
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnItemClickListener((mDialog, item, view, position) -> {
                    loadSectionContentByModule(vm.getModuleId(),filterAdapter.get(position));
                    mDialog.dismiss();
                })
                .create();
        dialog.show();
    }

    private void loadSectionContentByModule(String moduleId, Section section) {
        // The icon is tinted before the null check, so it changes even without a module id. A
        // sectionId of 0 uses filter_off and, for biblioteca, restores the module title; any other
        // id uses filter_on and the section name.
        ivFilter.setImageDrawable(ResourceUtils.tint(this, R.drawable.ic_filter, section.sectionId == 0 ? R.color.filter_off : R.color.filter_on));
        if(moduleId == null) return;

        // Each module id casts the fragment to its own type; other ids only change the icon.
        switch (moduleId) {
            case "videos":
                ((VideosFragment) fragment).loadVideosBySection(section);
                break;
            case "biblioteca":
                if(section.sectionId == 0)
                    tvTitle.setText(R.string.biblioteca);
                else
                    tvTitle.setText(section.name);
                ((LibraryFragment) fragment).loadFilesBySection(section);
                break;
            case "noticias":
                ((NewsFragment) fragment).loadNewsBySection(section);
                break;
            case "feed":
                ((FeedFragment) fragment).loadFeedBySection(section);
                break;
            default:
                break;
        }
    }

    /**
     * onBackPressed calls this before popping the back stack, so a title set for the podcast
     * player is replaced by the module's own title. Only perfil also posts the title to the view
     * model, and unknown ids show the mais string. Needs a non-null fragment.
     */
    public void updateView() {
        String title = "";
        switch (fragment.getModuleId()) {
            case "perfil":
                title = getString(R.string.perfil);
                tvTitle.setText(title);
                vm.title.postValue(title);
                break;
            case "fale_conosco":
                tvTitle.setText(R.string.fale_conosco);
                break;
            case "videos":
                tvTitle.setText(R.string.videos);
                break;
            case "contatos":
                tvTitle.setText(R.string.contacts);
                break;
            case "forum":
                tvTitle.setText(R.string.forum);
                break;
            case "podcasts":
                tvTitle.setText(R.string.podcasts);
                break;
            case "calendario":
                tvTitle.setText(R.string.calendar);
                break;
            case "biblioteca":
                tvTitle.setText(R.string.biblioteca);
                break;
            case "noticias":
                tvTitle.setText(R.string.noticias);
                break;
            case "colaboracao":
                tvTitle.setText(R.string.colaboracao);
                break;
            case "enquetes":
                tvTitle.setText(R.string.enquetes);
                break;
            default:
                tvTitle.setText(R.string.mais);
                break;
        }
    }

    private void observeHasSection(Boolean state) {
        // state is unboxed here; a true value re-runs manageFilters.
        if(!state) return;
        manageFilters();
    }

    private void newsOpened(Intent dataIntent) {

        // If the fragment is not a NewsFragment, the cast throws inside the try and is logged
        // instead of interrupting the result handling.
        try {
            ((NewsFragment) fragment).newsOpened(dataIntent);
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * The module id goes to the feed fragment first, for example noticia for results of
     * REQUEST_OPEN_NEWS.
     */
    private void feedOpened(Intent dataIntent, String moduleId) {

        try {
            ((FeedFragment) fragment).feedOnActivityResult(moduleId, dataIntent);
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    private void videoOpened(Intent dataIntent) {
        try {
            ((VideosFragment) fragment).videoOpened(dataIntent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void enqueteOpened(Intent dataIntent) {

        try {
            ((PollsFragment) fragment).pollOpened(dataIntent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void observeSection(ArrayList<Section> list){
        // Duplicates are removed first. An empty list clears any existing adapter and posts
        // hasSections false. Otherwise the button becomes visible and clickable, the adapter is
        // created once and later lists go to its add method with the fragment's module id, and the
        // icon goes back to the filter_off tint.
        List<Section> removed = ListUtils.removeDuplicates(list);

        if (removed.size() == 0) {
            if(filterAdapter != null)
                filterAdapter.clear();
            hideFilter();
            return;
        }
        ivFilter.setClickable(true);
        ivFilter.setVisibility(View.VISIBLE);
        if(filterAdapter == null) {
            filterAdapter = new DialogSectionAdapter(removed, fragment.getModuleId(), this);
        } else
            filterAdapter.add(removed, fragment.getModuleId());

        ivFilter.setImageDrawable(ResourceUtils.tint(this, R.drawable.ic_filter, R.color.filter_off));
    }

    private void registerReceiver() {
        // The receiver is created once and reused on each onResume. Broadcasts on
        // podcast_overlay_action with extra_play set to true show the overlay, and anything else
        // is ignored.
        if(podcastReceiver == null)
            podcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if(intent.getBooleanExtra("extra_play", false))
                        onStartPlaying();
                }
            };

        registerReceiver(podcastReceiver, new IntentFilter("podcast_overlay_action"));
    }

    private void checkIfPodcastPlaying() {
        if(AudioService.INSTANCE.getPodcastId() != null) {
            onStartPlaying();
            podcastOverlay.updateOverlay();
        }
    }

    private void onStartPlaying() {
        // The listener is installed before the overlay is shown, so a tap on it can open the
        // player.
        addPlayerListener();
        podcastOverlay.setVisibility(View.VISIBLE);
    }

    private void addPlayerListener() {
        podcastOverlay.setOverlayListener(new PodcastOverlay.OverlayListener() {
            @Override
            public void onClickOverlay(int podcastId, int episodeId) {
                showPodcastPlayer(podcastId, episodeId);
            }

            @Override
            public void onClickClose() {
                podcastOverlay.setVisibility(View.GONE);
            }
        });
    }

    private void showPodcastPlayer(int podcastId, int episodeId) {

        // The ids go into this activity's own intent extras, not into the new fragment's
        // arguments.
        getIntent().putExtra("extra_podcast", podcastId);
        getIntent().putExtra("extra_episode", episodeId);

        tvTitle.setText(getString(R.string.podcasts));
        PodcastPlayerFragment fragment = new PodcastPlayerFragment();
        // The player replaces the module fragment on the back stack only when a module fragment
        // exists; the title changes either way.
        if (this.fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.exit_in, R.anim.exit_out)
                    .replace(R.id.container_fragment, fragment, "ModuleActivity")
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        updateView();
        super.onBackPressed();
        // Applies exit_in and exit_out to the transition started by super.onBackPressed.
        overridePendingTransition(R.anim.exit_in, R.anim.exit_out);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The zoom helper gets the event first; errors while dispatching count as handled
        boolean isToDispatch;
        try {
            // If the zoom helper consumes the event, the || short-circuits and super never sees
            // it.
            isToDispatch = zoomHelper.onDispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            isToDispatch = true;
        }
        return isToDispatch;
    }

    @Override
    protected void onPause() {
        // Pairs with registerReceiver in onResume, which always runs before onPause, so
        // podcastReceiver is non-null here.
        unregisterReceiver(podcastReceiver);
        super.onPause();
    }

    public void reloadSection() {
        // Uses getSections without arguments, unlike onCreate, which passes the fragment.
        vm.getSections();
    }

}
