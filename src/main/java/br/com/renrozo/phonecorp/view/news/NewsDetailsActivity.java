/*
 * Shows one news item. A view model is built from the launching intent's extras and publishes the
 * photo URL, HTML body, like state, like and comment counts, and share text as observable values.
 * Each observer writes its value into views bound after the layout is set. The body is rendered in
 * a WebView, and a read report is sent once loading finishes and a delay passes: at once if the
 * content cannot scroll, otherwise when the scroll view reaches its bottom, with reportSent
 * keeping it to one report. Likes, comments and share open other screens, and pressing back
 * returns the news to the caller.
 */
package br.com.renrozo.phonecorp.view.news;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.databinding.ActivityNewsDetailsBinding;
import br.com.renrozo.phonecorp.old.app.view.ZoomActivity;
import br.com.renrozo.phonecorp.old.util.ReportUtils;
import br.com.renrozo.phonecorp.util.DialogUtils;
import br.com.renrozo.phonecorp.util.ResourceUtils;
import br.com.renrozo.phonecorp.util.firebase.CrashlyticsUtil;
import br.com.renrozo.phonecorp.view.BaseDetailsActivity;
import br.com.renrozo.phonecorp.view.comment.CommentsActivity;
import br.com.renrozo.phonecorp.view.likes.LikesActivity;
import br.com.renrozo.phonecorp.viewmodel.news.NewsDetailsViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Locale;

import timber.log.Timber;

public class NewsDetailsActivity extends BaseDetailsActivity {
    /**
     * Key under which onBackPressed returns the news parcelable to the calling screen.
     */
    public static final String EXTRA_NEWS = "extra_news";
    /**
     * Key for the comesFromTheFeed flag returned alongside the news on back.
     */
    public static final String COMES_FROM_THE_FEED = "comes_from_the feed";

    public static final int REQUEST_OPEN_NEWS = 40;

    @BindView(R.id.iv_news_image)
    AppCompatImageView ivNewsImage;

    @BindView(R.id.tv_news_caption)
    TextView tvNewsCaption;

