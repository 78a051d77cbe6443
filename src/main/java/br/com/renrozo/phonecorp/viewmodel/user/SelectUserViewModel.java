package br.com.renrozo.phonecorp.viewmodel.user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import br.com.renrozo.phonecorp.models.user.User;
import br.com.renrozo.phonecorp.old.app.viewmodel.BaseViewModel;
import br.com.renrozo.phonecorp.repository.user.UsersRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The user picker's pages: a query (text, or a letter when useInitials is set) is loaded from its
 * first page, and loadMoreUsers asks for the next one. Each page arrives in users; a failure or an
 * empty page arrives in errorMessage.
 */
public class SelectUserViewModel extends BaseViewModel {
    private static final int LIMIT = 30;

    public MutableLiveData<ArrayList<User>> users = new MutableLiveData<>();

    private final UsersRepository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean useInitials = false;
    private String filter = null;
    private int start = 0;

    public SelectUserViewModel(@NonNull Application application) {
        super(application);
        repository = new UsersRepository(application);
    }

    public void setUseInitials(boolean useInitials) {
        this.useInitials = useInitials;
    }

    public void loadUsers(String filter, boolean reset) {
        this.filter = filter;
        if (reset)
            start = 0;
        fetch();
    }

    public void loadMoreUsers() {
        fetch();
    }

    public void cancelSearch() {
        disposables.clear();
    }

    private void fetch() {
        disposables.add(repository.getUsers(filter, useInitials, start, LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    start += LIMIT;
                    users.setValue(page);
                }, e -> getErrorMessage().setValue(e.getMessage())));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
        repository.dispose();
    }
}
