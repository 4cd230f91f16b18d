/*
 * Runs a sectioned, timed quiz in a ViewPager, one SingleQuestionFragment per question of the
 * current section, or replays a finished quiz read-only with bookmark, report and share actions.
 * onCreate loads the questions, test metadata, quiz record and saved choices, and groups questions
 * by subject. bindView then wires the views, and in test mode calls loadSection, which picks the
 * section's question list, its numbering offset and its timer before refreshing the adapter.
 * Answers and review marks go into the userChoices map keyed by question id, and saveProgress
 * persists that map with position, section and seconds left. A timeout or submit reaches
 * onTimerStopped, which records the attempt and opens the result screen; the static helpers at the
 * end let anonymous inner classes reach instance members.
 */
package app.quiz;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.base.CoachMarkDialogFragment;
import app.analytics.AnalyticsTracker;
import app.feed.ShareBottomSheet;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;

import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.QuizTimerHolder;
import com.torvador.modules.quiz.SingleQuestionFragment;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.quiz.result.QuizResultActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

public class QuestionsContainerFragment extends BaseFragment
        implements QuizTimerHolder.MarkTimerListener, View.OnClickListener, SingleQuestionFragment.AnswerListener,
        QuestionChooser.OnQuestionSelectedListener, QuestionChooser.QuestionTapListener, CoachMarkDialogFragment.CoachMarkListener {

    /**
     * True when the arguments carry in_q_is_res. It shows the solution footer, hides the countdown
     * strip and answer navigation, and makes the answer and review handlers ignore input.
     */
    public boolean resultMode;

    /**
     * Full question list read from file for quizId; null here makes isDataMissing true and turns
     * bindView and onResume into no-ops.
     */
    public List<QuestionList.QuestionData> allQuestions;
    /**
     * The list the pager shows. It equals allQuestions when the test has no sections, otherwise
     * the questionsBySection entry for the current section's subject, which is null when that
     * subject has no questions (the adapter then reports zero pages).
     */
    public List<QuestionList.QuestionData> sectionQuestions;

    /**
     * Built only when the metadata has sections, keyed case-insensitively by subject, so "Maths"
     * and "maths" share one list.
     */
    public TreeMap<String, ArrayList<QuestionList.QuestionData>> questionsBySection;

    public UserData.TestMetadata testMetadata;
    public QuestionPagerAdapter pagerAdapter;
    public StorefrontQuizData quizData;
    /**
     * Saved quiz state: map of question id to Choice (option and review flag), last page, last
     * section, last finished section, seconds left and the finished flag.
     */
    public UserChoiceData userChoices;
    /**
     * Set only in result mode. Its tag holds the Boolean bookmark state once loadBookmarkState
     * returns; until then the tag is null and toggleBookmark ignores taps.
     */
    public View bookmarkButton;

    public String quizId, quizName, subject;
    public ViewPager pager;

    public DrawerLayout drawerLayout;
    public View questionChooser;
    public ActionBarDrawerToggle drawerToggle;
    public QuestionChooser quizPanel;
    public QuizTimerHolder timer;
    public LinearLayout nextPrevLayout;
    public TextView saveNextButton;
    /**
     * Set when the coach mark is dismissed so it is not offered again during this fragment's life,
     * independent of the stored preference.
     */
    public boolean tutorialShown;
    /**
     * Page shown after binding: 0 in result mode, otherwise the saved last page.
     */
    public int startPosition;
    public int sectionIndex = 0;
    /**
     * Count of questions in all sections before sectionIndex; added to a page position to give
     * each question its number across the whole test.
     */
    public int sectionOffset;

    @Override
    public int getLayoutRes() {
        return R.layout.old_fragment_questions;
    }

    public int getTitleResId() {
        return R.string.AC_Quiz;
    }

    /**
     * Does nothing when data is missing, because onCreate has already finished the activity then.
     * The adapter is created before loadSection, which refreshes it and sets the page. quizPanel
     * is built after loadSection, so the first loadSection skips quizPanel.setSection and the
     * chooser receives sectionIndex and sectionOffset through its constructor instead.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (isDataMissing()) {
            return;
        }

        View root = getView();
        pager = (ViewPager) root.findViewById(R.id.pager);
        questionChooser = getView().findViewById(R.id.question_chooser);

        saveNextButton = (TextView) root.findViewById(R.id.savenext);
        nextPrevLayout = (LinearLayout) findViewById(R.id.next_prev_view);
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        // Result mode never calls loadSection, so sectionQuestions stays the full list and no
        // timer holder is created. The bookmark state for the first page is fetched in the
        // background.
        if (resultMode) {
            root.findViewById(R.id.quiz_solution_footer).setVisibility(View.VISIBLE);
            root.findViewById(R.id.next_prev_view).setVisibility(View.GONE);
            root.findViewById(R.id.count_down_strip).setVisibility(View.GONE);
            root.findViewById(R.id.action_report_content).setOnClickListener(this);
            root.findViewById(R.id.action_share).setOnClickListener(this);
            bookmarkButton = findViewById(R.id.action_bookmark);
            bookmarkButton.setOnClickListener(this);
            loadBookmarkState(startPosition);
        } else {
            // Resume the saved section. If that section's time already ran out (last finished
            // section equals it) and Utils.hasSingleEmptySection is false, a non-cancelable dialog
            // offers pausing, which finishes the activity, or moving to the next section.
            // loadSection below then keeps the timer stopped for that finished section.
            if (testMetadata.getSections() != null) {
                sectionIndex = userChoices.getLastSection();
                if (!Utils.hasSingleEmptySection(testMetadata) && userChoices.getLastFinishedSection() == sectionIndex) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
                    builder.setCancelable(false);
                    builder.setTitle(getString(R.string.resume));
                    builder.setMessage(getString(R.string.resume_test_dialog_message));
                    builder.setNegativeButton(getString(R.string.pause_test), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getQuizActivityForFinish(QuestionsContainerFragment.this).finish();
                        }
                    }).setPositiveButton(getString(R.string.next), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            moveToSection(QuestionsContainerFragment.this, getSectionIndex(QuestionsContainerFragment.this) + 1);
                        }
                    });
                    showDialog(builder);
                }
            }
            // markAttempted true restores the saved page and suppresses the timer for a section
            // already recorded as finished.
            loadSection(sectionIndex, true);
            pager.setCurrentItem(userChoices.getLastQPos());
            root.findViewById(R.id.quiz_solution_footer).setVisibility(View.GONE);
            root.findViewById(R.id.next_prev_view).setVisibility(View.VISIBLE);
            root.findViewById(R.id.finish).setOnClickListener(this);
        }

        // Swaps ViewPager's private scroller through reflection so every page change animates
        // linearly over FixedDurationScroller's fixed 300 ms. If the field is absent or
        // inaccessible, the error is logged and the default scroller stays.
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller timerScroller = new FixedDurationScroller(pager.getContext(), new LinearInterpolator());
            mScroller.set(pager, timerScroller);
        } catch (Exception e) {
            CrashLogger.getInstance().logError("Quiz Auto Pause==", e.getCause());
        }

        // Made visible in both modes here; updateSaveNextButton at the end of bindView hides it
        // again in result mode.
        nextPrevLayout.setVisibility(View.VISIBLE);
        saveNextButton.setOnClickListener(this);

        // Locked closed so a swipe cannot open the question chooser; only the toolbar item in
        // handleMenuItem opens it, which DrawerLayout permits programmatically. While open it is
        // unlocked so it can be swiped shut, and it is relocked on close.
        drawerLayout = (DrawerLayout) root.findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerToggle = new ActionBarDrawerToggle(getBaseActivity(), drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                setNavIconFor(QuestionsContainerFragment.this, true);
                getDrawer(QuestionsContainerFragment.this).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                setNavIconFor(QuestionsContainerFragment.this, false);
                getDrawer(QuestionsContainerFragment.this).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        // The toggle's own indicator is disabled; updateNavIcon sets the home icon instead.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.syncState();

        // The fragment is passed twice, once as the question-selected listener and once as the tap
        // listener.
        quizPanel = new QuestionChooser(getBaseActivity(),
                resultMode, quizData, root,
                allQuestions, questionsBySection, userChoices,
                testMetadata, this, sectionIndex, sectionOffset, this);

        // The listener is attached after loadSection has already set the page, and onPageSelected
        // fires only when the page actually changes, so review state, the button label and the nav
        // icon are applied explicitly below.
        pager.addOnPageChangeListener(pageChangeListener);
        // In result mode updateReviewState returns at once, so the 0 passed there has no effect.
        updateReviewState(resultMode ? 0 : userChoices.getLastQPos());
        pager.setCurrentItem(startPosition);
        refreshNavIcon();
        updateSaveNextButton(startPosition);
    }

    /**
     * Groups allQuestions by subject, keeping file order within each subject. Questions with a
     * null subject land in no section. When the test has no sections, the map stays null and
     * loadSection uses allQuestions.
     */
    public final void buildQuestionsBySection() {
        if (testMetadata.getSections() == null) {
            return;
        }

        questionsBySection = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (QuestionList.QuestionData question : allQuestions) {
            String subject = question.getSubject();
            if (subject != null) {
                ArrayList<QuestionList.QuestionData> questions = questionsBySection.get(subject);
                if (questions == null) {
                    questions = new ArrayList<>();
                    questionsBySection.put(subject, questions);
                }
                questions.add(question);
            }
        }
    }

    /**
     * On every newly selected page: reload the bookmark in result mode, make sure the question has
     * a Choice entry and show its mark, relabel the save button and log the event.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (isResultMode(QuestionsContainerFragment.this)) {
                refreshBookmark(QuestionsContainerFragment.this, position);
            }
            onPageUpdateReview(QuestionsContainerFragment.this, position);
            updateSaveNext(QuestionsContainerFragment.this, position);
            logPageEvent(QuestionsContainerFragment.this, R.string.AE_Quiz_OnPageSelected);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Saves the remaining seconds first so loadSection can reuse them. Under
     * hasSingleEmptySection, or when reloading the saved section with time left, the countdown
     * continues. The tapped value is used as a section index: tapping 2 runs loadSection(2, false)
     * and shows section 2 from its first question.
     */
    @Override
    public void onQuestionTap(int position) {
        if (timer != null) {
            int seconds = timer.getSeconds();
            userChoices.setTimeleft(seconds);
        }
        switchSection(position);
    }

    /**
     * Routes the finish, bookmark, report, share and save-next buttons; the first and last belong
     * to test mode, the other three to the result-mode footer.
     */
    @Override
    public void onClick(View v) {
        int currentItem;
        switch (v.getId()) {
            // Only in test mode, where a timer exists. The timer is cancelled while the confirm
            // dialog is up; Resume restarts it, and Finish logs and calls stopTimer(true).
            case R.id.finish:
                if (timer != null) {
                    timer.cancelTimer();
                    logEvent(R.string.AE_Quiz_FinishClick, R.string.A_Open);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
                    builder.setCancelable(false);
                    builder.setTitle(getString(R.string.finish_test));
                    builder.setMessage(getString(R.string.quiz_finish_dialog_message));
                    builder.setNegativeButton(getString(R.string.resume), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logEventFor(QuestionsContainerFragment.this, R.string.AE_Quiz_FinishClick, R.string.A_NegativeClick);
                            getTimer(QuestionsContainerFragment.this).startTimer();
                        }
                    }).setPositiveButton(getString(R.string.quiz_finish), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logEventFor(QuestionsContainerFragment.this, R.string.AE_Quiz_FinishClick, R.string.A_PositiveClick);
                            MainApp.getInstance().getAppHelper().logEvent("booklet_download_complete", null);
                            getTimer(QuestionsContainerFragment.this).stopTimer(true);
                        }
                    });
                    showDialog(builder);
                }

                break;
            case R.id.action_bookmark:
                toggleBookmark(v);
                break;
            case R.id.action_report_content:
                showReportDialog();
                break;
            case R.id.action_share:
                shareQuestion();
                break;
            // Example with two sections of 10 and 15 questions (25 in all). Page 9 of section 0
            // gives lastInSection true, lastOverall false (9 is not 24), last_ques = (1 == 2) =
            // false, so the section-end dialog appears. Page 14 of section 1 gives last_ques = (2
            // == 2) = true, so the test is submitted. Without sections both flags are equal and
            // last_ques is lastOverall.
            case R.id.savenext:
                currentItem = pager.getCurrentItem();
                boolean lastInSection = currentItem == sectionQuestions.size() - 1;
                boolean lastOverall = currentItem == allQuestions.size() - 1;
                // the last question of a section ends the test only in the last section
                boolean last_ques = lastInSection && !lastOverall
                        ? sectionIndex + 1 == testMetadata.getSections().length
                        : lastOverall;

                // In test mode the timer pauses behind a confirm dialog whose Finish ends the quiz
                // through onTimerStopped. In result mode the last question just closes the
                // activity.
                if (last_ques) {
                    if (!resultMode) {
                        timer.cancelTimer();

                        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(),
                                R.style.AlertDialog);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.finish_test));
                        builder.setMessage(getString(R.string.quiz_finish_dialog_message));
                        builder.setNegativeButton(getString(R.string.resume), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getTimer(QuestionsContainerFragment.this).startTimer();
                            }
                        }).setPositiveButton(getString(R.string.quiz_finish), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onTimerStopped();
                            }
                        });
                        showDialog(builder);
                    } else {
                        getActivity().finish();
                    }
                } else if (lastInSection) {
                    boolean switchable = Utils.hasSingleEmptySection(testMetadata);

                    if (switchable) {
                        if (timer != null) {
                            timer.cancelTimer();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(),
                                R.style.AlertDialog);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.section_ended));
                        builder.setMessage(getString(R.string.quiz_switchable_section_end_message));
                        builder.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getTimer(QuestionsContainerFragment.this).startTimer();
                            }
                        });
                        showDialog(builder);
                    } else {
                        timer.cancelTimer();

                        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(),
                                R.style.AlertDialog);
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.section_ended));
                        builder.setMessage(getString(R.string.quiz_section_end_message));
                        builder.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getTimer(QuestionsContainerFragment.this).startTimer();
                            }
                        });
                        showDialog(builder);
                    }
                } else {
                    // The page listener updates the review mark and button label for the new page.
                    goToNextQuestion();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Reads the quiz id, name and subject from arguments, loads questions and metadata from files
     * and the quiz record from the database, timing the read. Missing data shows an error toast
     * and finishes the activity, returning before setHasOptionsMenu. A missing saved state or
     * choice map is replaced with an empty one, so later code can index the map freely. Without
     * arguments every field stays null, and isDataMissing stops bindView and onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPosition = 0;
        if (getArguments() != null) {
            quizId = getArguments().getString("in_book_id");
            quizName = getArguments().getString("in_test_name");
            subject = getArguments().getString("in_qb_sub");

            allQuestions = Utils.getQuestionListFromFile(quizId);
            // Starts as the full list; loadSection narrows it to one section when sections exist.
            sectionQuestions = allQuestions;
            testMetadata = Utils.getTestMetadataFromFile(quizId);

            long currentTimeMillis = System.currentTimeMillis();
            quizData = ContentDatabase.getInstance().getQuizData(
                    quizId, quizId, EnvironmentManager.INSTANCE.getAppVersionCode());
            AnalyticsTracker.logDbTime("QuestionsContainerFragmentDBTime > getStorefrontQuizData",
                    System.currentTimeMillis() - currentTimeMillis);

            if (isDataMissing()) {
                ToastHelper.showToastRes(getAppContext(), R.string.something_went_wrong, ToastType.ERROR);
                getBaseActivity().finish();
                return;
            }

            userChoices = Utils.getUserChoiceData(ContentType.TEST_SERIES, quizId);
            if (userChoices == null) {
                userChoices = new UserChoiceData();
            }
            if (userChoices.getList() == null) {
                HashMap<String, UserChoiceData.Choice> choices = new HashMap<>();
                userChoices.setList(choices);
            }
            // The saved page is restored only in test mode; result mode always opens on the first
            // page.
            resultMode = getArguments().getBoolean("in_q_is_res", false);
            if (!resultMode) {
                startPosition = userChoices.getLastQPos();
            }

            // Needs allQuestions and testMetadata, so it runs after the data check.
            buildQuestionsBySection();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_question_container, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return handleMenuItem(item.getItemId());
    }

    /**
     * Toggles the chooser drawer and swaps the home icon, showing the back arrow while it is open.
     * Returns true only for the drawer item when both views exist, so other items fall through.
     */
    public boolean handleMenuItem(int itemId) {
        if (itemId == R.id.drawerOpener && drawerLayout != null && questionChooser != null) {
            if (drawerLayout.isDrawerOpen(questionChooser)) {
                drawerLayout.closeDrawers();
                updateNavIcon(false);
            } else {
                drawerLayout.openDrawer(questionChooser);
                updateNavIcon(true);
            }
            return true;
        }
        return false;
    }

    /**
     * In test mode pauseQuiz saves progress and finishes the activity, so leaving the screen ends
     * the session and a later open resumes from the saved state. saveProgress reads the seconds
     * before the timer is cancelled here.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseQuiz();
        if (timer != null) {
            timer.cancelTimer();
        }
    }

    /**
     * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged recreates every page
     * from the current choices. A timer that is not running is restarted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isDataMissing()) {
            return;
        }

        if (drawerToggle != null) {
            drawerToggle.syncState();
        }

        pagerAdapter.notifyDataSetChanged();

        if (timer != null && !timer.isRunning()) {
            timer.startTimer();
        }
        refreshNavIcon();
    }

    /**
     * Ignored once the activity or fragment is gone. Recording the section as finished makes a
     * later resume show bindView's dialog and keeps loadSection from restarting its timer. Example
     * with 3 sections: at index 1, 2 < 3, so the dialog offers pause or next section; at index 2,
     * 3 < 3 is false and the test ends.
     */
    @Override
    public void onTimerFinished() {
        if (getBaseActivity() == null || isInvalid()) {
            return;
        }

        userChoices.setLastFinishedSection(sectionIndex);

        boolean hasMore = testMetadata.getSections() != null &&
                sectionIndex + 1 < testMetadata.getSections().length;

        if (hasMore && !Utils.hasSingleEmptySection(testMetadata)) {
            logEvent(R.string.AE_Quiz_OnSectionTimeOut, R.string.A_Open);

            AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
            builder.setCancelable(false);
            builder.setTitle(Utils.getStringRes(R.string.section_time_ended));
            builder.setMessage(Utils.getStringRes(R.string.section_time_ended_dialog_message));
            builder.setNegativeButton(Utils.getStringRes(R.string.pause_test), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getQuizActivity(QuestionsContainerFragment.this).finish();
                    logEventFor(QuestionsContainerFragment.this, R.string.AE_Quiz_OnSectionTimeOut, R.string.A_NegativeClick);
                }
            }).setPositiveButton(Utils.getStringRes(R.string.next), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    moveToSection(QuestionsContainerFragment.this, getSectionIndex(QuestionsContainerFragment.this) + 1);
                    logEventFor(QuestionsContainerFragment.this, R.string.AE_Quiz_OnSectionTimeOut, R.string.A_PositiveClick);
                }
            });
            showDialog(builder);
        } else {
            onTimerStopped();
            logSimpleEvent(R.string.AE_Quiz_OnTimeOut);
        }
    }

    /**
     * The attempt counter is incremented on the io scheduler without waiting for it. The finished
     * flag is set before saveProgress so the stored state says finished and the "test paused"
     * toast is skipped. The result activity gets the exam id, quiz id, name and subject, then this
     * activity finishes.
     */
    @Override
    public void onTimerStopped() {
        Observable.create(
                new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        long currentTimeMillis = System.currentTimeMillis();
                        ContentDatabase.getInstance().incrementQuizAttempt(getQuizData(QuestionsContainerFragment.this));
                        AnalyticsTracker.logDbTime("QuestionsContainerFragmentDBTime > incrementQuizAttempt",
                                System.currentTimeMillis() - currentTimeMillis);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
        userChoices.setFinished(true);
        saveProgress();
        logSimpleEvent(R.string.AE_Quiz_OnTimeFinished);
        String contentTag = DeepLinkHandler.getContentTag("TS", quizData.getId());
        AnalyticsTracker.trackQuizAction(quizData, "free", "", "", "finished", userChoices.getLastQPos(), contentTag);
        Intent intent = new Intent(getBaseActivity(), QuizResultActivity.class);
        intent.putExtra("in_ex_id", quizData.getExamId());
        intent.putExtra("in_book_id", quizId);
        intent.putExtra("in_test_name", quizName);
        intent.putExtra("in_qb_sub", subject);
        Utils.startActivityWithEvent(getBaseActivity(), intent, R.string.AE_Quiz_OnTimeFinished);
        getBaseActivity().finish();
    }

    /**
     * Ignored in result mode. Only the option is copied into an existing or new Choice, so a
     * question's review mark survives an answer change. The chooser grid is refreshed to show it.
     */
    @Override
    public void onAnswerChanged(String id, UserChoiceData.Choice choice) {
        if (resultMode) {
            return;
        }

        UserChoiceData.Choice question = userChoices.getList().get(id);
        if (question == null) {
            question = new UserChoiceData.Choice();
        }
        question.option = choice.option;
        userChoices.getList().put(id, question);

        quizPanel.refreshGrid();
    }

    /**
     * Central section switch. An index at or past the section count ends the test; with 3
     * sections, moving on from index 2 calls loadSection(3) and then onTimerStopped. Otherwise it
     * selects the subject's questions, updates the action bar, picks the time, refreshes the pager
     * and builds a fresh timer holder. markAttempted true comes from bindView and restores the
     * saved page; false comes from section switches and starts at page 0.
     */
    public final void loadSection(int index, boolean markAttempted) {
        sectionIndex = index;

        // Uses the new sectionIndex, so it must follow the assignment above.
        computeSectionOffset();

        int timeSeconds = userChoices.getTimeleft();
        boolean startTimer = true;
        if (testMetadata.getSections() != null) {
            boolean isLastSection = index >= testMetadata.getSections().length;
            if (isLastSection) {
                onTimerStopped();
                return;
            }

            // Assumes a non-negative index; the upper bound is checked just above.
            UserData.TestMetadata.Section section = testMetadata.getSections()[sectionIndex];
            // An empty subject is only logged. It is still used as the lookup key, which can leave
            // sectionQuestions null and the pager empty.
            if (TextUtils.isEmpty(section.getSubject())) {
                CrashLogger.getInstance().logErrorDetails("Subject in Section null", "QuizId :-" + quizId + ", TestMetadata :-" + testMetadata, null);
            }
            sectionQuestions = questionsBySection.get(section.getSubject());

            AppCompatActivity activity = getBaseActivity();
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setTitle(section.getSubject());
                activity.getSupportActionBar().setSubtitle(Utils.getStringWithArgs(R.string.quiz_header_section_counts,
                        index + 1, testMetadata.getSections().length));
            }

            if (!resultMode) {
                findViewById(R.id.quiz_solution_footer).setVisibility(View.GONE);
                findViewById(R.id.next_prev_view).setVisibility(View.VISIBLE);
            }

            // The section's full time replaces the saved seconds unless hasSingleEmptySection is
            // true, or this is the saved section with time left. Example: saved section 1 with 120
            // s left; loading section 1 keeps 120, loading section 2 takes section.getTime().
            if (!Utils.hasSingleEmptySection(testMetadata) &&
                    (userChoices.getLastSection() != sectionIndex || timeSeconds == 0)) {
                timeSeconds = section.getTime();
            }
            // A section already recorded as finished gets no running timer on resume.
            if (markAttempted && userChoices.getLastFinishedSection() == sectionIndex) {
                startTimer = false;
            }
            if (quizPanel != null) {
                quizPanel.setSection(sectionIndex, sectionOffset);
            }
        } else {
            sectionQuestions = allQuestions;
        }

        QuestionPagerAdapter.refreshPages(pagerAdapter);

        // On the first call the page listener is not attached yet, so no onPageSelected fires from
        // this.
        pager.setCurrentItem(markAttempted ? userChoices.getLastQPos() : 0);

        // A zero time falls back to the whole test's time. The previous holder is stopped with
        // false before being replaced.
        if (startTimer) {
            if (timeSeconds == 0) {
                timeSeconds = testMetadata.getTime();
            }
            if (timer != null) {
                timer.stopTimer(false);
            }
            timer = new QuizTimerHolder(getView(), this, timeSeconds);

            // While the swipe tutorial is shown the countdown is not reset; onCoachMarkDismissed
            // resets it afterwards. Result mode never resets it.
            if (shouldShowSwipeTutorial()) {
                CoachMarkDialogFragment.showCoachMark(getBaseActivity(), getChildFragmentManager(),
                        R.string.swipe_tut_text_questions, "PREF_QUIZ_SWIPE_TUT_VIEW", 1, getTitleResId());
            } else {
                if (!resultMode)
                    timer.resetTimer();
            }
        } else {
            // A finished section gets a holder with 0 seconds and no reset.
            timer = new QuizTimerHolder(getView(), this, 0);
        }
        // Needs the timer holder built above, because updateReviewState renders the mark through
        // it.
        updateReviewState(pager.getCurrentItem());
    }

    /**
     * Resets the countdown only once the tutorial closes, so reading it costs no quiz time.
     */
    @Override
    public void onCoachMarkDismissed() {
        tutorialShown = true;
        timer.resetTimer();
    }

    /**
     * Returns true only when it closed an open chooser drawer; otherwise false.
     */
    @Override
    public boolean canProceed() {

        boolean canProceed = false;
        if (drawerLayout != null && questionChooser != null && drawerLayout.isDrawerOpen(questionChooser)) {
            drawerLayout.closeDrawers();
            updateNavIcon(false);
            canProceed = true;
        }
        return canProceed;
    }

    /**
     * Shows the dialog only while the fragment is valid and its activity is neither finishing nor
     * destroyed, so a late timer or dialog callback does not show one on a closing screen.
     */
    public final void showDialog(AlertDialog.Builder builder) {
        if(!isInvalid() && !getBaseActivity().isFinishing() && !getBaseActivity().isDestroyed()) {
            builder.show();
        }
    }

    /**
     * markAttempted false: the section starts at its first page, and its timer starts even if it
     * was recorded as finished.
     */
    public final void switchSection(int section) {
        loadSection(section, false);
    }
    /**
     * Reads the remaining seconds, then pauses the timer, so the stored time matches the moment of
     * saving. The page index and section are stored with the choices.
     */
    public final void saveProgress() {
        if (timer != null) {
            int seconds = timer.getSeconds();
            timer.pauseTimer();
            userChoices.setTimeleft(seconds);
        }

        int position = pager.getCurrentItem();
        if (pager == null)
            return;
        userChoices.setLastQPos(position);
        userChoices.setLastSection(sectionIndex);

        // The toast only reports an unfinished test; the choices are saved either way.
        if (!userChoices.isFinished()) {
            ToastHelper.showToastRes(getAppContext(), R.string.test_paused, ToastType.ERROR);
        }
        Utils.saveUserChoice(quizId, userChoices);
        MainApp.getInstance().getAppHelper().logEvent("booklet_updated_free", null);
    }

    /**
     * Callers reach this only when the current page is not the last of the section.
     */
    public void goToNextQuestion() {
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    /**
     * The database lookup runs on the io scheduler and the result is applied on the main thread.
     * The question is read from sectionQuestions at the given position when the work runs. The
     * result is dropped if the fragment is no longer added, and errors are ignored, so the button
     * keeps its last state.
     */
    public final void loadBookmarkState(final int position) {
        Observable.create(
                new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        QuestionList.QuestionData question =
                                getSectionQuestions(QuestionsContainerFragment.this).get(position);
                        String id = question.getId();
                        boolean bookmarked;
                        long currentTimeMillis = System.currentTimeMillis();
                        bookmarked = ContentDatabase.getInstance().hasBookmark(id);
                        AnalyticsTracker.logDbTime("QuestionsContainerFragmentDBTime > isBookmarked",
                                System.currentTimeMillis() - currentTimeMillis);
                        // Emits a single value without completing.
                        e.onNext(bookmarked);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean bookmarked) {
                        if (isInvalid() || !isAdded()) {
                            return;
                        }
                        getBookmarkButton(QuestionsContainerFragment.this).setTag(bookmarked);
                        getBookmarkButton(QuestionsContainerFragment.this).setSelected(bookmarked);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Flips the state held in the button's tag and its selected look at once. It then writes the
     * question serialised as JSON, with quiz id, subject, language and calculator flag, to the
     * database on the calling thread, and shows a toast for the new state.
     */
    public final void toggleBookmark(View v) {
        if (v.getTag() == null) {
            return;
        }

        boolean status = !(boolean) v.getTag();
        v.setSelected(status);
        v.setTag(status);

        int current = pager.getCurrentItem();
        QuestionList.QuestionData question = sectionQuestions.get(current);
        String id = question.getId();
        String content = Utils.toJson(question);

        logEvent(R.string.AE_Quiz_Bookmark_Question, status ? R.string.A_Bookmark : R.string.A_UnBookmark);

        long currentTimeMillis = System.currentTimeMillis();
        ContentDatabase.getInstance().addContent(id, quizData.getQuizId(), content, question.getSubject(), !status, quizData.getLanguageId(), 0,
                quizData.isCalculator());
        AnalyticsTracker.logDbTime("QuestionsContainerFragmentDBTime > updateQuizBookmarkTable",
                System.currentTimeMillis() - currentTimeMillis);

        Utils.showBookmarkToast(getBaseActivity(), getBaseActivity().findViewById(R.id.rootCoordinatorLayout),
                status);
    }

    @Override
    public void onMarkClicked() {
        toggleReview();
    }

    /**
     * Jumps to the chosen page of the current section and closes the drawer, restoring the pause
     * or close icon.
     */
    @Override
    public void onQuestionSelected(int position) {
        pager.setCurrentItem(position);
        drawerLayout.closeDrawers();
        updateNavIcon(false);
    }

    /**
     * True when any of the three loaded inputs is absent; bindView, onResume and pauseQuiz check
     * it before touching views or data.
     */
    public final boolean isDataMissing() {
        return allQuestions == null || testMetadata == null || quizData == null;
    }

    /**
     * Offered only in test mode, once per fragment, while the stored preference count is below 1.
     */
    public final boolean shouldShowSwipeTutorial() {
        return !tutorialShown && !resultMode &&
                MainApp.getInstance().getIntPref("PREF_QUIZ_SWIPE_TUT_VIEW", 0) < 1;
    }


    /**
     * Example: sections of 10, 15 and 8 questions with sectionIndex 2 give an offset of 25. An
     * earlier section whose subject has no questions adds nothing.
     */
    public final void computeSectionOffset() {
        // Reset first because the loop only adds.
        sectionOffset = 0;

        UserData.TestMetadata.Section[] sections = testMetadata.getSections();
        if (sections == null) {
            return;
        }

        // Stops at sectionIndex, so only earlier sections count. An index at or past the length
        // sums every section, which is what loadSection computes before it ends the test.
        for (int i = 0; i < sections.length; i++) {
            if (i == sectionIndex) {
                break;
            }
            String subject = sections[i].getSubject();
            List<QuestionList.QuestionData> questions = questionsBySection.get(subject);
            if (questions != null) {
                sectionOffset += questions.size();
            }
        }
    }

    /**
     * Applies the same last-question rule as the save-next branch of onClick. The labels are
     * submit at the test's end, next at a section's end and save-next otherwise. A null
     * sectionQuestions never counts as a section end, and result mode hides the navigation row.
     */
    public final void updateSaveNextButton(int position) {
        if (resultMode) {
            nextPrevLayout.setVisibility(View.GONE);
            return;
        }

        boolean lastQuestion = false;
        boolean lastSection = sectionQuestions != null && position == sectionQuestions.size() - 1;
        boolean lastAnswer = position == allQuestions.size() - 1;

        if (lastSection && !lastAnswer) {
            lastQuestion = sectionIndex + 1 == testMetadata.getSections().length;
        } else {
            lastQuestion = lastAnswer;
        }

        if (lastQuestion) {
            saveNextButton.setText(R.string.submit_test);
        } else if (lastSection) {
            saveNextButton.setText(R.string.next);
        } else {
            saveNextButton.setText(R.string.save_next);
        }
    }

    /**
     * Ignored in result mode. Flips the current question's review flag between 0 and 1, creating a
     * Choice when none exists, then shows the mark on the timer strip and refreshes the chooser
     * grid.
     */
    public final void toggleReview() {
        if (resultMode) {
            return;
        }

        int position = pager.getCurrentItem();
        String qid = sectionQuestions.get(position).getId();
        UserChoiceData.Choice question = userChoices.getList().get(qid);
        if (question == null) {
            question = new UserChoiceData.Choice();
        }
        question.review = question.review == 1 ? 0 : 1;
        timer.renderMarkState(getBaseActivity(), question.review == 1);

        userChoices.getList().put(qid, question);
        quizPanel.refreshGrid();
    }

    /**
     * Every page the user reaches gets a Choice entry with option 0 if it has none, and the grid
     * is refreshed so the chooser reflects it. quizPanel is null during the first loadSection,
     * hence the check.
     */
    public final void updateReviewState(int position) {
        if (resultMode || sectionQuestions == null) {
            return;
        }

        String qid = sectionQuestions.get(position).getId();
        UserChoiceData.Choice question = userChoices.getList().get(qid);
        if (question == null) {
            question = new UserChoiceData.Choice();
            question.option = 0;
            userChoices.getList().put(qid, question);

            if (quizPanel != null) {
                quizPanel.refreshGrid();
            }
        }
        // The timer holder must exist here; in test mode loadSection creates it before calling
        // this.
        timer.renderMarkState(getBaseActivity(), question.review == 1);
    }

    public final void refreshNavIcon() {
        boolean isOpen = drawerLayout != null && questionChooser != null && drawerLayout.isDrawerOpen(questionChooser);
        updateNavIcon(isOpen);
    }

    /**
     * While the drawer is open the home icon becomes a back arrow; otherwise getNavIconRes picks
     * close in result mode and pause in test mode.
     */
    public final void updateNavIcon(boolean isOpen) {
        AppCompatActivity activity = getBaseActivity();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(isOpen ? R.drawable.ic_back : getNavIconRes());
        }
    }

    public final int getNavIconRes() {
        return resultMode ? R.drawable.ic_close : R.drawable.ic_quiz_pause;
    }

    /**
     * In test mode saves progress and closes the activity; in result mode it only logs.
     */
    public void pauseQuiz() {
        if (isDataMissing()) {
            return;
        }

        logSimpleEvent(R.string.AE_Quiz_OnTimePause);
        if (!resultMode) {
            saveProgress();
            getActivity().finish();
        }
    }

    /**
     * Builds a multi-choice dialog of report reasons whose checked indices are kept in a set. Next
     * joins the checked items in list order, keeping the trailing separator. Checking 2 and then 0
     * gives "items[0], items[2], " for reportQuestion.
     */
    public final void showReportDialog() {
        Activity activity = getBaseActivity();
        if (activity == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        builder.setTitle(R.string.report_quiz_dailog_title);
        final HashSet selected = new HashSet();
        final String[] items = activity.getResources().getStringArray(R.array.quiz_reporting_dialog_list);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.report_dialog_next, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder reason_builder = new StringBuilder();
                for (int i = 0; i < items.length; i++) {
                    if (selected.contains(i)) {
                        reason_builder.append(items[i]).append(", ");
                    }
                }
                sendReport(QuestionsContainerFragment.this, reason_builder.toString());
            }
        });
        builder.setMultiChoiceItems(items, null/*inital choices.*/, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    selected.add(which);
                } else {
                    selected.remove(which);
                }
            }
        });
        builder.show();
    }

    /**
     * Builds an email body with the subject id (the quiz record is read again), quiz id, name,
     * exam id if any, question id, the chosen reasons and a remarks prompt. A screenshot of the
     * current page is attached. A page without a stored reference leaves fragment null or throws
     * from getFragmentAt; either way an error toast is shown, the exception also being logged.
     */
    public final void reportQuestion(String reason) {
        try {
            if (pager == null || pagerAdapter == null) {
                return;
            }

            int pos = pager.getCurrentItem();
            final SingleQuestionFragment fragment = (SingleQuestionFragment) pagerAdapter.getFragmentAt(pos);

            StringBuilder builder = new StringBuilder();
            long currentTimeMillis = System.currentTimeMillis();
            StorefrontQuizData quizObject = ContentDatabase.getInstance().getQuizData(
                    quizId, quizId, EnvironmentManager.INSTANCE.getAppVersionCode());
            if (quizObject != null) {
                AnalyticsTracker.logDbTime("QuestionsContainerFragmentDBTime > getStorefrontQuizData",
                        System.currentTimeMillis() - currentTimeMillis);
                builder.append("Subject : ").append(quizObject.getSubjectId()).append("\n");
            }
            builder.append("Quiz Id : ").append(quizId).append("\n");
            builder.append("Quiz Name : ").append(quizName).append("\n");
            if (!TextUtils.isEmpty(quizData.getExamId())) {
                builder.append("Exam Id : ").append(quizData.getExamId()).append("\n");
            }
            QuestionList.QuestionData question = sectionQuestions.get(pos);
            if (question != null) {
                builder.append("Question Id :").append(question.getId()).append("\n");
            }
            if (!TextUtils.isEmpty(reason)) {
                builder.append("Options selected while reporting Quiz : ").append(reason).append("\n");
            }
            builder.append("\n").append("Add Remarks : ");
            if (fragment != null) {
                android.graphics.Bitmap bitmap = fragment.captureListBitmap();
                Utils.sendEmailWithAttachment(getBaseActivity(), Utils.getStringRes(R.string.report_content),
                        "support@learnwise.example",
                        "Report Content for Learnwise : Quiz", builder.toString(),
                        Utils.getImageUri(getBaseActivity(), bitmap));
            } else {
                ToastHelper.showToast(getBaseActivity(), "Error Occurred", ToastType.ERROR);
            }
        } catch (Exception we) {
            CrashLogger.getInstance().logMessage("Error in Report Content :Quiz");
            ToastHelper.showToast(getBaseActivity(), "Error in Report Content", ToastType.ERROR);
        }
    }

    /**
     * Adds result mode, quiz id, current page and, when operation is not -1, the operation's
     * string as category. The screen title resource is used as the event's screen.
     */
    public final void logEvent(int actionId, int operation) {
        Bundle bundle = new Bundle();

        if (resultMode) {
            bundle.putBoolean(Utils.getStringRes(R.string.AK_ResultMode), true);
        }
        if (quizId != null) {
            bundle.putString(Utils.getStringRes(R.string.AK_ID), quizId);
        }
        if (pager != null) {
            bundle.putInt(Utils.getStringRes(R.string.AK_Position), pager.getCurrentItem());
        }
        if (operation != -1) {
            bundle.putString(Utils.getStringRes(R.string.AK_Category), Utils.getStringRes(operation));
        }

        AnalyticsLogger.logGenericEvent(getBaseActivity(), actionId, getTitleResId(), bundle);
    }

    /**
     * -1 tells logEvent to add no category.
     */
    public final void logSimpleEvent(int actionId) {
        logEvent(actionId, -1);
    }

    /**
     * Shows the share sheet, then one second later captures the current page as a bitmap on a
     * Handler bound to this thread and passes it with the text and app link to onShareImage.
     * Without a live page fragment only an error toast is shown; the event is logged either way.
     */
    public final void shareQuestion() {
        int currentItem = pager.getCurrentItem();
        final SingleQuestionFragment fragment = (SingleQuestionFragment) pagerAdapter.getFragmentAt(currentItem);
        StringBuilder text1 = new StringBuilder().append("I just attempted this question on the Learnwise mobile app:" + "\n" + "\n");
        if (fragment != null) {
            new ShareBottomSheet().show(getBaseActivity().getSupportFragmentManager(), "");

            String link = Utils.getAppShareLink(getBaseActivity());
            text1.append(link);
            final String text = text1.toString();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.graphics.Bitmap bitmap = fragment.captureListBitmap();
                    DeepLinkHandler.analyticsTracker.onShareImage(text, "", bitmap, null);
                }
            }, 1000);
        } else {
            ToastHelper.showToast(getBaseActivity(), "Error Occurred", ToastType.ERROR);
        }
        logSimpleEvent(R.string.AE_Quiz_Share_Question);
    }

    /**
     * Holds weak references to the live page fragments by position so report and share can reach
     * the visible page; entries are dropped when a page is destroyed.
     */
    public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray();

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentRefs.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The answer listener is set on every instantiation, including fragments restored by
            // the manager, so answers always reach this container.
            SingleQuestionFragment fragment = (SingleQuestionFragment) super.instantiateItem(container, position);
            if (fragment != null) {
                fragment.setListener(QuestionsContainerFragment.this);
            }
            fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            return fragment;
        }

        /**
         * Each page gets the question's saved Choice (null if none), its number across the test
         * (sectionOffset plus position), the exam and quiz ids, result mode and the calculator
         * flag.
         */
        @Override
        public Fragment getItem(int position) {
            QuestionList.QuestionData question = getSectionQuestions(QuestionsContainerFragment.this).get(position);
            UserChoiceData.Choice choice = getUserChoices(QuestionsContainerFragment.this).getList().get(question.getId());
            return SingleQuestionFragment.newInstance(
                    QuestionsContainerFragment.this,
                    getSectionQuestions(QuestionsContainerFragment.this).get(position), choice,
                    getSectionOffset(QuestionsContainerFragment.this) + position, getQuizData(QuestionsContainerFragment.this).getExamId(),
                    getQuizId(QuestionsContainerFragment.this), isResultMode(QuestionsContainerFragment.this), false, getQuizData(QuestionsContainerFragment.this).isCalculator());
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which loadSection
         * needs when sectionQuestions changes to another section.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return getSectionQuestions(QuestionsContainerFragment.this) == null ? 0 :
                    getSectionQuestions(QuestionsContainerFragment.this).size();
        }

        public final void refresh() {
            notifyDataSetChanged();
        }

        /**
         * Returns null when the page has been collected; a position never instantiated has no
         * entry.
         */
        public Fragment getFragmentAt(int position) {
            return fragmentRefs.get(position).get();
        }

        public static void refreshPages(QuestionPagerAdapter pagerAdapter) {
            pagerAdapter.refresh();
        }
    }

    /**
     * Ignores any requested duration and always uses the duration field, 300 ms, so swipes and
     * programmatic page changes take the same time.
     */
    public class FixedDurationScroller extends Scroller {
        public int duration = 300;

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    /**
     * These static helpers forward to instance members, taking the fragment explicitly; the
     * anonymous listeners, dialogs and adapter call them with QuestionsContainerFragment.this.
     */
    public static boolean isResultMode(QuestionsContainerFragment _this) {
        return _this.resultMode;
    }

    public static void refreshBookmark(QuestionsContainerFragment _this, int position) {
        _this.loadBookmarkState(position);
    }

    public static void setNavIconFor(QuestionsContainerFragment _this, boolean b) {
        _this.updateNavIcon(b);
    }

    public static DrawerLayout getDrawer(QuestionsContainerFragment _this) {
        return _this.drawerLayout;
    }

    public static void sendReport(QuestionsContainerFragment _this, String reason) {
        _this.reportQuestion(reason);
    }

    public static List<QuestionList.QuestionData> getSectionQuestions(QuestionsContainerFragment _this) {
        return _this.sectionQuestions;
    }

    public static StorefrontQuizData getQuizData(QuestionsContainerFragment _this) {
        return _this.quizData;
    }

    public static void logEventFor(QuestionsContainerFragment _this, int actionId, int operation) {
        _this.logEvent(actionId, operation);
    }

    public static int getSectionIndex(QuestionsContainerFragment _this) {
        return _this.sectionIndex;
    }

    public static void moveToSection(QuestionsContainerFragment _this, int index) {
        _this.switchSection(index);
    }

    public static BaseActivity getQuizActivity(QuestionsContainerFragment _this) {
        return _this.getBaseActivity();
    }

    public static BaseActivity getQuizActivityForFinish(QuestionsContainerFragment _this) {
        return _this.getBaseActivity();
    }

    public static QuizTimerHolder getTimer(QuestionsContainerFragment _this) {
        return _this.timer;
    }

    public static UserChoiceData getUserChoices(QuestionsContainerFragment _this) {
        return _this.userChoices;
    }

    public static int getSectionOffset(QuestionsContainerFragment _this) {
        return _this.sectionOffset;
    }

    public static void onPageUpdateReview(QuestionsContainerFragment _this, int position) {
        _this.updateReviewState(position);
    }

    public static String getQuizId(QuestionsContainerFragment _this) {
        return _this.quizId;
    }

    public static void updateSaveNext(QuestionsContainerFragment _this, int position) {
        _this.updateSaveNextButton(position);
    }

    public static void logPageEvent(QuestionsContainerFragment _this, int actionId) {
        _this.logSimpleEvent(actionId);
    }

    public static View getBookmarkButton(QuestionsContainerFragment _this) {
        return _this.bookmarkButton;
    }
}
