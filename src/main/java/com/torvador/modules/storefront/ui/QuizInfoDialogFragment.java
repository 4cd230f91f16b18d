/*
 * Shows a full-screen dialog with a quiz's details and lets the user choose a language and start
 * or resume the quiz. onCreate reads the quiz ids and title from the arguments. onViewInflated
 * requires the host activity to be a QuizInfoListener, shows a progress bar and starts
 * LoadQuizInfoTask in the background. The task's model reaches bindQuizInfo, which shows either an
 * empty view or the start button, language chooser and HTML description. Choosing a language
 * updates the model, the label and the stored test language, then redraws the description.
 * Starting resets the stored status to INCOMPLETE and hands the ids to the listener.
 */
package com.torvador.modules.storefront.ui;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.DialogFragment;

import app.base.BaseDialogFragment;
import app.exam.ExamDataHelper;
import app.logging.CrashLogger;
import app.download.model.StorefrontQuizInfoModel;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import tooltip.ToolTipPopup;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class QuizInfoDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument keys: newInstance writes them and onCreate reads them back into the public fields
     * below.
     */
    private static final String INTENT_QUIZ_CHILD_ID = "INTENT_QUIZ_CHILD_ID";

    private static final String INTENT_QUIZ_MAPPING_ID = "INTENT_QUIZ_MAPPING_ID";

    private static final String INTENT_PACKAGE_ID = "INTENT_PACKAGE_ID";

    private static final String INTENT_TITLE_FOR_TOAST = "INTENT_TITLE_FOR_TOAST";

    private static final String INTENT_PARENT_PACKAGE_ID = "INTENT_PARENT_PACKAGE_ID";

    private static final String INTENT_PARENT_PACKAGE_CAT = "INTENT_PARENT_PACKAGE_CAT";

    public String childId;

    public String mappingId;

    public String packageId;

    public String parentPackageId;

    public String title;

    public String parentPackageCat;

    /**
     * Taken from the host activity in onViewInflated and used by the close and start clicks.
     */
    public QuizInfoListener listener;

    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    public AsyncTask loadTask;

    /**
     * Assigned only when the quiz has topics; updateLanguageLabel writes to it, so it is called
     * only on that path.
     */
    public TextView languageView;

    /**
     * Null until the load task hands a model to bindQuizInfo. The click handlers and the language
     * code read it after that.
     */
    public StorefrontQuizInfoModel quizInfo;

    public QuizInfoDialogFragment() {

    }


    /**
     * The quiz's record id becomes childId, and its title becomes the dialog heading.
     */
    public static QuizInfoDialogFragment newInstance(StorefrontQuizData quizData, String parentPackageId, String parentPackageCat) {
        Bundle args = new Bundle();
        args.putString(INTENT_QUIZ_CHILD_ID, quizData.getRecordId());
        args.putString(INTENT_QUIZ_MAPPING_ID, quizData.getMappingId());
        args.putString(INTENT_PACKAGE_ID, quizData.getPackageId());
        args.putString(INTENT_TITLE_FOR_TOAST, quizData.getTitle());
        args.putString(INTENT_PARENT_PACKAGE_ID, parentPackageId);
        args.putString(INTENT_PARENT_PACKAGE_CAT, parentPackageCat);
        QuizInfoDialogFragment quizInfoDialogFragment = new QuizInfoDialogFragment();
        quizInfoDialogFragment.setArguments(args);
        return quizInfoDialogFragment;
    }


    @Override
    public int getStyleRes() {
        return R.string.AC_Quiz;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.test_info_popup;
    }


    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        try {
            // A host that is not a QuizInfoListener fails here, with a message that names the
            // host.
            listener = (QuizInfoListener) getBaseActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getBaseActivity().toString()
                    + " must implement OnUnlockClickedListener");
        }
        findViewById(R.id.ic_close).setOnClickListener(this);

        ((TextView) findViewById(R.id.ti_title)).setText(title);

        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

        // The progress bar stays visible until bindQuizInfo hides it.
        loadTask = new LoadQuizInfoTask().execute();
    }


    public final void bindQuizInfo(StorefrontQuizInfoModel quizInfo) {
        this.quizInfo = quizInfo;
        // The model is stored first, but the views are touched only while the fragment is still
        // attached and valid.
        if (!isInvalid() && isAdded()) {
            findViewById(R.id.progressBar).setVisibility(View.GONE);

            if (this.quizInfo == null) {
                findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
                return;
            }

            TextView startTestButton = (TextView) findViewById(R.id.start_test);
            View startTestContainer = findViewById(R.id.start_test_container);
            // The button shows "resume" only when the status is TEST_RESUME; any other status
            // shows "start".
            startTestButton.setText(Utils.TestStatus.TEST_RESUME.equals(this.quizInfo.getTestStatus()) ? R.string.resume_test : R.string.start_test);
            startTestContainer.setOnClickListener(this);

            View languageChangeContainer = findViewById(R.id.action_language_change);
            // Without topics the language chooser stays hidden and languageView stays null.
            if (!ListUtils.isEmpty(this.quizInfo.getTopics())) {
                languageView = (TextView) findViewById(R.id.quiz_language);
                languageChangeContainer.setOnClickListener(this);
                languageChangeContainer.setVisibility(View.VISIBLE);

                updateLanguageLabel();

            }
            findViewById(R.id.footer_container).setVisibility(View.VISIBLE);

            populateDescription(getView());

            // Shown on each bind until the user dismisses it once (see showLanguageTooltip).
            showLanguageTooltip(findViewById(R.id.quiz_language_label));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                listener.onCloseClicked();
                break;

            case R.id.start_test_container:
                // The reset runs on the io scheduler, so the listener below may be called before
                // the database write finishes.
                resetTestStatus();
                listener.onStartTest(this, childId, mappingId, packageId, parentPackageId, parentPackageCat, quizInfo.getTestStatus());
                break;

            case R.id.action_language_change:
                showLanguagePopup(view);
                break;
        }
    }

    public final void populateDescription(View view) {
        // The HTML description comes from the model's question list id. The load task fills that
        // id from the stored quiz description when the model leaves it empty.
        String description = quizInfo.getQuestionListId();
        WebView webView = (WebView) view.findViewById(R.id.webView_description);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setBackgroundColor(Utils.getColor(getBaseActivity(), R.color.windowBackgroundGray));
        webView.loadDataWithBaseURL(null, Utils.wrapLightSpan(description), "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);
        view.findViewById(R.id.depreciatedContainer).setVisibility(View.GONE);

        float averageScore = quizInfo.getAverageScore();
        float totalScore = quizInfo.getTotalScore();

        // Fall back to the marks passed in by the launching activity
        if (averageScore == 0) {
            // Reads the launching activity's "cutOffMarks" and "marks" extras. For example, an
            // average of 0 with cutOffMarks 40 gives averageScore 40, and the cut-off row then
            // shows 40 after the instruction text.
            averageScore = getActivity().getIntent().getExtras().getFloat("cutOffMarks");
            totalScore = getActivity().getIntent().getExtras().getFloat("marks");
        }

        String cutOffMarks = Utils.formatFloat(averageScore);
        Integer.toString((int) totalScore);

        // The cut-off row appears only for a positive score that formatted to a value, so extras
        // that also hold 0 leave it hidden.
        boolean showResultDialog = cutOffMarks != null && averageScore > 0;

        if (showResultDialog) {
            String formattedCutOff = getString(R.string.cut_off_instruction).concat(" - " + cutOffMarks);
            ((TextView) findViewById(R.id.cutoff_marks_instruction)).setText(formattedCutOff);
            findViewById(R.id.cutOffLayout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When there are no arguments, every id field stays null.
        if (getArguments() != null) {
            childId = getArguments().getString(INTENT_QUIZ_CHILD_ID);
            mappingId = getArguments().getString(INTENT_QUIZ_MAPPING_ID);
            packageId = getArguments().getString(INTENT_PACKAGE_ID);
            title = getArguments().getString(INTENT_TITLE_FOR_TOAST);
            if (title == null) {
                // With no title argument, the title comes from the launching activity's
                // INTENT_PACKAGE_NAME extra.
                title = getActivity().getIntent().getExtras().getString("INTENT_PACKAGE_NAME");
            }
            parentPackageId = getArguments().getString(INTENT_PARENT_PACKAGE_ID);
            parentPackageCat = getArguments().getString(INTENT_PARENT_PACKAGE_CAT);
        }

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialogFullScreen);
    }

    @Override
    public void onDestroy() {
        // loadTask is null only if the view was never inflated, because that is where the task is
        // started.
        if (loadTask != null) {
            loadTask.cancel();
        }

        super.onDestroy();
    }


    public void showLanguageTooltip(View anchor) {
        // The preference defaults to true and is set to false when the tooltip is dismissed, so
        // the tooltip shows until its first dismissal.
        boolean languageToolTip = MainApp.getInstance().getBooleanPref("storeQuizInfoDialogLanguageChangeFtue",
                true);
        if (!languageToolTip) {
            return;
        }

        ToolTipPopup tipPopup = new ToolTipPopup(getBaseActivity(), getBaseActivity().getLayoutInflater().inflate(
                R.layout.tooltip_basic, null), anchor, R.string.language_tooltip_msg_in_quiz_info_dialog, Gravity.TOP,
                new ToolTipPopup.DismissListener() {
                    @Override
                    public void onDismiss() {
                        MainApp.getInstance().saveBoolean("storeQuizInfoDialogLanguageChangeFtue",
                                false);
                    }
                });

        tipPopup.show();
    }


    public void showLanguagePopup(View anchor) {

        // The popup is anchored to the language_popup_anchor view, not to the view that was
        // clicked.
        View viewToBeAnchoredTo = findViewById(R.id.language_popup_anchor);
        final List<String> languages = quizInfo.getTopics();
        if (ListUtils.isEmpty(languages)) {
            return;
        }

        // Each display name goes in at the same index as its raw topic, so a clicked position maps
        // straight back to languages. A topic with no display name is shown as it is.
        List<String> languageList = new ArrayList<>(quizInfo.getTopics().size());
        for (String topic : languages) {
            String dtbName = ExamDataHelper.getInstance().getDisplayName(topic);
            if (dtbName != null) {
                topic = dtbName;
            }
            languageList.add(topic);
        }

        final ListPopupWindow popup = new ListPopupWindow(getBaseActivity());
        popup.setAdapter(new ArrayAdapter<>(getBaseActivity(),
                R.layout.popup_menu_text, languageList));

        popup.setAnchorView(viewToBeAnchoredTo);
        popup.setDropDownGravity(Gravity.BOTTOM);

        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                popup.dismiss();
                // The raw topic is stored, not the display name shown in the list.
                String selectedTopic = languages.get(position);
                quizInfo.setSelectedTopic(selectedTopic);

                updateLanguageLabel();
                // The choice is saved under packageId and mappingId before the description is
                // reloaded for the new topic.
                ContentDatabase.getInstance().updateTestLanguage(packageId, mappingId, selectedTopic);
                refreshDescription();

            }
        });
        popup.show();

    }

    // Marks the quiz as incomplete on a background thread
    public final void resetTestStatus() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                ContentDatabase.getInstance().updatePackageQuizStatus(
                        mappingId, packageId, "INCOMPLETE");
                // The subscribe call below passes no handlers, so nothing observes this completion
                // or any error.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public final void refreshDescription() {
        // The question list is reloaded first because populateDescription reads the description
        // from the model.
        quizInfo.loadQuestionList();
        populateDescription(getView());
    }

    public void updateLanguageLabel() {
        // Falls back to the raw topic when no display name exists.
        String languageDtbName = ExamDataHelper.getInstance().getDisplayName(quizInfo.getSelectedTopic());
        if (languageDtbName != null) {
            languageView.setText(languageDtbName);
        } else {
            languageView.setText(quizInfo.getSelectedTopic());
        }
    }

    public interface QuizInfoListener {

        /**
         * Receives the dialog itself, the quiz ids, and the status the quiz had when the dialog
         * was bound.
         */
        void onStartTest(QuizInfoDialogFragment dialogFragment, String quizId, String mappingId, String packageId, String parentPackageId, String parentPackageCat, Utils.TestStatus testStatus);

        void onCloseClicked();
    }

    /**
     * An inner class, so it reads the fragment's id fields and calls bindQuizInfo directly.
     */
    public class LoadQuizInfoTask
            extends AsyncTask<Void, Void, StorefrontQuizInfoModel> {


        @Override
        public StorefrontQuizInfoModel doInBackground(Void... params) {
            StorefrontQuizInfoModel model = new StorefrontQuizInfoModel(childId, mappingId, packageId);
            // When the model has no question list id, the stored quiz's description is used
            // instead. If neither has one, the id stays empty.
            if (TextUtils.isEmpty(model.getQuestionListId())) {
                StorefrontQuizData quizData = ContentDatabase.getInstance().getQuizData(childId, childId, packageId);
                if (quizData != null && !TextUtils.isEmpty(quizData.getDescription())) {
                    model.setQuestionListId(quizData.getDescription());
                }
            }
            return model;
        }

        @Override
        public void onTaskError(Throwable e) {
            // On error only the quiz, mapping and package ids are logged.
            CrashLogger.getInstance().logMessage("quizId : " + childId + ", mappingId : " + mappingId + ", packageId : " + packageId);
        }

        @Override
        public void onPostExecute(StorefrontQuizInfoModel model) {
            bindQuizInfo(model);
        }
    }
}
