/*
 * Shows one subject's quiz bookmarks in a RecyclerView backed by a database cursor. onCreate reads
 * the subject id from the arguments. bindView subscribes to "refresh_bookmark", sets up the list,
 * the empty state and its button, and starts a BookmarkLoadTask. Each refresh event starts a new
 * task. That task queries off the main thread, then either shows the empty view or hands the
 * cursor to the adapter. The adapter then owns the cursor until the next swap or onDestroy.
 */
package app.quiz.bookmarks;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.base.CursorRecyclerAdapter;
import app.base.RecyclerScrollHideListener;
import app.base.VisibilityCallback;
import app.bookmark.article.BaseBookmarkFragment;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.bookmark.BookmarkQuizListActivity;
import com.torvador.modules.bookmark.quiz.QuizBookmarkDetailActivity;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.EventBus;
import com.torvador.utils.Utils;

public class BookmarkQuizListFragment extends BaseBookmarkFragment implements
        BookmarkCursorAdapter.OnItemClickListener, EventBus.EventListener {
    /**
     * Read from the "in_qb_sub" argument in onCreate and stays null when there are no arguments.
     * It is used both as the query filter and as the extra passed to the detail screen.
     */
    public String subjectId;
    /**
     * Assigned in bindView. onDestroy reads it inside a try, so a null list there is caught and
     * printed rather than aborting teardown.
     */
    public RecyclerView list;

    /**
     * The same array is passed to subscribe and unsubscribe, so the two calls always name the same
     * events.
     */
    public final String[] refreshEvents = {"refresh_bookmark"};

    /**
     * Opens the detail screen at the clicked adapter position and passes along this fragment's
     * subject filter.
     */
    @Override
    public void onItemClick(View view, int position, BookmarkViewHolder holder) {
        Intent intent = new Intent(getBaseActivity(), QuizBookmarkDetailActivity.class);
        intent.putExtra("in_pos", position);
        intent.putExtra("in_qb_sub", subjectId);
        // Logs both the row's own subject id from the holder and the fragment-wide filter, which
        // can differ.
        AnalyticsLogger.logListEvent(
                getBaseActivity(),
                R.string.AE_MyBookmark_OnItemClick,
                getTitleRes(),
                holder.getSubjectId(),
                subjectId,
                position
        );
        Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_MyBookmark_OnItemClick);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.content_bookmark_quiz_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        MainApp.getInstance().getAppHelper().subscribe(this, refreshEvents);
        list = (RecyclerView) view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Forwards scroll show/hide to the host activity only when it implements
        // VisibilityCallback; otherwise scrolling has no side effect.
        list.addOnScrollListener(new RecyclerScrollHideListener() {
            @Override
            public void onShow() {
                BaseActivity activity = getLoadMoreActivity(BookmarkQuizListFragment.this);
                if (activity instanceof VisibilityCallback) {
                    ((VisibilityCallback) activity).onShow();
                }
            }

            @Override
            public void onHide() {
                BaseActivity activity = getRefreshActivity(BookmarkQuizListFragment.this);
                if (activity instanceof VisibilityCallback) {
                    ((VisibilityCallback) activity).onHide();
                }
            }
        });

        ((TextView) findViewById(R.id.emptyViewMessageTitle)).setText(R.string.empty_bookmark_title_quiz);
        ((TextView) findViewById(R.id.emptyViewMessage)).setText(R.string.empty_bookmark_description_quiz);
        ((TextView) findViewById(R.id.emptyViewBuy)).setText(R.string.empty_bookmark_buy_quiz);
        // The empty-state button opens the quiz list for all test series of the currently selected
        // exam, with the storefront header shown.
        findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        getEmptyBuyActivity(BookmarkQuizListFragment.this),
                        QuizListActivity.class
                );
                intent.putExtra("testseries_type", "ALL");
                intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
                intent.putExtra("in_show_storefront_header", true);
                Utils.startActivitySafely(getListActivity(BookmarkQuizListFragment.this), intent, R.string.A_NONE);
            }
        });
        // Hidden until the first load finishes, so an empty message does not flash before data
        // arrives.
        findViewById(R.id.emptyView).setVisibility(View.GONE);
        new BookmarkLoadTask().execute();
    }

    @Override
    public void onEvent(String event, Object object) {
        // The match ignores case, so any casing of "refresh_bookmark" triggers a reload.
        if (event.equalsIgnoreCase("refresh_bookmark")) {
            new BookmarkLoadTask().execute();
        }
    }

    /**
     * startTime is written on the background thread and read in onPostExecute to report how long
     * the query took.
     */
    public class BookmarkLoadTask extends AsyncTask<Void, Void, Cursor> {
        public long startTime;

        @Override
        public Cursor doInBackground(Void... params) {
            startTime = System.currentTimeMillis();
            return ContentDatabase.getInstance().getQuizBookmarks(subjectId);
        }

        @Override
        public void onPostExecute(Cursor cursor) {
            // If the fragment is detached or the task is marked invalid, the method returns before
            // touching any views.
            if (isInvalid() || !isAdded()) {
                return;
            }
            AnalyticsTracker.trackResponseTime(
                    "QuizBookmarkListFragmentDBTime > getQuizBookmarks",
                    System.currentTimeMillis() - startTime
            );
            // Treats a null cursor and a cursor with zero rows the same way. It hides the progress
            // bar, shows the empty view, detaches the adapter and closes the cursor.
            if (cursor == null || cursor.getCount() == 0) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
                getList(BookmarkQuizListFragment.this).setAdapter(null);
                Utils.closeCursorSafely(cursor);
                // The host is finished only when it is BookmarkQuizListActivity. For example,
                // removing the last bookmark fires a refresh, the result is empty, and that screen
                // closes; any other host keeps showing the empty view.
                if (getFinishActivity(BookmarkQuizListFragment.this) != null &&
                        getCheckActivity(BookmarkQuizListFragment.this) instanceof BookmarkQuizListActivity) {
                    getFinishTarget(BookmarkQuizListFragment.this).finish();
                }
                return;
            }
            findViewById(R.id.emptyView).setVisibility(View.GONE);
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            CursorRecyclerAdapter adapter = (BookmarkCursorAdapter) getList(BookmarkQuizListFragment.this).getAdapter();
            // First load: a new adapter takes the cursor, and this fragment is registered as the
            // listener for item clicks.
            if (adapter == null) {
                BookmarkCursorAdapter newAdapter = new BookmarkCursorAdapter(getAdapterActivity(BookmarkQuizListFragment.this), cursor);
                newAdapter.setOnItemClickListener(BookmarkQuizListFragment.this);
                getList(BookmarkQuizListFragment.this).setAdapter(newAdapter);
                newAdapter.notifyDataSetChanged();
                return;
            }
            // Later loads: swapCursor returns the previous cursor, which is closed here; the
            // adapter keeps the new one.
            Utils.closeCursorSafely(adapter.swapCursor(cursor));
        }
    }

    /**
     * The title resource is sent with each analytics event from this screen.
     */
    public int getTitleRes() {
        return R.string.AC_Quiz;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            subjectId = arguments.getString("in_qb_sub");
        }
    }

    /**
     * Unsubscribes first, so no refresh can start a load during teardown. It then closes the
     * adapter's current cursor. Exceptions are caught so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(this, refreshEvents);
        try {
            CursorRecyclerAdapter adapter = (BookmarkCursorAdapter) list.getAdapter();
            if (adapter != null) {
                Utils.closeCursorSafely(adapter.getCursor());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Each of the static helpers below returns either the fragment's getBaseActivity() or one of
     * its fields. The inner and anonymous classes reach the fragment through them.
     */
    public static BaseActivity getRefreshActivity(BookmarkQuizListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getLoadMoreActivity(BookmarkQuizListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getAdapterActivity(BookmarkQuizListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getEmptyBuyActivity(BookmarkQuizListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getListActivity(BookmarkQuizListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static String getSubjectId(BookmarkQuizListFragment fragment) {
        return fragment.subjectId;
    }

    /**
     * Returns null until bindView has assigned the list.
     */
    public static RecyclerView getList(BookmarkQuizListFragment fragment) {
        return fragment.list;
    }

    public static BaseActivity getFinishActivity(BookmarkQuizListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getCheckActivity(BookmarkQuizListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getFinishTarget(BookmarkQuizListFragment fragment) {
        return fragment.getBaseActivity();
    }
}
