/*
 * Screen for finding users by free-text search, by initial letter or by endless scrolling,
 * selecting several of them, and returning them to the caller as a result extra. onCreate connects
 * the view model's LiveData to observeFetchedUsers and observeErrorMessage, a debounced
 * search-field stream to onSearch, and the alphabet strip to onLetterClicked. Each new query
 * cancels any running load, empties the list and asks the view model for a fresh load. The user
 * adapter is created either up front, when preselected users arrive in the intent, or on the first
 * fetched batch. Either way, setScroll then attaches paging to it.
 */
package br.com.renrozo.phonecorp.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.models.user.User;
import br.com.renrozo.phonecorp.old.app.util.EndlessRecyclerViewScrollListener;
import br.com.renrozo.phonecorp.old.util.DialogUtils;
import br.com.renrozo.phonecorp.old.util.KeyboardUtils;
import br.com.renrozo.phonecorp.view.BaseActivity;
import br.com.renrozo.phonecorp.view.user.adapters.AlphabetAdapter;
import br.com.renrozo.phonecorp.view.user.adapters.UserListAdapter;
import br.com.renrozo.phonecorp.view.user.holders.AlphabetHolderListener;
import br.com.renrozo.phonecorp.viewmodel.user.SelectUserViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SelectUserActivity extends BaseActivity implements AlphabetHolderListener {

    public static final int REQUEST_ADD_USERS = 200;
    /**
     * The same key carries the preselected users read in onCreate and the selection returned by
     * onBtnAddClick.
     */
    public static final String EXTRA_SELECTED_USERS = "extra_s_u";

    @BindView(br.com.renrozo.swmintl.R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_results)
    TextView tvResults;
    @BindView(R.id.rv_alphabet)
    RecyclerView rvAlphabet;
    @BindView(R.id.rv_users)
    RecyclerView rvUsers;
    @BindView(R.id.edit_search)
    TextInputEditText editSearch;

    private SelectUserViewModel viewModel;

    private UserListAdapter adapter;
    private AlphabetAdapter alphaAdapter;

    /**
     * Subscription to search-field changes, disposed in onDestroy so the delayed debounce callback
     * cannot reach a destroyed activity.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this).get(SelectUserViewModel.class);
        viewModel.users.observe(this, this::observeFetchedUsers);
        viewModel.getErrorMessage().observe(this, this::observeErrorMessage);

        KeyboardUtils.hide(findViewById(R.id.edit_search));
        rvUsers.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));

        // With preselected users, the adapter starts with an empty list but those selections, so
        // matching rows show as checked once loaded; observeFetchedUsers then appends instead of
        // creating a new adapter.
        if (getIntent().hasExtra(EXTRA_SELECTED_USERS)) {
            adapter = new UserListAdapter(new ArrayList<>(),
                    getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_USERS));
            rvUsers.setAdapter(adapter);
            setScroll();
        }

        initAlphabet();
        setToolbar(getString(R.string.title_add_guests));

        // skip(1) drops the event RxTextView emits on subscription, so the first load comes only
        // from onSearch(null) below. debounce emits on a background scheduler by default, which is
        // why observeOn returns to the main thread before touching views; typing "abc" within 400
        // ms yields one search.
        disposable = RxTextView.afterTextChangeEvents(editSearch)
                .skip(1)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.editable() == null)
                        return;

                    // An empty field becomes null, the same unfiltered load as at startup;
                    // clearing the letter selection keeps the strip from showing a letter that no
                    // longer filters the list.
                    String s = event.editable().length() > 0 ? event.editable().toString() : null;
                    alphaAdapter.clearSelection();
                    onSearch(s);
                }, e -> {
                    observeErrorMessage(e.getMessage());
                });

        // Initial load with no filter; it relies on swipeRefresh and viewModel already being set
        // up above.
        onSearch(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_user;
    }

    @OnClick(R.id.btn_add)
    void onBtnAddClick() {
        // The adapter is still null if nothing was fetched and no preselection was passed, which
        // is treated like an empty selection.
        if (adapter == null || adapter.getSelectedUsers().size() <= 0) {
            DialogUtils.getInstance().showOkDialog(this, getString(R.string.warning),
                    getString(R.string.select_at_least_user));

            return;
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_USERS, adapter.getSelectedUsers());
        setResult(RESULT_OK, intent);
        // setResult must precede this so the caller receives RESULT_OK with the extra when the
        // activity finishes.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null)
            disposable.dispose();
        super.onDestroy();
    }

    private void initAlphabet() {
        rvAlphabet.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvAlphabet.addItemDecoration(new AlphabetAdapter.AlphabetItemDecoration(24));
        alphaAdapter = new AlphabetAdapter(this);
        rvAlphabet.setAdapter(alphaAdapter);
    }

    /**
     * Error path: stops the spinner, dismisses any shown dialog and puts the message in the
     * results text.
     */
    private void observeErrorMessage(String errorMessage) {
        swipeRefresh.setRefreshing(false);
        DialogUtils.getInstance().dismiss();
        tvResults.setText(errorMessage);
        tvResults.setVisibility(View.VISIBLE);
    }

    /**
     * Pull-to-refresh stays disabled between loads; it is only enabled while a load runs. The list
     * was already cleared by onSearch or onLetterClicked, so add() after a new query shows just
     * the new results.
     */
    private void observeFetchedUsers(ArrayList<User> users) {
        tvResults.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);

        if (adapter == null) {
            adapter = new UserListAdapter(users);
            rvUsers.setAdapter(adapter);
            setScroll();
        } else {
            adapter.add(users);
        }
    }

    private void setScroll() {
        // Removes any earlier listener so that only one pager is attached to the list.
        rvUsers.clearOnScrollListeners();
        rvUsers.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) rvUsers.getLayoutManager()) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!PhonecorpApplication.isNetworkAvailable(SelectUserActivity.this)) {
                    DialogUtils.getInstance().showNoConnection(SelectUserActivity.this);
                    return;
                }

                // only page further once a full first page has been loaded
                if (totalItemsCount >= 30) {
                    // A load still in flight is cancelled first, so results of two requests do not
                    // mix.
                    if (swipeRefresh.isRefreshing()) {
                        viewModel.cancelSearch();
                    }

                    // Enabling is needed before setRefreshing because observeFetchedUsers leaves
                    // the layout disabled.
                    swipeRefresh.setEnabled(true);
                    swipeRefresh.setRefreshing(true);
                    viewModel.loadMoreUsers();
                }
            }
        });
    }

    @Override
    public void onLetterClicked(String letter) {
        if (swipeRefresh.isRefreshing()) {
            viewModel.cancelSearch();
        }

        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(true);

        if (adapter != null) {
            adapter.clear();
        }

        viewModel.setUseInitials(true);
        viewModel.loadUsers(letter, true);
    }

    /**
     * Same sequence as onLetterClicked, but in free-text mode; a null query means an unfiltered
     * load.
     */
    public void onSearch(String query) {
        if (swipeRefresh.isRefreshing()) {
            viewModel.cancelSearch();
        }

        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(true);

        if (adapter != null) {
            adapter.clear();
        }

        viewModel.setUseInitials(false);
        viewModel.loadUsers(query, true);
    }
}
