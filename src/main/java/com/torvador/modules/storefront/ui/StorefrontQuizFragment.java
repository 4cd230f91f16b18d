/*
 * Runs a timed, optionally sectioned test screen and its read-only result review. bindView starts
 * LoadQuizTask, which builds a StoreQuizModel off the main thread; its onPostExecute stores the
 * model in quizModel and calls setupViews. setupViews wires a ViewPager of per-question fragments,
 * the question drawer, the toolbar title and the timer, then enters a section through loadSection.
 * loadSection works out the timer's starting seconds from per-section time lists, stored end times
 * and submit or expire times, with extra branches for test type "5". Page changes record time on
 * the old page and mark the new one visited. Pausing, stopping or finishing serializes the user's
 * choices to the local database, a server call or a file upload, and finishing then opens the
 * analysis screen. Most methods read quizModel without a null check, so they depend on the load
 * task having set it first.
 */
package com.torvador.modules.storefront.ui;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.base.CoachMarkDialogFragment;
import app.download.model.QuestionChooser;
import app.feed.ShareBottomSheet;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.workmanager.UploadImagesWorker;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.QuizTimer;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.PostURLRoot;
import com.torvador.modules.storefront.model.StoreQuizModel;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.model.StorefrontTestVideoSol;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.testanalysis.TestFeedbackDialog;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.storefront.videosol.VideoSolActivity;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.CardFlipper;
import com.torvador.utils.EventBus;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;
import com.torvador.widget.CPTextView;
import com.torvador.widget.TestSeriesViewPager;

import app.navigation.DeepLinkHandler;

import app.exam.ExamDataHelper;

import app.comment.FullImageFragment;

import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;

import app.packages.repository.PackageRepository;

import com.google.gson.JsonArray;

import tooltip.ToolTipPopup;

import app.analytics.AnalyticsTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Response;

/**
 * Receives callbacks from several sources and routes them into the same model and pager: QuizTimer
 * expiry and stop, option and review changes from question fragments, jumps and section picks from
 * QuestionChooser, bus events, and feedback submission. The test-mode and result-mode paths share
 * these fields and are told apart only by resultMode.
 */
