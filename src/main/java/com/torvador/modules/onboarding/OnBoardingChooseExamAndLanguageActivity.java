/*
 * Runs the onboarding flow, in which the user picks an exam, optionally a state exam, and then a
 * language. Chooser fragments are swapped in R.id.fragment_container, and each choice is stored in
 * MainApp preferences and AnalyticsTracker. On first install it shows a progress bar and starts a
 * Branch session; handleBranchData stores UTM values and any preset exam and language before the
 * first fragment appears. On later launches the first fragment is shown straight away. The
 * fragments call back through the three listener methods, whose paths depend on the exam type and
 * on whether sourceScreen is "home". Completed choices start HomeActivity in a new, cleared task.
 */
package com.torvador.modules.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentTransaction;

import ads.cache.AdsCache;

import app.analytics.AnalyticsTracker;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.exam.model.Exam;
import com.torvador.modules.exam.model.Language;
import com.torvador.modules.home.HomeActivity;
import com.torvador.utils.Utils;
import com.torvador.utils.Logger2;

import app.logging.CrashLogger;

import app.exam.ExamDataHelper;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import schedulers.IoScheduler;

public class OnBoardingChooseExamAndLanguageActivity extends BaseActivity
        implements
        ExamChooser.OnBoardingExamSelectionListener,
        LanguageChooser.OnBoardingLanguageSelectionListener,
        StateExamChooser.OnBoardingStateExamSelectionListener {

    /**
     * Non-null when the activity is opened for a specific tab. Back then closes the activity
     * instead of popping fragments, and the value is passed to the language-change analytics
     * event.
     */
    public String selectedTabName;

    /**
     * Compared case-insensitively with "home" to pick between the flow that changes the current
     * exam and the first-run flow.
     */
    public String sourceScreen = null;
    /**
     * Read from the intent and cleared to an empty string once Branch data has been handled;
     * "state_exam" or "language" make showInitialFragment open deeper choosers.
     */
    public String destinationScreen = null;
    public boolean isFirstInstall = false;
    /**
     * Wrapper and state exam ids as stored when the activity was created. onStateExamSelected
     * compares wrapperExamId with the current stored value to detect a change, and
     * showInitialFragment reads both.
     */
    public String wrapperExamId;
    public String stateExamId;

    @Override
    public int getDefaultPageId() {
        return R.string.AC_OnBoarding;
    }

    public ContentLoadingProgressBar progressBar;

    public OnBoardingChooseExamAndLanguageActivity() {
        // Built in the constructor because it calls an instance method; Branch invokes it with the
        // referring parameters or an error.
        branchListener = (referringParams, error) -> handleBranchData(referringParams, error);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_choose_exam_language);
        Utils.applyNightModeFromPref();

        //Fetch passed arguments from the intent extra
        Intent intent = getIntent();

        // Extras and stored ids are read before any fragment is shown, because the listener
        // methods and showInitialFragment depend on them.
        sourceScreen = intent.getStringExtra("intent_source_screen");
        destinationScreen = intent.getStringExtra("intent_destination_screen");
        selectedTabName = intent.getStringExtra("intent_selected_tab_name");
        wrapperExamId = MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", "");
        stateExamId = MainApp.getInstance().getStringPref("pref_selected_state_exam_id", "");

        progressBar = findViewById(R.id.progressBar);

        // The flag defaults to true, so a fresh install takes this branch once. It is cleared at
        // once so later launches skip Branch, and on this path the first fragment appears only
        // from handleBranchData.
        if (MainApp.getInstance().getBooleanPref("is_first_install", true)) {
            isFirstInstall = true;
            progressBar.setVisibility(View.VISIBLE);
            MainApp.getInstance().saveBoolean("is_first_install", false);
            Branch.sessionBuilder(this).
                    withCallback(branchListener).
                    withData(getIntent() != null ? getIntent().getData() : null).
                    init();

        } else {
            isFirstInstall = false;
            //If not first install, continue directly unless fragments were restored
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                showInitialFragment();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Opened for a selected tab: just close
        if (selectedTabName != null) {
            finish();
        } else {
            // Otherwise step back through the chooser fragments that were added with
            // addToBackStack before leaving the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();

            }
        }
    }

    @Override
    public void onExamSelected(Exam exam) {

        String state = MainApp.getInstance().getStringPref("pref_selected_state_exam_id", "");
        // A missing or empty state exam id is stored as an empty string before the choice is
        // processed.
        if (state == null || state.isEmpty()) {
            MainApp.getInstance().saveString("pref_selected_state_exam_id", "");
        }
        // For type 2 the exam id is kept under the wrapper exam key.
        if (exam.getType() == 2) {
            MainApp.getInstance().saveString("pref_selected_wrapper_exam_id", exam.getId());
        }

        // From home, a type 1 exam still needs a state choice, while any other type finishes
        // straight away with the currently selected language.
        if (sourceScreen != null && sourceScreen.equalsIgnoreCase("home")) {
            if (exam.getType() == 1) {
                // The category event is tagged "changed" from home and "selected" during first-run
                // onboarding.
                AnalyticsTracker.trackCategorySelected(exam.getId(), "changed");
                showStateExamChooser(exam);
            } else {
                //wipe category eventProperties if set
                AnalyticsTracker.saveStringPreference("category", "not_set");
                MainApp.getInstance().saveString("pref_selected_exam_id", exam.getId());
                finishExamCategoryChange(exam.getId(),
                        ExamDataHelper.getInstance().findLanguage(ExamDataHelper.getInstance().getSelectedLanguageId()));
            }
        } else {
            if (exam.getType() == 1) { // Exam has state exams
                //update examCategory eventProperties
                AnalyticsTracker.saveStringPreference("examCategory_selected", exam.getId());
                AnalyticsTracker.trackCategorySelected(exam.getId(), "selected");
            } else {
                //update examCategory and wipe category name eventProperties
                AnalyticsTracker.saveStringPreference("examCategory_selected", exam.getId());
                AnalyticsTracker.saveStringPreference("category", "not_set");

                AnalyticsTracker.trackExamCategorySelected(exam.getId());
            }

            // An exam with an empty id goes no further.
            if (!TextUtils.isEmpty(exam.getId())) {
                if (exam.getType() == 1) {
                    showStateExamChooser(exam);

                } else {
                    showLanguageChooser(exam);

                }
            }
        }
    }

    @Override
    public void onLanguageSelected(Language language, String examId) {
        // Missing input is reported to the crash logger as a NullPointerException and the choice
        // is ignored, so the chooser stays on screen.
        if (TextUtils.isEmpty(examId) || language == null || TextUtils.isEmpty(language.getId())) {
            CrashLogger.getInstance().logError("OnBoarding examId : " + examId + ", selectedLanguage : " + language, new NullPointerException());
            return;
        }


        AnalyticsTracker.saveStringPreference("language_selected", language.getId());
        AnalyticsTracker.trackLanguageChosen(language.getId());

        // From home only the language changes. Otherwise the exam and language are committed
        // together, and HomeActivity replaces the whole task, receiving this activity's intent
        // data.
        if (sourceScreen != null && sourceScreen.equalsIgnoreCase("home")) {
            restartHomeForLanguage(language.getId());
        } else {
            ExamDataHelper.getInstance().selectExam(examId, language.getId());
            //Add locale to pref
            MainApp.getInstance().saveString("pref_selected_language_locale", language.getLocale());
            Intent homeIntent = new Intent(OnBoardingChooseExamAndLanguageActivity.this, HomeActivity.class);
            homeIntent.putExtra("in_from_navigation", true);
            homeIntent.setData(getIntent().getData());
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Utils.startActivitySafely(getSelf(), homeIntent, -1);
        }
    }

    /**
     * Restarts home for a language chosen from home. If no language was selected before, or the
     * same one is chosen, home restarts directly. Otherwise the timeline table is deleted in the
     * background, the new language is stored, and the restart is posted to MainApp's handler.
     */
    public final void restartHomeForLanguage(String selectedLanguage) {
        if (selectedLanguage == null) {
            return;
        }

        final String selectedLangId = ExamDataHelper.getInstance().getSelectedLanguageId();
        if (selectedLangId == null || selectedLangId.equals(selectedLanguage)) {
            Intent homeActivity = new Intent(this, HomeActivity.class);
            homeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            homeActivity.putExtra("source_screen", getSourceScreen());
            Utils.startActivitySafely(this, homeActivity, R.string.AE_Settings_LanguageChange);
        } else {

            // The clock starts before the delete is scheduled, so the tracked time includes the
            // wait for an IO thread.
            final long startTime = System.currentTimeMillis();
            Completable.create(new CompletableOnSubscribe() {
                @Override
                public void subscribe(CompletableEmitter emitter) throws Exception {
                    ContentDatabase.getInstance().deleteTable("t_timeline");
                    AnalyticsTracker.trackResponseTime("HomeActivityDBTime > deleteTable", System.currentTimeMillis() - startTime);
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            })
                    .subscribeOn(IoScheduler.get())
                    .subscribe();

            // The new language is stored synchronously, before the posted runnable runs, while the
            // table delete may still be in progress.
            ExamDataHelper.getInstance().selectLanguage(selectedLanguage);

            MainApp.getInstance().setUserAttribute("language_selected", selectedLanguage);

            MainApp.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // finish
                    finish();
                    // then start home

                    Intent homeActivity = new Intent(OnBoardingChooseExamAndLanguageActivity.this, HomeActivity.class);
                    homeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    homeActivity.putExtra("source_screen", getSourceScreen());

                    Utils.startActivitySafely(OnBoardingChooseExamAndLanguageActivity.this, homeActivity, R.string.AE_Settings_LanguageChange);
                    // selectedLangId still holds the previous language, so the event records the
                    // change from the old id to the new one.
                    AnalyticsTracker.trackLanguageChangedAfterLogin(selectedLangId, selectedLanguage, "topNavBar", selectedTabName);

                }
            });
        }
    }

    /**
     * Uses HomeActivity's own value when getSelf is a HomeActivity and 1 otherwise; the result
     * becomes the source_screen extra.
     */
    public final int getSourceScreen() {
        if (getSelf() instanceof HomeActivity) {
            return ((HomeActivity) getSelf()).getHomeSourceScreen();
        }

        return 1;
    }

    /**
     * Uses add with no back stack entry, so this is the base fragment that back presses return to.
     * commitAllowingStateLoss lets it run from the Branch callback even after the activity state
     * has been saved.
     */
    public final void showExamChooser() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(
                R.id.fragment_container,
                ExamChooser.Companion.newInstance(
                        sourceScreen,
                        isFirstInstall),
                "ExamOnboarding");
        transaction.commitAllowingStateLoss();
    }

    public final void showLanguageChooser(Exam exam) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(
                R.id.fragment_container,
                LanguageChooser.Factory.newInstance(
                        exam.getId(),
                        exam.getType(),
                        sourceScreen,
                        isFirstInstall
                ),
                "LanguageOnboarding");
        // Back returns to the previous chooser; a plain commit throws if the state has already
        // been saved.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void showStateExamChooser(Exam exam) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(
                R.id.fragment_container,
                StateExamChooser.Companion.newInstance(
                        exam,
                        sourceScreen,
                        isFirstInstall),
                "StateExamOnboarding");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStateExamSelected(Exam stateExam) {

        // The state exam becomes both the selected exam and the selected state exam, together with
        // its display name, before any navigation.
        MainApp.getInstance().saveString("pref_selected_exam_id", stateExam.getId());
        MainApp.getInstance().saveString("pref_selected_state_exam_id", stateExam.getId());
        MainApp.getInstance().saveString("pref_selected_state_exam_diplay_name", stateExam.getDisplayName());
        if (sourceScreen != null && sourceScreen.equalsIgnoreCase("home")) {
            // if wrapper was changed
            if (!wrapperExamId.equalsIgnoreCase(MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", ""))) {
                // set category eventProperties to the wrapper exam name
                AnalyticsTracker.saveStringPreference("category", MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_name", ""));
            }

            finishExamCategoryChange(stateExam.getId(),
                    ExamDataHelper.getInstance().findLanguage(ExamDataHelper.getInstance().getSelectedLanguageId()));
        } else {
            AnalyticsTracker.trackExamCategorySelected(stateExam.getId());
            // On first install with a language id already stored, for example from Branch data,
            // the language chooser is skipped when this exam offers that language; ids are matched
            // case-insensitively.
            if (isFirstInstall && !TextUtils.isEmpty(MainApp.getInstance().getStringPref("pref_selected_language_id", ""))) {
                // Type 1 is set so that showLanguageChooser passes the same type that the fixed 1
                // below uses.
                stateExam.setType(1);

                List<Language> languages = ExamDataHelper.getInstance().getLanguagesForExam(stateExam.getId());
                Language selectedLanguage = null;
                for (Language language : languages) {
                    String defaultLang = MainApp.getInstance().getStringPref("pref_selected_language_id", null);
                    if (language.getId().equalsIgnoreCase(defaultLang)) {
                        selectedLanguage = language;
                        break;
                    }
                }
                if (selectedLanguage != null) {
                    MainApp.getInstance().saveString("pref_selected_language_locale", selectedLanguage.getLocale());

                    onLanguageSelected(selectedLanguage, stateExam.getId());
                } else {
                    showLanguageChooser(stateExam);
                }
                // The shortcut applies once; later state exam picks show the language chooser as
                // usual.
                isFirstInstall = false;
                return;
            }
            // Builds the same LanguageChooser as showLanguageChooser with the type fixed at 1, but
            // only for a non-empty id.
            if (!TextUtils.isEmpty(stateExam.getId())) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(
                        R.id.fragment_container,
                        LanguageChooser.Factory.newInstance(
                                stateExam.getId(),
                                1,
                                sourceScreen,
                                isFirstInstall
                        ),
                        "LanguageOnboarding");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }

    }

    /**
     * Commits the exam only when both the id and the language are known, but always clears the
     * timeline and ads caches and restarts home. With a null language, for example, home still
     * restarts and the selected exam is left unchanged.
     */
    public final void finishExamCategoryChange(String examId, Language selectedLanguage) {
        if (examId != null && selectedLanguage != null) {
            AnalyticsTracker.saveStringPreference("examCategory_selected", examId);
            AnalyticsTracker.trackExamCategoryChanged(examId);
            ExamDataHelper.getInstance().selectExam(examId, selectedLanguage.getId());
        }

        clearTimelineCache();
        AdsCache.getInstance().clear();

        final Intent homeActivity = new Intent(getSelf(), HomeActivity.class);
        homeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeActivity.putExtra("source_screen", getSourceScreen());
        // Finishes before starting home; the new-task and clear-task flags remove the old stack in
        // any case.
        getSelf().finish();
        Utils.startActivitySafely(getSelf(), homeActivity, R.string.AE_ExamChange_OIC);
    }

    public final Branch.BranchReferralInitListener branchListener;

    /**
     * Runs on first install. Each UTM value from the Branch keys ~channel, ~feature and ~campaign
     * is saved to prefs and analytics, and "not_set" is saved when the key is absent or empty,
     * "organic", or "(not%20set)". For example, ~channel "email" saves "email", while ~channel
     * "Organic" saves "not_set". Preset exam and language ids are saved when present, and the
     * first fragment is shown whether or not Branch succeeded.
     */
    private void handleBranchData(JSONObject referringParams, BranchError error) {
        if (error == null && referringParams != null) {
            try {
                String utm_source = referringParams.optString("~channel");
                String utm_medium = referringParams.optString("~feature");
                String utm_campaign = referringParams.optString("~campaign");
                String wrapper_exam_id = referringParams.optString("wrapper");
                String state_exam_id = referringParams.optString("exam_category");
                String language_id = referringParams.optString("language");
                if (referringParams.toString().contains("~channel") && !Utils.isNullOrEmpty(utm_source)) {
                    if (!utm_source.equalsIgnoreCase("(not%20set)") && !utm_source.equalsIgnoreCase("organic")) {
                        // we don't need to save null/organic utm
                        MainApp.getInstance().saveString("utm_source", utm_source);
                        AnalyticsTracker.saveStringPreference("utm_source", utm_source);
                        Logger2.debugLog("utm_source", utm_source);
                    } else {
                        // utm source is null/organic so just save that its not set
                        MainApp.getInstance().saveString("utm_source", "not_set");
                        AnalyticsTracker.saveStringPreference("utm_source", "not_set");
                        Logger2.debugLog("utm_source", "not_set");
                    }
                } else {
                    // utm source is missing so just save that its not set
                    MainApp.getInstance().saveString("utm_source", "not_set");
                    AnalyticsTracker.saveStringPreference("utm_source", "not_set");
                    Logger2.debugLog("utm_source", "not_set");
                }
                if (referringParams.toString().contains("~feature") && !Utils.isNullOrEmpty(utm_medium)) { // if response has field
                    if (!utm_medium.equalsIgnoreCase("(not%20set)") && !utm_medium.equalsIgnoreCase("organic")) { // if it is not null/organic
                        MainApp.getInstance().saveString("utm_medium", utm_medium);
                        AnalyticsTracker.saveStringPreference("utm_medium", utm_medium);
                        Logger2.debugLog("utm_medium", utm_medium);
                    } else {
                        MainApp.getInstance().saveString("utm_medium", "not_set");
                        AnalyticsTracker.saveStringPreference("utm_medium", "not_set");
                        Logger2.debugLog("utm_medium", "not_set");
                    }
                } else {
                    MainApp.getInstance().saveString("utm_medium", "not_set");
                    AnalyticsTracker.saveStringPreference("utm_medium", "not_set");
                    Logger2.debugLog("utm_medium", "not_set");
                }
                if (referringParams.toString().contains("~campaign") && !Utils.isNullOrEmpty(utm_campaign)) { // if response has field
                    if (!utm_campaign.equalsIgnoreCase("(not%20set)") && !utm_campaign.equalsIgnoreCase("organic")) { // if it is not null/organic
                        MainApp.getInstance().saveString("utm_campaign", utm_campaign);
                        AnalyticsTracker.saveStringPreference("utm_campaign", utm_campaign);
                        Logger2.debugLog("utm_campaign", utm_campaign);
                    } else {
                        MainApp.getInstance().saveString("utm_campaign", "not_set");
                        AnalyticsTracker.saveStringPreference("utm_campaign", "not_set");
                        Logger2.debugLog("utm_campaign", "not_set");
                    }
                } else {
                    MainApp.getInstance().saveString("utm_campaign", "not_set");
                    AnalyticsTracker.saveStringPreference("utm_campaign", "not_set");
                    Logger2.debugLog("utm_campaign", "not_set");
                }
                if (!Utils.isNullOrEmpty(wrapper_exam_id)) {
                    MainApp.getInstance().saveString("pref_selected_wrapper_exam_id", wrapper_exam_id);
                }
                if (!Utils.isNullOrEmpty(state_exam_id)) {
                    MainApp.getInstance().saveString("pref_selected_exam_id", state_exam_id);
                    MainApp.getInstance().saveString("pref_selected_state_exam_id", state_exam_id);
                }
                if (!Utils.isNullOrEmpty(language_id)) {
                    MainApp.getInstance().saveString("pref_selected_language_id", language_id);
                }
                // With the destination cleared, showInitialFragment takes the default exam chooser
                // path after a Branch launch.
                destinationScreen = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fragment work moves onto the UI thread, and proceedIfAlive checks again because the
        // activity may start finishing before the posted call runs.
        if (!isFinishing()) {
            runOnUiThread(() -> proceedIfAlive());
        }
    }

    private void proceedIfAlive() {
        if (!isFinishing()) {
            showInitialFragment();
        }
    }

    /**
     * Hides the first-install progress bar and builds the back stack the destination needs. The
     * exam chooser is always the base; "state_exam" adds a state chooser for the stored exam, and
     * "language" adds that state chooser plus a language chooser for the stored state exam.
     */
    public final void showInitialFragment() {

        progressBar.setVisibility(View.GONE);
        if (destinationScreen != null && destinationScreen.equalsIgnoreCase("state_exam")) {
            showExamChooser();
            Exam stateExam = new Exam();
            // With a stored wrapper id the state chooser opens for that wrapper; otherwise it
            // opens for the stored selected exam id.
            if (!Objects.equals(wrapperExamId, "")) {
                stateExam.setId(MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", ""));
            } else {
                stateExam.setId(MainApp.getInstance().getStringPref("pref_selected_exam_id", ""));
            }
            stateExam.setType(MainApp.getInstance().getIntPref("pref_selected_wrapper_exam_type", 0));
            stateExam.setDisplayName(MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_name", ""));
            showStateExamChooser(stateExam);

        } else if (destinationScreen != null && destinationScreen.equalsIgnoreCase("language")) {
            showExamChooser();
            Exam stateExam = new Exam();
            stateExam.setId(MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", ""));
            stateExam.setType(MainApp.getInstance().getIntPref("pref_selected_wrapper_exam_type", 0));
            stateExam.setDisplayName(MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_name", ""));
            showStateExamChooser(stateExam);

            Exam stateExam2 = new Exam();
            stateExam2.setId(MainApp.getInstance().getStringPref("pref_selected_state_exam_id", ""));
            stateExam2.setDisplayName(MainApp.getInstance().getStringPref("pref_selected_state_exam_diplay_name", ""));
            stateExam2.setType(1);
            // On later launches the selected exam is reset to the state exam id read in onCreate.
            if (!isFirstInstall) {
                MainApp.getInstance().saveString("pref_selected_exam_id", stateExamId);
            }
            showLanguageChooser(stateExam2);

        } else {
            showExamChooser();
        }
    }

    /**
     * Deletes the timeline table on an IO thread; callers go on without waiting for it to finish.
     */
    public final void clearTimelineCache() {
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                final long startTime = System.currentTimeMillis();
                ContentDatabase.getInstance().deleteTable("t_timeline");
                AnalyticsTracker.trackResponseTime("ExamChangeDialogFragmentDBTime > deleteTable", System.currentTimeMillis() - startTime);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(IoScheduler.get())
                .subscribe();
    }
}
