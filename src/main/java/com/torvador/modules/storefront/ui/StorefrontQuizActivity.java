/*
 * Runs one storefront test-series quiz. onCreate reads the quiz identifiers and timing values from
 * the launching intent and loads the quiz record from ContentDatabase on an io thread;
 * loadQuizState then picks the screen to show. Three screens are swapped in with replaceFragment:
 * a selection fragment and a quiz info dialog go in the full-screen frame, and the quiz fragment
 * goes in the test container, which hides that frame. The fragments report back through the
 * listener interfaces. For type "5" quizzes, the start and result steps go through
 * StorefrontHelper, with this activity set as StorefrontHelper.quizResultListener.
 */
package com.torvador.modules.storefront.ui;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.base.CoachMarkDialogFragment;
import app.download.model.QuizDataResponse;
import app.download.model.StartQuizRequest;
import app.navigation.DeepLinkHandler;
import com.google.gson.JsonArray;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.storefront.PostURLRoot;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import storefront.StorefrontCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class StorefrontQuizActivity extends BaseActivity implements CoachMarkDialogFragment.CoachMarkListener, QuizInfoDialogFragment.QuizInfoListener, StorefrontQuizDownloadFragment.QuizSelectionListener, StorefrontQuizFragment.QuizHostCallbacks, StorefrontCallback {

    /**
     * Static, so the value outlives this instance and is shared with any other instance. onCreate
     * sets it from the "POSTURL" extra and onAnalysisLoaded replaces it. While it is non-null,
     * onStartTest skips the start request for type "5".
     */
    public static PostURLRoot postUrlRoot;
    /**
     * Static values from intent extras that default to 0. Only submitTime is read here: a value
     * above 0 sends an INCOMPLETE type "5" quiz down the pending-result path instead of finish().
     */
    public static long expireTime, resultTime, submitTime;
    /**
     * Keys registered with the app helper in onCreate and unregistered in onDestroy. onEvent acts
     * only on this key.
     */
    public final String[] eventKeys = new String[]{"refresh_bookmark"};
    public boolean inResumeQuiz = false, pendingResult = false;
    /**
     * lastClickTime holds the elapsedRealtime of the last accepted start tap. startTime is the
     * wall-clock time in milliseconds at onCreate and is used to report how long the session
     * lasted.
     */
    public long lastClickTime, startTime;

    public String quizChildId;
    public String quizMappingId;
    public String packageId;
    public String packageName;

    public String parentPackageId, parentPackageCat;
    /**
     * When true, the start paths delete any saved user-data file before showing the quiz, so the
     * attempt starts from scratch.
     */
    public boolean forceResume;
    public float marks, cutOffMarks;
    public long zipUpdatedAt;
    /**
     * type is compared only with "1" and "5". Null or any other value takes the default path in
     * every branch.
     */
    public String sourceScreen, type, getUrl;
    public FrameLayout fullScreenFrame;
    public boolean isCalculator;
    public StorefrontQuizFragment testFragment;
    public StorefrontQuizData quizData;
    public AppBarLayout appBarLayout;

    /**
     * Finishes instead of showing anything when packageId equals the app version code. Otherwise
     * it makes the full-screen frame visible and puts the selection fragment there with the intent
     * extras, tagged "sqdf".
     */
    public final void showDetailFragment() {
        if (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(packageId)) {
            finish();
            return;
        }
        fullScreenFrame.setVisibility(View.VISIBLE);
        Fragment quizSelectorFragment = new StorefrontQuizDownloadFragment();
        quizSelectorFragment.setArguments(getIntent().getExtras());
        replaceFragment(quizSelectorFragment, R.id.frameLayout_full_screen_top_front,
                getIntent().getExtras(), "sqdf");
    }

    /**
     * Builds a path from the package ids and the quiz's record and mapping ids and passes it to
     * buildWebUrl under "TEST_SERIES". For example, parentPackageId "P1", packageId "C2", record
     * "R3" and mapping "M4" give "PPkg_P1/CPkg_C2/QID_R3/MID_M4". With no parent id the PPkg_
     * segment is dropped.
     */
    public final String buildCacheKey(StorefrontQuizData data) {
        if (!TextUtils.isEmpty(parentPackageId)) {
            return DeepLinkHandler.buildWebUrl("TEST_SERIES",
                    "PPkg_" + parentPackageId + "/"
                            + "CPkg_" + packageId + "/"
                            + "QID_" + data.getRecordId() + "/"
                            + "MID_" + data.getMappingId());
        } else {
            return DeepLinkHandler.buildWebUrl("TEST_SERIES",
                    "CPkg_" + packageId
                            + "/" + "QID_" + data.getRecordId()
                            + "/" + "MID_" + data.getMappingId());
        }
    }

    /**
     * Opens the quiz info dialog in the full-screen frame. Before that, it fills fields the record
     * left unset from the values the intent supplied. A null record only shows an error toast.
     */
    @SuppressLint("SuspiciousIndentation")
    public void showQuizFragment(StorefrontQuizData data) {
        if (data == null) {
            ToastHelper.showError(getSelf(), R.string.something_went_wrong, ToastType.ERROR);
            return;

        }
        // Exact comparison with 0, so only an unset value is replaced: cut-off 0.0 becomes the
        // intent's cutOffMarks, while 0.5 is kept.
        if (data.getCutOffMarks() == 0.0F) {
            data.setCutOffMarks(cutOffMarks);
        }
        if (data.getMarks() == 0.0F) {
            data.setMarks(marks);
        }
        // Covers both null and empty titles; either one falls back to the package name read from
        // the intent.
        if (data.getTitle() == null || data.getTitle().equals("") || data.getTitle().isEmpty()) {
            data.setTitle(packageName);
        }
        fullScreenFrame.setVisibility(View.VISIBLE);
        QuizInfoDialogFragment quizSelectionFragment = QuizInfoDialogFragment.newInstance(data, parentPackageId, parentPackageCat);
        replaceFragment(quizSelectionFragment, R.id.frameLayout_full_screen_top_front, getIntent().getExtras(), "sqi");
    }

    /**
     * Shows the quiz fragment once the downloaded test folder exists. Without the folder it falls
     * back to the selection screen, logging the path only in strict mode. Both file branches show
     * the quiz fragment; they differ only in whether the saved answers are kept.
     */
    public final void checkFileAndLoad() {
        String basePath = Utils.getTestBasePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizMappingId);
        File file = new File(basePath);
        if (!file.exists()) {
            if (AppConfig.getInstance().isStrictMode())
                Logger2.debugLog("SFQuizActivity", "problem : file not exist :" + file.getAbsolutePath());
            finish();
            showDetailFragment();
            return;
        }
        String userDataFilePath = Utils.getUserDataFilePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizMappingId);
        File dataFile = new File(userDataFilePath);
        if (!forceResume && dataFile.exists()) {
            showTestFragment();
        } else {
            // File.delete returns false when the file is absent, so this is harmless when no saved
            // data exists.
            dataFile.delete();
            showTestFragment();
        }
    }

    /**
     * Hides the full-screen frame so the quiz fragment in the test container is uncovered, and
     * keeps a reference for onCoachMarkDismissed.
     */
    public final void showTestFragment() {
        fullScreenFrame.setVisibility(View.GONE);
        testFragment = new StorefrontQuizFragment();
        testFragment.setArguments(getIntent().getExtras());
        replaceFragment(testFragment, R.id.test_container, getIntent().getExtras(), "sqf");
    }

    @Override
    public void onCloseClicked() {
        finish();
        AnalyticsTracker.trackQuizAborted(null, "home_page", "close_icon", (int) ((System.currentTimeMillis() - startTime) / 1000L));
    }

    /**
     * Chooses the screen after the database load in onCreate. It checks, in order: a missing
     * record or test folder, a COMPLETED status, then whether saved answers are used (file present
     * and not forced). The type "5" rules decide the rest. An INCOMPLETE type "5" quiz with no
     * submitTime finishes the activity.
     */
    public final void loadQuizState() {
        if (quizData == null) {
            showDetailFragment();
            return;
        }
        String basePath = Utils.getTestBasePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizMappingId);
        File file = new File(basePath);
        if (!file.exists()) {
            showDetailFragment();
            return;
        }
        String userDataFilePath = Utils.getUserDataFilePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizMappingId);
        File dataFile = new File(userDataFilePath);
        // A completed quiz goes straight to the quiz fragment, before forceResume is looked at, so
        // its saved data is never deleted here.
        if (!TextUtils.isEmpty(quizData.getStatus()) && "COMPLETED".equals(quizData.getStatus())) {
            showTestFragment();
            return;
        }

        // Saved answers exist and are kept, so the file is left in place and the info dialog is
        // shown.
        if (!forceResume && dataFile.exists()) {
            if (type != null && type.equals("5")) {
                if ("INCOMPLETE".equals(quizData.getStatus())) {
                    if (submitTime > 0) {
                        pendingResult = true;
                    } else {
                        finish();
                    }
                } else {
                    showQuizFragment(quizData);
                }
            } else {
                showQuizFragment(quizData);
            }
        } else {
            // No saved answers, or forceResume is set. Every branch that shows the dialog deletes
            // the file first, so the attempt starts empty.
            if (type != null && type.equals("5")) {
                if ("INCOMPLETE".equals(quizData.getStatus())) {
                    if (submitTime > 0) {
                        pendingResult = true;
                        if (getUrl != null && type.equals("5")) {
                            // Cuts the URL at the first "&src". For example, "…?id=7&src=list"
                            // becomes "…?id=7". A URL holding "&" but no "&src" comes back whole
                            // from split.
                            if (getUrl.contains("&"))
                                getUrl = getUrl.split("&src")[0];
                            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                            // The progress bar shown here is hidden again only in onQuizLoaded or
                            // onAnalysisLoaded.
                            StorefrontHelper.fetchResult(getUrl);
                        }
                    } else {
                        finish();
                    }
                } else {
                    dataFile.delete();
                    showQuizFragment(quizData);
                }

            } else {
                dataFile.delete();
                showQuizFragment(quizData);
            }

        }
    }

    /**
     * Saves the loaded question ids as JSON text under the package and mapping ids. For a
     * submitted INCOMPLETE type "5" quiz it then waits 2000 ms on the main thread before hiding
     * the progress bar and showing the quiz fragment.
     */
    @Override
    public void onQuizLoaded(JsonArray idsRequest) {
        ContentDatabase.getInstance().saveTestState(packageId, quizMappingId, idsRequest.toString());
        if (type != null && type.equals("5")) {
            if (quizData.getStatus().equals("INCOMPLETE") && submitTime > 0) {
                Utils.postDelayedOnMain(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.progressBar).setVisibility(View.GONE);
                        showTestFragment();
                    }
                }, 2 * 1000);
            }
        }

    }

    @Override
    public void onQuizSelected(StorefrontQuizData quizData) {
        if (type != null && type.equals("5")) {
            // Status is read from the selected quiz passed as the parameter.
            if ("INCOMPLETE".equals(quizData.getStatus())) {
                if (submitTime > 0) {
                    pendingResult = true;
                } else {
                    finish();
                }
            } else {
                showQuizFragment(quizData);
            }

        } else
            showQuizFragment(quizData);
    }

    /**
     * Starts the test chosen in the info dialog. For type "5" with no post URL yet, it sends a
     * start request and waits for onAnalysisLoaded. Otherwise it loads the quiz at once and logs
     * the start or resume event off the main thread.
     */
    @Override
    public void onStartTest(QuizInfoDialogFragment fragment, final String packageId, final String quizMappingId, String quizId, final String destinationFragment, String quizParentMappingId, Utils.TestStatus testStatus) {
        // Ignore repeated taps within five seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 5000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (type != null && type.equals("5") && postUrlRoot == null) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

            StorefrontHelper.quizResultListener = this;
            // Uses the activity's own ids, not the same-named method parameters.
            StartQuizRequest quizRequest = new StartQuizRequest(StorefrontQuizActivity.this.packageId, StorefrontQuizActivity.this.quizMappingId);
            StorefrontHelper.startScholarshipQuiz(this, quizRequest);
        } else {
            // Runs at once on the main thread. The observable below only fills quizData and sends
            // analytics, and nothing observes its result.
            checkFileAndLoad();
            Observable.create(new ObservableOnSubscribe<StorefrontQuizData>() {
                @Override
                public void subscribe(ObservableEmitter<StorefrontQuizData> emitter) {
                    if (quizData == null) {
                        // For types "1" and "5" the mapping id is also used as the child id in the
                        // lookup.
                        if (type != null && (type.equals("1") || type.equals("5")))
                            quizChildId = StorefrontQuizActivity.this.quizMappingId;
                        quizData = ContentDatabase.getInstance().getQuizData(quizChildId, StorefrontQuizActivity.this.quizMappingId, StorefrontQuizActivity.this.packageId);
                    }
                    if (quizData != null) {
                        // Both labels come from the same comparison. A quizId equal to the app
                        // version code gives "free" and "unpurchased"; any other value gives
                        // "paid" and "purchased".
                        boolean isPurchasedVersion = !EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(quizId);
                        String purchaseState = isPurchasedVersion ? "paid" : "free";
                        String userState = !EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(quizId) ? "purchased" : "unpurchased";
                        if (testStatus.equals(Utils.TestStatus.TEST_RESUME)) {
                            AnalyticsTracker.trackTestEvent(destinationFragment, quizParentMappingId, quizData, purchaseState, packageName, "resume_quiz_button_clicked", sourceScreen, 0, "", userState, buildCacheKey(quizData));
                        } else {
                            AnalyticsTracker.trackTestEvent(destinationFragment, quizParentMappingId, quizData, purchaseState, packageName, "start_quiz_button_clicked", sourceScreen, 0, "", userState, buildCacheKey(quizData));
                        }
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    @Override
    public void onEvent(String key, Object val) {
        if (key.equalsIgnoreCase("refresh_bookmark") && val instanceof Map) {
            try {
                HashMap<String, Object> map = (HashMap<String, Object>) val;
                QuestionList.QuestionData questionData = (QuestionList.QuestionData) map.get("questionData");
                boolean isBookmarked = (Boolean) map.get("isBookmarked");
                AnalyticsTracker.trackQuizBookmark("1.0.9", quizData.getId(),
                        quizData.getTitle(), questionData.getId(), quizData.getGroupName(), quizData.getExamId(),
                        quizData.getExamId(), MainApp.getInstance().getBooleanPref("is_paid_user_moengage", false) ? "paid" : "free",
                        EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(packageId) ? "unpurchased" : "purchased",
                        quizData.getSubjectId(), quizData.getSubjectId(), quizData.getLanguageId(), isBookmarked ? "bookmark" : "unbookmark", "10", "ANDROID " + Build.VERSION.SDK_INT);
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports an abort with device_back when exactly one fragment is attached, before any
        // fragment gets the chance to consume the back press.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (!fragmentList.isEmpty()) {
            if (fragmentList.size() == 1) {
                AnalyticsTracker.trackQuizAborted(null, "home_page", "device_back", (int) ((System.currentTimeMillis() - startTime) / 1000L));
            }
            for (Fragment fragment : fragmentList) {
                if (fragment == null || !fragment.isVisible()) {
                    continue;
                }
                // A visible BaseFragment that returns true from canProceed consumes the back
                // press. If none does, the default handling runs.
                if (fragment instanceof BaseFragment) {
                    if (((BaseFragment) fragment).canProceed()) {
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_test);
        startTime = System.currentTimeMillis();
        MainApp.getInstance().getAppComponent().inject(this);
        fullScreenFrame = findViewById(R.id.frameLayout_full_screen_top_front);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MainApp.getInstance().getAppHelper().register(this, eventKeys);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Extras are read only on a first start. Static fields such as submitTime are assigned
        // here, overwriting values left by another instance.
        if (savedInstance == null) {
            inResumeQuiz = getIntent().getBooleanExtra("in_q_is_res", false);
            quizMappingId = getIntent().getStringExtra("INTENT_QUIZ_MAPPING_ID");
            packageId = getIntent().getStringExtra("INTENT_PACKAGE_ID");
            packageName = getIntent().getStringExtra("INTENT_PACKAGE_NAME");
            quizChildId = getIntent().getStringExtra("INTENT_QUIZ_CHILD_ID");
            parentPackageId = getIntent().getStringExtra("INTENT_PARENT_PACKAGE_ID");
            parentPackageCat = getIntent().getStringExtra("INTENT_PARENT_PACKAGE_CAT");
            forceResume = getIntent().getBooleanExtra("in_force_res", false);
            sourceScreen = getIntent().getStringExtra("source_screen");
            isCalculator = getIntent().getBooleanExtra("INTENT_IS_CALCULATOR", false);
            zipUpdatedAt = getIntent().getLongExtra("INTENT_ZIPUPDATED_AT", 0L);
            type = getIntent().getStringExtra("type");
            postUrlRoot = (PostURLRoot) getIntent().getSerializableExtra("POSTURL");
            getUrl = getIntent().getStringExtra("GETURL");
            expireTime = getIntent().getLongExtra("expire_time", 0L);
            resultTime = getIntent().getLongExtra("result_time", 0L);
            submitTime = getIntent().getLongExtra("submit_time", 0L);
            cutOffMarks = getIntent().getFloatExtra("cutOffMarks", 0f);
            marks = getIntent().getFloatExtra("marks", 0f);
        }
        // Sets the result listener early for a non-resume type "5" quiz that has a GET URL, so
        // loadQuizState's fetchResult path has a listener.
        if (getUrl != null && type.equals("5") && !inResumeQuiz) {
            StorefrontHelper.quizResultListener = this;
        }


        if (inResumeQuiz) {
            getSupportActionBar().setTitle(getString(R.string.solutions));
        }
        if (getSupportActionBar() != null) getSupportActionBar().setTitle("");
        if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(quizChildId) && !TextUtils.isEmpty(quizMappingId)) {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // For type "1" the child id is replaced by the mapping id before the lookup,
                    // as in onStartTest.
                    if (type != null && type.equals("1"))
                        quizChildId = quizMappingId;
                    quizData = ContentDatabase.getInstance().getQuizData(quizChildId, quizMappingId, packageId);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean boolObj) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // The load can finish after the user has left, so the screen choice is skipped
                    // once the activity is destroyed.
                    if (isDestroyed()) return;
                    loadQuizState();
                }

            });

        }
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unregister(this, eventKeys);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLanguageChanged(String languageNameIdentifier) {

    }

    @Override
    public void onLanguagesLoaded(List<String> languageList) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            outState.clear();
        }
    }

    @Override
    public void onCoachMarkDismissed() {
        if (testFragment != null && testFragment.isAdded()) {
            testFragment.onTutorialDismissed();
        }
    }

    @Override
    public void onAnalysisLoaded(QuizDataResponse response) {
        if (response == null) {
            ToastHelper.showToast(getApplicationContext(), "Test not available right now, please try again later",
                    ToastType.ERROR);
            getSelf().finish();
            return;
        }
        postUrlRoot = response.getData().getPostSignedUrl();
        findViewById(R.id.progressBar).setVisibility(View.GONE);

        fullScreenFrame.setVisibility(View.GONE);
        testFragment = new StorefrontQuizFragment();
        testFragment.setArguments(getIntent().getExtras());
        replaceFragment(testFragment, R.id.test_container, getIntent().getExtras(), "sqf");

    }

    /**
     * Exposes the app bar looked up in onCreate. It is null until onCreate has run.
     */
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }
}
