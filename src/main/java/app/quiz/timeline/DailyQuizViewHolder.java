/*
 * Drives one daily-quiz card in the timeline: it binds the quiz's title, counts, coins, cut-off
 * and thumbnail, picks a status button from download and attempt state, and reacts to taps on the
 * card and the share button. Two kinds of quiz take separate paths. Old quizzes are tracked as
 * TEST_SERIES content keyed by record id, and storefront quizzes as STOREFRONT_PACKAGE_TEST_SERIES
 * content keyed by quiz mapping id. On each path a tap either starts a download, opens the quiz or
 * its result, or, when the server zip timestamp is newer than the stored one, offers an update
 * dialog. That dialog resets progress and downloads the content again. The dataModel and position
 * read by the handlers are inherited fields, so bindData must run before any click or share.
 */
package app.quiz.timeline;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;
import app.binding.ViewTypeSmallImageBinding;
import app.exam.ExamDataHelper;
import app.feed.ShareBottomSheet;
import app.logging.AnalyticsLogger;
import app.model.TimelineListener;
import app.navigation.DeepLinkHandler;
import app.quiz.QuizInfoDialog;
import app.timeline.expand.TimelineUtils;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.exam.model.Material;
import com.torvador.modules.quiz.result.QuizResultActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import download.ContentDownloadManager;

import java.util.List;

/**
 * A timeline view holder that wraps the small-image quiz layout. It reads ContentDownloadManager
 * and ContentDatabase state on every bind and every click rather than caching it, so the status
 * shown always reflects the database at the time of that call.
 */
public class DailyQuizViewHolder extends TopicViewHolder {

    /**
     * Host activity, used for resources, dialogs, fragment transactions, toasts and starting
     * screens.
     */
    public final BaseActivity baseActivity;
    /**
     * Exam materials loaded once in the constructor and reused by bindTitleAndStats to look up the
     * card's type label.
     */
    public List<Material> materials3;
    /**
     * Layout binding whose status container, icon, text and progress bar are repainted by the
     * show* methods.
     */
    public ViewTypeSmallImageBinding binding;

    public DailyQuizViewHolder(BaseActivity activity, ViewTypeSmallImageBinding binding) {
        super(activity, binding.getRoot());
        baseActivity = activity;
        this.binding = binding;

        // The share button in the like/comment/share row goes to shareQuiz through onHeaderClick.
        // It is set once here rather than per bind because shareQuiz reads whatever dataModel is
        // current when tapped.
        binding.likeCommentShareBinding.shareButton.setOnClickListener(this::onHeaderClick);
        // Fetched once per holder. A later change to the helper's materials is not seen by this
        // holder.
        materials3 = ExamDataHelper.getInstance().getAllMaterials();
    }

    /**
     * Routes a tap on the card by quiz kind and download status. Old quizzes are handed to
     * handleTestSeriesClick. For storefront quizzes a successful download opens the analysis, the
     * quiz, or an update path. Not-started and failed downloads queue a download. The position
     * event at the end is logged only when no early return fires.
     */
    public void onItemClick(int position) {
        StorefrontQuizData quizData = dataModel.getQuizData();
        // Without quiz data there is nothing to open, so the method returns before any analytics,
        // including the position event.
        if (quizData == null) return;
        // Old quizzes use record-id keyed state, so they take the separate handler, which also
        // skips the position event logged below.
        if (quizData.isOldQuiz()) {
            handleTestSeriesClick(position);
            return;
        }
        // Deep link built from getTopicId, which is the quiz id. It is attached to every analytics
        // call in this method.
        String deepLink = DeepLinkHandler.buildWebUrl("TS", getTopicId());

        ContentDownloadManager contentDownloadManager = ContentDownloadManager.getInstance();
        // The download status is keyed by quiz mapping id. Every branch below, including the zip
        // timestamp checks, uses that same id with the package id.
        DownloadStatus downloadStatus = contentDownloadManager.getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizData.getQuizMappingId());

