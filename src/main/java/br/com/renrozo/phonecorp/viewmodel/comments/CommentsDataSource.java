/*
 * Paging data source that fetches comments for one content id and module from the comments
 * repository by position and page size. Its subscriptions join the owning view model's composite,
 * and failures go into that view model's shared error LiveData rather than to the paging
 * callbacks.
 */
package br.com.renrozo.phonecorp.viewmodel.comments;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PositionalDataSource;

import br.com.renrozo.phonecorp.common.exception.PhonecorpException;
import br.com.renrozo.phonecorp.models.Comment;
import br.com.renrozo.phonecorp.repository.comments.CommentsRepository;

import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

public class CommentsDataSource extends PositionalDataSource<Comment> {

    private CompositeDisposable disposables;
    private int contentId;
    private MutableLiveData<PhonecorpException> error;
    private CommentsRepository repository = new CommentsRepository();
    private String moduleId;

    CommentsDataSource(CompositeDisposable disposables, int id, String moduleId, MutableLiveData<PhonecorpException> error){
        this.disposables = disposables;
        this.contentId = id;
        this.error = error;
        this.moduleId = moduleId;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull final LoadInitialCallback<Comment> callback) {
        int startPosition = params.requestedStartPosition;
        try{
            // The page is reported as starting at the requested start position.
            // The catch only sees errors thrown while building the request.
            disposables.add(repository.getComments(contentId, moduleId, startPosition, params.pageSize)
                        .subscribe(res -> callback.onResult(res, startPosition),
                                e -> error.postValue(e instanceof PhonecorpException ? (PhonecorpException) e : new PhonecorpException(0, e.getMessage()))));
        }catch (Exception e){
            Timber.e(e);
        }
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<Comment> callback) {
        // A range is requested only when startPosition is at least loadSize. With loadSize 20,
        // position 20 loads the next page, while position 10 sends no request and never calls
        // back.
        if (params.startPosition>= params.loadSize)
            disposables.add(repository.getComments(contentId, moduleId, params.startPosition, params.loadSize)
                    .subscribe(callback::onResult, e -> error.postValue(e instanceof PhonecorpException ? (PhonecorpException) e : new PhonecorpException(0, e.getMessage()))));
    }

    /**
     * The owning view model posts new comments through this same repository.
     */
    public CommentsRepository getRepository() {
        return repository;
    }

    /**
     * Cancels any pending request and drops the repository, after which getRepository returns
     * null.
     */
    public void dispose() {
        if (repository!=null)
            repository.cancelRequest();

        repository = null;
    }
}
