/*
 * Lists subjects that have bookmarked quiz questions, with their counts, as inflated rows in a
 * scroll container. When there are any bookmarks, an "All" row is added on top. BookmarkCountTask
 * loads the subjects and per-subject counts off the main thread, then rebuilds the container. The
 * task runs on every onResume and on each "Qt_bookmarks_sync" event. Tapping a row opens
 * BookmarkQuizListActivity for that subject. Becoming visible requests a server sync at most once
 * every 24 hours per fragment instance.
 */
package app.quiz.bookmarks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.analytics.AnalyticsTracker;
import app.bookmark.article.BaseBookmarkFragment;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.bookmark.BookmarkQuizListActivity;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.exam.model.Subject;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.EventBus;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectBookmarkFragment extends BaseBookmarkFragment implements View.OnClickListener, EventBus.EventListener {
    /**
     * Starts at 0, so the first time the fragment becomes visible the elapsed time always exceeds
     * 24 hours and a sync is requested. The value is kept in memory only.
     */
    public long lastSyncTime;
    public NestedScrollView scrollView;
    /**
     * Reassigned in doInBackground on each run, then given the synthetic "ALL_" entry at index 0
     * in onPostExecute.
     */
    public List<Subject> subjects = new ArrayList<>();

    public final String[] syncEvents = {"Qt_bookmarks_sync"};

    @Override
    public int getLayoutRes() {
        return R.layout.content_bookmark_quiz_subject_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        MainApp.getInstance().getAppHelper().subscribe(this, syncEvents);
    }

    @Override
    public void onEvent(String key, Object value) {
        // Events that arrive while the fragment is detached are ignored, so the task never runs
        // without a host.
        if (getActivity() != null && isAdded()) {
            if ("Qt_bookmarks_sync".equals(key)) {
                new BookmarkCountTask(true).execute();
            }
        }
    }

    public int getTitleRes() {
        return R.string.AC_Quiz;
    }

    public void scrollToTop() {
        // 33 is View.FOCUS_UP
        scrollView.fullScroll(33);
    }

    /**
     * Fills in the empty-state texts and wires the button to the full quiz list. The message
     * inside empty_view is then overwritten with the formatted description, using the "questions"
     * string as its argument.
     */
    public void showEmptyView() {
        ((TextView) findViewById(R.id.emptyViewMessageTitle)).setText(R.string.empty_bookmark_title_quiz);
        ((TextView) findViewById(R.id.emptyViewMessage)).setText(R.string.empty_bookmark_description_quiz);
        ((TextView) findViewById(R.id.emptyViewBuy)).setText(R.string.empty_bookmark_buy_quiz);
        findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getResumeActivity(SubjectBookmarkFragment.this), QuizListActivity.class);
                i.putExtra("testseries_type", "ALL");
                i.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
                i.putExtra("in_show_storefront_header", true);
                Utils.startActivitySafely(getClickActivity(SubjectBookmarkFragment.this), i, R.string.A_NONE);
            }
        });
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.empty_view).findViewById(R.id.emptyViewMessage))
                .setText(getBaseActivity().getResources()
                        .getString(R.string.empty_bookmark_description, getBaseActivity().getResources().getString(R.string.questions)));
    }

    public void loadSubjects() {
        new BookmarkCountTask(true).execute();
    }

    public class BookmarkCountTask extends AsyncTask<Void, Void, HashMap<String, Integer>> {
        public long startTime;

        public BookmarkCountTask(boolean refresh) {
        }

        @Override
        public HashMap<String, Integer> doInBackground(Void... params) {
            startTime = System.currentTimeMillis();
            // Uses the subjects for the selected language and falls back to the app's default
            // subjects when that list is empty.
            subjects = ExamDataHelper.getInstance().getSubjectsForLanguage(ExamDataHelper.getInstance().getSelectedLanguageId());
            if (ListUtils.isEmpty(subjects)) {
                subjects = MainApp.getInstance().getDefaultSubjects();
            }
            // The returned map is keyed by subject id; subjects missing from it are treated as
            // having no bookmarks.
            return ContentDatabase.getInstance().getBookmarkCountsBySubject();
        }

        @Override
        public void onPostExecute(HashMap<String, Integer> bookmarksCount) {
            if (isInvalid() || !isAdded()) {
                return;
            }

            AnalyticsTracker.trackResponseTime(
                    "QuizSubjectBookmarkListFragmentDBTime > getBookmarksCountBySubject",
                    System.currentTimeMillis() - startTime
            );

            // Clears the container on every run, so repeated loads replace the rows instead of
            // appending duplicates.
            ViewGroup listRoot = (ViewGroup) findViewById(R.id.list_container);
            listRoot.removeAllViews();

            // Sums the non-null counts; for example, {s1:3, s2:null, s3:2} gives 5.
            boolean anySubjectHasBookmarks = false;
            int totalBookmarks = 0;
            if (ListUtils.hasEntries(bookmarksCount) && ListUtils.hasValues(bookmarksCount.values())) {
                for (Integer value : bookmarksCount.values()) {
                    if (value != null) {
                        totalBookmarks += value;
                    }
                }
            }

            // Rows are built only when both the count map and the subject list are non-empty;
            // otherwise the empty state is shown.
            if (!ListUtils.isMapEmpty(bookmarksCount) && !ListUtils.isEmpty(subjects)) {
                // The "All" entry is added only when the total is positive. Its count is stored
                // under "ALL_" so the loop below finds it like any other subject. For example,
                // with counts {A:3, B:0} the rows are All (3) and A (3).
                if (totalBookmarks > 0) {
                    // Extra entry on top that covers the bookmarks of every subject
                    Subject subject = new Subject();
                    subject.setId("ALL_");
                    subject.setDisplayName(getCountActivity(SubjectBookmarkFragment.this).getString(R.string.all));
                    subject.setThumbnail(Utils.getResourceUri(MainApp.getInstance().getApplicationContext(), R.drawable.ic_all_bookmarks).toString());
                    subjects.add(0, subject);
                    bookmarksCount.put("ALL_", totalBookmarks);
                }

                findViewById(R.id.empty_view).setVisibility(View.GONE);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                LayoutInflater inflater = Utils.getLayoutInflater(getInflateActivity(SubjectBookmarkFragment.this));
                for (Subject subject : subjects) {
                    // A subject absent from the map counts as 0. Rows with a count of 0, such as B
                    // above, are not inflated.
                    Integer count = bookmarksCount.get(subject.getId());
                    if (count == null) {
                        count = 0;
                    }

                    if (count != 0) {
                        View item = inflater.inflate(R.layout.item_bookmark_quiz_subject, null);
                        ((TextView) item.findViewById(com.razorpay.R.id.title)).setText(subject.getDisplayName());
                        String subText = count + " " + getTextActivity(SubjectBookmarkFragment.this).getString(R.string.questions);
                        ((TextView) item.findViewById(R.id.sub_title)).setText(subText);
                        // The Subject is stored as the row's tag, which onClick uses to tell which
                        // row was tapped.
                        item.setTag(subject);
                        item.setOnClickListener(SubjectBookmarkFragment.this);
                        listRoot.addView(item);
                        listRoot.addView(inflater.inflate(R.layout.item_bookmark_quiz_subject_divider, null));
                        // Real subjects get their remote thumbnail, while the "All" row gets the
                        // bundled drawable.
                        if (!"ALL_".equalsIgnoreCase(subject.getId())) {
                            ImageUrlUtils.loadImage(
                                    subject.getThumbnail(), (SimpleDraweeView) item.findViewById(com.razorpay.R.id.icon),
                                    2
                            );
                        } else {
                            ((ImageView) item.findViewById(com.razorpay.R.id.icon)).setImageResource(R.drawable.ic_all_bookmarks);
                        }
                        // This runs for every row. For "All" it loads the resource URI set when
                        // that entry was built, which points to the same drawable.
                        ImageUrlUtils.loadImage(
                                subject.getThumbnail(), (SimpleDraweeView) item.findViewById(com.razorpay.R.id.icon), 2
                        );
                        anySubjectHasBookmarks = true;
                    }
                }
                // The header is shown only if at least one row was added. INVISIBLE, rather than
                // GONE, keeps its space in the layout.
                findViewById(R.id.header).setVisibility(anySubjectHasBookmarks ? View.VISIBLE : View.INVISIBLE);
            } else {
                showEmptyView();
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                findViewById(R.id.header).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Subject) {
            Subject subject = (Subject) tag;
            Intent intent = new Intent(getBaseActivity(), BookmarkQuizListActivity.class);
            // The "All" row passes no "in_qb_sub" extra, so the list screen receives no subject
            // id.
            if (!"ALL_".equals(subject.getId())) {
                intent.putExtra("in_qb_sub", subject.getId());
            }

            AnalyticsLogger.logItemEvent(
                    getBaseActivity()
                    , R.string.AE_Bookmark_Quiz_Subject_List_OnItemClick
                    , getTitleRes()
                    , subject.getId());

            Utils.startActivitySafely(
                    getBaseActivity(), intent, R.string.AE_Bookmark_Quiz_Subject_List_OnItemClick
            );
        }
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(this, syncEvents);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSubjects();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible) {
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. lastSyncTime is updated
            // before the sync call, so further visibility changes within that window never
            // retrigger it.
            final boolean isTimeElapsed24Hrs = System.currentTimeMillis() - lastSyncTime > 24 * 60 * 60 * 1000;
            if (isTimeElapsed24Hrs) {
                lastSyncTime = System.currentTimeMillis();
                BookMarkSyncHelper.getInstance().syncQuizBookmarks(0);
            }
        }
    }

    /**
     * Each of the static helpers below returns fragment.getBaseActivity() and is used from the
     * inner task and the click listeners.
     */
    public static BaseActivity getResumeActivity(SubjectBookmarkFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getClickActivity(SubjectBookmarkFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getCountActivity(SubjectBookmarkFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getInflateActivity(SubjectBookmarkFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getTextActivity(SubjectBookmarkFragment fragment) {
        return fragment.getBaseActivity();
    }
}
