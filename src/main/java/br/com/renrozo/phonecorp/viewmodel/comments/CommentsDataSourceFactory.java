/*
 * Paging factory that builds comment data sources for one content id and module, each sharing the
 * caller's composite and error LiveData.
 */
package br.com.renrozo.phonecorp.viewmodel.comments;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.models.Comment;

import io.reactivex.disposables.CompositeDisposable;

public class CommentsDataSourceFactory extends DataSource.Factory<Integer, Comment> {

    private MutableLiveData<CommentsDataSource> dataSource = new MutableLiveData<>();
    private CompositeDisposable disposables;
    private int contentId;
    private MutableLiveData<PhonecorpException> error;
    private String moduleId;

    CommentsDataSourceFactory(CompositeDisposable disposables, int id, String moduleId, MutableLiveData<PhonecorpException> error){
        this.disposables = disposables;
        this.contentId = id;
        this.moduleId = moduleId;
        this.error = error;
        this.moduleId = moduleId;
    }

    @Override
    public CommentsDataSource create() {
        CommentsDataSource dS = new CommentsDataSource(disposables, contentId, moduleId, error);

        // Each create replaces the holder with a new LiveData and posts the new source to it, so
        // the holder only carries the latest source.
        dataSource = new MutableLiveData<>();
        dataSource.postValue(dS);
        return dS;
    }
}