        // DOWNLOAD_DOWNLOADING and any other status fall to default and do nothing except log the
        // position event.
        switch (downloadStatus) {
            case DOWNLOAD_SUCCESS:

                // Times the download-state write and reports the elapsed milliseconds. The state
                // value is passed through exactly as written.
                long t1 = System.currentTimeMillis();
                ContentDatabase.getInstance().updateDownloadState(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizData.getQuizMappingId(), -19);
                AnalyticsTracker.trackResponseTime("SmallImageViewHolderDBTime > setDownloadStatus", System.currentTimeMillis() - t1);

                //open quiz or result click if the test is finish
                Utils.TestStatus status = StorefrontHelper.getTestStatus(quizData);
                // A finished test opens the detailed analysis in result mode. The break skips the
                // attempt and resume handling but still reaches the position log.
                if (status == Utils.TestStatus.TEST_FINISHED) {
                    Intent intent = new Intent(baseActivity, DetailTestAnalysisActivity.class);
                    intent.putExtra("INTENT_PACKAGE_NAME", quizData.getTitle());
                    intent.putExtra("INTENT_PACKAGE_ID", quizData.getPackageId());
                    intent.putExtra("INTENT_QUIZ_MAPPING_ID", quizData.getQuizMappingId());
                    intent.putExtra("INTENT_QUIZ_TITLE", quizData.getTitle());
                    intent.putExtra("in_topic", quizData.getTopic());
                    intent.putExtra("INTENT_QUIZ_CHILD_ID", quizData.getRecordId());
                    intent.putExtra("INTENT_QUIZ_RESULT_MODE", true);
                    intent.putExtra("INTENT_IS_CALCULATOR", quizData.isCalculator());
                    Utils.startActivitySafely(baseActivity, intent, -1);
                    break;
                }
                // The analytics action depends on status: not-attempted logs attempt_quiz_clicked,
                // and any other unfinished status logs resume_quiz_button_clicked.
                AnalyticsTracker.trackTestQuiz(quizData, "free", "", "", status.equals(Utils.TestStatus.TEST_NOT_ATTEMPTED) ? "attempt_quiz_clicked" : "resume_quiz_button_clicked", 0, deepLink);
                // For a not-attempted quiz, newer server content means it must be fetched again
                // before it can be opened. For example, a quiz zip time of 500 against a stored
                // 400 triggers a redownload, while 400 against 400 opens the quiz directly.
                if (status == Utils.TestStatus.TEST_NOT_ATTEMPTED) {
                    // Compares the quiz's zip timestamp with the database value for the same
                    // content type, mapping id and package id. Only a strictly greater value
                    // counts as new content.
                    if (quizData.getLocalZipUpdatedAt() > ContentDatabase.getInstance().getLocalZipUpdatedAt(ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                            quizData.getQuizMappingId(), quizData.getPackageId())) {
                        //reattempt case
                        if (Utils.isNetworkConnected(baseActivity)) {
                            // The redownload goes out first. The timestamp write that follows
                            // stores the quiz's zip time, so after it the same comparison no
                            // longer reports newer content.
                            contentDownloadManager.redownloadContent(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizData.getQuizMappingId(),
                                    quizData.getContentLink(), quizData.getTitle());
                            // Runs only when online. Offline, the stored timestamp stays old, so
                            // the next tap tries the update again.
                            ContentDatabase.getInstance().updateZipTimestamp(quizData.getQuizMappingId(), quizData.getLocalZipUpdatedAt(), quizData.getPackageId());
                        } else {
                            ToastUtils.showToast(baseActivity, Utils.getStringRes(R.string.internet_is_not_connected), ToastType.ERROR);
                        }
                    } else
                        openStorefrontQuiz(quizData);
                } else if (status == Utils.TestStatus.TEST_RESUME) {
                    // A resumable quiz with newer content asks the user to choose between
                    // updating, which loses progress, and resuming on the old content.
                    boolean isContentUpdated = (quizData.getLocalZipUpdatedAt() > ContentDatabase.getInstance().getLocalZipUpdatedAt(ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                            quizData.getQuizMappingId(), quizData.getPackageId()));
                    // Skipping in the update dialog opens the quiz unchanged, the same as the else
                    // branch here.
                    if (isContentUpdated) {
                        showUpdateDialog(quizData);
                    } else {
                        openStorefrontQuiz(quizData);
                    }
                }
                break;
            // A first download records the get_quiz and download analytics, then shares the
            // download code with DOWNLOAD_FAILED. A retry after a failure skips those analytics.
            case DOWNLOAD_NOT_STARTED:
                AnalyticsTracker.trackTestQuiz(quizData, "free", "", "", "get_quiz", 0, deepLink);
                AnalyticsTracker.trackContentDownload("free", "TEST_SERIES",
                        Utils.getStringRes(R.string.dail_quiz), quizData.getTitle(), quizData.getQuizMappingId(), quizData.getContentLink(), quizData.getLanguageId(),
                        "feed", "", "", quizData.getCreatedAt(), quizData.getUpdatedAt(), "", false, deepLink);
                // falls through
            case DOWNLOAD_FAILED:

                // When offline, checkInternetAndToast reports it against the root coordinator
                // layout, and the return also skips the position event at the end.
                boolean isOffline = Utils.checkInternetAndToast(baseActivity, baseActivity.findViewById(R.id.rootCoordinatorLayout));
                if (isOffline) {
                    return;
                }
                //get quiz button click - download storeFront quiz
                binding.attemptText.setVisibility(View.GONE);
                // Switches the card to its progress look right away, before the download manager
                // reports any state.
                binding.statusIcon.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                // Queued under the mapping id, the same key getDownloadStatus reads in
                // updateStatusButton, so the next bind can show the downloading state.
                contentDownloadManager.queueDownloadWithTitle(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizData.getContentLink(), quizData.getQuizMappingId(),
                        quizData.getTitle(), 1, quizData.isCalculator());
                // Stores the zip timestamp along with the queued download, so a freshly downloaded
                // quiz is not flagged as updated.
                ContentDatabase.getInstance().updateZipTimestamp(quizData.getQuizMappingId(), quizData.getLocalZipUpdatedAt(), quizData.getPackageId());
                break;
            default:
                break;
        }

