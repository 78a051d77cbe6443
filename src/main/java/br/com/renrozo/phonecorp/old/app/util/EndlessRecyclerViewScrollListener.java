/*
 * Requests the next page as a RecyclerView is scrolled. On each scroll event, onScrolled reads the
 * item count and the last visible position from the layout manager. When the last visible item
 * comes within visibleThreshold of the end, it raises the page number and calls the subclass's
 * onLoadMore. loading and previousTotalItemCount form the shared state: a request stays pending
 * until the adapter's count grows, and a shrinking count restarts paging. resetState() clears that
 * state when the data set is replaced.
 */
package br.com.renrozo.phonecorp.old.app.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Counted in items. The grid constructors multiply it by the span count so it covers two rows;
     * with 3 spans it becomes 6.
     */
    private int visibleThreshold = 2;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so that the first data to arrive, seen as the count rising above 0, is taken as
     * the answer to a pending request rather than starting a new one.
     */
    private boolean loading = true;
    private int startingPageIndex = 0;


    RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * Returns the largest of the per-span positions, or 0 for an empty array. A span with no
     * visible item reports -1, which only wins if every span reports -1.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxPosition = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxPosition = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxPosition) {
                maxPosition = lastVisibleItemPositions[i];
            }
        }
        return maxPosition;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int firstVisibleItem = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        // GridLayoutManager must be tested before LinearLayoutManager because it extends it.
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            firstVisibleItem = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        }

        // A smaller count means the data was cleared or replaced, so page numbering restarts. An
        // empty list also re-arms loading, so the next items to arrive are taken as the first
        // page.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // A grown count means the pending page arrived, and the new size is recorded. If a page
        // adds nothing, loading stays true and no further page is requested until the count
        // changes or resetState() runs.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example: a linear list of 20 items with threshold 2. Last position 18 gives 18+2 > 20,
        // which is false; position 19 gives 21 > 20, so onLoadMore(1, 20, view) is called.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            // This is set after the call, so it blocks repeated requests until the count grows.
            loading = true;
        }
    }

    /**
     * Call this when the adapter's data is replaced. Page numbering restarts, and the next count
     * increase is taken as the first page.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