    @BindView(R.id.wrapper)
    ConstraintLayout wrapper;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_likes)
    AppCompatImageView ivLikes;

    @BindView(R.id.tv_likes)
    TextView tvLikes;

    @BindView(R.id.iv_comments)
    AppCompatImageView ivComments;

    @BindView(R.id.tv_comments)
    TextView tvComments;

    @BindView(R.id.container_likes)
    LinearLayout containerLikes;

    @BindView(R.id.container_comments)
    LinearLayout containerComments;

    @BindView(R.id.container_share)
    LinearLayout containerShare;

    @BindView(R.id.tv_liked)
    TextView tvLiked;

    private NewsDetailsViewModel vm;

    private boolean firstLoaded = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set only by sendBottomReport, and every caller checks it first, so the read report goes out
     * once per activity instance.
     */
    private boolean reportSent;

    /**
     * Not bound with the other views: it is looked up by id in the delayed load callback and stays
     * null until then, so checkScrollDetailBottom and sendBottomReport, which dereference it,
     * depend on that lookup having run.
     */
    ScrollView scrollView;
    /**
     * True when the first child, padding included, is more than 4 pixels taller than the viewport,
     * e.g. height 1000, child 1010, no padding gives 1000 < 1006, true; a 1003 child gives 1000 <
     * 999, false. With no child it returns false.
     */
    private boolean canScroll(ScrollView scrollView) {
        View child = scrollView.getChildAt(0);

        if (child != null) {
            int childHeight = child.getHeight();
            return (scrollView.getHeight() < (childHeight - 4) + scrollView.getPaddingTop() + scrollView.getPaddingBottom());
        }

        return false;
    }
    /**
     * Hands itself to checkScrollDetailBottom so sendBottomReport can unregister this same
     * listener once the bottom is reached.
     */
    ViewTreeObserver.OnScrollChangedListener bottomListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkScrollDetailBottom(this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the process-wide VM policy with one built with no checks set.
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);


        // init returns null when the extras cannot produce a model; returning here skips every
        // observer and binding, which onDestroy's null check depends on.
        vm = ViewModelProviders.of(this).get(NewsDetailsViewModel.class).init(getIntent().getExtras());
        if (vm == null) {
            finish();
            return;
        }

        // LiveData delivers only to observers at least STARTED, which happens after onCreate
        // returns, so registering before the views are bound below does not reach null fields.
        vm.error.observe(this, this::observeError);

        vm.details.photoUrl.observe(this, this::observePhotoUrl);
        vm.details.body.observe(this, this::observeBody);
        vm.details.liked.observe(this, this::observeLiked);
        vm.details.likeText.observe(this, this::observeLikeText);
        vm.details.commentText.observe(this, this::observeCommentText);
        vm.details.share.observe(this, this::observeShare);
        ActivityNewsDetailsBinding binding = DataBindingUtil.setContentView(this, getLayoutId());

        // Must follow setContentView, because the binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);
        setToolbar(toolbar);

        // Lets layout expressions bound to vm's LiveData refresh with this activity's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setVm(vm);
        tvTitle.setText(R.string.title_news);
    }

    @Override
    protected void observeError(PhonecorpException exception) {
        // Any error reported by the view model closes the screen after the base handling.
        super.observeError(exception);
        finish();
    }

    private void observeLiked(Boolean liked) {
        // The Boolean is unboxed here, so a null emission would throw.
        ivLikes.setImageDrawable(ContextCompat.getDrawable(this, liked ? R.drawable.ic_liked : R.drawable.ic_like));
        tvLikes.setTextColor(ContextCompat.getColor(this, liked ? R.color.like : android.R.color.tab_indicator_text));
        tvLiked.setTextColor(ContextCompat.getColor(this, liked ? R.color.like : android.R.color.tab_indicator_text));
    }

    private void observeBody(String body) {
        // With the news object present an opened report is sent; with neither an object nor an id
        // there is nothing to show, so the screen closes before loading anything.
        if (vm.getNews() != null) {
            ReportUtils.getsInstance(this).newsOpened(vm.getNews().id);
        } else if (vm.getNewsId() == 0) {
            finish();
            return;
        }
        try {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView web, int progress) {
                    // Only the final progress callback schedules the bottom check. Each later
                    // reload that reaches 100 schedules another.
                    if (progress == 100){
                        // Waits for the layout to settle before checking whether the content needs scrolling
                        new Handler().postDelayed(() -> {
                                    wrapper.requestLayout();

                                    scrollView = findViewById(R.id.scroll_news);

                                    if (scrollView == null) {
                                        return;
                                    }

                                    // Content that fits without scrolling counts as read
                                    // immediately. Otherwise a listener waits for the bottom.
                                    if(canScroll(scrollView) == false && !reportSent)  {
                                        sendBottomReport(bottomListener);
                                    } else {

                                        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                                            // Bottom is reached when the last child's bottom
                                            // equals the visible bottom, height plus scrollY, e.g.
                                            // child bottom 3000, height 1000, scrollY 2000 gives
                                            // 0.
                                            if (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()
                                                    - (scrollView.getHeight() + scrollView.getScrollY()) == 0) {

                                                if (!reportSent) {
                                                    sendBottomReport(bottomListener);
                                                }
                                            }
                                        });
                                    }

                        }, 2000);

                    }
                }
            });

           webView.getSettings().setJavaScriptEnabled(false);

            webView.getSettings().setLoadWithOverviewMode(true); // coloca o conteudo na tela
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // habilita a raiz dos elementos e corresponde ao tamanho da tela
            webView.setScrollContainer(false);

            // The asset base URL makes relative references in the HTML resolve against the app's
            // bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/", body, "text/html", "utf-8", null);


        } catch (Exception e) {
            // Any failure while configuring or loading the WebView closes the screen instead of
            // leaving it blank.
            Timber.w(e);
            finish();
        }
    }

    /**
     * Sends the read report for the current id, unregisters the given listener if there is one,
     * and marks the report as sent.
     */
    private void sendBottomReport(ViewTreeObserver.OnScrollChangedListener listener){
        ReportUtils.getsInstance(this).newsReaded(vm.getNewsId());
        if (listener != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(listener);
        }
        reportSent = true;
    }


    private void checkScrollDetailBottom(ViewTreeObserver.OnScrollChangedListener listener){

        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

        // The non-zero bottom check excludes a child not laid out yet, whose bottom is 0 and would
        // match a 0-height, unscrolled view.
        if (diff == 0 && view.getBottom() != 0) {
            if (!reportSent){
                sendBottomReport(listener);
            }
        }

    }

    private void observePhotoUrl(String url) {
        // Clears the view's bounds before the new image is applied.
        ivNewsImage.layout(0, 0, 0, 0);
        ResourceUtils.setImage(Uri.parse(url), ivNewsImage, R.drawable.image, false);

        try {
            // A second load through Glide with a listener, so the zoom click can be attached only
            // once an image has actually loaded.
            Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its default failure handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The URL is read at click time from the view model, not from this load's
                    // model.
                    ivNewsImage.setOnClickListener(v -> {
                        Intent intent = new Intent(NewsDetailsActivity.this, ZoomActivity.class);
                        String imageUrl = vm.getImageNews();

                        if (imageUrl != null) {
                            intent.putExtra("url", imageUrl);
                            startActivity(intent);
                        } else {
                            // Without an image URL no zoom screen opens; the news id is attached
                            // to Crashlytics and a log entry is added.
                            CrashlyticsUtil.setAdditionalDetails(
                                    String.format(
                                            Locale.getDefault(),
                                            "News ID: %d",
                                            vm.getNewsId()
                                    )
                            );
                            CrashlyticsUtil.addLog(new Exception("No image found.").getMessage());
                        }
                    });
                    // False lets Glide set the drawable into ivNewsImage as usual.
                    return false;
                }
            }).into(ivNewsImage);
        } catch (Exception ignore) {}
    }

    private void observeLikeText(Integer likes) {
        // Shows the count in parentheses, e.g. 12 becomes "(12)".
        tvLiked.setText(String.format(Locale.getDefault(), "(%d)", likes));
        // The listener removes itself after one like, so a second tap does nothing until the next
        // count emission re-arms it.
        containerLikes.setOnClickListener(v -> {
            vm.like();
            containerLikes.setOnClickListener(null);
        });

        tvLiked.setOnClickListener(v -> {
            // The likes list needs the network, so offline taps show a dialog and stop.
            if (!PhonecorpApplication.isNetworkAvailable(this)) {
                DialogUtils.init().showNoConnectionDialog(this);
                return;
            }

            Intent intent = new Intent(this, LikesActivity.class);
            Bundle extras = new Bundle();
            // Assumes vm.getNews() is non-null here.
            extras.putInt("id", vm.getNews().id);
            extras.putString("module","noticia");
            extras.putInt("qty_likes",vm.getNews().likes);
            intent.putExtras(extras);
            startActivity(intent);
            overridePendingTransition(R.anim.up_in, R.anim.none);
        });
    }

    private void observeCommentText(String comments) {
        tvComments.setText(comments);
        containerComments.setOnClickListener(v -> {
            Intent intent = new Intent(this, CommentsActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("extra_id", vm.getNewsId());
            extras.putString("module_id","noticias");
            intent.putExtras(extras);
            // Request code 111 is matched in onActivityResult to pick up the new comment count.
            startActivityForResult(intent, 111);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    private void observeShare(String share) {
        // A null or empty share text hides the share action and drops its listener.
        if (share == null || share.isEmpty()) {
            containerShare.setVisibility(View.GONE);
            containerShare.setOnClickListener(null);
            return;
        }

        containerShare.setVisibility(View.VISIBLE);

        containerShare.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, share);
            intent.setType("text/plain");
            // A null title lets the system chooser use its default heading.
            startActivity(Intent.createChooser(intent, null));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result carries nothing to apply.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == 111) {
            // The count defaults to 0 when no data or no "qty" extra comes back.
            vm.setQtyNewComments(data != null ? data.getIntExtra("qty", 0) : 0);
        }
    }

    @Override
    protected void onDestroy() {
        // A null vm means onCreate finished early before binding views, so the containers are
        // unbound and only the base teardown runs.
        if (vm == null) {
            super.onDestroy();
            return;
        }
        containerComments.setOnClickListener(null);
        containerLikes.setOnClickListener(null);
        containerShare.setOnClickListener(null);
        // Disposes the view model's work before the activity goes away.
        vm.dispose();

        try {
            // Cancels any pending image load for this view; a failure here is ignored so teardown
            // finishes.
            Glide.with(this).clear(ivNewsImage);
        } catch (Exception ignore) {
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle extras = new Bundle();

        extras.putParcelable(EXTRA_NEWS, vm.getNews());
        extras.putBoolean(COMES_FROM_THE_FEED, vm.comesFromTheFeed());
        intent.putExtras(extras);

        // Set before super.onBackPressed, which finishes the activity and delivers this result.
        setResult(RESULT_OK, intent);

        super.onBackPressed();
        overridePendingTransition(R.anim.none, R.anim.up_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }
}
