/*
 * Opens a storefront quiz from intent extras. It looks the quiz up in the local database and
 * checks for its downloaded test folder, then shows the quiz info screen, shows the test screen
 * for a completed quiz, or starts fetching the quiz. Fetching takes one of two routes: for the
 * app-level package id it downloads quiz data through QuizDataFetcher, and otherwise it shows a
 * download fragment. Download completion and failure arrive through an event bus listener
 * registered in onCreate and removed in onDestroy. The info screen's start callback logs analytics
 * and then checks the files again before opening the test fragment.
 */
package com.torvador.modules.storefront.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.base.CoachMarkDialogFragment;
import app.navigation.DeepLinkHandler;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.utils.EventBus;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import download.ContentDownloadManager;

import java.io.File;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public class StorefrontQuizActivityForDPL extends BaseActivity implements CoachMarkDialogFragment.CoachMarkListener, QuizInfoDialogFragment.QuizInfoListener, StorefrontQuizDownloadFragment.QuizSelectionListener {

    /**
     * All ids come from intent extras in onCreate, and quizMappingId is also the key for the test
     * folder, the user data file and the download status.
     */
    public String quizMappingId;
    public String packageId;
    public String packageName;
    public String quizChildId;
    public String parentPackageId;
    public String parentPackageCategory;

    /**
     * When true, the saved user data file is deleted before the quiz is shown, so an earlier
     * attempt is not carried over.
     */
    public boolean forceResume = false;
    /**
     * Read by QuizDataSubscriber when it queues a download.
     */
    public boolean isCalculator = false;
    public StorefrontQuizFragment testFragment;
    public ProgressBar progressBar;
    /**
     * The same array is used to register and unregister the listener, so both calls cover the same
     * keys.
     */
    public final String[] eventKeys = {"storefront_quiz_download_complete", "storefront_quiz_download_failed"};
    public final EventBus.EventListener eventListener = new EventBus.EventListener() {
        @Override
        public void onEvent(String key, Object value) {
            switch (key) {
                case "storefront_quiz_download_complete":
                    // If the quiz is already loaded, the info screen is shown directly; otherwise
                    // the quiz is read again using the activity's own packageId, and the screen
                    // closes if it is still missing.
                    if (quizData != null) {
                        MainApp.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                showQuizFragment(quizData);
                            }
                        });
                    } else {

                        quizData = ContentDatabase.getInstance().getQuizData(quizChildId, quizMappingId, packageId);
                        MainApp.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (quizData != null) {
                                    checkQuizFile();
                                }else{
                                    finish();
                                }
                            }
                        });
                    }
                    break;
                case "storefront_quiz_download_failed":
                    // Finishing is delayed by 200 ms and skipped when getSelf returns null.
                    if (getSelf() != null) {
                        Utils.postDelayedOnMain(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 200);
                    }
                    break;

            }

        }
    };

    /**
     * Set by onCreate, openQuiz and the event listener; posted runnables read it when they run, so
     * they see the latest value.
     */
    public StorefrontQuizData quizData;
    public FrameLayout fullScreenContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        progressBar = findViewById(R.id.progressBar);

        // Registered before any loading starts, so a download that finishes during setup still
        // reaches the listener.
        MainApp.getInstance().getAppHelper().registerListener(eventListener, eventKeys);

        fullScreenContainer = findViewById(R.id.frameLayout_full_screen_top_front);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boolean isExistingInstance = false;
        // The result flag is read only when there is no saved state; a re-created screen reads its ids
        // from the same intent.
        if (savedInstanceState == null) {
            isExistingInstance = getIntent().getBooleanExtra("in_q_is_res", false);
        }
        quizMappingId = getIntent().getStringExtra("INTENT_QUIZ_MAPPING_ID");
        packageId = getIntent().getStringExtra("INTENT_PACKAGE_ID");
        packageName = getIntent().getStringExtra("INTENT_PACKAGE_NAME");
        quizChildId = getIntent().getStringExtra("INTENT_QUIZ_CHILD_ID");
        parentPackageId = getIntent().getStringExtra("INTENT_PARENT_PACKAGE_ID");
        parentPackageCategory = getIntent().getStringExtra("INTENT_PARENT_PACKAGE_CAT");
        forceResume = getIntent().getBooleanExtra("in_force_res", false);
        isCalculator = getIntent().getBooleanExtra("INTENT_IS_CALCULATOR", false);

        if (isExistingInstance)
            getSupportActionBar().setTitle(getString(R.string.solutions));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }


        // Checks run in order: database row, test folder on disk, completed status, then user data
        // file; the first two send a missing quiz to prepareQuiz.
        quizData = ContentDatabase.getInstance().getQuizData(quizChildId, quizMappingId, packageId);
        if (quizData == null) { //if quiz data is not in database
            prepareQuiz();
            return;
        }


        File file = new File(Utils.getTestBasePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizMappingId));
        if (!file.exists()) { //if quiz file is not in folder
            prepareQuiz();
            return;
        }


        String userDataFilePath = Utils.getUserDataFilePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizMappingId);

        File userDataFile = new File(userDataFilePath);

        // A COMPLETED quiz skips the info screen and goes straight to the test fragment.
        if (!TextUtils.isEmpty(quizData.getStatus()) && "COMPLETED".equals(quizData.getStatus())) {
            showTestFragment();
            return;
        }

        // Both branches show the info screen; they differ only in that the user data file is
        // deleted when forceResume is set or the file is absent.
        if (forceResume || !userDataFile.exists()) {
            userDataFile.delete();
            showQuizFragment(quizData);
        } else {
            showQuizFragment(quizData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate, so no events reach this instance after it
        // is destroyed.
        MainApp.getInstance().getAppHelper().unregisterListener(eventListener, eventKeys);
    }


    public final void prepareQuiz() {
        // onStartTest uses the same comparison to label a quiz as free; on this route the data is
        // fetched directly, and otherwise the download fragment gets the intent extras.
        if (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(packageId)) {
            downloadQuizData(quizMappingId);
        } else {
            fullScreenContainer.setVisibility(View.VISIBLE);
            StorefrontQuizDownloadFragment quizDownloadFragment = new StorefrontQuizDownloadFragment();
            Bundle bundle = getIntent().getExtras();
            quizDownloadFragment.setArguments(bundle);
            replaceFragment(quizDownloadFragment, R.id.frameLayout_full_screen_top_front, getIntent().getExtras(), "sqdf");
        }
    }

    public void openQuiz() {
        // The lookup uses the app version code as package id; downloadQuizData is only reached
        // when packageId matches that code, so the row stored by QuizDataSubscriber is found here.
        quizData = ContentDatabase.getInstance().getQuizData(quizChildId, quizMappingId, EnvironmentManager.INSTANCE.getAppVersionCode());
        if (quizData == null) { // not found in db
            finish();
            return;
        }
        hideProgress();
        // Only the listed statuses are handled; any other status does nothing here.
        DownloadStatus downloadStatus = ContentDownloadManager.getInstance().getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizMappingId);
        switch (downloadStatus) {
            case DOWNLOAD_NOT_STARTED:
            case DOWNLOAD_FAILED:
                if (!Utils.checkInternetAndToast(getSelf(), findViewById(R.id.frameLayout_full_screen_top_front))) {
                    progressBar.setVisibility(View.VISIBLE);
                    ContentDownloadManager.getInstance().queueHighPriorityDownload(ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                            quizData.getContentLink(), quizData.getMappingId(), quizData.getTitle(), quizData.isCalculator());
                }
                break;
            case DOWNLOAD_SUCCESS:
                // A finished test opens the detail analysis in result mode, and any other status
                // shows the info screen after 200 ms.
                Utils.TestStatus testStatus = StorefrontHelper.getTestStatus(quizData);
                switch (testStatus) {
                    case TEST_FINISHED:
                        Intent intent = new Intent(this, DetailTestAnalysisActivity.class);
                        intent.putExtra("INTENT_PACKAGE_NAME", quizData.getTitle());
                        intent.putExtra("INTENT_PACKAGE_ID", quizData.getPackageId());
                        intent.putExtra("INTENT_QUIZ_MAPPING_ID", quizData.getMappingId());
                        intent.putExtra("INTENT_QUIZ_TITLE", quizData.getTitle());
                        intent.putExtra("INTENT_QUIZ_CHILD_ID", quizData.getRecordId());
                        intent.putExtra("INTENT_QUIZ_RESULT_MODE", true);
                        intent.putExtra("INTENT_IS_CALCULATOR", quizData.isCalculator());
                        Utils.startActivitySafely(this, intent, -1);
                        return;
                    default:
                        Utils.postDelayedOnMain(new Runnable() {
                            @Override
                            public void run() {
                                showQuizFragment(quizData);
                            }
                        }, 200);
                }
                break;
        }
    }


    public final void downloadQuizData(String mappingId) {
        // Without a network connection the screen shows a toast and closes instead of waiting.
        if (!Utils.isNetworkConnected(this)) {
            ToastUtils.showToast(MainApp.getInstance(), Utils.getStringRes(R.string.no_internate_connection), ToastType.INFO_BOTTOM);
            finish();
        } else {
            showProgress();
            // Subscribing runs QuizDataFetcher.subscribe on the IO scheduler, and results are
            // delivered on the main thread.
            Observable<StorefrontQuizData> quizDataObservable = Observable.create(new QuizDataFetcher(this, mappingId));
            quizDataObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<StorefrontQuizData>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(StorefrontQuizData storefrontQuizData) {
                            // The emission can arrive after the screen is gone, so views are left
                            // untouched in that case.
                            if (isDestroyed())
                                return;
                            hideProgress();
                            openQuiz();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                    });
        }
    }


    /**
     * With parentPackageId P1, packageId C2, record id 5 and mapping id 7, the content id is
     * PPkg_P1/CPkg_C2/QID_5/MID_7; with a null or empty parent it is CPkg_C2/QID_5/MID_7, and
     * either is passed with TEST_SERIES to buildWebUrl.
     */
    public final String buildDeeplink(StorefrontQuizData quizData) {
        String deeplink;
        if (!TextUtils.isEmpty(parentPackageId)) {
            String webContentID = "PPkg_" + parentPackageId + "/" + "CPkg_" + packageId + "/" + "QID_" + quizData.getRecordId() + "/" + "MID_" + quizData.getMappingId();

            deeplink = DeepLinkHandler.buildWebUrl("TEST_SERIES", webContentID);

        } else {
            String webContentID = "CPkg_" + packageId + "/" + "QID_" + quizData.getRecordId() + "/" + "MID_" + quizData.getMappingId();

            deeplink = DeepLinkHandler.buildWebUrl("TEST_SERIES", webContentID);

        }
        Log.d("deeplink", deeplink);
        return deeplink;
    }


    public void showQuizFragment(StorefrontQuizData quizData) {
        // A null quiz produces an error toast and leaves the current screen as it is.
        if (quizData == null) {
            ToastUtils.showToastRes(getSelf(), R.string.something_went_wrong, ToastType.ERROR);
            return;
        }
        fullScreenContainer.setVisibility(View.VISIBLE);
        // The info screen fills the full-screen container under the tag sqi, and its listener
        // callbacks come back to this activity.
        Fragment quizInfoFragment = QuizInfoDialogFragment.newInstance(quizData, packageId, parentPackageCategory);
        replaceFragment(quizInfoFragment, R.id.frameLayout_full_screen_top_front, null, "sqi");
    }


    public final void checkQuizFile() {

        // A missing test folder is logged in strict mode, the screen is finished, and prepareQuiz
        // still runs after finish is called.
        String basePath = Utils.getTestBasePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizMappingId);
        File file = new File(basePath);
        if (!file.exists()) {
            if (AppConfig.getInstance().isStrictMode())
                Logger2.debugLog("SFQuizActivity", "problem : file not exist :" + file.getAbsolutePath());
            finish();
            prepareQuiz();
            return;
        }

        String userDataFilePath = Utils.getUserDataFilePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizMappingId);

        File userDataFile = new File(userDataFilePath);

        // Both branches open the test fragment; the user data file is removed first when
        // forceResume is set or the file is absent.
        if (forceResume || !userDataFile.exists()) {
            userDataFile.delete();
            showTestFragment();


        } else {
            showTestFragment();

        }

    }

    public final void showTestFragment() {
        // The full-screen container is hidden so the test fragment in test_container is visible.
        fullScreenContainer.setVisibility(View.GONE);
        testFragment = new StorefrontQuizFragment();
        Bundle bundle = getIntent().getExtras();
        testFragment.setArguments(bundle);
        replaceFragment(testFragment, R.id.test_container, getIntent().getExtras(), "sqf");


    }


    @Override
    public void onBackPressed() {
        // Any visible BaseFragment whose canProceed returns true consumes the back press;
        // otherwise the default back handling runs.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible() && fragment instanceof BaseFragment && ((BaseFragment) fragment).canProceed()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }


    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so fragments can intercept it as well.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCoachMarkDismissed() {
        // Forwarded only while the test fragment is attached.
        if (testFragment != null && testFragment.isAdded())
            testFragment.onTutorialDismissed();
    }

    @Override
    public void onStartTest(final QuizInfoDialogFragment quizInfo, String quizId,String
            mappingId,
                            String packageId, String parentPackageId,
                            String parentPackageCategory, Utils.TestStatus testStatus) {

        // The lookup uses this.packageId, while the packageId parameter decides the free or paid
        // labels below.
        StorefrontQuizData data = ContentDatabase.getInstance().getQuizData(quizChildId, quizMappingId, this.packageId);
        if (data != null) {
            final String freeOrSyviRix;
            final String unpurchasedOrPurchased;
            // For example, a packageId equal to the app version code logs free and unpurchased,
            // and any other value logs paid and purchased.
            if (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(packageId)) {
                freeOrSyviRix = "free";
                unpurchasedOrPurchased = "unpurchased";
            } else {
                freeOrSyviRix = "paid";
                unpurchasedOrPurchased = "purchased";
            }
            // A resumed test logs one event, and any other status logs both the start click and a
            // test started event.
            if (testStatus.equals(Utils.TestStatus.TEST_RESUME)) {

                AnalyticsTracker.trackTestEvent(parentPackageId, parentPackageCategory, data,
                        freeOrSyviRix, packageName, "resume_quiz_button_clicked", "hamburger", 0,
                        "", unpurchasedOrPurchased, buildDeeplink(data));


            } else {

                AnalyticsTracker.trackTestEvent(parentPackageId, parentPackageCategory, data,
                        freeOrSyviRix, packageName, "start_quiz_button_clicked", "hamburger", 0,
                        "", unpurchasedOrPurchased, buildDeeplink(data));

                AnalyticsTracker.trackStorefrontQuizEvent("test_started_android", parentPackageId,
                        parentPackageCategory, data,
                        freeOrSyviRix, packageName, "start_quiz_button_clicked", "hamburger", 0, "", unpurchasedOrPurchased, buildDeeplink(data));

            }
        }
        // Runs whether or not the database row was found, so analytics never blocks opening the
        // test.
        checkQuizFile();

    }


    @Override
    public void onCloseClicked() {
        // Closing the info screen ends the whole activity.
        finish();
    }

    @Override
    public void onQuizSelected(StorefrontQuizData data) {
        // A quiz picked in the download fragment goes to the info screen.
        showQuizFragment(data);
    }
}
