/*
 * Shows a subject's bookmarked quiz questions one per page with solutions visible, and lets the
 * user share the current question or toggle its bookmark. bindView sets up the views and starts
 * LoadBookmarksTask, which reads the bookmark list off the main thread and only then attaches the
 * pager adapter and button listeners. Each page is a SingleQuestionFragment built from the
 * bookmark's stored JSON. Its callbacks write expansion, scroll height and answer-button state
 * back into that bookmark, so a page rebuilt by the state adapter reopens the same way. The
 * bookmark button's tag holds its Boolean state, which is read from the database on each page
 * selection and flipped on tap.
 */
package app.quiz.bookmarks;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;
import app.bookmark.article.BaseBookmarkFragment;
import app.feed.ShareBottomSheet;
import app.navigation.DeepLinkHandler;

import com.google.gson.reflect.TypeToken;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.SingleQuestionFragment;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shows the bookmarks in ViewPager, with answer and explanation support
 */
public class BookmarkDetailFragment extends BaseBookmarkFragment implements View.OnClickListener, SingleQuestionFragment.AnswerListener, SingleQuestionFragment.InstructionListener {

    /**
     * Holds the page to open once loading finishes, and subjectId holds the subject whose
     * bookmarks are fetched. Both are read from the arguments in onCreate and stay 0 and null when
     * there are no arguments.
     */
    public int startPosition;
    public ViewPager pager;
    public String subjectId;
    /**
     * Null until LoadBookmarksTask delivers and indexed by pager position. The listener callbacks
     * and the adapter all read it, so they depend on the load having finished.
     */
    public ArrayList<UserData.BookmarkData> bookmarks;
    /**
     * Its tag holds the Boolean set by refreshBookmarkState, which toggleBookmark unboxes.
     */
    public View bookmarkButton;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_questions;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        DrawerLayout drawerLayout = view.findViewById(R.id.drawer_layout);
        // Locked closed, so the drawer in this layout cannot be opened on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        pager = view.findViewById(R.id.pager);
        // The save, submit and next/previous controls are hidden and the solution footer is shown.
        view.findViewById(R.id.savenext).setVisibility(View.GONE);
        view.findViewById(R.id.submit_test).setVisibility(View.GONE);
        view.findViewById(R.id.next_prev_view).setVisibility(View.GONE);
        view.findViewById(R.id.quiz_solution_footer).setVisibility(View.VISIBLE);
        findViewById(R.id.action_report_content).setVisibility(View.GONE);
        findViewById(R.id.action_video_solution).setVisibility(View.GONE);
        bookmarkButton = findViewById(R.id.action_bookmark);
        pager.addOnPageChangeListener(pageChangeListener);
        // Started last, after pager and bookmarkButton are assigned, because onPostExecute uses
        // both.
        new LoadBookmarksTask().execute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_bookmark) onBookmarkClick(v);
        else if (id == R.id.action_share) shareQuestion();
    }

    @Override
    public void setExpanded(boolean b) {
        // Stores the current page's state on its bookmark so getItem passes it on when that page
        // is rebuilt. For example, expanding on page 2 sets bookmarks.get(2).isExpandInstView,
        // which getItem(2) hands back later.
        bookmarks.get(pager.getCurrentItem()).isExpandInstView = b;
    }

    @Override
    public void setScrollHeight(int height) {
        bookmarks.get(pager.getCurrentItem()).instHeight = height;
    }

    @Override
    public void onShowAnswers(boolean isShowAns) {
        bookmarks.get(pager.getCurrentItem()).isShowCorrectAnsBtn = isShowAns;
    }

    @Override
    public void onAnswerChanged(String selectedAnsOption, UserChoiceData.Choice choice) {
        // No implementation required here
    }

    public final void shareQuestion() {
        // The fragment comes from the adapter's weak references; if that reference has been
        // cleared, the error toast shows instead of the share sheet.
        int pos = pager.getCurrentItem();
        final SingleQuestionFragment fragment = (SingleQuestionFragment)
                ((BookmarkPagerAdapter) pager.getAdapter()).getFragmentAt(pos);
        StringBuilder builder = new StringBuilder();
        builder.append("I just attempted this question on the Example Learning mobile app");
        builder.append("\n\n");
        if (fragment != null) {
            new ShareBottomSheet().show(getBaseActivity().getSupportFragmentManager(), "");
            final String text = builder.toString() + Utils.getAppShareLink(getBaseActivity());
            // The capture runs 100 ms later through a Handler on the calling thread's looper,
            // after the share sheet has been shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = fragment.captureListBitmap();
                    DeepLinkHandler.INSTANCE.onShareImage(text, "", bitmap, null);
                }
            }, 100L);
        } else {
            ToastUtils.show(getBaseActivity(), "Error Occurred", ToastType.ERROR);
        }
    }

    public final void onBookmarkClick(final View view) {
        toggleBookmark(view);
    }

    public void toggleBookmark(final View view) {
        // The tag must already hold a Boolean. A tag of true gives false, which is stored back on
        // the button and used in the background work.
        final boolean isBookmarked = !((boolean) view.getTag());
        view.setSelected(isBookmarked);
        view.setTag(isBookmarked);
        final int pos = pager.getCurrentItem();
        // The position and bookmark are read now on the main thread, so paging away before the
        // background work runs cannot change which bookmark is written.
        final UserData.BookmarkData bookmarkData = bookmarks.get(pos);
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                long start = System.currentTimeMillis();
                // addContent receives !isBookmarked, the state before the tap, together with the
                // bookmark's stored fields.
                ContentDatabase.getInstance().addContent(bookmarkData.questionId,
                        bookmarkData.quizId, bookmarkData.questionJson, bookmarkData.subjectId,
                        !isBookmarked, bookmarkData.languageId
                        , bookmarkData.bookmarkedBy, bookmarkData.isCalculator);
                AnalyticsTracker.trackQuizBookmark("1.0.9",
                        "", "",
                        bookmarkData.questionId, bookmarkData.languageId,
                        bookmarkData.subjectId, "",
                        MainApp.getInstance()
                                .getBooleanPref("is_paid_user_moengage", false)
                       ? "paid" : "free", "", "", "", "",
                        isBookmarked ? "bookmark" : "unbookmark", "10",
                        "ANDROID " + Build.VERSION.SDK_INT);
                // The time measured covers the database call and the tracking call above, from
                // start until now.
                AnalyticsTracker.trackResponseTime("QuizBookmarkDetailFragmentDBTime > "
                        , System.currentTimeMillis() - start);
                // Posts the refresh_bookmark event with a null payload after the write and the
                // tracking have finished.
                MainApp.getInstance().getAppHelper().post("refresh_bookmark", null);
                if (!emitter.isDisposed()) emitter.onComplete();
            }
        }).subscribeOn(Schedulers.single())
                .subscribe();
    }

    /**
     * @param position position of the bookmark in the viewpager
     */
    public final void refreshBookmarkState(int position) {
        // Returns without touching the button when the position has no bookmark: with three
        // bookmarks, position 3 is ignored.
        if (bookmarks.isEmpty() || bookmarks.size() <= position) return;
        String qid = bookmarks.get(position).questionId;
        long start = System.currentTimeMillis();
        // The lookup runs on the calling thread, which is the main thread when called from
        // onPageSelected or onPostExecute.
        boolean bookmarked = ContentDatabase.getInstance().hasBookmark(qid);
        AnalyticsTracker.trackResponseTime("QuizBookmarkDetailFragmentDBTime > isBookmarked",
                System.currentTimeMillis() - start);
        // Tag and selection are set together so toggleBookmark flips the same state the user sees.
        bookmarkButton.setTag(bookmarked);
        bookmarkButton.setSelected(bookmarked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            startPosition = getArguments().getInt("in_pos");
            subjectId = getArguments().getString("in_qb_sub");
        }
        setHasOptionsMenu(true);
    }

    public final ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    // This runs on every scroll callback but acts only while resView is hidden: it
                    // shows resView again and hides the calculator web view. Here position is the
                    // first page currently being displayed.
                    if (findViewById(R.id.resView).getVisibility() == View.GONE) {
                        findViewById(R.id.resView).setVisibility(View.VISIBLE);
                        findViewById(R.id.web_view_calc).setVisibility(View.GONE);
                        try {
                            // A new QuestionData is built only to read isShowAnsBtnClicked(). Its
                            // default value decides whether the answer button comes back. The
                            // checked exceptions from newInstance are only logged.
                            if (!QuestionList.QuestionData.class.newInstance().isShowAnsBtnClicked()) {
                                findViewById(R.id.btn_show_correct_ans).setVisibility(View.VISIBLE);
                                // The calculator button comes back only for bookmarks flagged
                                // isCalculator.
                                if (bookmarks.get(position).isCalculator)
                                    findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (java.lang.InstantiationException e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onPageSelected(int position) {
                    // Each selection rereads the bookmark state from the database, so changes made
                    // elsewhere show when the page is reached.
                    refreshBookmarkState(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

    /**
     * Fetches the subject's bookmarks in doInBackground and wires up the UI in onPostExecute; one
     * task is started per bindView.
     */
    public class LoadBookmarksTask extends AsyncTask<Void, Void, ArrayList<UserData.BookmarkData>> {

        public long bkStartFetchingTS;

        @Override
        public ArrayList<UserData.BookmarkData> doInBackground(Void... params) {
            // Start time for the response-time event logged in onPostExecute.
            bkStartFetchingTS = System.currentTimeMillis();
            return ContentDatabase.getInstance().getBookmarks(subjectId);
        }

        @Override
        public void onPostExecute(ArrayList<UserData.BookmarkData> res) {
            // The list is assigned before the validity check, so it is kept even when the fragment
            // is no longer added and nothing else runs.
            bookmarks = res;
            if (isInvalid() || !isAdded()) return;
            AnalyticsTracker.trackResponseTime(
                    "QuizBookmarkDetailFragmentDBTime > getMyBookmarkList",
                    System.currentTimeMillis() - bkStartFetchingTS);

            // The adapter is set only now because its getCount and getItem read bookmarks.
            pager.setAdapter(new BookmarkPagerAdapter(getChildFragmentManager()));

            // Listeners are attached only after loading, so taps before then do nothing and
            // toggleBookmark always finds a list.
            bookmarkButton.setOnClickListener(BookmarkDetailFragment.this);
            findViewById(R.id.action_share).setOnClickListener(BookmarkDetailFragment.this);

            pager.setCurrentItem(startPosition);

            // Called directly because moving to position 0, the pager's initial page, fires no
            // onPageSelected.
            refreshBookmarkState(startPosition);
        }
    }

    public class BookmarkPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Weak references to live page fragments keyed by position, added in instantiateItem and
         * removed in destroyItem. This lets shareQuestion reach the current page without the
         * adapter keeping fragments alive.
         */
        public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

        public BookmarkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentRefs.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentRefs.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh fragment from the stored JSON each time a page is created. It passes
            // this fragment as both listeners, along with the bookmark's saved view state.
            String quizId = bookmarks.get(position).quizId;
            QuestionList.QuestionData data = (QuestionList.QuestionData)
                    Utils.fromJsonType(bookmarks.get(position).questionJson,
                            new TypeToken<QuestionList.QuestionData>() {
                            }.getType());
            return SingleQuestionFragment.newInstanceExtended(
                    BookmarkDetailFragment.this,
                    BookmarkDetailFragment.this,
                    data, null, position, null, quizId, true, true,
                    bookmarks.get(position).isShowCorrectAnsBtn,
                    bookmarks.get(position).isExpandInstView,
                    bookmarks.get(position).instHeight,
                    bookmarks.get(position).isCalculator
            );
        }

        @Override
        public int getCount() {
            // Reads bookmarks directly, so the adapter must not exist before the load sets the
            // list.
            return bookmarks.size();
        }

        /**
         * Returns the fragment instantiated at the index, or null if it has been garbage collected.
         *
         * @return null or a valid instance of {@link SingleQuestionFragment}
         */
        public Fragment getFragmentAt(int index) {
            // Only positions between instantiateItem and destroyItem have an entry, and even then
            // the weak reference can yield null.
            return fragmentRefs.get(index).get();
        }
    }
}
