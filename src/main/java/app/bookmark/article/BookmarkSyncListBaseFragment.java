/*
 * Shows the bookmarks of one content type, read from the local database, in a recycler view, and
 * opens the subclass's detail activity when a row is tapped. A LoadBookmarksTask runs the query
 * off the main thread on every resume and on reloadBookmarks. It then shows either the list or an
 * empty view whose texts and button are picked by the content type. When the tab becomes visible
 * and this instance has not started a sync within the last day, a remote sync for the content type
 * is requested. Subclasses supply the content type, title, detail activity and row binding.
 */
package app.bookmark.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.logging.AnalyticsLogger;

import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.article.ArticleListActivity;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.pelvazo.PelvaZoListActivity;
import com.torvador.modules.jobalert.JobAlertListActivity;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.util.List;

public abstract class BookmarkSyncListBaseFragment<T extends BaseSyncData> extends BaseBookmarkFragment implements BookmarkListAdapter.BookmarkItemCallbacks<T>, View.OnClickListener {

    public RecyclerView recyclerView;

    public BookmarkSyncListBaseFragment() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.content_bookmark_sync_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // recyclerView must be set here before any LoadBookmarksTask result is posted, since
        // onPostExecute reads it without a null check.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the three listed content types get empty-state texts and a button action; any other
        // value keeps the layout's defaults, and a null value makes the String switch throw
        // NullPointerException.
        switch (getContentType()) {
            case "t_ca":
                ((TextView) findViewById(R.id.emptyViewMessageTitle)).setText(R.string.empty_bookmark_title_ca);
                ((TextView) findViewById(R.id.emptyViewMessage)).setText(R.string.empty_bookmark_description_ca);
                ((TextView) findViewById(R.id.emptyViewBuy)).setText(R.string.empty_bookmark_buy_ca);
                findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseActivity(), PelvaZoListActivity.class);
                        // Each empty-state button opens the matching list screen and tags the
                        // source as "my_content".
                        intent.putExtra("intent_source_screen", "my_content");
                        Utils.startActivitySafely(getBaseActivity(), intent, R.string.A_NONE);
                    }
                });
                break;

            case "t_ja":
                ((TextView) findViewById(R.id.emptyViewMessageTitle)).setText(R.string.empty_bookmark_title_ja);
                ((TextView) findViewById(R.id.emptyViewMessage)).setText(R.string.empty_bookmark_description_ja);
                ((TextView) findViewById(R.id.emptyViewBuy)).setText(R.string.empty_bookmark_buy_ja);
                findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseActivity(), JobAlertListActivity.class);
                        intent.putExtra("intent_source_screen", "my_content");
                        Utils.startActivitySafely(getBaseActivity(), intent, R.string.A_NONE);
                    }
                });
                break;

            case "t_article":
                ((TextView) findViewById(R.id.emptyViewMessageTitle)).setText(R.string.empty_bookmark_title_na);
                ((TextView) findViewById(R.id.emptyViewMessage)).setText(R.string.empty_bookmark_description_na);
                ((TextView) findViewById(R.id.emptyViewBuy)).setText(R.string.empty_bookmark_buy_na);
                findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseActivity(), ArticleListActivity.class);
                        intent.putExtra("intent_source_screen", "my_content");
                        Utils.startActivitySafely(getBaseActivity(), intent, R.string.A_NONE);
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        // The tag is the ArticleViewHolder that its constructor set on both the row and the play
        // view; a tag of another type would throw ClassCastException here.
        ArticleViewHolder holder = (ArticleViewHolder) v.getTag();
        if (holder != null) {
            final Intent intent = new Intent(getBaseActivity(), getActivityClass());

            // Only rows whose holder looked up the play view can report this id, which adds the
            // audio_playing flag.
            if (v.getId() == R.id.play_lay) {
                intent.putExtra("audio_playing", true);
            }
            intent.putExtra("in_pos", holder.getPosition());
            intent.putExtra("id", holder.articleId);
            intent.putExtra("show_only_bookmarked", true);
            // save info to client analytics
            AnalyticsLogger.logListEvent(getBaseActivity(), R.string.AE_MyBookmark_OnItemClick, getTitleResId(), holder.articleId, null, holder.getPosition());
            Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_MyBookmark_OnItemClick);
        }
    }

    /**
     * Starts at 0, so the first visible hint always passes the one-day check; the field is not
     * saved, so a recreated fragment syncs again.
     */
    public long lastSyncTime;

    abstract public int getTitleResId();

    abstract public String getContentType();

    abstract public Class getActivityClass();

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list matches the database each time the fragment comes
        // back to the foreground.
        new LoadBookmarksTask(getContentType()).execute();
    }

    public void reloadBookmarks() {
        new LoadBookmarksTask(getContentType()).execute();
    }

    public void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        // Jumping to row 10 first keeps the smooth scroll short: from row 250 the list snaps to
        // row 10 and then animates only ten rows up.
        if (recyclerView.getLayoutManager() != null && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 10)
            recyclerView.scrollToPosition(10);
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //if tab is visible and the last sync is more than a day old, sync immediately
        if (isVisibleToUser && System.currentTimeMillis() - lastSyncTime > 86400000L) {
            // Stamped before the sync call, so later visibility changes within 86,400,000 ms (24 ×
            // 60 × 60 × 1000, one day) skip the sync whatever the outcome of this one.
            lastSyncTime = System.currentTimeMillis();
            BookMarkSyncHelper.getInstance().syncTableByName(getContentType());
        }
    }

    public class LoadBookmarksTask extends AsyncTask<Void, Void, List<T>> {

        public long startTime;
        public String contentType;

        public LoadBookmarksTask(String contentType) {
            this.contentType = contentType;
        }

        @Override
        public List<T> doInBackground(Void... params) {
            // The timer starts when the query starts and is read during the main-thread result
            // handling, so the logged time also includes the wait for the main thread.
            startTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(contentType)) {
                // An empty type passed in falls back to the subclass's content type.
                contentType = getContentType();
            }
            List<T> data = ContentDatabase.getInstance().getFavouriteList(contentType, false);
            return data;
        }

        @Override
        public void onPostExecute(List<T> data) {
            if (isInvalid()) {
                return;
            }
            // Results that arrive after the fragment is detached are dropped, since the view
            // lookups below need the fragment's views.
            if (!isAdded()) {
                return;
            }
            AnalyticsTracker.trackResponseTime("BookmarkSyncListBaseFragment DBTime > getSyncListBookmarkCursor", (System.currentTimeMillis() - startTime));
            BookmarkListAdapter adapter = (BookmarkListAdapter) recyclerView.getAdapter();

            // An empty result hides the list and shows the empty view; an existing adapter keeps
            // its old items.
            if (ListUtils.isEmpty(data)) {
                recyclerView.setVisibility(View.GONE);
                findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                findViewById(R.id.empty_view).setVisibility(View.GONE);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The first non-empty load creates the adapter with this fragment as its
                // callbacks; later loads only replace its items.
                if (adapter == null) {
                    adapter = new BookmarkListAdapter(getBaseActivity(), data, BookmarkSyncListBaseFragment.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setItems(data);
                }
            }
        }
    }
}