        // Reached only when no branch above returned early: finished, opened, dialog or download
        // paths all end here.
        AnalyticsLogger.logPositionEvent(baseActivity, R.string.AE_Timeline, this.position, R.string.AE_Timeline_Daily_Quiz_Item_Click, R.string.AC_Quiz, R.string.A_EventType_ListEvent, null);
    }

    /**
     * Update dialog for old quizzes with newer content. The negative button keeps the old content
     * and continues through startAttemptAfterSkip. The positive button discards progress through
     * resetAndDownloadTestSeries.
     */
    public final void showResumeDialog(StorefrontQuizData quizData, UserData.TestData td, Utils.TestStatus status) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(baseActivity, R.style.AlertDialog);
        builder.setMessage(baseActivity.getResources().getString(R.string.update_available_title));

        // The dialog and which arguments are passed along but are not read by either handler.
        builder.setNegativeButton(baseActivity.getResources().getString(R.string.skip_resume), (dialog, which) -> startAttemptAfterSkip(quizData, status, td, dialog, which)).setPositiveButton(baseActivity.getResources().getString(R.string.update), (dialog, which) -> {
                    //update btn click
                    resetAndDownloadTestSeries(quizData, dialog, which);
                }
        );
        builder.show();
    }

    /**
     * The skip path for old quizzes. It logs the same attempt or resume action as the direct path
     * in handleTestSeriesClick, then shows the quiz info dialog instead of opening the quiz
     * screen.
     */
    private void startAttemptAfterSkip(StorefrontQuizData quizData, Utils.TestStatus status, UserData.TestData td, DialogInterface dialog, int which) {
        String deepLink = DeepLinkHandler.buildWebUrl("TS", quizData.getQuizMappingId());
        AnalyticsTracker.trackTestQuiz(quizData, "free", "", "", status.equals(Utils.TestStatus.TEST_NOT_ATTEMPTED) ? "attempt_quiz_clicked" : "resume_test", 0, deepLink);
        // The test name comes from td, the first entry of singleTestDataList, which
        // handleTestSeriesClick already read.
        baseActivity.showDialogFragmentSafely(baseActivity.getSupportFragmentManager(), QuizInfoDialog.newInstance(quizData.getExamId(), quizData.getRecordId(), td.name, quizData.getSubjectId()), "as");
    }

    /**
     * Resets an old quiz for a fresh attempt, but only when online; offline it shows an error
     * toast and changes nothing.
     */
    private void resetAndDownloadTestSeries(StorefrontQuizData quizData, DialogInterface dialog, int which) {
        boolean isConnected = Utils.isNetworkConnected(baseActivity);
        if (isConnected) {
            //update status to not-started in DB
            ContentDatabase.getInstance().updatePackageQuizStatus(quizData.getQuizMappingId(), quizData.getPackageId(), "NOT_STARTED");
            // The order matters. Status is set to NOT_STARTED and saved test state is deleted
            // before the redownload, so no stale progress survives alongside the new content.
            ContentDatabase.getInstance().deletePTestStateByIds(quizData.getQuizMappingId(), quizData.getPackageId());
            ContentDownloadManager.getInstance().redownloadContent(ContentType.TEST_SERIES, quizData.getQuizMappingId(), quizData.getContentLink(), quizData.getTitle());
            // The new zip timestamp is stored, so the newer-content checks stop reporting an
            // update for this quiz.
            ContentDatabase.getInstance().updateZipTimestamp(quizData.getQuizMappingId(), quizData.getLocalZipUpdatedAt(), quizData.getPackageId());
            // Sends the reattempt state for the quiz last, after local state has been reset.
            StorefrontHelper.sendReattemptState(quizData);
        } else {
            ToastUtils.showToast(baseActivity, Utils.getStringRes(R.string.internet_is_not_connected), ToastType.ERROR);
        }
    }

    /**
     * Click handling for old quizzes. Download status and test status are keyed by record id,
     * while zip timestamps are compared by mapping id and package id. It assumes non-null quiz
     * data, which onItemClick has already checked.
     */
    public final void handleTestSeriesClick(int position) {
        StorefrontQuizData quizData = dataModel.getQuizData();
        ContentDownloadManager contentDownloadManager = ContentDownloadManager.getInstance();
        // Download status for old quizzes uses getOldQuizDownloadStatus with the record id, not
        // getDownloadStatus with the mapping id.
        DownloadStatus downloadStatus = contentDownloadManager.getOldQuizDownloadStatus(ContentType.TEST_SERIES,
                quizData.getRecordId());
        String deepLink = DeepLinkHandler.buildWebUrl("TS", quizData.getQuizMappingId());
        // DOWNLOAD_DOWNLOADING and any other status leave the tap without effect.
        switch (downloadStatus) {
            case DOWNLOAD_FAILED:
            case DOWNLOAD_NOT_STARTED:
                //download the quiz on get quiz button click
                boolean isOffline = Utils.checkInternetAndToast(baseActivity, baseActivity.findViewById(R.id.rootCoordinatorLayout));
                if (isOffline) {
                    return;
                }
                AnalyticsTracker.trackTestQuiz(quizData, "free", "", "", "get_quiz", 0, deepLink);
                contentDownloadManager.queueDownloadWithTitle(ContentType.TEST_SERIES, quizData.getContentLink(), quizData.getRecordId(), quizData.getTitle(), 1, quizData.isCalculator());
                ContentDatabase.getInstance().updateZipTimestamp(quizData.getQuizMappingId(), quizData.getLocalZipUpdatedAt(), quizData.getPackageId());
                break;
            case DOWNLOAD_SUCCESS:
                //open the quiz on view type click
                List<UserData.TestData> list = Utils.singleTestDataList(quizData);
                // Assumes the list has at least one entry. Its first entry supplies the test name
                // for the info dialog and result screen.
                UserData.TestData data = list.get(0);
                // Attempt status for old quizzes comes from the record id through Utils, not from
                // StorefrontHelper.
                Utils.TestStatus status = Utils.getTestStatus(quizData.getRecordId());
                switch (status) {
                    case TEST_NOT_ATTEMPTED:
                        // With newer content the quiz is fetched again and the switch stops at the
                        // break below. Otherwise control falls through into TEST_RESUME.
                        if (quizData.getLocalZipUpdatedAt() > ContentDatabase.getInstance().getLocalZipUpdatedAt(ContentType.TEST_SERIES,
                                quizData.getQuizMappingId(), quizData.getPackageId())) {
                            // reattempt - re-download the test series on the same quiz mapping id
                            boolean isConnected = Utils.isNetworkConnected(baseActivity);
                            if (isConnected) {
                                contentDownloadManager.redownloadContent(ContentType.TEST_SERIES, quizData.getQuizMappingId(), quizData.getContentLink(), quizData.getTitle());
                                ContentDatabase.getInstance().updateZipTimestamp(quizData.getQuizMappingId(), quizData.getLocalZipUpdatedAt(), quizData.getPackageId());
                            } else {
                                ToastUtils.showToast(baseActivity, Utils.getStringRes(R.string.internet_is_not_connected), ToastType.ERROR);
                            }
                            // This break is inside the if. A not-attempted quiz without newer
                            // content falls through into TEST_RESUME, recomputes the same
                            // comparison as false, and reaches the info dialog with
                            // attempt_quiz_clicked analytics.
                            break;
                        }
                    case TEST_RESUME:
                        // Reached by resumable quizzes and by not-attempted ones that fell
                        // through. A true result (newer content) shows the resume dialog, and
                        // false goes straight to the info dialog.
                        boolean clear = (quizData.getLocalZipUpdatedAt() > ContentDatabase.getInstance().getLocalZipUpdatedAt(ContentType.TEST_SERIES,
                                quizData.getQuizMappingId(), quizData.getPackageId()));

                        if (clear) {
                            showResumeDialog(quizData, data, status);
                        } else {
                            AnalyticsTracker.trackTestQuiz(quizData, "free", "", "", status.equals(Utils.TestStatus.TEST_NOT_ATTEMPTED) ? "attempt_quiz_clicked" : "resume_test", 0, deepLink);
                            baseActivity.showDialogFragmentSafely(baseActivity.getSupportFragmentManager(), QuizInfoDialog.newInstance(quizData.getExamId(), quizData.getRecordId(), data.name, quizData.getSubjectId()), "as");
                        }
                        break;
                    // A finished old quiz opens QuizResultActivity with exam, record, name and
                    // subject extras, instead of the analysis screen used for storefront quizzes.
                    case TEST_FINISHED:
                        //open result
                        Intent quizResult = new Intent(baseActivity, QuizResultActivity.class);
                        quizResult.putExtra("in_ex_id", quizData.getExamId());
                        quizResult.putExtra("in_book_id", quizData.getRecordId());
                        quizResult.putExtra("in_test_name", data.name);
                        quizResult.putExtra("in_qb_sub", quizData.getSubjectId());
                        quizResult.putExtra("INTENT_IS_CALCULATOR", quizData.isCalculator());
                        Utils.startActivitySafely(baseActivity, quizResult, R.string.AE_Quiz_List_Page_OnItemClick);
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Paints the get-quiz download state: progress hidden, label and icon shown in the accent
     * colour, with a tablet or phone background picked by the isTablet resource.
     */
    public final void showDownloadButton() {
        int buttonColor = baseActivity.getResources().getColor(R.color.colorAccent);
        binding.progressBar.setVisibility(View.GONE);
        binding.attemptText.setVisibility(View.VISIBLE);
        binding.statusIcon.setVisibility(View.VISIBLE);

        String quizLabel = baseActivity.getResources().getString(R.string.get_quiz);
        Drawable drawable = baseActivity.getResources().getDrawable(R.drawable.ic_download_small);
        // Tablets get a bordered accent background, phones a filled rounded one. The icon and text
        // colouring after the branch are shared.
        if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
            //render tablet UI
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.rectangle_rounded_border_accent_color));
        } else {
            //render phoneUI
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.red_rounded_corner_rect));
        }
        binding.statusIcon.setImageDrawable(drawable);
        binding.statusIcon.setColorFilter(buttonColor);
        binding.attemptText.setText(quizLabel.toUpperCase());
        binding.attemptText.setTextColor(buttonColor);

    }

    /**
     * Paints the attempt state. The starting colour is replaced in both branches, so tablets use
     * the green colour with a chevron icon and phones use the quiz_feed_attempt colour with no
     * icon.
     */
    public final void showAttemptButton() {
        int buttonColor = baseActivity.getResources().getColor(R.color.green);
        String quizLabel = baseActivity.getResources().getString(R.string.attempt_test);
        Drawable drawable;
        if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
            //render tablet UI
            buttonColor = baseActivity.getResources().getColor(R.color.green);
            drawable = baseActivity.getResources().getDrawable(R.drawable.ic_chevron_right_small);
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.rectangle_rounded_border_green_color));
        } else {
            //render phoneUI
            buttonColor = baseActivity.getResources().getColor(R.color.quiz_feed_attempt);
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.green_rounded_corner_rect));
            drawable = null;
            binding.statusIcon.setImageDrawable(drawable);
        }
        binding.statusIcon.setImageDrawable(drawable);
        binding.statusIcon.setColorFilter(buttonColor);
        binding.attemptText.setText(quizLabel.toUpperCase());
        binding.attemptText.setTextColor(buttonColor);
        binding.progressBar.setVisibility(View.GONE);
        binding.attemptText.setVisibility(View.VISIBLE);
        binding.statusIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Paints the see-result state and, when quiz data exists, shows the earned-coin badge only if
     * the coins are above zero. A coin count of 0 or missing coin info hides the badge.
     */
    public final void showResultButton() {
        int buttonColor;

        String quizLabel = baseActivity.getResources().getString(R.string.see_result);

        Drawable drawable;

        // The badge update is skipped when there is no quiz data, which leaves the badge as it
        // was.
        if (dataModel.getQuizData() != null) {
            if (dataModel.getQuizData().getEarnedCoinInfo() != null && dataModel.getQuizData().getEarnedCoinInfo().getCoins() > 0) {
                binding.earnCoinLayout.setVisibility(View.VISIBLE);
                binding.earnCoinText.setText(Utils.formatRating(dataModel.getQuizData().getEarnedCoinInfo()));
            } else {
                binding.earnCoinLayout.setVisibility(View.GONE);
            }
        }
        // Tablets show a result icon on a blue background. Phones clear the icon and use the
        // quiz_feed_result colour.
        if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
            //render tablet UI
            buttonColor = baseActivity.getResources().getColor(R.color.blue_color);
            drawable = baseActivity.getResources().getDrawable(R.drawable.ic_result_small);
            binding.statusIcon.setImageDrawable(drawable);
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.rounded_bg_blue));
        } else {
            //render phone UI
            buttonColor = baseActivity.getResources().getColor(R.color.quiz_feed_result);
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.blue_rounder_corner_bg));
            drawable = null;
            binding.statusIcon.setImageDrawable(drawable);
        }
        binding.statusIcon.setColorFilter(buttonColor);
        binding.attemptText.setText(quizLabel.toUpperCase());
        binding.attemptText.setTextColor(buttonColor);
        binding.progressBar.setVisibility(View.GONE);
        binding.attemptText.setVisibility(View.VISIBLE);
        binding.statusIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Paints the resume state: quiz_resume colour with a chevron on tablets, quiz_feed_resume
     * colour and no icon on phones. The colour set at the top is replaced in both branches.
     */
    public final void showResumeButton() {
        int buttonColor = baseActivity.getResources().getColor(R.color.quiz_resume);
        String quizLabel = baseActivity.getResources().getString(R.string.resume);
        Drawable drawable;
        if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
            //render tablet UI
            buttonColor = baseActivity.getResources().getColor(R.color.quiz_resume);
            drawable = baseActivity.getResources().getDrawable(R.drawable.ic_chevron_right_small);
            binding.statusIcon.setImageDrawable(drawable);
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.rounded_bg_blue));
        } else {
            //render phone UI
            buttonColor = baseActivity.getResources().getColor(R.color.quiz_feed_resume);
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.yellow_rounder_corner_rect));
            drawable = null;
            binding.statusIcon.setImageDrawable(drawable);
        }
        binding.statusIcon.setColorFilter(buttonColor);
        binding.attemptText.setText(quizLabel.toUpperCase());
        binding.attemptText.setTextColor(buttonColor);
        binding.progressBar.setVisibility(View.GONE);
        binding.attemptText.setVisibility(View.VISIBLE);
        binding.statusIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Paints the update state for content that has a newer zip. Tablets get the update icon on
     * blue, phones the accent colour on the red rounded background.
     */
    public final void showUpdateButton() {
        int buttonColor;

        String quizLabel = baseActivity.getResources().getString(R.string.update);
        Drawable drawable;

        if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
            //render tablet UI
            buttonColor = baseActivity.getResources().getColor(R.color.blue_color);
            drawable = baseActivity.getResources().getDrawable(R.drawable.ic_update);
            binding.statusIcon.setImageDrawable(drawable);
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.rounded_bg_blue));
        } else {
            //render phone UI
            buttonColor = baseActivity.getResources().getColor(R.color.colorAccent);
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.red_rounded_corner_rect));
            drawable = null;
        }
        binding.statusIcon.setColorFilter(buttonColor);
        binding.attemptText.setText(quizLabel.toUpperCase());
        binding.attemptText.setTextColor(buttonColor);
        binding.progressBar.setVisibility(View.GONE);
        binding.attemptText.setVisibility(View.VISIBLE);
        binding.statusIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Update dialog for storefront quizzes. Skip opens the quiz on its existing content through
     * onSkipResumeClick, and Update resets progress through resetAndDownloadStorefrontPackage.
     */
    public final void showUpdateDialog(StorefrontQuizData quizData) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(baseActivity, R.style.AlertDialog);
        builder.setMessage(baseActivity.getResources().getString(R.string.update_available_title));

        builder.setNegativeButton(baseActivity.getResources().getString(R.string.skip_resume), (dialog, which) -> onSkipResumeClick(quizData, dialog, which)
        ).setPositiveButton(baseActivity.getResources().getString(R.string.update), (dialog, which) -> {
                    //update btn click
                    resetAndDownloadStorefrontPackage(quizData, dialog, which);
                }
        );
        builder.show();
    }

    /**
     * Storefront counterpart of resetAndDownloadTestSeries with the same order of steps. The
     * difference is that the content is fetched again as STOREFRONT_PACKAGE_TEST_SERIES.
     */
    private void resetAndDownloadStorefrontPackage(StorefrontQuizData quizData, DialogInterface dialog, int which) {
        boolean isConnected = Utils.isNetworkConnected(baseActivity);
        if (isConnected) {
            //update status to not-started in DB
            ContentDatabase.getInstance().updatePackageQuizStatus(quizData.getQuizMappingId(), quizData.getPackageId(), "NOT_STARTED");
            //delete the test-state
            ContentDatabase.getInstance().deletePTestStateByIds(quizData.getQuizMappingId(), quizData.getPackageId());
            // Downloaded again under the mapping id, the key onItemClick and updateStatusButton
            // use for storefront download status.
            ContentDownloadManager.getInstance().redownloadContent(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizData.getQuizMappingId(), quizData.getContentLink(), quizData.getTitle());
            // Stores the new zip timestamp so the next bind or tap no longer offers an update.
            ContentDatabase.getInstance().updateZipTimestamp(quizData.getQuizMappingId(), quizData.getLocalZipUpdatedAt(), quizData.getPackageId());
            StorefrontHelper.sendReattemptState(quizData);
        } else {
            ToastUtils.showToast(baseActivity, Utils.getStringRes(R.string.internet_is_not_connected), ToastType.ERROR);
        }
    }

    /**
     * Binds a timeline item. The superclass runs first, then the card listener and all views are
     * set from the model. The method assumes model.getQuizData() is not null, since the subject
     * and title lines dereference it.
     */
    @Override
    public void bindData(DataModel model, int position, TimelineListener timelineListener) {
        super.bindData(model, position, timelineListener);

        // Each bind replaces the card listener, so a tap reports the position of the latest bind.
        binding.viewContainer.setOnClickListener(view -> onDetailsClick(position, view));

        bindModel(model);
        // Subject text is set only on phones, and only if the layout has that view.
        if (!baseActivity.getResources().getBoolean(R.bool.isTablet)) {
            if (binding.subjectText != null) {
                // A missing subject id is looked up in the database by mapping id and package id.
                // The result is shown as is.
                if (model.getQuizData().getSubjectId() == null) {
                    binding.subjectText.setText(ContentDatabase.getInstance().getSubjectId(model.getQuizData().getQuizMappingId(), model.getQuizData().getPackageId()));
                } else {
                    binding.subjectText.setText(model.getQuizData().getSubjectId());
                }
            }
        }
        // The description shows the quiz title on both phones and tablets.
        binding.descriptionText.setText(model.getQuizData().getTitle());
    }

    /**
     * Paints the in-progress state. The accent background, colour filter and empty label are set
     * while the text and icon are hidden, so only the progress bar is visible.
     */
    public final void showDownloadingState() {
        int buttonColor;
        buttonColor = baseActivity.getResources().getColor(R.color.colorAccent);
        if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
            //render tablet UI
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.rectangle_rounded_border_accent_color));
        } else {
            //render phone UI
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.red_rounded_corner_rect));
        }

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.attemptText.setVisibility(View.GONE);
        binding.statusIcon.setVisibility(View.GONE);
        Drawable drawable = null;
        binding.statusIcon.setImageDrawable(drawable);
        binding.statusIcon.setColorFilter(buttonColor);
        binding.attemptText.setText("".toUpperCase());
        binding.attemptText.setTextColor(buttonColor);
    }

    /**
     * Paints a get-quiz label with no icon. Unlike showDownloadButton it does not change the
     * visibility of the progress bar, label or icon, so those stay as the last state left them.
     */
    public final void showGetQuizButton() {
        int buttonColor;
        buttonColor = baseActivity.getResources().getColor(R.color.colorAccent);
        String quizLabel = baseActivity.getResources().getString(R.string.get_quiz);
        if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
            //render tablet UI
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.rectangle_rounded_border_accent_color));
        } else {
            //render phone UI
            binding.quizStatusContainer.setBackground(baseActivity.getResources().getDrawable(R.drawable.red_rounded_corner_rect));
        }
        Drawable drawable;
        drawable = null;
        binding.statusIcon.setImageDrawable(drawable);
        binding.statusIcon.setColorFilter(buttonColor);
        binding.attemptText.setText(quizLabel.toUpperCase());
        binding.attemptText.setTextColor(buttonColor);

    }

    /**
     * Sets the card header: the like/comment/share row and share link are shown, bookmarks hidden.
     * It then binds the title and stats and finally the header first-use hint.
     */
    public final void bindModel(DataModel model) {
        binding.likeCommentShareBinding.container.setVisibility(View.VISIBLE);//quiz feed
        bookMarks.setVisibility(View.GONE);
        shareLinkView.setVisibility(View.VISIBLE);

        bindTitleAndStats(model);
        showHeaderFtue();
    }

    /**
     * Opens the storefront quiz screen with the quiz id, mapping id, subject, exam and calculator
     * flag. The source screen is recorded as feed.
     */
    public final void openStorefrontQuiz(StorefrontQuizData quizData) {
        Intent intent = new Intent(baseActivity, StorefrontQuizActivity.class);
        intent.putExtra("INTENT_QUIZ_CHILD_ID", quizData.getId());
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", quizData.getQuizMappingId());
        intent.putExtra("INTENT_PACKAGE_ID", EnvironmentManager.INSTANCE.getAppVersionCode());
        intent.putExtra("in_qb_sub", quizData.getSubjectId());
        intent.putExtra("in_ex_id", quizData.getExamId());
        intent.putExtra("source_screen", "feed");
        intent.putExtra("INTENT_IS_CALCULATOR", quizData.isCalculator());
        Utils.startActivitySafely(baseActivity, intent, -1);
    }

    /**
     * Shares the bound quiz. With no network it shows an error toast and returns. Otherwise it
     * shows the share sheet and, for TS items, generates a share link that carries the mapping id.
     */
    public void shareQuiz() {

        if (!Utils.hasActiveNetwork()) {
            ToastUtils.showToastRes(baseActivity, R.string.no_internate_connection, ToastType.ERROR);
            return;
        }

        // The sheet is shown before the type check, so it appears even when no share link is
        // generated below.
        ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
        shareBottomSheet.show(baseActivity.getSupportFragmentManager(), "");

        String shareLink = "http://app.quizshare.example/install?link=" + "daily_quiz";
        String shareMsg = "";
        String ID = null;
        // Only the TS data type fills ID and message. Other types leave ID null, and
        // TextUtils.isEmpty then skips link generation.
        String quizType = dataModel.getDataType();
        if ("TS".equals(quizType)) {
            ID = dataModel.getQuizData().getQuizMappingId();
            shareMsg = dataModel.getQuizData().getTitle();
            // Appends the mapping id as an extra path segment, for example base plus "/" plus the
            // mapping id.
            shareLink += "/" + ID;
        }
        if (!TextUtils.isEmpty(ID)) {
            DeepLinkHandler.generateShareLink(baseActivity, shareLink, shareMsg, null, null,
                    quizType, ID, "feed", null, "free", "");
        }
    }

    /**
     * Card click adapter. The view argument is unused and the tap goes to onItemClick.
     */
    private void onDetailsClick(int position, View v) {
        onItemClick(position);
    }

    /**
     * Skipping the storefront update dialog opens the quiz on its current content, without a reset
     * or download.
     */
    private void onSkipResumeClick(StorefrontQuizData quizData, DialogInterface dialog, int which) {
        openStorefrontQuiz(quizData);
    }

    /**
     * Share button adapter that drops the view and calls shareQuiz.
     */
    private void onHeaderClick(View v) {
        shareQuiz();
    }

    /**
     * Fills the card only for the TS data type: label, icon, question and minutes text, thumbnail,
     * coins, cut-off, then the status button. Other types leave these views and the status button
     * untouched.
     */
    public final void bindTitleAndStats(DataModel model) {
        //daily quiz
        if ("TS".equals(model.getDataType())) {
            // Resolves the TS label from the cached materials, with the daily-quiz string passed
            // as the fallback text.
            viewTypeText.setText(TimelineUtils.findMaterialName("TS", baseActivity.getResources().getString(R.string.view_type_daily_quiz), materials3));
            viewIcon.setImageDrawable(baseActivity.getResources().getDrawable(R.drawable.ic_nav_quiz));

            // Both the question count and the time limit are passed to the format string as text.
            binding.questionTimeText.setText(baseActivity.getString(R.string.ques_n_minutes, String.valueOf(model.getQuizData().getNoOfQuestions()),
                    String.valueOf(model.getQuizData().getTimeLimitMinutes())));

            ImageUrlUtils.loadImage(model.getQuizData().getThumbnail(), binding.quizThumbnail, 15);

            // Coins appear only when the per-question rate is positive. In that case the total
            // replaces the earned-coin badge, and showResultButton may show that badge again
            // later.
            if (AppConfig.getInstance().getPerQuestionCoins() > 0) {
                //total-coins for quiz
                float totalCoins = ((float) model.getQuizData().getNoOfQuestions()) * AppConfig.getInstance().getPerQuestionCoins();
                // Whole totals drop the decimal part. For example, 10 questions at 2.5 coins gives
                // 25.0, and 25.0 % 1 == 0 shows "25". 3 questions at 1.5 gives 4.5, shown as
                // "4.5".
                binding.totalCoinText.setText(baseActivity.getResources().getString(R.string.timeline_coins, totalCoins % 1 == 0 ? String.valueOf((int) totalCoins) : String.valueOf(totalCoins)));
                binding.totalCoinText.setVisibility(View.VISIBLE);
                binding.earnCoinLayout.setVisibility(View.GONE);
            }
            // cut off marks for quiz
            if (model.getQuizData() != null) {
                // The cut-off is shown only when it is above zero and formatFloat returns text. A
                // cut-off of 0 hides the view.
                float cutoffFloat = model.getQuizData().getCutOffMarks();
                String marks = Utils.formatFloat(cutoffFloat);

                if (marks != null && cutoffFloat > 0) {
                    String cutoffText = binding.cutOffText.getContext().getString(R.string.cut_off) + " " + marks;
                    binding.cutOffText.setText(cutoffText);
                    binding.cutOffText.setVisibility(View.VISIBLE);
                } else binding.cutOffText.setVisibility(View.GONE);
            }

            ImageUrlUtils.loadImage(model.getQuizData().getThumbnail(), binding.quizThumbnail, 2);

            // Runs last, so the status button is painted from the download and attempt state after
            // all other card fields are set.
            updateStatusButton(model);
        }
    }

    /**
     * Chooses the card's status button from a status string and the download status. Old quizzes
     * derive the string from their attempt status. Storefront quizzes take it from the database,
     * or from the model when the database has none. An empty string falls back to download and
     * attempt status.
     */
    public final void updateStatusButton(DataModel model) {
        DownloadStatus downloadStatus;
        StorefrontQuizData quizData = model.getQuizData();
        ContentType type;
        String quizStatus = model.getQuizData().getStatus();
        // Old quizzes map the attempt status to the same strings the storefront path uses, so the
        // string switch below handles both kinds.
        if (quizData.isOldQuiz()) {
            type = ContentType.TEST_SERIES;
            downloadStatus = ContentDownloadManager.getInstance()
                    .getOldQuizDownloadStatus(type, quizData.getRecordId());
            Utils.TestStatus testStatus = Utils.getTestStatus(quizData.getRecordId());

            // Any other attempt status keeps the model's status string.
            switch (testStatus) {
                case TEST_FINISHED:
                    quizStatus = "COMPLETED";
                    break;
                case TEST_NOT_ATTEMPTED:
                    quizStatus = "NOT_STARTED";
                    break;
                case TEST_RESUME:
                    quizStatus = "INCOMPLETE";
                    break;
                case COMING_SOON:
                    quizStatus = "COMING_SOON";
                    break;
                default:
                    break;
            }
        } else {
            // Storefront quizzes use the mapping id for the download status and the database
            // status string. The database value wins over the model whenever it is not null.
            type = ContentType.STOREFRONT_PACKAGE_TEST_SERIES;
            downloadStatus = ContentDownloadManager.getInstance()
                    .getDownloadStatus(type, quizData.getQuizMappingId());
            if (ContentDatabase.getInstance().getQuizStatus(quizData.getQuizMappingId(), quizData.getPackageId()) != null) {
                quizStatus = ContentDatabase.getInstance().getQuizStatus(quizData.getQuizMappingId(), quizData.getPackageId());
            } else {
                quizStatus = model.getQuizData().getStatus();
            }

        }
        if (Utils.TestStatus.COMING_SOON.equals(downloadStatus)) {
            showGetQuizButton();
            return;
        }
        // Empty or null status is handled first. This guard also keeps a null string out of the
        // string switch below, which would throw a NullPointerException.
        if (TextUtils.isEmpty(quizStatus)) {
            // Without a status string the button follows the download state, and for downloaded
            // content the attempt status decides.
            switch (downloadStatus) {
                case DOWNLOAD_NOT_STARTED:
                case DOWNLOAD_FAILED:
                    binding.updateButton.setVisibility(View.GONE);
                    updateText.setVisibility(View.GONE);
                    showDownloadButton();
                    break;
                case DOWNLOAD_DOWNLOADING:
                    binding.updateButton.setVisibility(View.GONE);
                    updateText.setVisibility(View.GONE);
                    showDownloadingState();
                    break;
                // Downloaded content shows the update marker when the server zip is newer. Tablets
                // use updateButton and phones use updateText, and both are hidden otherwise.
                case DOWNLOAD_SUCCESS:
                    boolean isContentUpdated = (quizData.getLocalZipUpdatedAt() >
                            ContentDatabase.getInstance()
                                    .getLocalZipUpdatedAt(type, quizData.getQuizMappingId(), quizData.getPackageId()));
                    if (isContentUpdated) {
                        if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
                            binding.updateButton.setVisibility(View.VISIBLE);
                        } else {
                            updateText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.updateButton.setVisibility(View.GONE);
                        updateText.setVisibility(View.GONE);
                    }
                    // The attempt status is read again here, by record id for old quizzes and
                    // through StorefrontHelper for the bound quiz data for storefront ones.
                    Utils.TestStatus testStatus;
                    if (quizData.isOldQuiz()) {
                        testStatus = Utils.getTestStatus(quizData.getRecordId());
                    } else {
                        testStatus = StorefrontHelper.getTestStatus(dataModel.getQuizData());

                    }
                    // A not-attempted quiz with newer content shows the update button instead of
                    // attempt. Resume and finished quizzes keep their buttons and rely on the
                    // marker above to signal an update.
                    switch (testStatus) {
                        case TEST_NOT_ATTEMPTED:
                            if (quizData.getLocalZipUpdatedAt() > ContentDatabase.getInstance()
                                    .getLocalZipUpdatedAt(type, quizData.getQuizMappingId(), quizData.getPackageId())) {
                                showUpdateButton();
                            } else {
                                showAttemptButton();
                            }
                            break;
                        case TEST_RESUME:
                            showResumeButton();
                            break;
                        case TEST_FINISHED:
                            showResultButton();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Markers are cleared first, and each case below shows one again when it applies.
            binding.updateButton.setVisibility(View.GONE);
            updateText.setVisibility(View.GONE);
            // Unknown status strings fall to default and leave the button as the last paint left
            // it.
            switch (quizStatus) {
                // A completed quiz always shows the result button. The update marker appears only
                // for a successful download with a newer server zip.
                case "COMPLETED":
                    if (downloadStatus == DownloadStatus.DOWNLOAD_SUCCESS) {
                        boolean isContentUpdatedComplete = (quizData.getLocalZipUpdatedAt() >
                                ContentDatabase.getInstance()
                                        .getLocalZipUpdatedAt(type, quizData.getQuizMappingId(), quizData.getPackageId()));
                        if (isContentUpdatedComplete) {
                            if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
                                binding.updateButton.setVisibility(View.VISIBLE);
                            } else {
                                updateText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.updateButton.setVisibility(View.GONE);
                            updateText.setVisibility(View.GONE);
                        }
                    } else {
                        binding.updateButton.setVisibility(View.GONE);
                        updateText.setVisibility(View.GONE);
                    }
                    showResultButton();
                    break;
                // Same as COMPLETED, but with the resume button.
                case "INCOMPLETE":
                    if (downloadStatus == DownloadStatus.DOWNLOAD_SUCCESS) {
                        boolean isContentUpdated = (quizData.getLocalZipUpdatedAt() >
                                ContentDatabase.getInstance()
                                        .getLocalZipUpdatedAt(type, quizData.getQuizMappingId(), quizData.getPackageId()));
                        if (isContentUpdated) {
                            if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
                                binding.updateButton.setVisibility(View.VISIBLE);
                            } else {
                                updateText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.updateButton.setVisibility(View.GONE);
                            updateText.setVisibility(View.GONE);
                        }
                    } else {
                        binding.updateButton.setVisibility(View.GONE);
                        updateText.setVisibility(View.GONE);
                    }
                    showResumeButton();
                    break;
                // A not-started quiz follows its download state. A downloaded quiz with newer
                // content shows both the update marker and the update button, and otherwise shows
                // attempt.
                case "NOT_STARTED":
                    switch (downloadStatus) {
                        case DOWNLOAD_NOT_STARTED:
                        case DOWNLOAD_FAILED:
                            binding.updateButton.setVisibility(View.GONE);
                            updateText.setVisibility(View.GONE);
                            showDownloadButton();
                            break;
                        case DOWNLOAD_DOWNLOADING:
                            binding.updateButton.setVisibility(View.GONE);
                            updateText.setVisibility(View.GONE);
                            showDownloadingState();
                            break;
                        case DOWNLOAD_SUCCESS:
                            boolean isContent = (quizData.getLocalZipUpdatedAt() >
                                    ContentDatabase.getInstance()
                                            .getLocalZipUpdatedAt(type, quizData.getQuizMappingId(), quizData.getPackageId()));
                            if (isContent) {
                                if (baseActivity.getResources().getBoolean(R.bool.isTablet)) {
                                    binding.updateButton.setVisibility(View.VISIBLE);
                                } else {
                                    updateText.setVisibility(View.VISIBLE);
                                }
                                showUpdateButton();
                            } else {
                                binding.updateButton.setVisibility(View.GONE);
                                updateText.setVisibility(View.GONE);
                                showAttemptButton();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Coming-soon quizzes show the get-quiz label, whatever their download state.
                case "COMING_SOON":
                    binding.updateButton.setVisibility(View.GONE);
                    updateText.setVisibility(View.GONE);
                    showGetQuizButton();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the quiz id. onItemClick uses it to build the deep link for its analytics.
     */
    @Override
    public String getTopicId() {
        return dataModel.getQuizData().getId();
    }
}
