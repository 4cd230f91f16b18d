/*
 * Requests more rows when a vertical list scrolled downward nears its last loaded item. It assumes
 * a LinearLayoutManager and treats growth of the item count as the sign that a fetch has finished,
 * which clears the fetching flag. While useDbCache is set, the first trigger uses a wider
 * threshold and, at 200 or more items, raises a flag in the app helper instead of calling
 * loadNextPage. Setting oldestEndClosed stops all further requests.
 */
package app.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.utils.Logger2;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int visibleThreshold = 10;
    /**
     * Item count at the last check; when it grows, the pending fetch is taken as done.
     */
    public int previousCount = 0;
    public int loadingCount = 0;
    public boolean fetching;
    public boolean oldestEndClosed;
    public boolean useDbCache;
    public String scrollTag;

    public EndlessScrollListener() {

    }

    public EndlessScrollListener(boolean useDbCache) {
        this.useDbCache = useDbCache;
    }

    public EndlessScrollListener(String scrollTag,boolean useDbCache) {
        this.useDbCache = useDbCache;
        this.scrollTag=scrollTag;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (getOldestEndClosed()) return;
        boolean down = dy > 0;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int currentCount = linearLayoutManager.getItemCount();
        if (currentCount > previousCount) {
            setFetching(false);
            previousCount = currentCount;
        }
        // A list backed by the DB cache with more than 60 items triggers 50 rows early instead of
        // 10.
        if (useDbCache && currentCount > 60)
            visibleThreshold = 50;
        else
            visibleThreshold = 10;

        // With 30 items, a last visible position of 21 and a threshold of 10, 21 + 10 = 31 ≥ 30,
        // so the next page is requested while scrolling down.
        if (down && !getFetching() && currentCount <= (linearLayoutManager.findLastVisibleItemPosition() + visibleThreshold)) {
            if (useDbCache && currentCount >= 200) {
                // In this case fetching stays false and loadNextPage isn't called; the flag is
                // left for other code to act on.
                MainApp.getInstance().getAppHelper().put("make_db_next_page_call", Boolean.TRUE);
            } else {
                setFetching(true);
                loadNextPage(currentCount);
            }
            // Cleared after the first trigger, so later pages always use the threshold of 10 and
            // loadNextPage.
            useDbCache = false;

        }
    }

    /**
     * Receives the current item count from onScrolled.
     */
    public abstract void loadNextPage(long nextPageStartTime);


    public boolean getFetching() {
        return fetching;
    }

    public void setFetching(boolean fetching) {
        this.fetching = fetching;
    }

    public boolean getOldestEndClosed() {
        return oldestEndClosed;
    }

    public void setOldestEndClosed(boolean fetchingClosed) {
        if (AppConfig.getInstance().isStrictMode())
            Logger2.debugLog("ScrollListener", "setIsOldestEndFetchingClosed : " + fetchingClosed + " :" + getClass().getSimpleName());
        this.oldestEndClosed = fetchingClosed;
    }


}
