/*
 * Holds one news item for a details screen and pushes its fields into the LiveData of a
 * NewsDetailsBinding. init takes the item from extras when present. Otherwise it reads the item by
 * id from the local news table and falls back to the news repository when the row is missing or
 * lacks an image. Likes and comment counts change the held item, update the binding and save the
 * item back through the news repository. All requests share the inherited composite, and failures
 * go to the inherited error field.
 */
package br.com.renrozo.phonecorp.viewmodel.news;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.room.EmptyResultSetException;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.models.News;
import br.com.renrozo.phonecorp.old.util.ReportUtils;
import br.com.renrozo.phonecorp.repository.likes.LikesRepository;
import br.com.renrozo.phonecorp.repository.news.NewsRepository;
import br.com.renrozo.phonecorp.util.DateUtils;
import br.com.renrozo.phonecorp.util.ResourceUtils;
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class NewsDetailsViewModel extends BaseViewModel{

    /**
     * Each field is set with postValue, so binding also works from io-thread callbacks.
     */
    public NewsDetailsBinding details = new NewsDetailsBinding();
    private News news;
    public boolean comesFromTheFeed;
    /**
     * Sends like toggles; its request is cancelled in dispose().
     */
    private LikesRepository repository = new LikesRepository();
    private NewsRepository newsRepository = new NewsRepository();

    public NewsDetailsViewModel(Application app) {
        super(app);
    }

    @Override
    public NewsDetailsViewModel init(Bundle extras){

        if (extras == null) {
            return null;
        }

        news = extras.getParcelable("extra_news");
        comesFromTheFeed = extras.getBoolean("comes_from_the feed", false);

        // Opening from a notification reports it opened and looks the item up by id, even when a
        // parcel is present.
        if (extras.getBoolean("br.com.renrozo.phonecorp.service.GcmIntentService.BUNDLE_OPEN_FROM_NOTIFICATION", false)) {

            int id = extras.getInt("id");
            ReportUtils.getsInstance(getApplication()).alertOpened(extras.getInt("notificationId"));

            // dispose() may have nulled the composite, so a new one is made before subscribing.
            if (disposables==null)
                disposables = new CompositeDisposable();

            // There is no observeOn here, so these callbacks run on the io scheduler.
            disposables.add(PhonecorpApplication.getDatabase().newsDAO().get(id).subscribeOn(Schedulers.io())
                            .subscribe(news -> {
                                        if (news!=null && news.image!=null){
                                            this.news = news;
                                            bindDetails();
                                        } else
                                            fetchNews(id);
                            },
                                    e -> {
                                        // A missing row (EmptyResultSetException) or any error
                                        // that is not a PhonecorpException falls back to the
                                        // network; only a PhonecorpException is posted to error.
                                        if (e instanceof EmptyResultSetException || !(e instanceof PhonecorpException)) {
                                            fetchNews(id);
                                        } else
                                            error.postValue((PhonecorpException) e);
                                    }));
        } else {

            // Without a parcel the item is loaded by id as in the notification path, and it is
            // reported opened only when a notificationId is present.
            if (news == null) {
                int id = extras.getInt("id");
                if (extras.containsKey("notificationId"))
                    ReportUtils.getsInstance(getApplication()).alertOpened(extras.getInt("notificationId"));

                if (disposables==null)
                    disposables = new CompositeDisposable();

                disposables.add(PhonecorpApplication.getDatabase().newsDAO().get(id).subscribeOn(Schedulers.io())
                        .subscribe(news -> {
                                    if (news!=null && news.image!=null){
                                        this.news = news;
                                        bindDetails();
                                    } else
                                        fetchNews(id);
                                },
                                e -> {
                                    if (e instanceof EmptyResultSetException || !(e instanceof PhonecorpException)) {
                                        fetchNews(id);
                                    } else
                                        error.postValue((PhonecorpException) e);
                                }));

            } else {
                bindDetails();
            }
        }
        return this;
    }

    /**
     * Replaces the held item with the repository result and rebinds it; failures are cast and
     * posted to error.
     */
    private void fetchNews(int id){
        if (newsRepository==null)
            newsRepository = new NewsRepository();

        disposables.add(newsRepository.getNewsDetails(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(news -> {
                    this.news = news;
                    bindDetails();
                }, e -> error.postValue((PhonecorpException) e))
        );
    }

    /**
     * Does nothing before an item is loaded; photo and caption are posted as null when the item
     * has no image.
     */
    private void bindDetails(){
        if (news==null)
            return;

        details.title.postValue(news.title);
        details.date.postValue(DateUtils.dateToFormattedString(news.date));
        details.photoUrl.postValue(news.image != null ? news.image.url : null);
        details.caption.postValue(news.image != null ? news.image.description : null);
        details.body.postValue(ResourceUtils.addHtml(news.body));
        details.likeText.postValue(news.likes);
        details.liked.postValue(news.liked);
        // The comment count is formatted into the news_comments string resource.
        details.commentText.postValue(getApplication().getString(R.string.news_comments, news.comments));

        details.share.postValue(news.share);
    }

    public int getNewsId() {
        // 0 means no item is held yet.
        return news == null ? 0 : news.id;
    }

    /**
     * Adds to the stored count, so 3 comments with qty 2 become 5, then refreshes the label and
     * saves the item.
     */
    public void setQtyNewComments(int qty){
        if (news!=null) {
            news.comments += qty;
            details.commentText.postValue(getApplication().getString(R.string.news_comments, news.comments));
            saveNews();
        }
    }

    public void like() {

        // Requests the opposite of the current state; expects news to be loaded first.
        disposables.add(repository.like(news.id, "noticia", !news.liked)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(liked -> {
                                news.liked = liked;
                                // The count moves by one in the direction returned: 10 likes
                                // become 11 when liked is true and 9 when it is false.
                                news.likes = liked ? news.likes + 1 : news.likes - 1;
                                details.likeText.postValue(news.likes);
                                details.liked.postValue(liked);
                                saveNews();
                            }, e -> error.postValue((PhonecorpException) e))
                    );
    }

    @Override
    public void dispose() {
        // The likes request is cancelled before the base class tears down the composite and
        // sections.
        repository.cancelRequest();
        super.dispose();
    }

    private void saveNews(){
        if (newsRepository==null)
            newsRepository = new NewsRepository();

        // Skipped once the composite is disposed; the saved result is ignored and only errors are
        // posted.
        if (disposables!=null && !disposables.isDisposed())
            disposables.add(newsRepository.save(news).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(news ->{} , e -> error.postValue((PhonecorpException) e))
            );
    }

    public News getNews() {
        return news;
    }

    public String getImageNews() {
        // Requires a loaded item; returns null when it has no image.
        return news.image != null ? news.image.url : null;
    }

    public boolean comesFromTheFeed() {
        return comesFromTheFeed;
    }

    /**
     * One LiveData per screen field; likeText carries the like count as a number, not text.
     */
    public class NewsDetailsBinding{

        public MutableLiveData<String> title = new MutableLiveData<>();
        public MutableLiveData<String> date = new MutableLiveData<>();
        public MutableLiveData<String> photoUrl = new MutableLiveData<>();
        public MutableLiveData<String> caption = new MutableLiveData<>();
        public MutableLiveData<String> body = new MutableLiveData<>();
        public MutableLiveData<Boolean> liked = new MutableLiveData<>();
        public MutableLiveData<String> commentText = new MutableLiveData<>();
        public MutableLiveData<String> share = new MutableLiveData<>();
        public MutableLiveData<Integer> likeText = new MutableLiveData<>();
    }
}