public class StorefrontQuizFragment extends BaseFragment
    implements QuizTimer.TimerListener,
        View.OnClickListener,
        StorefrontSingleQuestionFragment.OptionClickListener,
        QuestionChooser.JumpListener,
        QuestionChooser.SelectionListener,
        EventBus.EventListener,
        TestFeedbackDialog.FeedbackSubmitListener {

  /**
   * Set from postUrlRoot.getUrl() each time uploadState starts an upload; being static, its value
   * is shared by every instance of this fragment.
   */
  public static String uploadUrl;
  /**
   * Static copy of the last serialized choice list handed to uploadState on the type "5" paths.
   */
  public static JsonArray savedState;

  public DrawerLayout drawerLayout;
  public View questionChooserView;
  public ActionBarDrawerToggle drawerToggle;
  public AlertDialog.Builder skipDialogBuilder;
  public TestSeriesViewPager viewPager;
  public AlertDialog skipDialog;
  public QuizTimer quizTimer;
  /**
   * Seconds spent in the sections before the saved last section, summed by restoreSectionTimes
   * with += for clocked tests.
   */
  public int elapsedSectionTime;
  public QuestionPagerAdapter pagerAdapter;
  public QuestionChooser questionChooser;
  public QuizHostCallbacks hostCallbacks;
  public AlertDialog pauseDialog;
  public PackageRepository packageRepository;
  public String selectedLanguage;
  public String pendingLanguage;
  public MenuItem languageMenuItem;
  /**
   * Section picker currently shown; hideSectionDetail does nothing while this is null.
   */
  public SubjectListFragment sectionDetailFragment;
  public View sectionOverlay;
  /**
   * One-shot flag: the next persistUserChoice, persistScholarshipState or openSection call skips
   * saveQuestionState and clears the flag. Dialog buttons set it when time for the page has
   * already been recorded.
   */
  public boolean skipNextStateSave;
  public boolean tutorialShown;
  /**
   * Page whose time is recorded when the pager moves; onPageSelected saves time for this index
   * before overwriting it with the new page.
   */
  public int currentQuestionIndex;
  /**
   * First page shown by setupViews: the saved last page in test mode, and 0 in result mode.
   */
  public int startQuestionIndex;
  public CPTextView examTitleView;
  public boolean resultMode;
  public CPTextView timerView;
  public String quizChildId;
  public CardFlipper cardFlipper;
  public String mappingId;
  public Disposable bookmarkDisposable;
  public String packageId;
  /**
   * Wall-clock milliseconds taken in bindView; pause and abort analytics report the seconds
   * elapsed since then.
   */
  public long quizOpenedAt;
  public String parentPackageId;
  /**
   * Set by canProceed on a back press; onDestroy logs an abort event only while this is false.
   */
  public boolean backPressed;
  public String parentPackageCategory;
  public boolean calculatorEnabled;
  public String packageName;
  // null for regular tests, "1" for free tests, "5" for scholarship tests
  public String testType;
  /**
   * Guard that lets pauseQuiz and the non-type-"1" path of finishQuiz act once; onResume clears it
   * so a later stop can pause again.
   */
  public boolean testFinished;
  public PostURLRoot postUrlRoot;
  public StorefrontTestVideoSol videoSolution;
  public String fetchUrl;
  public StoreQuizModel quizModel;
  /**
   * Milliseconds. Starts from the "expire_time" argument, then loadSection recomputes it from the
   * stored end time and openSection sets it from the timer's seconds.
   */
  public long expireTime;
  public TextView saveNextButton;
  /**
   * Milliseconds. Starts from "submit_time"; loadSection and openAnalysis overwrite it, while
   * originalSubmitTime keeps the argument value for the analysis intent.
   */
  public long submitTime;
  public TextView submitButton;
  public long originalSubmitTime;
  public View bookmarkView;
  public long resultTime;
  public View videoSolutionView;
  /**
   * Read as minutes: adjustSectionTimes compares seconds with timeLimit * 60.
   */
  public int timeLimit;
  public int lastPosition = 0;
  /**
   * Both names are registered in onCreate and unregistered in onDestroy, and onEvent checks for
   * exactly these strings, so a change here must be made there too.
   */
  public final String[] eventNames = {"test_video_sol_feteched", "quiz_user_choice_updated"};
  /**
   * onPageSelected clears this, so the next onPageScrolled runs its type "5" save once and sets it
   * back to true.
   */
  public boolean firstPageChange = true;
  /**
   * Result of adjustSectionTimes: true after it found the remaining time too short and showed the
   * section-over dialog. loadSection uses it to decide whether to recompute section times when the
   * section changes.
   */
  public boolean sectionTimeAdjusted = false;
  /**
   * Set by openSection so the next onPageSelected skips saving the old index, which belongs to the
   * section just left.
   */
  public boolean sectionJumpPending = false;
  /**
   * Section that holds the remaining time as found by adjustSectionTimes; loadSection compares it
   * with the current section to choose the timer value.
   */
  public int activeSectionIndex = 0;
  /**
   * True when any section in the metadata has secTime 0, set by restoreSectionTimes. For type "5"
   * it switches the timing to one overall end time instead of per-section lists.
   */
  public boolean hasZeroTimeSection = false;
  /**
   * Seconds of overall time left, set by adjustSectionTimes or from the timer when leaving a
   * section; loadSection uses it when no end time is stored.
   */
  public long savedRemainingTime = 0L;

  /**
   * onPageScrolled fires many times during one drag, so the work there is limited to showing or
   * hiding views and a one-time type "5" save.
   */
  public final ViewPager.OnPageChangeListener pageChangeListener =
      new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
          if (!resultMode) {
            try {
              // In test mode an optional section shows a banner that only the first
              // getAttemptAllowed() attempts count, for example "First 5 attempts will be
              // evaluated". Any exception from the lookups is printed and the banner is left as it
              // was.
              if (quizModel.getTestMetadata().getSections()[getCurrentSection()].isSecOpt()) {
                ((TextView) findViewById(R.id.opt_ques_txt))
                    .setText(
                        " First "
                            + quizModel.getTestMetadata().getSections()[getCurrentSection()].getAttemptAllowed()
                            + " attempts will be evaluated ");
                findViewById(R.id.opt_ques).setVisibility(View.VISIBLE);
              } else findViewById(R.id.opt_ques).setVisibility(View.GONE);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            // In result mode the banner is hidden. The "Not Evaluated" label shows only in an
            // optional section, for an attempted question whose q map id is not in the section's
            // optQuesArr.
            findViewById(R.id.opt_ques).setVisibility(View.GONE);
            if (quizModel.getTestMetadata().getSections()[getCurrentSection()].isSecOpt()) {
              if (quizModel
                  .getTestMetadata()
                  .getSections()[getCurrentSection()]
                  .getOptQuesArr()
                  .contains(quizModel.getQuestionDataAt(position).getQMapId()))
                findViewById(R.id.opt_ans).setVisibility(View.GONE);
              else if (quizModel.getQuestionDataAt(position).isAttempted()) {
                TextView opt_ans_txt = (TextView) findViewById(R.id.opt_ans_txt);
                opt_ans_txt.setText("Not Evaluated");
                findViewById(R.id.opt_ans).setVisibility(View.VISIBLE);
              } else findViewById(R.id.opt_ans).setVisibility(View.GONE);
            } else findViewById(R.id.opt_ans).setVisibility(View.GONE);
          }
          // Runs once after each onPageSelected, outside result mode, to send the type "5" state
          // without marking it finished.
          if (!firstPageChange) {
            firstPageChange = true;
            if (!resultMode && testType != null && testType.equals("5"))
              persistScholarshipState(false);
          }
          try {
            if (((QuestionList.QuestionData) QuestionList.QuestionData.class.newInstance()).getQuestionType() == 1
                && findViewById(R.id.next_prev_view).getVisibility() == View.GONE
                && !quizModel.isResultMode()) {
              findViewById(R.id.next_prev_view).setVisibility(View.VISIBLE);
              findViewById(R.id.web_view_calc).setVisibility(View.GONE);
              if (calculatorEnabled) findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
            }
          } catch (IllegalAccessException e1) {
            e1.printStackTrace();
          } catch (java.lang.InstantiationException e1) {
            e1.printStackTrace();
          }
          // When the model is in result mode but the result view is hidden, it is shown and the
          // calculator web view is hidden.
          if (findViewById(R.id.resView).getVisibility() == View.GONE && quizModel.isResultMode()) {
            findViewById(R.id.resView).setVisibility(View.VISIBLE);
            findViewById(R.id.web_view_calc).setVisibility(View.GONE);
            try {
              if (!((QuestionList.QuestionData) QuestionList.QuestionData.class.newInstance()).isShowAnsBtnClicked()) {
                findViewById(R.id.btn_show_correct_ans).setVisibility(View.VISIBLE);
                if (calculatorEnabled) findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
              }
            } catch (IllegalAccessException e1) {
              e1.printStackTrace();
            } catch (java.lang.InstantiationException e1) {
              e1.printStackTrace();
            }
          }
        }

        @Override
        public void onPageSelected(int position) {
          // Order matters here: a choice entry is made for the new page, then time is recorded for
          // the page in currentQuestionIndex, which still holds the old page. Only after that is
          // the new page marked visited and the index overwritten. Swapping these steps would
          // record the time against the new page.
          firstPageChange = false;
          if (isResultMode()) {
            // Only result mode shows the bookmark control, so the saved bookmark state is loaded
            // for each page shown.
            loadBookmarkState(position);
          }
          ensureChoiceEntry(position);
          // After a section jump the old index belongs to the previous section, so that save is
          // skipped once and the pending flag cleared.
          if (!sectionJumpPending) saveQuestionState(currentQuestionIndex, false);
          else sectionJumpPending = false;
          setCurrentQuestion(position);
          updateNavigationButtons(position);
          currentQuestionIndex = position;
          updateLanguageMenu();
          refreshVideoSolution();
          Utils.hideKeyboard(getActivity());
          // instantiateItem returns the fragment already held for the current page; a question
          // fragment of the base type gets swiping turned off on each page change.
          Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
          if (getBaseActivity() != null && fragment instanceof BaseQuestionFragment) {
            BaseQuestionFragment baseQuestionFragment = (BaseQuestionFragment) fragment;
            baseQuestionFragment.setSwipeEnabled(false);
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
      };

  public QuestionChooser.ChoiceListener sectionClickListener =
      new QuestionChooser.ChoiceListener() {
        @Override
        public void onChoice(int sectionPosition) {
          // Clicks are ignored before choices load or on the current section. In test mode only
          // the next section can be reached, and only after confirmSkipSection; going further
          // ahead or back only shows a toast. In result mode any section opens at once.
          if (getUserChoiceData() != null && quizModel.getSectionCurrent() != sectionPosition) {
            if (!resultMode) {
              if (sectionPosition == getCurrentSection() + 1) {
                confirmSkipSection(sectionPosition);
              } else if (sectionPosition > getCurrentSection() + 1)
                ToastUtils.showToastMessage(
                    getAppContext(), getString(R.string.cant_jump_sections), ToastType.INFO);
              else if (sectionPosition < getCurrentSection())
                ToastUtils.showToastMessage(
                    getAppContext(),
                    getString(R.string.cant_go_back_to_previous_section),
                    ToastType.INFO);
            } else {
              openSection(sectionPosition);
            }
          }
        }
      };

  public View.OnClickListener openSectionsListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Tests without sections have no picker, so the click does nothing.
          if (!quizModel.hasSections()) {
            return;
          }
          showSectionDetail();
        }
      };

  public SectionDetailListener sectionDetailListener =
      new SectionDetailListener() {
        @Override
        public void onSectionSelected(int sectionPosition) {
          // Follows the same one-step-forward rule as the drawer's section list, except that free
          // tests, as judged by StorefrontHelper.isFreeTest, open any section directly. The picker
          // is hidden in every case, including when metadata is null.
          UserData.StorefrontTestMetadata metadata = quizModel.getTestMetadata();
          if (metadata != null) {
            if (!StorefrontHelper.isFreeTest(metadata)) {
              if (getUserChoiceData() != null
                  && quizModel.getSectionCurrent() != sectionPosition) {
                if (sectionPosition == getCurrentSection() + 1) {
                  confirmSkipSection(sectionPosition);
                } else if (sectionPosition > getCurrentSection() + 1)
                  ToastUtils.showToastMessage(
                      getAppContext(), getString(R.string.cant_jump_sections), ToastType.INFO);
                else if (sectionPosition < getCurrentSection())
                  ToastUtils.showToastMessage(
                      getAppContext(),
                      getString(R.string.cant_go_back_to_previous_section),
                      ToastType.INFO);
              }
            } else {
              openSection(sectionPosition);
            }
          }
          hideSectionDetail();
        }

        @Override
        public void onDismissed() {
          hideSectionDetail();
        }
      };

  private void onPauseConfirmed(DialogInterface dialog, int which) {
    // Sends the seconds since the screen opened and the 1-based page number with the quiz start
    // time before pausing.
    if (viewPager != null)
      AnalyticsTracker.trackQuizPaused(
          "home_page",
          (int) ((System.currentTimeMillis() - quizOpenedAt) / 1000L),
          viewPager.getCurrentItem() + 1,
          "" + quizModel.getQuizData().getStartTime(),
          "" + (quizModel.getQuizData().getStartTime() - quizOpenedAt / 1000L));

    // Choices already marked finished need no pause, so the method returns before pausing or
    // cancelling the timer.
    if (getUserChoiceData() != null && getUserChoiceData().isFinished()) {
      return;
    }
    if (AppConfig.getInstance().isDebug()) Logger2.debugLog("test_sf_state", "Quiz paused");
    // pauseAndExit saves state through pauseQuiz and finishes the activity; the timer is then
    // cancelled.
    if (viewPager != null) pauseAndExit();
    if (quizTimer != null) quizTimer.cancelTimer();
  }

  private void onChangeExamClick(View view) {
    // Same gate as openSectionsListener: the toolbar title opens the section picker only for
    // sectioned tests.
    if (!quizModel.hasSections()) {
      return;
    }
    showSectionDetail();
  }

  public final void updateTitle(String title, String tempTitle) {
    // tempTitle is not used. With sections and more than one of them, section index 1 of 3 titled
    // "Physics" shows "2/3 Physics"; otherwise the current section name alone is shown.
    int quesCount = quizModel.getTotalSectionCount();
    int currQuesIndex = quizModel.getSectionCurrent();
    if (quizModel.hasSections() && quesCount > 1)
      examTitleView.setText(currQuesIndex + 1 + "/" + quesCount + " " + title);
    else examTitleView.setText(quizModel.getCurrentSectionName());
  }

  public final void updateDrawerIcon() {
    // The back icon shows while the drawer is open, otherwise the icon from getHomeIcon (close in
    // result mode, pause in test mode).
    boolean isDrawerOpen =
        drawerLayout != null
            && questionChooserView != null
            && drawerLayout.isDrawerOpen(questionChooserView);
    AppCompatActivity activity = getBaseActivity();
    if (activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().setHomeAsUpIndicator(isDrawerOpen ? R.drawable.ic_back : getHomeIcon());
    }
  }

  @Override
  public void onChoiceChanged(String qid, UserChoiceData.StorefrontChoice prevChoice) {
    // Review screens never change answers; otherwise the choice is stored in the model and the
    // drawer redrawn so the answered state shows.
    if (isResultMode()) {
      return;
    }
    quizModel.saveChoice(qid, prevChoice);
    if (questionChooser != null) {
      questionChooser.notifyDataChanged();
    }
  }

  public final void updateLanguageMenu() {
    if (languageMenuItem == null || viewPager == null || quizModel == null) return;

    // Any language other than "ENGLISH" flips the language card to its back face.
    String currLanguage = quizModel.getLanguageAt(viewPager.getCurrentItem());
    setLanguageFlipped(!"ENGLISH".equals(currLanguage));
  }

  /**
   * The last page of the pager is the last section's page; the last question compares the page
   * with the section's question count. True only on the final page of the final section.
   */
  private boolean isLastQuestionInLastSection(int page) {
    // getQuestionIds reads the same current-section list, so both flags compare the page with the
    // last index of that list. The result is true when the page is the section's last and the
    // section is the final one. With 3 sections of 10 questions, page 9 in section 2 gives true
    // and page 9 in section 0 gives false.
    boolean isLastSection = page == getQuestionIds().size() - 1;
    boolean isLastQuestion = page == quizModel.getCurrentSectionQuestionIdList().size() - 1;
    if (isLastSection && !isLastQuestion) {
      return getCurrentSection() + 1 == getSectionCount();
    }
    return isLastQuestion && getCurrentSection() + 1 >= getSectionCount();
  }

  public final void updateNavigationButtons(int currentPage) {
    // Before the model loads there is no question list, and the buttons are left unchanged.
    if (getQuestionIds() == null) return;
    // The button reads Submit only on the final page of the final section, and reads Next on a
    // final page that has later sections.
    int lastSectionIndex = getQuestionIds().size() - 1;
    boolean isLastSection = currentPage == lastSectionIndex;
    boolean isLastQuestionInLastSection = isLastQuestionInLastSection(currentPage);

    if (isLastQuestionInLastSection) {
      // On the very last page the main button turns into a filled submit button without an arrow,
      // and the separate submit button is hidden since both would do the same thing.
      saveNextButton.setText(R.string.submit_test);
      saveNextButton.setCompoundDrawables(null, null, null, null);
      saveNextButton.setBackground(getResources().getDrawable(R.drawable.bg_submit_test_fill));
      submitButton.setVisibility(View.GONE);
    } else if (isLastSection) {
      // On the last page of an earlier section only the label changes to Next; background and
      // arrow stay as they were.
      saveNextButton.setText(R.string.next);
    } else {
      // Any other page restores the Save & Next look with a right arrow; the separate submit
      // button reappears only in test mode.
      saveNextButton.setText(R.string.save_next);
      saveNextButton.setBackground(getResources().getDrawable(R.drawable.next_button));
      saveNextButton.setCompoundDrawablesWithIntrinsicBounds(
          null, null, getResources().getDrawable(R.drawable.ic_arrow_right), null);
      if (!resultMode) submitButton.setVisibility(View.VISIBLE);
    }
  }

  public final void refreshVideoSolution() {
    // The video button follows the language of the question now in the pager.
    if (viewPager == null || quizModel == null) return;
    String language = quizModel.getLanguageAt(viewPager.getCurrentItem());
    updateVideoSolutionButton(language);
  }

  public final void updateVideoSolutionButton(String language) {
    // The button is shown only in result mode for tests whose type is null; videoSolutionView is
    // set only by setupViews in result mode.
    if (!isResultMode() || videoSolutionView == null || (resultMode && testType != null)) {
      return;
    }
    if (AppConfig.getInstance().isDebug()) Logger2.debugLog("vsol", "inside pubsub received in SSQF");
    // 1-based position across all sections: page 2 of a section preceded by 20 questions gives 2 +
    // 1 + 20 = 23.
    int position = viewPager.getCurrentItem() + 1 + getQuestionOffset();

    String vSolTurl = StorefrontHelper.getVideoSolutionUrl(getActivity(), videoSolution, position, language);

    // An empty URL hides the button. Otherwise the URL is kept in the view's tag, where
    // openVideoSolution reads it.
    if (TextUtils.isEmpty(vSolTurl)) {
      if (AppConfig.getInstance().isDebug())
        Logger2.debugLog("vsol", "The video Sol url is empty/null so visible false ");
      videoSolutionView.setVisibility(View.GONE);
    } else {
      videoSolutionView.setVisibility(View.VISIBLE);
      videoSolutionView.setTag(vSolTurl);
    }
  }

  public final void uploadState(JsonArray request, boolean paused) {
    // The JSON is written to a private file first and is kept even when no upload target is found
    // below.
    String FILENAME = "storage.json";
    writeFile(getAppContext(), FILENAME, request.toString());
    // With no target passed in the arguments, the activity's static postUrlRoot is used; if that
    // is also null the method stops after writing the file.
    if (postUrlRoot == null) {
      postUrlRoot = StorefrontQuizActivity.postUrlRoot;
    }
    File file = new File(getAppContext().getFilesDir(), FILENAME);
    if (postUrlRoot == null) {
      return;
    }
    // Each form field of the S3-style POST is sent as a plain-text part, and the saved file goes
    // as the file part. The call runs with execute(), which blocks, so callers run this from
    // BackgroundHandler tasks.
    RequestBody UploadConstantCache = RequestBody.create(MediaType.parse("*/*"), file);
    RequestBody queryString = RequestBody.create(MediaType.parse("text/plain"), postUrlRoot.getFields().getKey());
    RequestBody AccessKey = RequestBody.create(MediaType.parse("text/plain"), postUrlRoot.getFields().getXAmzSecurityToken());
    RequestBody Policy = RequestBody.create(MediaType.parse("text/plain"), postUrlRoot.getFields().getPolicy());
    RequestBody Signature = RequestBody.create(MediaType.parse("text/plain"), postUrlRoot.getFields().getXAmzSignature());
    RequestBody XAmzAlgo = RequestBody.create(MediaType.parse("text/plain"), postUrlRoot.getFields().getXAmzAlgorithm());
    RequestBody AmzCredential = RequestBody.create(MediaType.parse("text/plain"), postUrlRoot.getFields().getXAmzCredential());
    RequestBody AmzDate = RequestBody.create(MediaType.parse("text/plain"), postUrlRoot.getFields().getXAmzDate());
    uploadUrl = postUrlRoot.getUrl();
    Response<Void> result = null;
    int retry = 0;
    // The upload is tried at most three times. The loop stops early only when result.code() returns
    // 204, and setting retry to 4 ends it. An IOException counts as a failed attempt.
    do {
      try {
        result =
            UploadImagesWorker.FileUploadClient.instance.createFileUploadApi()
                .uploadFileToS3(
                    uploadUrl,
                    queryString,
                    XAmzAlgo,
                    AmzCredential,
                    AmzDate,
                    AccessKey,
                    Policy,
                    Signature,
                    UploadConstantCache)
                .execute();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Only a 204 response counts as success. It saves the same state in the local database, with
      // paused as its finished flag, and sets retry past the limit to leave the loop.
      if (result != null && result.code() == 204) {
        retry = 4;
        ContentDatabase.getInstance()
            .saveQuizState(
                packageId,
                mappingId,
                request.toString(),
                StorefrontHelper.serializeUserChoiceMap(getUserChoiceData()),
                paused);
      } else retry++;
    } while (retry < 3);
  }

  public final void sendAnalytics(int event, int category) {
    // A category of -1 means none, so only the result flag, quiz id and pager position go in;
    // sendAnalytics(int) passes -1.
    Bundle bundle = new Bundle();
    if (isResultMode()) {
      bundle.putBoolean(Utils.getStringRes(R.string.AK_ResultMode), true);
    }

    if (quizModel != null) {
      bundle.putString(Utils.getStringRes(R.string.AK_ID), quizModel.getQuizId());
    }
    if (viewPager != null) {
      bundle.putInt(Utils.getStringRes(R.string.AK_Position), viewPager.getCurrentItem());
    }
    if (category != -1) {
      bundle.putString(Utils.getStringRes(R.string.AK_Category), Utils.getStringRes(category));
    }
    AnalyticsLogger.logGenericEvent(getBaseActivity(), event, getTrackingTitle(), bundle);
  }

  public final void loadSection(int sectionPosition, boolean restore) {
    // Nothing can be timed or restored before the choice data exists.
    if (getUserChoiceData() == null) {
      return;
    }
    // For clocked tests whose section times were already adjusted, moving to a different section
    // runs adjustSectionTimes again, which also sets the section. Otherwise the section is just
    // set.
    if (!isUnclocked() && sectionTimeAdjusted && quizModel.getSectionCurrent() != sectionPosition) {
      sectionTimeAdjusted = adjustSectionTimes(sectionTimeAdjusted, sectionPosition);
    } else {
      setCurrentSection(sectionPosition);
    }
    // Marks this mapping and package as attempted under a concatenated key; the finish button in
    // submitTest removes it.
    MainApp.getInstance().putBoolean("IS_ANY_TEST_ATTEMPTED" + mappingId + packageId, true);
    quizModel.setShouldUpdateTimeTaken(true);
    String type = this.testType;
    int remainingSeconds;
    // Type "5" tests without a zero-time section take their starting seconds from one of the three
    // branches below.
    if (type != null && type.equals("5") && !hasZeroTimeSection) {
      String endTime = ContentDatabase.getInstance().getQuizEndTime(mappingId, packageId);
      int laterSectionsTime;
      int totalSeconds;
      // Branch 1 needs a positive submitTime, metadata time in seconds greater than submitTime in
      // seconds, and a stored end time. submitTime becomes the milliseconds left until that end
      // time, and the later sections' time is taken off. Example: end 1,800,000 ms ahead and 600 s
      // left in later sections gives 1800 - 600 = 1200 s. The cast to int comes before the
      // division, so the millisecond value must fit in an int.
      if (submitTime > 0L
          && quizModel.getTestMetadata().getTime() > submitTime / 1000L
          && !endTime.equals("0")) {
        long parseLong = Long.parseLong(endTime);
        if (parseLong > 0L) {
          submitTime = parseLong - System.currentTimeMillis();
        }
        laterSectionsTime = 0;
        for (int i = getCurrentSection() + 1; i < quizModel.getTotalSectionCount(); i++) {
          laterSectionsTime += getUserChoiceData().getTimeLeftForEachSectionList()[i];
        }
        totalSeconds = (int) submitTime / 1000;
        remainingSeconds = totalSeconds - laterSectionsTime;
      } else if (expireTime <= 0L || endTime.equals("0") || hasZeroTimeSection) {
        String currentType;
        if (hasZeroTimeSection && (currentType = this.testType) != null && currentType.equals("5")) {
          long parseLong = Long.parseLong(endTime);
          if (parseLong > 0L) {
            remainingSeconds = (int) (parseLong - System.currentTimeMillis()) / 1000;
          } else {
            long remaining = savedRemainingTime;
            if (remaining != 0L) {
              remainingSeconds = (int) remaining;
            } else {
              remainingSeconds = quizModel.getTestMetadata().getTime();
            }
          }
        } else {
          remainingSeconds = getUserChoiceData().getTimeLeftForEachSectionList()[quizModel.getSectionCurrent()];
        }
      } else {
        long parseLong = Long.parseLong(endTime);
        if (parseLong > 0L) {
          expireTime = parseLong - System.currentTimeMillis();
        }
        laterSectionsTime = 0;
        for (int i = getCurrentSection() + 1; i < quizModel.getTotalSectionCount(); i++) {
          laterSectionsTime += getUserChoiceData().getTimeLeftForEachSectionList()[i];
        }
        totalSeconds = (int) expireTime / 1000;
        remainingSeconds = totalSeconds - laterSectionsTime;
      }
    } else {
      // Other test types use the single overall time left kept in the choice data.
      remainingSeconds = getUserChoiceData().getTimeleft();
    }
    boolean startTimer;
    if (hasSections()) {
      // Asking for a section past the last one ends the test instead of loading it.
      if (sectionPosition >= getSectionCount()) {
        finishQuiz();
        return;
      }
      quizModel.loadCurrentSection();
      if (!resultMode) {
        updateTitle(
            quizModel.getCurrentSectionName(),
            getString(R.string.quiz_header_section_counts, sectionPosition + 1, getSectionCount()));
      } else {
        ActionBar bar = getBaseActivity().getSupportActionBar();
        if (bar != null) {
          bar.setTitle(quizModel.getCurrentSectionName());
        }
      }
      // On clocked tests, when the saved last section differs from this one or no time is left,
      // the section's own time-left slot is used. If the earlier value went negative after an
      // adjustment, the overrun is charged to the next section: -30 s with 600 s left there gives
      // 570 s.
      if (!isUnclocked()
          && (getUserChoiceData().getLastSection() != getCurrentSection() || remainingSeconds == 0)) {
        if (remainingSeconds <= 0 && sectionTimeAdjusted) {
          getUserChoiceData()
              .setTimeLeftForSection(
                  quizModel.getSectionCurrent() + 1,
                  getUserChoiceData().getTimeLeftForEachSectionList()[quizModel.getSectionCurrent() + 1]
                      + remainingSeconds);
        }
        remainingSeconds = getUserChoiceData().getTimeLeftForEachSectionList()[quizModel.getSectionCurrent()];
      } else if (hasZeroTimeSection) {
        String currentType = this.testType;
        if (currentType != null && currentType.equals("5")) {
          long parseLong =
              Long.parseLong(ContentDatabase.getInstance().getQuizEndTime(mappingId, packageId));
          if (parseLong > 0L) {
            remainingSeconds = (int) (parseLong - System.currentTimeMillis()) / 1000;
          } else {
            long remaining = savedRemainingTime;
            if (remaining != 0L) {
              remainingSeconds = (int) remaining;
            } else {
              remainingSeconds = quizModel.getTestMetadata().getTime();
            }
          }
        }
      }
      // a restored section that was paused keeps its stopped timer
      startTimer = !(restore && getUserChoiceData().getLastFinishedSection() == getCurrentSection());
      if (questionChooser != null) {
        questionChooser.refresh(getCurrentSection(), getQuestionOffset());
      }
    } else {
      quizModel.loadCurrentSection();
      startTimer = true;
    }
    // A restore returns to the saved page and a fresh section starts at page 0; the adapter
    // refresh rebuilds every page, since getItemPosition returns POSITION_NONE.
    setCurrentQuestion(restore ? getUserChoiceData().getLastQPos() : 0);
    currentQuestionIndex = restore ? getUserChoiceData().getLastQPos() : 0;
    pagerAdapter.refresh();
    viewPager.setCurrentItem(restore ? getUserChoiceData().getLastQPos() : 0);
    if (!resultMode) {
      if (startTimer) {
        // For type "5", a section reached with no time left and no prior adjustment shows the
        // time-over dialog for the next section.
        if (!sectionTimeAdjusted && remainingSeconds == 0) {
          String currentType = this.testType;
          if (currentType != null && currentType.equals("5")) {
            showSectionTimeOverDialog(quizModel.getSectionCurrent() + 1);
          }
        }
        // Zero seconds in the active section falls back to the full metadata time.
        if (remainingSeconds == 0 && activeSectionIndex == quizModel.getSectionCurrent()) {
          remainingSeconds = quizModel.getTestMetadata().getTime();
        }
        String currentType = this.testType;
        // A type "5" test with negative time in its last section is marked COMPLETED and the
        // activity finishes; the timer below is still built.
        if (currentType != null
            && currentType.equals("5")
            && remainingSeconds < 0
            && getUserChoiceData().getLastSection() == quizModel.getTotalSectionCount() - 1) {
          ContentDatabase.getInstance().updateQuizStatus(mappingId, packageId, "COMPLETED");
          getActivity().finish();
        }
        // The previous timer is stopped before a new one replaces it.
        if (quizTimer != null) {
          quizTimer.stopTimer(false);
        }
        String scholarshipType = this.testType;
        // For type "5" on the active section the timer gets the remaining seconds, or 0 when none
        // are left. When the swipe tutorial shows, resetTimer is left to onTutorialDismissed.
        if (scholarshipType != null
            && scholarshipType.equals("5")
            && getUserChoiceData().getLastSection() == activeSectionIndex) {
          if (remainingSeconds > 0) {
            quizTimer = new QuizTimer(timerView, this, remainingSeconds);
            if (shouldShowSwipeTutorial()) {
              CoachMarkDialogFragment.showCoachMark(
                  getBaseActivity(),
                  getChildFragmentManager(),
                  R.string.swipe_tut_text_questions,
                  "PREF_QUIZ_SWIPE_TUT_VIEW",
                  1,
                  getTrackingTitle());
            } else if (!isResultMode()) {
              quizTimer.resetTimer();
            }
          } else {
            quizTimer = new QuizTimer(timerView, this, 0);
            if (shouldShowSwipeTutorial()) {
              CoachMarkDialogFragment.showCoachMark(
                  getBaseActivity(),
                  getChildFragmentManager(),
                  R.string.swipe_tut_text_questions,
                  "PREF_QUIZ_SWIPE_TUT_VIEW",
                  1,
                  getTrackingTitle());
            } else if (!isResultMode()) {
              quizTimer.resetTimer();
            }
          }
        } else {
          quizTimer = new QuizTimer(timerView, this, remainingSeconds);
          if (shouldShowSwipeTutorial()) {
            CoachMarkDialogFragment.showCoachMark(
                getBaseActivity(),
                getChildFragmentManager(),
                R.string.swipe_tut_text_questions,
                "PREF_QUIZ_SWIPE_TUT_VIEW",
                1,
                getTrackingTitle());
          } else if (!isResultMode()) {
            quizTimer.resetTimer();
          }
        }
      } else {
        // A restored section that had already finished gets a zero timer.
        quizTimer = new QuizTimer(timerView, this, 0);
      }
    }
    ensureChoiceEntry(viewPager.getCurrentItem());
    refreshVideoSolution();
    // The progress bar shown by bindView is hidden 200 ms after the section loads.
    findViewById(R.id.progressBar)
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
              }
            },
            200L);
  }

  public final void shareQuestion() {
    int currentPage = viewPager.getCurrentItem();

    // Question fragments of the base type share themselves. Any other page is cast to
    // StorefrontSingleQuestionFragment, and the share text is built with the referral link and the
    // configured referral points.
    if (pagerAdapter.getFragment(currentPage) instanceof BaseQuestionFragment) {
      ((BaseQuestionFragment) pagerAdapter.getFragment(currentPage)).shareQuestion();
    } else {
      StorefrontSingleQuestionFragment fragment =
          (StorefrontSingleQuestionFragment) pagerAdapter.getFragment(currentPage);
      StringBuilder builder = new StringBuilder();
      builder.append("I just attempted this question on the Quizora mobile app:\n\n");

      if (fragment != null) {
        ShareBottomSheet bottomSheet = new ShareBottomSheet();
        bottomSheet.show(getBaseActivity().getSupportFragmentManager(), "");
        String referralLink = Utils.getReferralLink(getBaseActivity());
        String finalShareText =
            builder.toString()
                + "I am preparing for my JEE/NEET using the Quizora android app.\n\n"
                + "Join now by clicking on the below link and also earn"
                + AppConfig.getInstance().getReferralPoints()
                + " Reward Points.\n "
                + referralLink
                + "\n\nStudy faster, Boost your score!";
        Handler handler = new Handler();
        // The share sheet is shown first, and the page bitmap is captured and handed to the share
        // call one second later.
        handler.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                Bitmap bitmap = fragment.captureBitmap();
                DeepLinkHandler.analyticsTracker.onShareImage(finalShareText, "", bitmap, null);
              }
            },
            1000L);
      } else ToastUtils.showToast(getBaseActivity(), "Error Occurred", ToastType.ERROR);
    }
    sendAnalytics(R.string.AE_Quiz_Share_Question);
  }

  public final void toggleBookmark(View view) {
    if (view != null && !(view.getTag() instanceof Boolean)) {
      return;
    }
    // The tag holds the current bookmark state as a Boolean, set by loadBookmarkState; the state
    // is flipped in the view before the database is updated.
    boolean bookmarked = !(Boolean) view.getTag();
    view.setSelected(bookmarked);
    view.setTag(Boolean.valueOf(bookmarked));
    QuestionList.QuestionData question = getQuestionAt(viewPager.getCurrentItem());
    if (question == null) {
      return;
    }
    String questionId = question.getId();
    String questionJson = Utils.toJson(question);
    // The database call receives the state before the click, which can be used to tell adding from
    // removing.
    boolean wasBookmarked = !bookmarked;
    // The database write runs on the io scheduler, so the snackbar and event below do not wait for
    // it.
    Observable.create(
            new ObservableOnSubscribe<Object>() {
              @Override
              public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ContentDatabase.getInstance()
                    .updateBookmark(
                        questionId,
                        getQuizData().getMappingId(),
                        questionJson,
                        question.getSubject(),
                        wasBookmarked,
                        getQuizData().getLanguageId(),
                        1,
                        false,
                        System.currentTimeMillis(),
                        calculatorEnabled);
                emitter.onComplete();
              }
            })
        .subscribeOn(Schedulers.io())
        .subscribe();
    Utils.showBookmarkSnackbar(
        getBaseActivity(), getBaseActivity().findViewById(R.id.rootCoordinatorLayout), bookmarked);
    Map<String, Object> map = new HashMap<>();
    map.put("questionData", question);
    map.put("isBookmarked", bookmarked);
    // Other screens listening for "refresh_bookmark" receive the question and its new state in a
    // map.
    MainApp.getInstance().getEventBus().post("refresh_bookmark", map);
  }

  public void loadLanguages() {
    List<String> languages = new ArrayList<>();

    if (quizModel != null) {
      languages = quizModel.getAvailableLanguages();

      // More than two languages open the picker. With two or fewer, the current question's
      // language is toggled in the model and applied directly, and any failure is logged with the
      // mapping id.
      if (languages != null && !languages.isEmpty() && languages.size() > 2)
        showLanguagePicker(languages);
      else {
        try {
          quizModel.toggleQuestionLanguage(viewPager.getCurrentItem());
          updateLanguageMenu();
          applyLanguage(quizModel.getLanguageAt(viewPager.getCurrentItem()));
        } catch (Throwable e) {
          if (AppConfig.getInstance().isDebug()) {
            e.printStackTrace();
          }
          CrashLogger.getInstance().logError("mappingId :" + mappingId, e);
        }
      }
    }
  }

  public final void submitTest() {
    // Tests with a type need a network connection to submit; regular tests do not.
    if (!Utils.isNetworkAvailable(getContext()) && testType != null) {
      ToastUtils.showToastMessage(
          getContext(), Utils.getStringRes(R.string.no_internet_connection), ToastType.DEFAULT);
    } else {
      Utils.closeKeyboard(getActivity());
      // While paging is disabled a DF question is refreshed, or a toast is shown, instead of
      // offering submission.
      if (!viewPager.getPagingEnabled()) {
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        if (getBaseActivity() != null && fragment != null && fragment instanceof DFQuestionFragment) {
          ((DFQuestionFragment) fragment).refreshQuestion();
        } else {
          Toast.makeText(
                  getAppContext(), getResources().getString(R.string.submit_test_), Toast.LENGTH_SHORT)
              .show();
        }
        return;
      }
      AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
      mAlertDialog.setCancelable(false);
      mAlertDialog.setTitle(getString(R.string.finish_test));
      mAlertDialog.setMessage(getString(R.string.quiz_finish_dialog_message));
      mAlertDialog
          .setNegativeButton(
              getString(R.string.resume),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // Resume only logs analytics for regular tests, labelled free or paid by
                  // comparing packageId with the free package id.
                  if (getUserChoiceData() != null && testType == null) {
                    AnalyticsTracker.trackTestEvent(
                        parentPackageId,
                        parentPackageCategory,
                        getQuizData(),
                        EnvironmentManager.INSTANCE.getFreePackageId().equalsIgnoreCase(packageId)
                            ? "free"
                            : "paid",
                        packageName,
                        "resume_test",
                        "",
                        getUserChoiceData().getLastQPos(),
                        "",
                        EnvironmentManager.INSTANCE.getFreePackageId().equalsIgnoreCase(packageId)
                            ? "unpurchased"
                            : "purchased",
                        buildCacheKey(getQuizData()));
                  }
                }
              })
          .setPositiveButton(
              getString(R.string.quiz_finish),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // The finish button does not call finishQuiz itself: it stops the timer with
                  // true and clears the attempted and section-time prefs before logging.
                  quizTimer.stopTimer(true);
                  MainApp.getInstance().remove("IS_ANY_TEST_ATTEMPTED" + mappingId + packageId);
                  MainApp.getInstance().remove("time_left_all_sections" + mappingId + packageId);
                  if (getUserChoiceData() != null && testType == null) {
                    AnalyticsTracker.trackTestEvent(
                        parentPackageId,
                        parentPackageCategory,
                        getQuizData(),
                        EnvironmentManager.INSTANCE.getFreePackageId().equalsIgnoreCase(packageId)
                            ? "free"
                            : "paid",
                        packageName,
                        "finished",
                        "",
                        getUserChoiceData().getLastQPos(),
                        "",
                        EnvironmentManager.INSTANCE.getFreePackageId().equalsIgnoreCase(packageId)
                            ? "unpurchased"
                            : "purchased",
                        buildCacheKey(getQuizData()));
                    AnalyticsLogger.logSimpleEvent(
                        getBaseActivity(), R.string.AE_quiz_submit, getTrackingTitle());
                  }
                }
              });
      showDialog(mAlertDialog);
    }
  }

  public final void updateLanguages(List<String> languages) {
    // The menu item's visibility is updated first, then the host activity is told which languages
    // were loaded.
    updateLanguageMenuVisibility(languages);
    if (hostCallbacks != null) {
      hostCallbacks.onLanguagesLoaded(languages);
    }
  }

  public final void applyLanguage(String language) {
    // The current page is cast to StorefrontSingleQuestionFragment. In result mode the solution
    // HTML is fetched again before the question is rebound in the new language.
    int questionPositionInQuiz = viewPager.getCurrentItem();
    StorefrontSingleQuestionFragment currentFragment =
        (StorefrontSingleQuestionFragment) pagerAdapter.getFragment(questionPositionInQuiz);
    if (currentFragment != null) {
      QuestionList.QuestionData question = quizModel.getQuestionData(questionPositionInQuiz);
      if (question != null) {
        final String qid = question.getQMapId();
        String htmlSolution = resultMode ? quizModel.getQuestionLevel(qid, question) : null;
        question.setLanguageId(language);
        currentFragment.updateQuestion(question, htmlSolution);
      }
    }

    if (hostCallbacks != null) {
      hostCallbacks.onLanguageChanged(language);
    }
    updateVideoSolutionButton(language);
  }

  public boolean handleMenuItem(int itemId) {
    // A full-screen image is closed before any menu action. The drawer item returns true when it
    // toggles the drawer, while the language item returns false after starting loadLanguages.
    dismissFullScreenImage();

    switch (itemId) {
      case R.id.action_language_change:
        loadLanguages();
        break;
      case R.id.drawerOpener:
        if (drawerLayout != null && questionChooserView != null) {
          if (drawerLayout.isDrawerOpen(questionChooserView)) {
            drawerLayout.closeDrawers();
            setDrawerIcon(false);
          } else {
            drawerLayout.openDrawer(questionChooserView);
            setDrawerIcon(true);
          }
          Utils.hideKeyboard(getActivity());
          return true;
        }
        break;
    }
    return false;
  }

  public final void showReportDialog() {
    Activity context = getBaseActivity();
    if (context == null) return;

    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
    builder.setTitle(R.string.report_quiz_dailog_title);
    // Checked item indexes are kept in a set while the dialog is open.
    final HashSet<Integer> choicedStored = new HashSet<>();
    String[] suggestionList = context.getResources().getStringArray(R.array.quiz_reporting_dialog_list);

    builder.setNegativeButton(
        R.string.cancel,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });

    builder.setPositiveButton(
        R.string.report_dialog_next,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Selected labels are joined in array order, each followed by ", ": ticking items 2
            // then 0 gives "label0, label2, ".
            StringBuilder mSelectedItems = new StringBuilder();
            for (int i = 0; i < suggestionList.length; i++) {
              if (choicedStored.contains(i)) {
                mSelectedItems.append(suggestionList[i]);
                mSelectedItems.append(", ");
              }
            }
            reportQuestion(mSelectedItems.toString());
          }
        });

    builder.setMultiChoiceItems(
        suggestionList,
        null,
        new DialogInterface.OnMultiChoiceClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
            if (isChecked) {
              choicedStored.add(which);
            } else {
              choicedStored.remove(which);
            }
          }
        });
    builder.show();
  }

  @Override
  public void bindView(View view, Bundle savedInstanceState) {
    // Taken before anything else so that pause and abort analytics measure from the first bind.
    quizOpenedAt = System.currentTimeMillis();
    if (shouldSkipSetup()) {
      return;
    }
    View rootView = getView();

    sectionOverlay = findViewById(R.id.course_detail_lll);

    sectionOverlay.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            hideSectionDetail();
          }
        });
    questionChooserView = getView().findViewById(R.id.question_chooser);

    setupFooter(rootView);
    findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    saveNextButton = (TextView) findViewById(R.id.savenext);
    submitButton = (TextView) findViewById(R.id.submit_test);
    // The rest of setup runs in LoadQuizTask.onPostExecute once the model exists; until then
    // quizModel is null.
    new LoadQuizTask().execute();

    // Review of a regular test syncs user choices through StorefrontHelper. Review of a type "5"
    // test instead posts a choice-updated event with a null id and a (false, true) flag pair.
    if (resultMode && testType == null) {
      StorefrontHelper.syncUserChoiceAndPublish(getAppContext(), quizChildId, mappingId, packageId);
    } else if (resultMode && testType.equals("5")) {
      Pair<Long, Pair<Boolean, Boolean>> eventPair =
          new Pair<>(null, new Pair<Boolean, Boolean>(Boolean.FALSE, Boolean.TRUE));
      MainApp.getInstance().getEventBus().post("quiz_user_choice_updated_new", eventPair);
    }

    // In test mode the save button is shown with its arrow before the first page is set.
    if (!resultMode) {
      saveNextButton.setVisibility(View.VISIBLE);
      saveNextButton.setCompoundDrawablesWithIntrinsicBounds(
          null, null, getResources().getDrawable(R.drawable.ic_arrow_right), null);
    }

    if (getActivity() instanceof StorefrontQuizActivity) {
      getActivity().findViewById(R.id.appBarLayout).setElevation(16.0F);
    }
  }

  public void showNextQuestion() {
    int currentPageInQuestionNavigator = viewPager.getCurrentItem();
    // Four cases: the last page of the final section submits; the last page of an earlier section
    // moves on; a page with paging disabled refreshes; any other page goes to the next page.
    boolean isLastSection = currentPageInQuestionNavigator == getQuestionIds().size() - 1;
    boolean isLastQuestionInLastSection = isLastQuestionInLastSection(currentPageInQuestionNavigator);
    if (isLastQuestionInLastSection) {
      // submitting the test from here
      if (isResultMode()) {
        // In review the submit position just closes the screen.
        getActivity().finish();
      } else if (!Utils.isNetworkAvailable(getContext()) && testType != null) {
        ToastUtils.showToastMessage(
            getContext(), Utils.getStringRes(R.string.no_internet_connection), ToastType.DEFAULT);
      } else {
        AlertDialog.Builder mAlertDialog =
            new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);

        mAlertDialog.setCancelable(false);
        mAlertDialog.setTitle(getString(R.string.finish_test));
        mAlertDialog.setMessage(getString(R.string.quiz_finish_dialog_message));

        mAlertDialog
            .setNegativeButton(
                getString(R.string.resume),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Resume stops counting time taken and marks the page visited again.
                    setSubmitted(true);
                    setCurrentQuestion(viewPager.getCurrentItem());
                  }
                })
            .setPositiveButton(
                getString(R.string.quiz_finish),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Finishing is refused while paging is disabled, with the same toast as
                    // submitTest.
                    if (!viewPager.getPagingEnabled()) {
                      ToastUtils.showToast(
                          getActivity(),
                          getResources().getString(R.string.submit_test_),
                          ToastType.DEFAULT);
                      return;
                    }
                    if (testType == null) {
                      AnalyticsTracker.trackTestEvent(
                          parentPackageId,
                          parentPackageCategory,
                          getQuizData(),
                          EnvironmentManager.INSTANCE.getFreePackageId().equalsIgnoreCase(packageId)
                              ? "free"
                              : "paid",
                          packageName,
                          "finished",
                          "",
                          getUserChoiceData().getLastQPos(),
                          "",
                          EnvironmentManager.INSTANCE.getFreePackageId().equalsIgnoreCase(packageId)
                              ? "unpurchased"
                              : "purchased",
                          buildCacheKey(getQuizData()));
                    }
                    finishQuiz();
                    AnalyticsLogger.logSimpleEvent(
                        getBaseActivity(), R.string.AE_quiz_submit, getTrackingTitle());
                  }
                });
        showDialog(mAlertDialog);
        // Right after the dialog is shown, time counting is turned back on and time for the
        // current page is recorded with submitted set to true.
        setSubmitted(false);
        saveQuestionState(viewPager.getCurrentItem(), true);
      }
    } else if (isLastSection) {
      // Free tests close the running timer and open the next section at once; other tests ask
      // first through confirmSkipSection.
      if (isUnclocked()) {
        // close the timer for current running section
        quizTimer.cancelTimer();
        openSection(getCurrentSection() + 1);
      } else confirmSkipSection(getCurrentSection() + 1);
    } else if (!viewPager.getPagingEnabled()) {
      Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
      if (getBaseActivity() != null && fragment != null && fragment instanceof BaseQuestionFragment) {
        ((BaseQuestionFragment) fragment).refreshQuestion();
      } else {
        Toast.makeText(getAppContext(), getResources().getString(R.string.q_change), Toast.LENGTH_SHORT)
            .show();
      }
    } else {
      goToNextPage();
    }
  }

  public final void openVideoSolution(View view) {
    // Without a network connection a toast is shown and no player opens.
    if (!Utils.isNetworkAvailable(getBaseActivity())) {
      ToastUtils.showToast(
          getBaseActivity(), getString(R.string.no_internet_connections), ToastType.ERROR);
      return;
    }

    // Uses the same 1-based position across sections as updateVideoSolutionButton, and the URL
    // that method stored in the tag.
    int questionPositionInQuiz = viewPager.getCurrentItem() + 1 + getQuestionOffset();
    String url = (String) view.getTag();
    String language = quizModel.getLanguageAt(viewPager.getCurrentItem());

    Intent intent = new Intent(getBaseActivity(), VideoSolActivity.class);
    intent.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId);
    intent.putExtra("INTENT_PACKAGE_ID", packageId);
    intent.putExtra("INTENT_VIDEO_SOL_URL", url);
    intent.putExtra("INTENT_QUESTION_POSITION", questionPositionInQuiz);
    intent.putExtra("INTENT_LANGUAGE_ID", language);
    Utils.launchActivity(getBaseActivity(), intent, R.string.AE_OnVideoSolutionClick);
  }

  public void saveTimeTaken() {
    if (getUserChoiceData() == null) return;

    // Sums timeTaken in milliseconds over every stored choice, skipping null entries, then stores
    // whole seconds: 45,500 + 30,200 = 75,700 ms is saved as 75.
    ArrayList<UserChoiceData.StorefrontChoice> choices =
        new ArrayList<>(getUserChoiceData().getStorefrontIdChoiceMap().values());
    int totalTimeTaken = 0;
    for (int i = 0; i < choices.size(); i++) {
      if (choices.get(i) != null) {
        totalTimeTaken = (int) (totalTimeTaken + choices.get(i).timeTaken);
      }
    }

    // The free package and paid packages are written to different tables.
    if (!packageId.equals(EnvironmentManager.INSTANCE.getFreePackageId())) {
      ContentDatabase.getInstance().saveTimeTakenPaid(packageId, mappingId, totalTimeTaken / 1000);
    } else {
      ContentDatabase.getInstance().saveTimeTakenFree(packageId, mappingId, totalTimeTaken / 1000);
    }
  }

  public void openAnalysis() {
    BaseActivity activity = getBaseActivity();

    // Needs an attached fragment; time taken is saved before navigating.
    if (activity == null || !isAdded()) {
      return;
    }

    saveTimeTaken();

    // Regular tests in the free package go straight to analysis and close this screen. Other
    // regular tests show the feedback dialog, whose onFeedbackSubmitted calls finishQuiz.
    if (testType == null) {
      if (packageId.equals(EnvironmentManager.INSTANCE.getFreePackageId())) {
        Intent i = new Intent(activity, DetailTestAnalysisActivity.class);
        i.putExtra("INTENT_PACKAGE_NAME", packageName);
        i.putExtra("INTENT_QUIZ_CHILD_ID", quizChildId);
        i.putExtra("INTENT_PACKAGE_ID", packageId);
        i.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
        i.putExtra("INTENT_PARENT_PACKAGE_CAT", parentPackageCategory);
        i.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId);
        i.putExtra("INTENT_QUIZ_TITLE", getQuizData().getTitle());
        Utils.launchActivity(activity, i, -1);
        getBaseActivity().finish();
        return;
      }
      if (getQuizData() != null && getQuizData().getTitle() != null)
        Utils.showFragment(
            getBaseActivity(),
            getChildFragmentManager(),
            TestFeedbackDialog.newInstance(
                0,
                packageId,
                packageName,
                mappingId,
                getQuizData().getTitle(),
                quizChildId,
                parentPackageId,
                parentPackageCategory,
                true),
            "test_feedback");
      return;
    }

    // Type "5" recomputes submitTime. With metadata time 3600 s and submitTime 1,800,000 ms, 3600
    // > 1800, so it becomes the timer's seconds × 1000. Otherwise it becomes submitTime −
    // 3,600,000 + timer ms.
    if (testType.equals("5")) {
      long timeLeftTimeStamp = quizModel.getTestMetadata().getTime();
      long currentSubmitTime = this.submitTime;
      if (timeLeftTimeStamp > currentSubmitTime / 1000L)
        this.submitTime = quizTimer.getSeconds() * 1000L;
      else
        this.submitTime =
            currentSubmitTime
                - quizModel.getTestMetadata().getTime() * 1000L
                + quizTimer.getSeconds() * 1000L;
    }
    Intent i = new Intent(activity, DetailTestAnalysisActivity.class);
    Intent intentNative = i;
    intentNative.putExtra("INTENT_PACKAGE_NAME", packageName);
    intentNative.putExtra("INTENT_QUIZ_CHILD_ID", quizChildId);
    intentNative.putExtra("INTENT_PACKAGE_ID", packageId);
    intentNative.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
    intentNative.putExtra("INTENT_PARENT_PACKAGE_CAT", parentPackageCategory);
    intentNative.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId);
    intentNative.putExtra("type", this.testType);
    intentNative.putExtra("expire_time", expireTime);
    // The intent carries originalSubmitTime, the argument value, not the submitTime computed
    // above.
    intentNative.putExtra("submit_time", originalSubmitTime);
    intentNative.putExtra("result_time", resultTime);
    Utils.launchActivity(activity, intentNative, -1);
    getBaseActivity().finish();
  }

  public void closeDrawer() {
    if (getView() != null
        && drawerLayout != null
        && questionChooserView != null
        && drawerLayout.isDrawerOpen(questionChooserView)) drawerLayout.closeDrawers();
  }

  public final void pauseQuiz(boolean finish) {
    // don't pause if test already finished or in result mode
    if (isResultMode() || isTestFinished()) return;

    setTestFinished(true);
    persistUserChoice(false);
    setSubmitted(true);
    if (finish && getActivity() != null) {
      getActivity().finish();
    }
  }

  public final Boolean writeFile(Context context, String fileName, String jsonString) {
    try {
      // MODE_PRIVATE replaces any earlier file; a null string leaves an empty file. Returns TRUE
      // on success and FALSE on any IO error.
      FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
      if (jsonString != null) {
        fos.write(jsonString.getBytes());
      }
      fos.close();
      return Boolean.TRUE;
    } catch (FileNotFoundException fileNotFound) {
      return Boolean.FALSE;
    } catch (IOException ioException) {
      return Boolean.FALSE;
    }
  }

  public final void persistUserChoice(final boolean finished) {
    if (AppConfig.getInstance().isDebug())
      Logger2.debugLog("test_sf_state", "inside API, persistUserChoice");
    // The timer is paused and its seconds copied into the overall time left; for clocked type "5"
    // tests they also go into the current section's slot.
    if (quizTimer != null) {
      int updatedTime = quizTimer.getSeconds();
      quizTimer.pauseTimer();
      if (getUserChoiceData() != null) {
        if (!isUnclocked()) {
          if (testType != null && testType.equals("5"))
            getUserChoiceData().setTimeLeftForSection(quizModel.getSectionCurrent(), updatedTime);
        }
        getUserChoiceData().setTimeleft(updatedTime);
      }
    }
    if (viewPager == null) {
      return;
    }

    // The page and section are kept so the next load can restore them.
    int currentPosition = viewPager.getCurrentItem();
    if (getUserChoiceData() != null) {
      getUserChoiceData().setLastQPos(currentPosition);
      getUserChoiceData().setLastSection(getCurrentSection());
    }

    if (!skipNextStateSave) {
      saveQuestionState(currentPosition, false);
    } else skipNextStateSave = false;

    // Finished or untimed tests skip the time bookkeeping and toasts below.
    if (!getUserChoiceData().isFinished() && isTimedTest()) {
      if (testType == null) {
        ToastUtils.showToastMessage(
            getAppContext(), getString(R.string.storefront_test_paused), ToastType.INFO);
      } else if (!testType.equals("5") && !testType.equals("6")) {
        ToastUtils.showToastMessage(
            getAppContext(), getString(R.string.storefront_test_quit), ToastType.INFO);
      } else {
        // For types "5" and "6" every section's time left is saved as a comma list, such as
        // "600,0,300,", which restoreSectionTimes reads back.
        StringBuilder textQuizRemaining = new StringBuilder("");
        for (int i = 0; i < quizModel.getTotalSectionCount(); i++) {
          textQuizRemaining.append(getUserChoiceData().getTimeLeftForEachSectionList()[i]);
          textQuizRemaining.append(",");
        }
        MainApp.getInstance()
            .putStringPref("time_left_all_sections" + mappingId + packageId, textQuizRemaining.toString());
        if (quizTimer != null) {
          // Free tests keep one timer, so the end time is now plus its seconds. The pause time is
          // stored shifted by the saved local-to-server offset.
          if (isUnclocked()) {
            long millis = quizTimer.getSeconds() * 1000L;
            long endTime = System.currentTimeMillis() + millis;
            savePauseState(
                viewPager.getCurrentItem(),
                quizTimer.getSeconds(),
                System.currentTimeMillis()
                    + MainApp.getInstance().getLong("LOCAL_TO_SERVER_TIME_DIFF", 0L));
            ContentDatabase.getInstance().updateQuizEndTime(mappingId, packageId, endTime);
          } else {
            long totalRemTime;
            // Clocked tests take the seconds left in the current and later sections: with [0, 300,
            // 600] and current section 1 that is 900 s, and the end time is now + 900,000 ms. For
            // type "5" with a zero-time section, the value comes from the timer plus the current
            // time.
            if (hasZeroTimeSection && testType != null && testType.equals("5")) {
              totalRemTime = quizTimer.getSeconds() * 1000L + System.currentTimeMillis();
            } else {
              totalRemTime = 0L;
              for (int i = quizModel.getSectionCurrent(); i < quizModel.getTotalSectionCount(); i++) {
                totalRemTime += (long) getUserChoiceData().getTimeLeftForEachSectionList()[i];
              }
            }
            savePauseState(
                viewPager.getCurrentItem(),
                totalRemTime,
                System.currentTimeMillis()
                    + MainApp.getInstance().getLong("LOCAL_TO_SERVER_TIME_DIFF", 0L));
            long endTime = totalRemTime * 1000L + System.currentTimeMillis();
            ContentDatabase.getInstance().updateQuizEndTime(mappingId, packageId, endTime);
            Pair<String, Pair<String, String>> pair =
                new Pair<>(packageId, new Pair<>(mappingId, "INCOMPLETE|" + endTime));
            // Listeners of "package_quiz_status_changed" get the package, mapping and
            // "INCOMPLETE|" followed by the end time.
            MainApp.getInstance().getEventBus().post("package_quiz_status_changed", pair);
          }
        }

        // The toast shows paused while seconds remain, and time over otherwise.
        if (quizTimer != null && quizTimer.getSeconds() > 0)
          ToastUtils.showToastMessage(
              getAppContext(), getString(R.string.storefront_test_paused), ToastType.INFO);
        else
          ToastUtils.showToastMessage(
              getAppContext(), getString(R.string.storefront_time_over), ToastType.INFO);
      }
    }
    // Serializing and writing run on a background handler; a null list means nothing was attempted
    // and nothing is written.
    BackgroundHandler.getInstance()
        .execute(
            new Runnable() {
              @Override
              public void run() {
                JsonArray request = StorefrontHelper.generateSerializedChoiceList(getUserChoiceData());
                if (request == null) return; // no user attempt

                String userChoices = request.toString();
                long totalRem = 0L;
                if (testType == null) {
                  if (AppConfig.getInstance().isDebug()) {
                    Logger2.debugLog(
                        "test_sf_submit",
                        "in persist API, adding state in client DB -> " + userChoices);
                    Logger2.debugLog(
                        "test_sf_state", "update DB before making server call  -> " + userChoices);
                  }
                  // For regular tests that are not finished, a package record is inserted. This
                  // needs the package, parent and quiz ids to be numeric strings for
                  // Integer.parseInt.
                  if (!finished && parentPackageId != null) {
                    PackageDomainModel packageContentToSave =
                        new PackageDomainModel(
                            Boolean.FALSE,
                            Boolean.FALSE,
                            Integer.parseInt(getQuizData().getPackageId()),
                            Integer.parseInt(parentPackageId),
                            PackageCategories.TEST_SERIES.getTag(),
                            getQuizData().getTitle(),
                            getQuizData().getThumbnail(),
                            0L,
                            false,
                            null,
                            "",
                            false,
                            false,
                            false,
                            false,
                            0,
                            0L,
                            Integer.parseInt(getQuizData().getId()),
                            0,
                            new Date());
                    packageRepository.insert(packageContentToSave);
                  }
                  StorefrontHelper.sendTestState(getBaseActivity(), getQuizData(), userChoices);
                  ContentDatabase.getInstance()
                      .saveStorefrontQuizState(
                          getQuizData(),
                          userChoices,
                          StorefrontHelper.serializeUserChoiceMap(getUserChoiceData()),
                          finished);
                } else if (testType.equals("5")) {
                  // Type "5" uploads the state. When no end time is stored yet, it stores one from
                  // the timer (free tests) or from the remaining section time.
                  savedState = request;
                  uploadState(request, finished);
                  if (ContentDatabase.getInstance().getQuizEndTime(mappingId, packageId).equals("0")) {
                    if (isUnclocked()) {
                      long endTime = quizTimer.getSeconds() * 1000L + System.currentTimeMillis();
                      ContentDatabase.getInstance().updateQuizEndTime(mappingId, packageId, endTime);
                    } else {
                      if (hasZeroTimeSection && testType != null && testType.equals("5")) {
                        totalRem = quizTimer.getSeconds() * 1000L + System.currentTimeMillis();
                      } else {
                        for (int i = quizModel.getSectionCurrent(); i < quizModel.getTotalSectionCount(); i++) {
                          totalRem += (long) getUserChoiceData().getTimeLeftForEachSectionList()[i];
                        }
                      }
                      long endTime = totalRem * 1000L + System.currentTimeMillis();
                      ContentDatabase.getInstance().updateQuizEndTime(mappingId, packageId, endTime);
                    }
                  }
                } else if (testType.equals("6")) {
                  ContentDatabase.getInstance()
                      .saveQuizState(
                          packageId,
                          mappingId,
                          userChoices,
                          StorefrontHelper.serializeUserChoiceMap(getUserChoiceData()),
                          finished);
                } else {
                  ContentDatabase.getInstance()
                      .saveQuizState(
                          packageId,
                          mappingId,
                          userChoices,
                          StorefrontHelper.serializeUserChoiceMap(getUserChoiceData()),
                          finished);
                  ContentDatabase.getInstance().updateQuizStatus(mappingId, packageId, "COMPLETED");
                }
              }
            });
  }

  public final void showSectionDetail() {
    if (getActivity() instanceof StorefrontQuizActivity) {
      ((StorefrontQuizActivity) getActivity()).getAppBarLayout().setElevation(0.0F);
    }

    ArrayList<String> titles = quizModel.getSectionNames();
    // The picker is shown only for two or more sections.
    if (titles == null || titles.isEmpty() || titles.size() == 1) {
      return;
    }

    // The picker replaces the activity's container and goes on the back stack, so popBackStack in
    // hideSectionDetail removes it. The overlay fades in behind it.
    sectionDetailFragment = SubjectListFragment.newInstance(titles, quizModel.getCurrentSectionName());
    sectionDetailFragment.setListener(sectionDetailListener);
    if (getActivity() != null) {
      FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.slide_in_up_new, R.anim.slide_out_up_new);
      transaction.replace(R.id.container, sectionDetailFragment, "SectionDetailFragment");
      transaction.addToBackStack("SectionDetailFragment");
      transaction.commit();

      Animation fadeIn = AnimationUtils.loadAnimation(getAppContext(), R.anim.fadein);
      sectionOverlay.setVisibility(View.VISIBLE);
      sectionOverlay.startAnimation(fadeIn);
    }
  }

  public final void hideSectionDetail() {
    if (sectionDetailFragment == null) return;

    // The back stack pop, overlay hiding and drawer restacking wait for the slide-out animation to
    // end, and the animation runs only when the picker has a view.
    Animation oldFragUp = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_out_up_new);
    oldFragUp.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationEnd(Animation animation) {
            getActivity().getSupportFragmentManager().popBackStack();
            sectionOverlay.setVisibility(View.GONE);
            if (getBaseActivity() instanceof StorefrontQuizActivity) {
              ((StorefrontQuizActivity) getActivity()).getAppBarLayout().setElevation(0.0F);
            }
            questionChooserView.bringToFront();
          }

          @Override
          public void onAnimationRepeat(Animation animation) {}

          @Override
          public void onAnimationStart(Animation animation) {}
        });
    Animation fadeout = AnimationUtils.loadAnimation(getAppContext(), R.anim.fadeout);
    sectionOverlay.startAnimation(fadeout);
    if (sectionDetailFragment.getView() != null) sectionDetailFragment.getView().startAnimation(oldFragUp);
  }

  public final void restoreSectionTimes() {
    if (getUserChoiceData() == null) {
      return;
    }
    String savedTimes =
        MainApp.getInstance().getStringPref("time_left_all_sections" + mappingId + packageId, "");

    UserData.StorefrontTestMetadata.Section[] sections = quizModel.getTestMetadata().getSections();
    int i = 0;
    // Any section with secTime 0 switches the test to the single-end-time handling used across the
    // type "5" paths.
    for (int k = 0; k < sections.length; k++) {
      if (sections[k].getSecTime() == 0) {
        hasZeroTimeSection = true;
      }
    }

    // Clocked tests reset each section's full time from metadata and add up the time spent in
    // sections before the saved last section.
    if (!isUnclocked()) {
      for (int k = 0; k < sections.length; k++) {
        getUserChoiceData().setTimeForSection(k, sections[k].getSecTime());
      }

      for (int k = 0; k < getUserChoiceData().getLastSection(); k++) {
        elapsedSectionTime += sections[k].getTimeSpent();
      }
    }

    // With no saved list, every section starts with its full time. Otherwise the comma list is
    // parsed in order; split drops the trailing empty item, so "600,0,300," fills three sections.
    if (quizModel != null && savedTimes.equals("")) {
      for (; i < sections.length; i++) {
        getUserChoiceData().setTimeLeftForSection(i, sections[i].getSecTime());
      }
    } else {
      String[] value = savedTimes.split(",");
      for (; i < value.length; i++) {
        getUserChoiceData().setTimeLeftForSection(i, Integer.parseInt(value[i]));
      }
    }
  }

  public final void setLanguageFlipped(boolean value) {
    // Nothing happens before onPrepareOptionsMenu has built the flipper.
    CardFlipper flipper = cardFlipper;
    if (flipper != null) flipper.flip(value);
  }

  public final void persistScholarshipState(final boolean finished) {
    if (AppConfig.getInstance().isDebug())
      Logger2.debugLog("test_sf_state", "inside API, persistUserChoice");
    // Unlike persistUserChoice, the timer keeps running here and no toasts or end times are
    // written.
    if (quizTimer != null) {
      int updatedTime = quizTimer.getSeconds();
      if (getUserChoiceData() != null) {
        getUserChoiceData().setTimeleft(updatedTime);
      }
    }
    if (viewPager == null) {
      return;
    }

    int currentPosition = viewPager.getCurrentItem();
    if (getUserChoiceData() != null) {
      getUserChoiceData().setLastQPos(currentPosition);
      getUserChoiceData().setLastSection(getCurrentSection());
    }

    if (!skipNextStateSave) {
      saveQuestionState(currentPosition, false);
    } else skipNextStateSave = false;

    BackgroundHandler.getInstance()
        .execute(
            new Runnable() {
              @Override
              public void run() {
                // The background step only uploads, and only for type "5".
                JsonArray request = StorefrontHelper.generateSerializedChoiceList(getUserChoiceData());
                if (request != null) {
                  request.toString();
                  if (testType.equals("5")) {
                    savedState = request;
                    uploadState(request, finished);
                  }
                }
              }
            });
  }

  @Override
  public void onJump(int position) {
    // The drawer closes after a jump, and the icon returns to pause or close.
    viewPager.setCurrentItem(position);
    drawerLayout.closeDrawers();
    setDrawerIcon(false);
  }

  public final void showSectionTimeOverDialog(int nextSection) {
    // The time the dialog appears is kept so the delay before Continue can be charged to later
    // sections.
    long pauseTime = System.currentTimeMillis();
    AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
    builder.setCancelable(false);
    builder.setTitle(getString(R.string.section_time_over));
    builder.setMessage(getString(R.string.time_allotted_for_this_section_is_over));
    builder.setPositiveButton(
        getString(R.string.continue_english),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (getUserChoiceData() == null) return;
            // Continuing past the last section stops the timer with true instead of opening a
            // section.
            if (nextSection == quizModel.getTotalSectionCount()) {
              quizTimer.stopTimer(true);
            } else {
              if (testType != null && testType.equals("5")) {
                // Seconds spent on the dialog are taken from the following sections in turn. With
                // 700 s and those sections' full times 600 and 900, the first drops to 0 and 100 s
                // carries on; the next section's time left then drops by 100. Sections before the
                // next one are all set to 0.
                int secTaken = (int) (System.currentTimeMillis() - pauseTime) / 1000;
                if (getUserChoiceData() != null && !isUnclocked()) {
                  for (int i = quizModel.getSectionCurrent() + 1; i < quizModel.getTotalSectionCount(); i++) {
                    if (secTaken < getUserChoiceData().getTimeLeftForEachSectionList()[i]) {
                      getUserChoiceData()
                          .setTimeLeftForSection(i, getUserChoiceData().getTimeLeftForEachSectionList()[i] - secTaken);
                      break;
                    }
                    getUserChoiceData().setTimeLeftForSection(i, 0);
                    secTaken -= getUserChoiceData().getTimeForEachSection()[i];
                  }
                }
                for (int i = 0; i < nextSection; i++) getUserChoiceData().setTimeLeftForSection(i, 0);
              }
              // The choice data is told which section is now last and which finished before the
              // next one opens.
              getUserChoiceData().setLastSection(nextSection);
              getUserChoiceData().setLastFinishedSection(nextSection - 1);
              openSection(nextSection);
            }
          }
        });
    showDialog(builder);
  }

  @Override
  public void onReviewChanged(String qid, UserChoiceData.StorefrontChoice prevChoice) {
    // The choice is looked up by the question id parsed as a long, so ids must be numeric.
    if (isResultMode() || getUserChoiceData() == null) {
      return;
    }

    UserChoiceData.StorefrontChoice choice =
        (UserChoiceData.StorefrontChoice) getUserChoiceData().getStorefrontIdChoiceMap().get(Long.valueOf(qid));

    if (choice == null) {
      choice = new UserChoiceData.StorefrontChoice();
      choice.review = 0;
    }

    // Only the review flag is copied from the fragment's choice; a missing entry is created first,
    // and prevChoice must not be null.
    choice.review = prevChoice.review;
    getUserChoiceData().getStorefrontIdChoiceMap().put(Long.valueOf(qid), choice);

    if (questionChooser != null) {
      questionChooser.notifyDataChanged();
    }
    refreshNavigator();
  }

  public final void reportQuestion(String selectedReason) {
    try {
      if (viewPager == null || pagerAdapter == null) {
        return;
      }
      // The report subject and body are built from the package, quiz and question ids and the
      // selected reasons. When a question is found, its id is put before the subject.
      int pos = viewPager.getCurrentItem();
      String code = "Report Content for Quizora : Quiz";
      StringBuilder message = new StringBuilder();
      StorefrontQuizData quiz = getQuizData();

      if (quiz != null) {
        message.append("Package : ").append(quiz.getPackageId()).append("\n");
        message.append("Quiz Id : ").append(quiz.getRecordId()).append("\n");
        code = "quiz_id: " + quiz.getRecordId() + " : Report Content for Quizora : Quiz";
        message.append("Quiz Name : ").append(quiz.getTitle()).append("\n");
      }

      QuestionList.QuestionData questionData = getQuestionAt(pos);

      if (questionData != null) {
        message.append("Question Id :").append(questionData.getId()).append("\n");
        code = "qid: " + questionData.getId() + " : " + code;
      }

      if (!TextUtils.isEmpty(selectedReason)) {
        message
            .append("Options selected while reporting Quiz : ")
            .append(selectedReason)
            .append("\n");
      }

      StringBuilder body = message.append("\n").append("Add Remarks : ");

      // The screenshot comes from captureBitmap for single-question pages and from getShareBitmap
      // for other base question fragments. It is saved to the cache and attached to the report
      // email.
      Fragment fragment = pagerAdapter.getFragment(pos);
      if (fragment != null) {
        Bitmap bitmap =
            fragment instanceof StorefrontSingleQuestionFragment
                ? ((StorefrontSingleQuestionFragment) fragment).captureBitmap()
                : ((BaseQuestionFragment) fragment).getShareBitmap();
        packageId.equalsIgnoreCase(EnvironmentManager.INSTANCE.getFreePackageId());
        Utils.sendReportEmail(
            getBaseActivity(),
            getString(R.string.report_content),
            "support@quizora.example",
            code,
            body.toString(),
            Utils.saveBitmapToCache(getBaseActivity(), bitmap));
      } else ToastUtils.showToast(getBaseActivity(), "Error Occurred", ToastType.ERROR);

    } catch (Exception e) {
      // Any failure while building or sending the report is logged and shown as a toast instead of
      // crashing.
      CrashLogger.getInstance().logMessage("Error in Report Content :Quiz");
      ToastUtils.showToast(getBaseActivity(), "Error in Report Content", ToastType.ERROR);
    }
  }

  @Override
  public void onEvent(String eventName, Object value) {
    if ("quiz_user_choice_updated".equals(eventName)) {
      StoreQuizModel model = quizModel;
      if (model != null) {
        // The model reloads its choices; in result mode a new adapter is set on the UI thread so
        // every page is rebuilt with them.
        model.refreshChoices();

        getBaseActivity()
            .runOnUiThread(
                new Runnable() {
                  @Override
                  public void run() {
                    if (resultMode && getActivity() != null && isAdded()) {
                      pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
                      viewPager.setAdapter(pagerAdapter);
                    }
                  }
                });
      }
    } else {
      "package_quiz_list_inserted".equals(eventName);
    }

    if ("test_video_sol_feteched".equals(eventName) && getActivity() != null && isAdded()) {
      // The pair's second value is the video solution data. It is stored in every case, but the
      // button is refreshed only when the first value is 1.
      Pair pair = (Pair) value;
      videoSolution = (StorefrontTestVideoSol) pair.second;
      if (((Integer) pair.first).intValue() == 1) {
        getBaseActivity()
            .runOnUiThread(
                new Runnable() {
                  @Override
                  public void run() {
                    refreshVideoSolution();
                  }
                });
      }
    }
  }

  @Override
  public void onFeedbackSubmitted() {
    finishQuiz();
  }

  public void finishQuiz() {
    String type = this.testType;
    // Type "1" marks choices finished and saves them without the testFinished guard.
    if (type != null && type.equals("1")) {
      if (getUserChoiceData() != null) getUserChoiceData().setFinished(true);
      persistUserChoice(true);
    } else {
      // refresh expired activity status first
      Observable.create(
              new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                  ContentDatabase.getInstance().refreshQuizActivity(getQuizData());
                  emitter.onComplete();
                }
              })
          .subscribeOn(Schedulers.io())
          .subscribe();
      if (isTestFinished()) {
        return;
      }
      setTestFinished(true);

      if (getUserChoiceData() != null) getUserChoiceData().setFinished(true);
      if (AppConfig.getInstance().isDebug()) Logger2.debugLog("test_sf_state", "Quiz finished");
      persistUserChoice(true);
      BackgroundHandler.getInstance()
          .execute(
              new Runnable() {
                @Override
                public void run() {
                  ContentDatabase.getInstance().updateQuizStatus(mappingId, packageId, "COMPLETED");
                }
              });
    }
    // Reached on both paths except when the guard above returns early.
    openAnalysis();
  }

  @Override
  public boolean canProceed() {
    // Recorded first so onDestroy does not log this exit as an abort.
    backPressed = true;
    // Back first closes an open drawer, then a visible section picker, and in test mode otherwise
    // asks to pause. Returning false lets the back press go on.
    if (drawerLayout != null
        && questionChooserView != null
        && drawerLayout.isDrawerOpen(questionChooserView)) {
      drawerLayout.closeDrawers();
      setDrawerIcon(false);
      return true;
    }
    List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
    if (!fragments.isEmpty()) {
      for (Fragment fragment : fragments) {
        if (fragment instanceof SubjectListFragment) {
          hideSectionOverlay();
        }
        if (fragment != null && fragment.isVisible() && fragment instanceof SubjectListFragment) {
          if (getActivity() instanceof StorefrontQuizActivity) {
            ((StorefrontQuizActivity) getActivity()).getAppBarLayout().setElevation(0.0F);
          }
          sectionOverlay.setVisibility(View.GONE);
          hideSectionDetail();
          return true;
        }
      }
      if (!isTestFinished() && !resultMode) {
        confirmPause();
        return true;
      }
    } else if (!isTestFinished() && !resultMode) {
      confirmPause();
      return true;
    }
    return false;
  }

  public final String buildCacheKey(StorefrontQuizData quizData) {
    // With a parent package the path is "PPkg_<parent>/CPkg_<package>/QID_<record>/MID_<mapping>";
    // without one the parent part is left out.
    return !TextUtils.isEmpty(parentPackageId)
        ? DeepLinkHandler.buildContentPath(
            "TEST_SERIES",
            "PPkg_"
                + parentPackageId
                + "/CPkg_"
                + packageId
                + "/QID_"
                + quizData.getRecordId()
                + "/MID_"
                + quizData.getMappingId())
        : DeepLinkHandler.buildContentPath(
            "TEST_SERIES",
            "CPkg_" + packageId + "/QID_" + quizData.getRecordId() + "/MID_" + quizData.getMappingId());
  }

  /** Spreads the remaining test time over the sections, last section first. */
  public final boolean adjustSectionTimes(boolean instantiatie, int sectionPosition) {
    if (getUserChoiceData() == null) {
      return false;
    }
    setCurrentSection(sectionPosition);

    // A stored end time of "0" means none is set, and a start time of "0" means not started.
    String timeLeftTimeStamp = ContentDatabase.getInstance().getQuizEndTime(mappingId, packageId);
    boolean notStarted =
        ContentDatabase.getInstance().getQuizStartTime(mappingId, packageId).equals("0");
    boolean toInitiateAlertDialog = true;
    long totalRemainingTime;

    if (!notStarted && timeLeftTimeStamp.equals("0")) {
      // For a started test with no end time, the remaining seconds and pause time come from the
      // last non-zero userRemainTime in the choice map's iteration order. Example: 1500 s left,
      // paused at 1,000,000 ms, server start at 1,300,000 ms gives 1500 − 300 = 1200 s.
      ArrayList<UserChoiceData.StorefrontChoice> choices =
          new ArrayList<>(quizModel.getUserChoiceData().getStorefrontIdChoiceMap().values());
      long pausedTime = 0L;
      totalRemainingTime = 0L;
      for (int i = 0; i < choices.size(); i++) {
        if (choices.get(i) != null && choices.get(i).userRemainTime != 0L) {
          totalRemainingTime = choices.get(i).userRemainTime;
          pausedTime = choices.get(i).quizPausingServerTime;
        }
      }

      long serverStartTime =
          Long.parseLong(ContentDatabase.getInstance().getServerStartTime(mappingId, packageId));
      if (serverStartTime != pausedTime) {
        totalRemainingTime -= (serverStartTime - pausedTime) / 1000L;
      }
      this.savedRemainingTime = totalRemainingTime;

      int lastSection = quizModel.getTotalSectionCount() - 1;
      long sectionRemaining = totalRemainingTime;
      // Remaining time fills sections from the last one backwards. With three 600 s sections,
      // current 0 and 1000 s left, the last section takes 600, section 1 gets 400, and section 0
      // is zeroed.
      while (lastSection >= quizModel.getSectionCurrent()
          && sectionRemaining > getUserChoiceData().getTimeForEachSection()[lastSection]) {
        sectionRemaining -= (long) getUserChoiceData().getTimeForEachSection()[lastSection];
        lastSection--;
      }
      if (lastSection >= quizModel.getSectionCurrent()) {
        getUserChoiceData().setTimeLeftForSection(lastSection, (int) sectionRemaining);
      } else {
        // When the time covers every section from the current one back, lastSection is set to 0.
        lastSection = 0;
      }
      if (lastSection != quizModel.getSectionCurrent()) {
        for (int i = quizModel.getSectionCurrent(); i < lastSection; i++)
          getUserChoiceData().setTimeLeftForSection(i, 0);
      }
    } else {
      totalRemainingTime = 0L;
    }

    int limitMinutes = timeLimit = ContentDatabase.getInstance().getTimeLimit(mappingId, packageId);
    long currentSubmitTime = this.submitTime;
    // Submitted early means submitTime in seconds is under the limit in seconds. In that case,
    // with nothing found above, submitTime's seconds are spread over the sections the same way.
    boolean submittedEarly = (int) (currentSubmitTime / 1000L) < limitMinutes * 60;
    long remainingTimeSeconds = currentSubmitTime / 1000L;
    if (submittedEarly && totalRemainingTime == 0L) {
      totalRemainingTime = currentSubmitTime / 1000L;
      int lastSection = quizModel.getTotalSectionCount() - 1;
      while (lastSection >= quizModel.getSectionCurrent()
          && remainingTimeSeconds > getUserChoiceData().getTimeForEachSection()[lastSection]) {
        remainingTimeSeconds -= (long) getUserChoiceData().getTimeForEachSection()[lastSection];
        lastSection--;
      }
      if (lastSection >= quizModel.getSectionCurrent()) {
        getUserChoiceData().setTimeLeftForSection(lastSection, (int) remainingTimeSeconds);
      } else {
        lastSection = 0;
      }
      if (lastSection != quizModel.getSectionCurrent()) {
        for (int i = quizModel.getSectionCurrent(); i < lastSection; i++)
          getUserChoiceData().setTimeLeftForSection(i, 0);
      }
    }
    // Still zero here means the seconds left until the stored end time are used.
    if (totalRemainingTime == 0L) {
      totalRemainingTime = (Long.parseLong(timeLeftTimeStamp) - System.currentTimeMillis()) / 1000L;
    }
    activeSectionIndex = getUserChoiceData().getLastSection();
    if (totalRemainingTime > 0L) {
      int timeCalculate = 0;
      for (int i = 0; i <= quizModel.getSectionCurrent(); i++) {
        timeCalculate += getUserChoiceData().getTimeForEachSection()[i];
      }
      // Example: a limit of 30 minutes (1800 s), three 600 s sections and current 0 give
      // timeCalculate 600. With 900 s left, 900 < 1200, so section 1 gets 300 s, becomes active,
      // section 0 is zeroed, the time-over dialog appears and true is returned.
      if (totalRemainingTime < timeLimit * 60 - timeCalculate && !hasZeroTimeSection) {
        for (int i = quizModel.getTotalSectionCount() - 1; i >= quizModel.getSectionCurrent(); i--) {
          if (totalRemainingTime <= getUserChoiceData().getTimeForEachSection()[i]) {
            getUserChoiceData().setTimeLeftForSection(i, (int) totalRemainingTime);
            activeSectionIndex = i;
            break;
          }
          totalRemainingTime -= (long) getUserChoiceData().getTimeForEachSection()[i];
        }
        if (activeSectionIndex != quizModel.getSectionCurrent()) {
          for (int i = quizModel.getSectionCurrent(); i < activeSectionIndex; i++)
            getUserChoiceData().setTimeLeftForSection(i, 0);
        }
        showSectionTimeOverDialog(quizModel.getSectionCurrent() + 1);
        return toInitiateAlertDialog;
      }
    }
    // Otherwise the flag passed in is returned unchanged.
    toInitiateAlertDialog = instantiatie;
    return toInitiateAlertDialog;
  }

  public void setSubmitted(boolean submitted) {
    StoreQuizModel model = quizModel;
    if (model == null) return;
    // Submitted means the model stops counting time taken.
    model.setShouldUpdateTimeTaken(!submitted);
  }

  public void showDialogSafely(Dialog dialog) {
    // Shows the dialog only while the fragment is attached and the activity is neither finishing
    // nor destroyed.
    if (!isInvalid()
        && !getBaseActivity().isFinishing()
        && !getBaseActivity().isDestroyed()
        && isAdded()) {
      dialog.show();
    }
  }

  @Override
  public void onSelect(int tag) {
    openSection(tag);
  }

  public void openSection(int sectionPos) {
    // Moving forward one section in test mode saves state and moves the timer's seconds into
    // expireTime and timeleft before loading the new section.
    if (quizModel.getSectionCurrent() != sectionPos
        && sectionPos == quizModel.getSectionCurrent() + 1
        && !resultMode
        && getUserChoiceData() != null) {
      // On clocked tests the current section's slot takes the next section's time-left value.
      if (!isUnclocked())
        getUserChoiceData()
            .setTimeLeftForSection(
                quizModel.getSectionCurrent(), getUserChoiceData().getTimeLeftForEachSectionList()[sectionPos]);
      // Type "5" with a zero-time section keeps the timer's seconds for the next section to count
      // down from.
      if (hasZeroTimeSection && testType != null && testType.equals("5"))
        savedRemainingTime = quizTimer.getSeconds();

      if (AppConfig.getInstance().isDebug()) {
        Logger2.debugLog("log_time", "section clicked");
      }
      if (!skipNextStateSave) {
        saveQuestionState(currentQuestionIndex, false);
      } else skipNextStateSave = false;

      // the new section opens from its first question
      currentQuestionIndex = 0;

      // The next onPageSelected skips recording time, since it was recorded just above.
      sectionJumpPending = true;
      if (quizTimer != null) {
        int remainingTime = quizTimer.getSeconds();
        expireTime = remainingTime * 1000L;

        if (getUserChoiceData() != null) {
          getUserChoiceData().setTimeleft(remainingTime);
        }
      }
      // Page 0 is set before loadSection, which loads the new section without restoring a page.
      viewPager.setCurrentItem(0);
      openQuestionAt(sectionPos);
      if (!resultMode)
        updateTitle(
            quizModel.getCurrentSectionName(),
            getString(R.string.quiz_header_section_counts, sectionPos + 1, getSectionCount()));

      Utils.hideKeyboard(getActivity());
    } else if (sectionPos > quizModel.getSectionCurrent() + 1 && !resultMode) {
      Toast.makeText(getAppContext(), R.string.cant_jump_sections, Toast.LENGTH_SHORT).show();
    } else {
      viewPager.setCurrentItem(0);
      openQuestionAt(sectionPos);
    }
  }

  public final void showDialog(AlertDialog.Builder builder) {
    // The negative button exists only after show, so it is tinted afterwards.
    AlertDialog dialog = builder.create();
    if (!isInvalid()
        && !getBaseActivity().isFinishing()
        && !getBaseActivity().isDestroyed()
        && isAdded()) {
      dialog.show();
      Button btn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
      btn.setTextColor(getBaseActivity().getResources().getColor(R.color.grey_medium4));
    }
  }

  @Override
  public void onClick(View v) {
    // Result-mode action views and the two footer buttons share this fragment as their click
    // listener.
    switch (v.getId()) {
      case R.id.action_bookmark:
        toggleBookmark(v);
        break;
      case R.id.action_report_content:
        showReportDialog();
        break;
      case R.id.action_share:
        shareQuestion();
        break;
      case R.id.action_video_solution:
        openVideoSolution(v);
        break;
      case R.id.savenext:
        showNextQuestion();
        break;
      case R.id.submit_test:
        submitTest();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs first so packageRepository is set before any save.
    MainApp.getInstance().getAppComponent().inject(this);
    startQuestionIndex = 0;
    if (getArguments() != null) {
      quizChildId = getArguments().getString("INTENT_QUIZ_CHILD_ID");
      mappingId = getArguments().getString("INTENT_QUIZ_MAPPING_ID");
      packageId = getArguments().getString("INTENT_PACKAGE_ID");
      parentPackageId = getArguments().getString("INTENT_PARENT_PACKAGE_ID");
      parentPackageCategory = getArguments().getString("INTENT_PARENT_PACKAGE_CAT");
      packageName = getArguments().getString("INTENT_PACKAGE_NAME");
      resultMode = getArguments().getBoolean("in_q_is_res", false);
      calculatorEnabled = getArguments().getBoolean("INTENT_IS_CALCULATOR", false);
      testType = getArguments().getString("type");
      postUrlRoot = (PostURLRoot) getArguments().getSerializable("POSTURL");
      fetchUrl = getArguments().getString("GETURL");
      expireTime = getArguments().getLong("expire_time");
      // Both fields start from the same argument; only submitTime is changed later.
      submitTime = originalSubmitTime = getArguments().getLong("submit_time");
      resultTime = getArguments().getLong("result_time");
      timeLimit = getArguments().getInt("INTENT_TIME_LIMIT");
    }
    // The host activity gets language callbacks only if it implements QuizHostCallbacks.
    if (getBaseActivity() instanceof QuizHostCallbacks) {
      hostCallbacks = (QuizHostCallbacks) getBaseActivity();
    }
    setHasOptionsMenu(true);
    // Registration here pairs with unregister in onDestroy, using the same names.
    MainApp.getInstance().getEventBus().register(this, eventNames);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_question_container, menu);
  }

  @Override
  public void onDestroy() {
    // Regular tests that end without a back press log an app-kill abort with the elapsed seconds,
    // page and timer text.
    if (!backPressed && timerView != null && viewPager != null && testType == null) {
      AnalyticsTracker.trackQuizAbortedWithTime(
          "home_page",
          "app_kill",
          (int) ((System.currentTimeMillis() - quizOpenedAt) / 1000L),
          viewPager.getCurrentItem() + 1,
          (int) quizModel.getQuizData().getStartTime(),
          timerView.getText().toString());
    }
    MainApp.getInstance().getEventBus().unregister(this, eventNames);
    super.onDestroy();
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    MenuItem item = menu.findItem(R.id.action_language_change);
    // The item is kept for later language updates; its action view holds front and back faces for
    // the flipper, and a tap opens the language options.
    languageMenuItem = item;
    if (item != null && item.getActionView() != null) {
      View rootView = languageMenuItem.getActionView();

      View frontView = rootView.findViewById(R.id.frontView);
      View backView = rootView.findViewById(R.id.backView);

      cardFlipper = new CardFlipper(frontView, backView);

      languageMenuItem.getActionView().setOnClickListener(view -> onMenuShareClick(view));
    }

    StoreQuizModel model = quizModel;
    updateLanguageMenuVisibility(model != null ? model.getAvailableLanguages() : null);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (shouldSkipSetup()) {
      return;
    }
    if (drawerToggle != null) {
      drawerToggle.syncState();
    }
    // Both flags are cleared so a later onStop pauses and saves again.
    setTestFinished(false);
    skipNextStateSave = false;

    if (pagerAdapter != null && !resultMode) {
      pagerAdapter.notifyDataSetChanged();
    }

    // A stopped timer resumes. For type "5" a new timer counts down to the stored end time; other
    // types restart the existing one.
    if (quizTimer != null && !quizTimer.isRunning()) {
      if (testType != null && testType.equals("5")) {
        long[] longValue = {0L};
        int[] totalRemainingSeconds = {0};
        longValue[0] = Long.parseLong(ContentDatabase.getInstance().getQuizEndTime(mappingId, packageId));
        totalRemainingSeconds[0] = (int) ((longValue[0] - System.currentTimeMillis()) / 1000L);
        quizTimer = new QuizTimer(timerView, this, totalRemainingSeconds[0]);
        quizTimer.resetTimer();
      } else {
        quizTimer.startTimer();
      }
    }
    updateDrawerIcon();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Video solution URLs are fetched only when reviewing a regular test.
    if (resultMode && testType == null) {
      StorefrontHelper.fetchVideoSolUrls(getAppContext(), packageId, mappingId);
    }
  }

  @Override
  public void onStop() {
    // Every stop pauses and finishes the activity, unless pauseQuiz returns early in result mode
    // or after finishing.
    pauseQuiz(true);
    super.onStop();
  }

  @Override
  public void onTimerFinished() {
    if (getBaseActivity() != null && !isInvalid() && getUserChoiceData() != null) {
      // The section whose time ran out is recorded as the last finished one.
      getUserChoiceData().setLastFinishedSection(getCurrentSection());

      boolean canShowNext = getCurrentSection() + 1 < getSectionCount();
      // A clocked, sectioned test with more sections left asks whether to pause or go on.
      // Otherwise the test finishes and a time-out event is logged.
      if (hasSections() && canShowNext && !isUnclocked()) {
        long pauseTime = System.currentTimeMillis();
        // Time for the current page is recorded, and open skip or pause dialogs are closed so only
        // this one remains.
        saveQuestionState(currentQuestionIndex, false);
        if (skipDialog != null) {
          skipDialog.dismiss();
          skipDialog.cancel();
        }
        if (pauseDialog != null) {
          pauseDialog.dismiss();
          pauseDialog.cancel();
        }
        AlertDialog.Builder mAlertDialog2 =
            new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
        mAlertDialog2.setCancelable(false);
        mAlertDialog2.setTitle(getString(R.string.section_time_ended));
        mAlertDialog2.setMessage(getString(R.string.section_time_ended_dialog_message));
        mAlertDialog2
            .setNegativeButton(
                getString(R.string.pause_test),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    skipNextStateSave = true;
                    if (testType != null && testType.equals("5")) {
                      // Seconds spent on this dialog are charged to the following sections against
                      // their full times; the activity then closes and onStop saves the state.
                      int secTaken = (int) (System.currentTimeMillis() - pauseTime) / 1000;
                      if (getUserChoiceData() != null && !isUnclocked()) {
                        for (int i = quizModel.getSectionCurrent() + 1; i < quizModel.getTotalSectionCount(); i++) {
                          if (secTaken < getUserChoiceData().getTimeForEachSection()[i]) {
                            getUserChoiceData()
                                .setTimeLeftForSection(i, getUserChoiceData().getTimeForEachSection()[i] - secTaken);
                            break;
                          }
                          getUserChoiceData().setTimeLeftForSection(i, 0);
                          secTaken -= getUserChoiceData().getTimeForEachSection()[i];
                        }
                      }
                    }
                    getBaseActivity().finish();
                  }
                })
            .setPositiveButton(
                getString(R.string.next),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Paging and any fake drag are restored before moving to the next section,
                    // which may have been blocked on the old one.
                    if (!viewPager.getPagingEnabled()) {
                      viewPager.setPagingEnabled(true);
                    }
                    if (viewPager.isFakeDragging()) {
                      viewPager.endFakeDrag();
                    }
                    skipNextStateSave = true;
                    if (testType != null && testType.equals("5")) {
                      int secTaken = (int) (System.currentTimeMillis() - pauseTime) / 1000;
                      if (getUserChoiceData() != null && !isUnclocked()) {
                        for (int i = quizModel.getSectionCurrent() + 1; i < quizModel.getTotalSectionCount(); i++) {
                          if (secTaken < getUserChoiceData().getTimeForEachSection()[i]) {
                            getUserChoiceData()
                                .setTimeLeftForSection(i, getUserChoiceData().getTimeForEachSection()[i] - secTaken);
                            break;
                          }
                          getUserChoiceData().setTimeLeftForSection(i, 0);
                          secTaken -= getUserChoiceData().getTimeForEachSection()[i];
                        }
                      }
                    }
                    openSection(getCurrentSection() + 1);
                  }
                });

        showDialog(mAlertDialog2);
        return;
      }
      finishQuiz();
      sendAnalytics(R.string.AE_Quiz_OnTimeOut);
    }
  }

  public void onTutorialDismissed() {
    // The timer held back during the coach mark starts here, and swiping is turned back on.
    tutorialShown = true;
    quizTimer.resetTimer();
    Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
    if (getBaseActivity() != null && fragment instanceof BaseQuestionFragment) {
      ((BaseQuestionFragment) fragment).setSwipeEnabled(true);
    }
  }

  public final void showLanguageTooltip() {
    // Shown only once: dismissal stores false under "storeQuizLanguageChangeFtue".
    if (!MainApp.getInstance().getBoolean("storeQuizLanguageChangeFtue", true)) {
      return;
    }
    if (languageMenuItem == null || languageMenuItem.getActionView() == null) {
      return;
    }
    new ToolTipPopup(
            getBaseActivity(),
            getBaseActivity().getLayoutInflater().inflate(R.layout.tooltip_basic, null),
            languageMenuItem.getActionView(),
            R.string.language_tooltip_msg_in_quiz_screen,
            Gravity.BOTTOM,
            new ToolTipPopup.DismissListener() {
              @Override
              public void onDismiss() {
                MainApp.getInstance().putBoolean("storeQuizLanguageChangeFtue", false);
              }
            })
        .show();
  }

  public final void dismissFullScreenImage() {
    Fragment fragment = getChildFragmentManager().findFragmentByTag("full_screen_image");

    if (fragment instanceof FullImageFragment) {
      // Removes only a FullImageFragment under that tag.
      getChildFragmentManager().beginTransaction().remove(fragment).commit();
    }
  }

  public final void showLanguagePicker(final List<String> languages) {
    int currPosition = viewPager.getCurrentItem();
    // The selected language comes from the question, then from the user's choice data, then from
    // the exam's default.
    selectedLanguage = quizModel.getLanguageAt(currPosition);
    if (TextUtils.isEmpty(selectedLanguage)) {
      selectedLanguage = quizModel.getUserChoiceData().getLanguage();
      if (TextUtils.isEmpty(selectedLanguage))
        selectedLanguage = ExamDataHelper.getInstance().getDefaultLanguage().getId();
    }
    pendingLanguage = selectedLanguage;

    if (ListUtils.isEmpty(languages) || languages.size() == 1) {
      return;
    }

    AnalyticsLogger.logDialogEventDefault(
        getBaseActivity(), R.string.AE_Settings_LanguageChange, getTrackingTitle(), R.string.A_Open);
    AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
    mAlertDialog.setCancelable(false);
    mAlertDialog.setTitle(getString(R.string.language_prompt));
    int size = languages.size();
    final String[] options = new String[size];
    int selected = -1;
    // The first case-insensitive match is preselected; with no match nothing is checked.
    for (int i = 0; i < size; i++) {
      options[i] = languages.get(i);
      if (selected == -1)
        if (selectedLanguage != null && selectedLanguage.equalsIgnoreCase(languages.get(i))) selected = i;
    }
    mAlertDialog.setSingleChoiceItems(
        options,
        selected,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            pendingLanguage = (String) languages.get(which);
          }
        });
    mAlertDialog
        .setNegativeButton(
            getString(R.string.cancel_dialog_button),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
        .setPositiveButton(
            getString(R.string.save_dialog_button),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Saving the same language only closes the dialog; a new one is stored on the
                // question and applied.
                if (selectedLanguage.equalsIgnoreCase(pendingLanguage)) {
                  dialog.dismiss();
                  return;
                }
                selectedLanguage = pendingLanguage;
                quizModel.setQuestionLanguage(viewPager.getCurrentItem(), selectedLanguage);
                applyLanguage(selectedLanguage);
                dialog.dismiss();
              }
            });
    mAlertDialog.setCancelable(true);
    mAlertDialog.show();
  }

  public final void setupViews() {
    View rootView = getRootView();

    viewPager = (TestSeriesViewPager) rootView.findViewById(R.id.pager);

    int defaultPosition = 0;
    // Test mode shows the save and submit row; result mode hides the solution footer.
    if (!isResultMode()) {
      findViewById(R.id.next_prev_view).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.quiz_solution_footer).setVisibility(View.GONE);
    }

    // The current section is loaded before the adapter is set, so getCount sees its question list.
    quizModel.loadCurrentSection();
    pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    if (!isResultMode()) {
      // Result mode wires the report, share, bookmark and video actions; test mode starts from the
      // saved page.
      if (getUserChoiceData() != null) {
        startQuestionIndex = getUserChoiceData().getLastQPos();
      }
    } else {
      rootView.findViewById(R.id.action_report_content).setOnClickListener(this);
      rootView.findViewById(R.id.action_share).setOnClickListener(this);
      bookmarkView = findViewById(R.id.action_bookmark);
      bookmarkView.setOnClickListener(this);
      videoSolutionView = findViewById(R.id.action_video_solution);
      videoSolutionView.setOnClickListener(this);
    }

    View customCab = getLayoutInflater().inflate(R.layout.action_bar_question_activity, null);

    // Must run before adjustSectionTimes, which reads the time lists and hasZeroTimeSection set
    // here.
    restoreSectionTimes();

    if (!isResultMode()) {
      if (hasSections()) {
        if (getUserChoiceData() != null) {
          // Type "5" recomputes section times from stored times; other types just return to the
          // saved section.
          if (testType != null && testType.equals("5")) {
            sectionTimeAdjusted =
                adjustSectionTimes(sectionTimeAdjusted, getUserChoiceData().getLastSection());
          } else {
            setCurrentSection(getUserChoiceData().getLastSection());
          }
        }
        // Resuming into a clocked section whose time already ran out asks whether to pause or go
        // to the next section.
        if (!isUnclocked()
            && getUserChoiceData().getLastFinishedSection() == getCurrentSection()
            && !sectionTimeAdjusted) {
          if (pauseDialog != null) {
            pauseDialog.dismiss();
            pauseDialog.cancel();
          }
          AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
          builder.setCancelable(false);
          builder.setTitle(getString(R.string.resume));
          builder.setMessage(getString(R.string.resume_test_dialog_message));
          builder
              .setNegativeButton(
                  getString(R.string.pause_test),
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      skipNextStateSave = true;
                      if (testType != null && testType.equals("5")) pauseAndExit();
                      else {
                        getBaseActivity().finish();
                      }
                    }
                  })
              .setPositiveButton(
                  getString(R.string.next),
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      if (!viewPager.getPagingEnabled()) {
                        viewPager.setPagingEnabled(true);
                      }
                      if (viewPager.isFakeDragging()) {
                        viewPager.endFakeDrag();
                      }
                      skipNextStateSave = true;
                      openSection(getCurrentSection() + 1);
                    }
                  });
          showDialog(builder);
        }
      }
      // The saved page is restored when the loaded section is the saved one.
      if (getUserChoiceData() != null
          && quizModel.getSectionCurrent() == getUserChoiceData().getLastSection()) {
        int item = getUserChoiceData().getLastQPos();
        viewPager.setCurrentItem(item);
      } else {
        examTitleView = (CPTextView) customCab.findViewById(R.id.exam_title);
      }
    } else {
      loadBookmarkState(startQuestionIndex);
    }

    // ViewPager keeps its scroller in the field "j"
    try {
      // Swaps the pager's scroller for a TimedScroller so animated page changes take 300 ms; any
      // reflection failure is ignored and the default stays.
      Field scroller = ViewPager.class.getDeclaredField("j");
      scroller.setAccessible(true);
      TimedScroller pagerScroller = new TimedScroller(viewPager.getContext(), new LinearInterpolator());
      scroller.set(viewPager, pagerScroller);
    } catch (Exception e) {
    }

    saveNextButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);

    drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
    // The drawer stays locked shut except while opened from the menu; the toggle's callbacks
    // switch lock mode and icon.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    drawerToggle =
        new ActionBarDrawerToggle(
            getBaseActivity(),
            drawerLayout,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close) {
          @Override
          public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            setDrawerIcon(true);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
          }

          @Override
          public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            setDrawerIcon(false);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
          }
        };
    drawerLayout.addDrawerListener(drawerToggle);
    drawerToggle.setDrawerIndicatorEnabled(false);
    drawerToggle.syncState();

    questionChooser =
        new QuestionChooser(getBaseActivity(), rootView, quizModel, this, this, sectionClickListener);

    viewPager.addOnPageChangeListener(pageChangeListener);

    if (getUserChoiceData() != null) {
      ensureChoiceEntry(isResultMode() ? 0 : getUserChoiceData().getLastQPos());
    }
    // Result mode always starts at page 0.
    viewPager.setCurrentItem(isResultMode() ? 0 : startQuestionIndex);
    updateDrawerIcon();
    updateNavigationButtons(!isResultMode() ? startQuestionIndex : defaultPosition);
    ViewGroup toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
    // The custom toolbar view, with its title and timer, exists only in test mode; loadSection
    // builds timers only outside result mode, so timerView is set before they need it.
    if (!resultMode) {
      toolbar.addView(customCab);
      View dropDown = customCab.findViewById(R.id.img_dropDown);

      toolbar.findViewById(R.id.changeExamContainer).setOnClickListener(view -> onChangeExamClick(view));

      examTitleView = (CPTextView) customCab.findViewById(R.id.exam_title);
      timerView = (CPTextView) customCab.findViewById(R.id.view_time);

      ArrayList<String> sections = quizModel.getSectionNames();
      // The section drop-down is hidden for tests with fewer than two sections.
      if (sections != null && !sections.isEmpty() && sections.size() != 1) {
        dropDown.setOnClickListener(openSectionsListener);
      } else {
        dropDown.setVisibility(View.GONE);
      }
    }
    // Test mode restores the saved page and timer through loadSection; result mode loads the
    // section fresh.
    if (isResultMode()) openQuestionAt(getCurrentSection());
    else loadSection(getCurrentSection(), true);

    Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, startQuestionIndex);
    if (getBaseActivity() != null && fragment instanceof BaseQuestionFragment) {
      // Swiping is turned off after the pager lays out, by posting to it.
      viewPager.post(() -> enableQuestionAnswers(fragment));
    }
  }

  public final void showPauseDialog(AlertDialog.Builder builder) {
    // The dialog is built once and reused; later builders are ignored.
    if (pauseDialog == null) {
      pauseDialog = builder.create();
    }

    if (!isInvalid()
        && !getBaseActivity().isFinishing()
        && !getBaseActivity().isDestroyed()
        && isAdded()) {
      pauseDialog.show();
      Button btn = pauseDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
      btn.setTextColor(getBaseActivity().getResources().getColor(R.color.grey_medium4));
    }
  }

  public final void updateLanguageMenuVisibility(List<String> languages) {
    MenuItem item = languageMenuItem;
    if (item != null && viewPager != null) {
      // The language item shows only with more than one language.
      item.setVisible(languages != null && languages.size() > 1);
      setLanguageFlipped(!"ENGLISH".equals(quizModel.getLanguageAt(viewPager.getCurrentItem())));
    }
  }

  public final void confirmPause() {
    AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
    mAlertDialog.setCancelable(false);
    String type = this.testType;
    // The message and buttons depend on the test type. Type "1" offers quit and types "5" and "6"
    // offer pause; other types get no message or buttons.
    if (type == null) {
      mAlertDialog.setMessage(getString(R.string.are_you_sure_you_want_to_pause));
      mAlertDialog
          .setPositiveButton(getString(R.string.yes_pause), (dialog, which) -> onPauseConfirmed(dialog, which))
          .setNegativeButton(getString(R.string.no), (dialog, which) -> cancelPauseDialog(dialog, which));
    } else if (type.equals("1")) {
      mAlertDialog.setMessage(getString(R.string.free_test_back_press));
      mAlertDialog
          .setPositiveButton(getString(R.string.yes_quit), (dialog, which) -> onQuitDialogConfirmed(dialog, which))
          .setNegativeButton(getString(R.string.no), (dialog, which) -> cancelQuitDialog(dialog, which));
    } else if (this.testType.equals("5")) {
      mAlertDialog.setMessage(getString(R.string.are_you_sure_you_want_to_pause_scholarshhip));
      mAlertDialog
          .setPositiveButton(
              getString(R.string.yes_pause),
              (dialog, which) -> onScholarshipPauseConfirmed(dialog, which))
          .setNegativeButton(getString(R.string.no), (dialog, which) -> cancelScholarshipDialog(dialog, which));
    } else if (this.testType.equals("6")) {
      mAlertDialog.setMessage(getString(R.string.are_you_sure_you_want_to_pause));
      mAlertDialog
          .setPositiveButton(
              getString(R.string.yes_pause),
              (dialog, which) -> onTypeSixPauseConfirmed(dialog, which))
          .setNegativeButton(getString(R.string.no), (dialog, which) -> cancelTypeSixDialog(dialog, which));
    }
    showPauseDialog(mAlertDialog);
  }

  public final void setupFooter(View rootView) {
    View footer = rootView.findViewById(R.id.quiz_solution_footer);
    // The footer is hidden in both modes; the save and submit row shows only in test mode.
    if (isResultMode()) {
      footer.setVisibility(View.GONE);
    } else {
      footer.setVisibility(View.GONE);
    }
    View savesubmitBtn = rootView.findViewById(R.id.next_prev_view);
    savesubmitBtn.setVisibility(isResultMode() ? View.GONE : View.VISIBLE);
  }

  public final void confirmSkipSection(final int position) {
    skipDialogBuilder = new AlertDialog.Builder(getBaseActivity(), R.style.SectionAlertDialog);
    LayoutInflater inflater = LayoutInflater.from(getAppContext());
    final View convertView = inflater.inflate(R.layout.skip_pop_layout, null);
    skipDialogBuilder.setView(convertView);
    TextView title = convertView.findViewById(R.id.skip_title);
    // The title reads as a question naming the current section, for example "Skip Physics
    // section?".
    title.setText(
        getResources().getString(R.string.skip)
            + " "
            + quizModel.getCurrentSectionName()
            + " "
            + getResources().getString(R.string.section)
            + "?");

    skipDialog = skipDialogBuilder.create();
    convertView
        .findViewById(R.id.posBtn)
        .setOnClickListener(
            new View.OnClickListener() {
              // Confirming closes the drawer, opens the section and records time for the page now
              // shown.
              @Override
              public void onClick(View v) {
                closeDrawer();
                openSection(position);
                saveQuestionState(viewPager.getCurrentItem(), false);
                skipDialog.dismiss();
              }
            });
    convertView
        .findViewById(R.id.negBtn)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // Declining restarts the timer if it had stopped.
                if (!quizTimer.isRunning()) quizTimer.startTimer();
                skipDialog.dismiss();
              }
            });
    skipDialogBuilder.setCancelable(false);
    showDialogSafely(skipDialog);
  }

  public final void setDrawerIcon(boolean isDrawerOpen) {
    AppCompatActivity activity = getBaseActivity();
    if (activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().setHomeAsUpIndicator(isDrawerOpen ? R.drawable.ic_back : getHomeIcon());
    }
  }

  public final void refreshNavigator() {
    // Result mode has nothing to redraw in the drawer.
    if (questionChooser == null || isResultMode()) {
      return;
    }
    questionChooser.notifyDataChanged();
  }

  public final void loadBookmarkState(final int position) {
    QuestionList.QuestionData question = getQuestionAt(position);

    if (question == null) {
      return;
    }

    final String qid = question.getId();

    // The bookmark flag is read on an io thread and applied on the main thread only while
    // attached. The result also goes into the tag that toggleBookmark reads.
    bookmarkDisposable =
        Observable.create(
                new ObservableOnSubscribe<Boolean>() {
                  @Override
                  public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    e.onNext(ContentDatabase.getInstance().isBookmarked(qid));
                    if (!e.isDisposed()) e.onComplete();
                  }
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                new DisposableObserver<Boolean>() {
                  @Override
                  public void onComplete() {
                    // The stored subscription is disposed once complete; errors are ignored and
                    // the view is left as it was.
                    if (bookmarkDisposable != null) bookmarkDisposable.dispose();
                  }

                  @Override
                  public void onNext(Boolean value) {
                    if (!isInvalid() && isAdded()) {
                      bookmarkView.setSelected(value);
                      bookmarkView.setTag(value);
                    }
                  }

                  @Override
                  public void onError(Throwable e) {}
                });
  }

  public final void ensureChoiceEntry(int position) {
    // Only in test mode, and only for a position within the current section.
    if (isResultMode() || getQuestionIds() == null || getQuestionIds().size() <= position) {
      return;
    }

    String choiceId = (String) getQuestionIds().get(position);
    // A missing entry is added with option 0 so the question appears in the choice map and the
    // drawer; ids must be numeric.
    if (getUserChoiceData() != null
        && (UserChoiceData.StorefrontChoice) getUserChoiceData().getStorefrontIdChoiceMap().get(Long.valueOf(choiceId))
            == null) {
      UserChoiceData.StorefrontChoice prevChoice2 = new UserChoiceData.StorefrontChoice();
      prevChoice2.option = 0;
      getUserChoiceData().getStorefrontIdChoiceMap().put(Long.valueOf(choiceId), prevChoice2);
      if (questionChooser != null) {
        questionChooser.notifyDataChanged();
      }
    }
  }

  public static void enableQuestionAnswers(Fragment fragment) {
    // Callers check for BaseQuestionFragment first; the fragment gets swiping disabled.
    BaseQuestionFragment baseQuestionFragment = (BaseQuestionFragment) fragment;
    baseQuestionFragment.setSwipeEnabled(false);
  }

  private void onMenuShareClick(View v) {
    loadLanguages();
  }

  public static void cancelPauseDialog(DialogInterface dialog, int which) {
    dialog.cancel();
  }

  private void onQuitDialogConfirmed(DialogInterface dialog, int which) {
    pauseAndExit();
  }

  public static void cancelQuitDialog(DialogInterface dialog, int which) {
    dialog.cancel();
  }

  private void onScholarshipPauseConfirmed(DialogInterface dialog, int which) {
    pauseAndExit();
  }

  public static void cancelScholarshipDialog(DialogInterface dialog, int which) {
    dialog.cancel();
  }

  private void onTypeSixPauseConfirmed(DialogInterface dialog, int which) {
    pauseAndExit();
  }

  public static void cancelTypeSixDialog(DialogInterface dialog, int which) {
    dialog.cancel();
  }

  public final void saveQuestionState(int qPos, boolean submitted) {
    // Time on a page is kept by the model; submitted marks the final save.
    quizModel.recordTimeOnPage(qPos, submitted);
  }

  public final void setCurrentQuestion(int position) {
    quizModel.markPageVisited(position);
  }

  public final void savePauseState(int qPos, long remainingTime, long time) {
    // Stores the page, remaining time and pause timestamp in the model's choice data.
    quizModel.updateRemainingTime(qPos, remainingTime, time);
  }

  public final void sendAnalytics(int event) {
    sendAnalytics(event, -1);
  }

  public void goToNextPage() {
    ViewPager pager = viewPager;
    // ViewPager clamps positions past the last page.
    pager.setCurrentItem(pager.getCurrentItem() + 1);
  }

  public final void openQuestionAt(int position) {
    // Loads the section at that position without restoring a saved page.
    loadSection(position, false);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.fragment_questions;
  }

  public void pauseAndExit() {
    pauseQuiz(true);
  }

  public void hideSectionOverlay() {
    sectionOverlay.setVisibility(View.GONE);
  }

  public int getTrackingTitle() {
    // Analytics label for this screen.
    return R.string.AC_Quiz;
  }

  public final int getCurrentSection() {
    return quizModel.getSectionCurrent();
  }

  public final QuestionList.QuestionData getQuestionAt(int position) {
    StoreQuizModel model = quizModel;
    return model == null ? null : model.getQuestionDataAt(position);
  }

  public final void setCurrentSection(int sectionPosition) {
    quizModel.setSectionCurrent(sectionPosition);
  }

  public final List<String> getQuestionIds() {
    StoreQuizModel model = quizModel;
    return model == null ? null : model.getCurrentSectionQuestionIdList();
  }

  public final void setTestFinished(boolean finished) {
    testFinished = finished;
  }

  public final int getHomeIcon() {
    // Close in result mode, pause during a test.
    return isResultMode() ? R.drawable.ic_close : R.drawable.ic_quiz_pause;
  }

  @Override
  public void onTimerStopped() {
    // A stopped timer finishes the test.
    finishQuiz();
  }

  public final int getQuestionOffset() {
    // Number of questions in earlier sections, added to page indexes to give positions across the
    // whole test.
    return quizModel.getPreviousSectionsQuestionCount();
  }

  public final boolean isTimedTest() {
    return quizModel.isTimedTest();
  }

  public final StorefrontQuizData getQuizData() {
    return quizModel.getQuizData();
  }

  public final int getSectionCount() {
    return quizModel.getTotalSectionCount();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return handleMenuItem(item.getItemId());
  }

  public final UserChoiceData getUserChoiceData() {
    StoreQuizModel model = quizModel;
    return model == null ? null : model.getUserChoiceData();
  }

  public final boolean shouldSkipSetup() {
    // Always false, so bindView and onResume always run their setup.
    return false;
  }

  public final boolean shouldShowSwipeTutorial() {
    // The swipe tutorial shows only once per session, outside result mode, and until the pref
    // count reaches 1.
    return !tutorialShown
        && !isResultMode()
        && MainApp.getInstance().getInt("PREF_QUIZ_SWIPE_TUT_VIEW", 0) < 1;
  }

  public boolean isTestFinished() {
    return testFinished;
  }

  public final boolean isResultMode() {
    return resultMode;
  }

  public final boolean hasSections() {
    return quizModel.hasSections();
  }

  public final boolean isUnclocked() {
    // True for tests StorefrontHelper.isFreeTest accepts; these skip per-section time limits.
    return StorefrontHelper.isFreeTest(quizModel.getTestMetadata());
  }

  public static class TimedScroller extends Scroller {

    /**
     * Milliseconds used for every scroll, whatever duration the caller asks for.
     */
    public int scrollDuration = 300;

    public TimedScroller(Context context, Interpolator interpolator) {
      super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
      super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
  }

  public class LoadQuizTask extends AsyncTask<Void, Void, StoreQuizModel> {

    /**
     * Builds the model off the main thread, and applies it only if the fragment is still attached.
     */
    public LoadQuizTask() {}

    @Override
    public void onPostExecute(StoreQuizModel model) {
      if (!isInvalid() && isAdded()) {
        if (model == null) {
          // A null model ends the screen with an error toast.
          ToastUtils.showToast(getAppContext(), R.string.something_went_wrong, ToastType.ERROR);
          getBaseActivity().finish();
          return;
        }

        quizModel = model;
        setupViews();
        updateLanguages(quizModel.getAvailableLanguages());
        showLanguageTooltip();
      }
    }

    @Override
    public void onTaskError(Throwable error) {
      // Load errors are only logged with the quiz, mapping and package ids.
      CrashLogger.getInstance()
          .logMessage("quizId : " + quizChildId + ", mappingId : " + mappingId + ", packageId : " + packageId);
    }

    @Override
    public StoreQuizModel doInBackground(Void... voids) {
      return new StoreQuizModel(quizChildId, mappingId, packageId, resultMode, testType);
    }
  }

  public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Weak references to live page fragments by position, removed in destroyItem. getFragment
     * expects the position to have been instantiated; its reference can still return null after
     * garbage collection.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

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
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      fragmentRefs.put(position, new WeakReference<>(fragment));
      return fragment;
    }

    @Override
    public void notifyDataSetChanged() {
      try {
        // Exceptions raised while refreshing are logged instead of crashing.
        super.notifyDataSetChanged();
      } catch (Exception e) {
        CrashLogger.getInstance().logException(e);
      }
    }

    @Override
    public Fragment getItem(int position) {
      // The fragment type follows the question type: 3 uses MCMC, 6 uses DTB, 4 and 5 use DF, and
      // every other type uses the single-question fragment. A missing question gets an empty
      // single-question page. Positions passed on include the earlier sections' questions.
      QuestionList.QuestionData question = quizModel.getQuestionData(position);
      if (question == null)
        return StorefrontSingleQuestionFragment.newInstance(
            null,
            null,
            getQuestionOffset() + position,
            mappingId,
            quizChildId,
            isResultMode(),
            false,
            null,
            calculatorEnabled,
            quizModel.getTestMetadata().getSections()[getCurrentSection()].getAttemptAllowed());

      String qid = question.getQMapId();
      UserChoiceData.StorefrontChoice choice = quizModel.getChoice(qid);
      String htmlSoluton;
      // Solution HTML is loaded only in result mode.
      if (resultMode) htmlSoluton = quizModel.getQuestionLevel(qid, question);
      else htmlSoluton = null;
      if (question.getQuestionType() != 4 && question.getQuestionType() != 5) {
        if (question.getQuestionType() == 3) {
          return MCMCQuestionFragment.Companion.newInstance(
              question,
              choice,
              getQuestionOffset() + position,
              mappingId,
              quizChildId,
              isResultMode(),
              false,
              htmlSoluton,
              calculatorEnabled);
        }
        if (question.getQuestionType() == 6) {
          return DTBQuestionFragment.Companion.createInstance(
              question,
              choice,
              getQuestionOffset() + position,
              mappingId,
              quizChildId,
              isResultMode(),
              false,
              htmlSoluton,
              calculatorEnabled,
              quizModel.getTestMetadata());
        }
        return StorefrontSingleQuestionFragment.newInstance(
            question,
            choice,
            position + getQuestionOffset(),
            mappingId,
            quizChildId,
            isResultMode(),
            false,
            htmlSoluton,
            calculatorEnabled,
            quizModel.getTestMetadata().getSections()[getCurrentSection()].getAttemptAllowed());
      }
      return DFQuestionFragment.Companion.newInstance(
          question,
          choice,
          getQuestionOffset() + position,
          mappingId,
          quizChildId,
          isResultMode(),
          false,
          htmlSoluton,
          calculatorEnabled);
    }

    public final void refresh() {
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return getQuestionIds() == null ? 0 : getQuestionIds().size();
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes every refresh rebuild all pages, so section changes and reloaded
      // choices show up.
      return POSITION_NONE;
    }

    public Fragment getFragment(int position) {
      return fragmentRefs.get(position).get();
    }
  }

  /**
   * Lets the section picker report a pick or dismissal back to this fragment.
   */
  public interface SectionDetailListener {
    void onSectionSelected(int sectionPosition);

    void onDismissed();
  }

  /**
   * Optional host activity hooks for the language list and language changes.
   */
  public interface QuizHostCallbacks {
    void onLanguagesLoaded(List<String> languages);

    void onLanguageChanged(String language);
  }
}
