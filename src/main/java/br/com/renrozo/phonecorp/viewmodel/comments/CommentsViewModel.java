/*
 * View model for a content item's comment list: init reads the content id and module id from
 * extras, then builds a paged LiveData of comments over a data source factory. New comments are
 * posted through a data source's repository. The created comment arrives via postCommentSuccess
 * and failures via the inherited error field.
 */
package br.com.renrozo.phonecorp.viewmodel.comments;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.models.Comment;
import br.com.renrozo.phonecorp.viewmodel.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentsViewModel extends BaseViewModel {

    private int contentId;
    public LiveData<PagedList<Comment>> commentsList;
    private CommentsDataSource dataSource;
    public MutableLiveData<Comment> postCommentSuccess = new MutableLiveData<>();
    private boolean comesFromTheFeed;
    private String moduleId;

    public CommentsViewModel(Application app){
        super(app);
    }

    @Override
    public CommentsViewModel init(Bundle extras){
        // Returning null tells the caller the extras are unusable: no bundle, an id of 0, or no
        // module id.
        if (extras==null)
            return null;

        this.contentId = extras.getInt("extra_id", 0);
        if (contentId==0)
            return null;

        moduleId = extras.getString("module_id", null);

        // The key is read exactly as written, space included.
        comesFromTheFeed = extras.getBoolean("comes_from_the feed", false);

        if (moduleId==null)
            return null;

        // Drop a trailing plural 's' from the module id
        if (moduleId.charAt(moduleId.length() - 1) == 's')
            moduleId = moduleId.substring(0, moduleId.length() - 1);

        initDataSource();
        return this;
    }

    private void initDataSource(){
        CommentsDataSourceFactory factory = new CommentsDataSourceFactory(disposables, contentId, moduleId, error);
        // The paged list builder calls create() on its own for paging; this extra source is kept
        // only to reach its repository in sendComment and to cancel it in dispose.
        dataSource  = factory.create();
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(1)
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .build();
        // Twenty items per page and per first load, a prefetch distance of one item, and no
        // placeholders.
        commentsList = new LivePagedListBuilder<>(factory, config)
                .build();
    }

    @Override
    public String getModuleId() {
        return moduleId;
    }

    public boolean comesFromTheFeed() {
        return comesFromTheFeed;
    }

    public int getContentId() {
        return contentId;
    }

    @Override
    public void dispose() {
        // The data source is cancelled before the base teardown nulls the shared composite.
        if (dataSource!=null)
            dataSource.dispose();

        dataSource = null;
        super.dispose();
    }

    public void sendComment(String comment) {
        if (dataSource==null)
            return;

        disposables.add(dataSource.getRepository().postComment(contentId, moduleId, comment).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(res -> postCommentSuccess.postValue(res.get(0)), e -> error.postValue((PhonecorpException) e)));

    }

    /**
     * Assigns a new commentsList LiveData, so observers of the old instance must observe the new
     * one to see reloaded data.
     */
    public void reloadList() {
        initDataSource();
    }
}
