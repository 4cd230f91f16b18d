/*
 * Binds storefront quiz records into list rows and turns row taps into listener callbacks.
 * bindItem fills in the title, the question count or go-live date, and the cut-off marks. When the
 * list is compact or purchased it then calls bindStatus; otherwise it shows a rating and the
 * locked look. bindStatus combines the quiz's test status from StorefrontHelper with the download
 * status from ContentDownloadManager to pick one state binder, and most of its branches end in
 * bindActionButton for the icon and colour. scrollToQuizId does nothing until
 * onAttachedToRecyclerView has stored the list.
 */
package app.adapter2;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.ListUtils;

import app.base.BaseToolbarAdapter;
import app.download.model.StorefrontQuizViewHolder;
import download.ContentDownloadManager;
import download.DownloadProgressStatus;

import java.util.ArrayList;
import java.util.List;

public class StorefrontQuizAdapter extends BaseToolbarAdapter<StorefrontQuizData, StorefrontQuizViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    public final BaseActivity activity;
    /**
     * When true and the row is status-bound, a resumable or unstarted test shows a red expired
     * label instead of an action, while a finished test still offers its result.
     */
    public boolean expired;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    /**
     * Either this or purchased being true makes bindItem render download and test status; with
     * both false, rows get only the rating and locked binding.
     */
    public boolean compact;
    /**
     * Also gates onClick, which shows an error toast and stops when this is false.
     */
    public boolean purchased;

    public StorefrontQuizAdapter(BaseActivity activity, List<StorefrontQuizData> items, boolean isExpired, boolean compact, boolean purchased) {
        super(activity, items, -3, -3);
        this.activity = activity;
        this.expired = isExpired;
        this.compact = compact;
        this.purchased = purchased;
    }

    /**
     * Matches the first constructor except for the values handed to the base class and the added
     * hasFab flag passed through to it.
     */
    public StorefrontQuizAdapter(BaseActivity activity, List<StorefrontQuizData> items, boolean isExpired, boolean compact, boolean purchased, boolean hasFab) {
        super(activity, items, -1, -3, hasFab);
        this.activity = activity;
        this.expired = isExpired;
        this.compact = compact;
        this.purchased = purchased;
    }

    @Override
    public float getStatusBarHeight() {
        // getDimension returns pixels, so this is the FAB footer size in px whichever constructor
        // built the adapter.
        return getActivity().getResources().getDimension(R.dimen.list_footer_toolbar_size_for_fab);
    }

    @Override
    public StorefrontQuizViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View quizView = inflater.inflate(R.layout.package_quiz_tuple, parent, false);
        // The adapter is passed twice because it implements both View.OnClickListener and
        // View.OnLongClickListener.
        return new StorefrontQuizViewHolder(quizView, this, this);
    }

    @Override
    public void bindItem(StorefrontQuizViewHolder vh, final int pos, final StorefrontQuizData data, final int viewType) {
        List<StorefrontQuizData> items = getItems();
        // With no backing list the row is left unbound, so a recycled holder keeps whatever it
        // showed before.
        if (items == null) {
            return;
        }

        vh.titleText.setText(data.getTitle());
        // Three cases: with no questions and no coming-soon date the line is INVISIBLE and keeps
        // its space; with no questions but a date it reads as a live-on date; otherwise both
        // numbers go in as strings, e.g. 25 questions and 30 minutes become "25" and "30".
        if (data.getNoOfQuestions() <= 0) {
            if (data.getCommingSoonDate() == 0)
                vh.totalQuestionsText.setVisibility(View.INVISIBLE);
            else {
                vh.totalQuestionsText.setVisibility(View.VISIBLE);
                vh.totalQuestionsText.setText(activity.getString(R.string.live_on, Utils.formatDateWithYear(data.getCommingSoonDate())));
            }
        } else {
            vh.totalQuestionsText.setVisibility(View.VISIBLE);
            vh.totalQuestionsText.setText(activity.getString(R.string.ques_n_minutes, String.valueOf(data.getNoOfQuestions()), String.valueOf(data.getTimeLimitMinutes())));
        }

        // Set Cut Off
        float cutOffMarks = data.getCutOffMarks();
        String cutOffMarksText = Utils.formatFloat(cutOffMarks);
        // Marks are shown only when they format to non-null text and are above zero; zero or
        // negative marks hide the view with GONE, so it takes no space.
        if (cutOffMarksText != null && cutOffMarks > 0) {
            vh.cutoffMarksText.setText(vh.cutoffMarksText.getContext().getString(R.string.cut_off).concat(" ").concat(cutOffMarksText));
            vh.cutoffMarksText.setTypeface(null, Typeface.BOLD);
            vh.cutoffMarksText.setVisibility(View.VISIBLE);
        } else {
            vh.cutoffMarksText.setVisibility(View.GONE);
        }

        // compact and purchased rows get full status; other rows still need the coming-soon check
        // so bindRating can hide the level.
        if (compact || purchased) {
            bindStatus(vh, data);
        } else {
            Utils.TestStatus status = StorefrontHelper.getTestStatus(data);
            boolean isComingSoon = Utils.TestStatus.COMING_SOON.equals(status);
            bindRating(vh, data.getLevel(), isComingSoon);
            bindLockedState(vh);
        }
        // Done last so the holder carries the data that onClick and onLongClick read back from
        // viewHolder.quizData.
        vh.setQuizData(data);
    }

    public final void bindStatus(StorefrontQuizViewHolder vh, final StorefrontQuizData quiz) {
        Utils.TestStatus status = StorefrontHelper.getTestStatus(quiz);
        // Download state is looked up by content type and record id; the progress bar is visible
        // only while downloading.
        DownloadStatus downloadStatus = ContentDownloadManager.getInstance().getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quiz.getRecordId());
        vh.progressBar.setVisibility(downloadStatus == DownloadStatus.DOWNLOAD_DOWNLOADING ? View.VISIBLE : View.GONE);

        boolean isFaded = false;
        boolean isComingSoon = Utils.TestStatus.COMING_SOON.equals(status);
        bindRating(vh, quiz.getLevel(), isComingSoon);

        // Coins are questions times per-question coins, e.g. 15 × 0.5 = 7.5 shows "7.5", while 20
        // × 0.5 = 10.0 passes the % 1 test and shows "10".
        if (AppConfig.getInstance().getPerQuestionCoins() > 0 && quiz.getNoOfQuestions() > 0) {
            float totalCoins = quiz.getNoOfQuestions() * AppConfig.getInstance().getPerQuestionCoins();
            vh.totalCoinText.setVisibility(View.VISIBLE);
            String totalCoinText = totalCoins % 1 == 0 ? String.valueOf((int) totalCoins) : String.valueOf(totalCoins);
            vh.totalCoinText.setText(Utils.getStringWithArgs(R.string.timeline_coins, totalCoinText));
        } else {
            vh.totalCoinText.setVisibility(View.GONE);
        }

        // Coming soon overrides every download state: -1 hides the icon, the text turns light
        // grey, and the coin, earned-coin and update views are hidden.
        if (isComingSoon) {
            vh.downloadedStatusText.setText(activity.getString(R.string.coming_soon));
            bindActionButton(vh, -1, R.color.textColorGrayLight);
            vh.totalCoinText.setVisibility(View.GONE);
            vh.earnCoinLayout.setVisibility(View.GONE);
            vh.updateText.setVisibility(View.GONE);
        } else {
            switch (downloadStatus) {
                case DOWNLOAD_NOT_STARTED:
                    vh.updateText.setVisibility(View.GONE);
                    bindNotStartedState(status, vh, quiz);
                    // Only the not-started and success branches can mark the title; every other
                    // path leaves isFaded false.
                    isFaded = Utils.TestStatus.TEST_FINISHED.equals(status);
                    break;
                case DOWNLOAD_FAILED:
                    vh.updateText.setVisibility(View.GONE);
                    bindFailedState(vh);
                    break;
                case DOWNLOAD_DOWNLOADING:
                    vh.updateText.setVisibility(View.GONE);
                    bindDownloadingState(vh, quiz);
                    break;
                case DOWNLOAD_SUCCESS:
                    bindDownloadedState(status, vh, quiz);
                    isFaded = Utils.TestStatus.TEST_FINISHED.equals(status);
                    break;
                default:
                    break;
            }
        }
        // Always set, so a recycled row from a finished test has the selected state cleared again.
        vh.titleText.setSelected(isFaded);
    }

    /**
     * Shows the get-quiz label with the download icon while a download runs; if no progress record
     * exists, the bar keeps its previous value.
     */
    public final void bindDownloadingState(final StorefrontQuizViewHolder vh, StorefrontQuizData quiz) {
        vh.earnCoinLayout.setVisibility(View.GONE);
        TextView tv = vh.downloadedStatusText;
        tv.setAllCaps(true);
        tv.setText(R.string.get_quiz);
        bindActionButton(vh, R.drawable.ic_download_small, R.color.lg2);

        DownloadProgressStatus downloadProgressStatus = ContentDownloadManager.getInstance().getDownloadProgress(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quiz.getRecordId());
        if (downloadProgressStatus != null) {
            int progress = downloadProgressStatus.getProgressPercent();
            // Set progress bar indeterminate as long as progress is less than 4%
            if (progress < 4) {
                vh.progressBar.setIndeterminate(true);
            } else if (vh.progressBar.isIndeterminate()) {
                vh.progressBar.setIndeterminate(false);
            }
            vh.progressBar.setProgress(progress);
        }
    }

    /**
     * A failed download offers a retry with the download icon, tinted red.
     */
    public final void bindFailedState(final StorefrontQuizViewHolder vh) {
        vh.earnCoinLayout.setVisibility(View.GONE);
        TextView tv = vh.downloadedStatusText;
        tv.setText(R.string.retry);
        bindActionButton(vh, R.drawable.ic_download_small, R.color.red);
    }

    public final void bindNotStartedState(
            Utils.TestStatus status,
            final StorefrontQuizViewHolder vh,
            final StorefrontQuizData quiz) {
        final TextView tv = vh.downloadedStatusText;
        // Hidden up front so only a finished test with earned coins shows it again below.
        vh.earnCoinLayout.setVisibility(View.GONE);
        switch (status) {
            case TEST_RESUME:
                // The expired path hides the icon directly instead of calling bindActionButton, so
                // it must set the text colour itself.
                if (expired) {
                    vh.statusIcon.setVisibility(View.GONE);
                    tv.setAllCaps(false);
                    tv.setText(activity.getString(R.string.expired));
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.adda_red));
                } else {
                    tv.setAllCaps(true);
                    tv.setText(activity.getString(R.string.resume));
                    bindActionButton(vh, R.drawable.ic_chevron_right_small, R.color.quiz_resume);
                }
                break;
            case TEST_FINISHED:
                tv.setText(activity.getString(R.string.see_result));
                bindActionButton(vh, R.drawable.ic_result_small, R.color.blue_color);
                // Earned coins appear only when the info exists and its coin count is above zero.
                if (quiz.getEarnedCoinInfo() != null && quiz.getEarnedCoinInfo().getCoins() > 0) {
                    vh.earnCoinLayout.setVisibility(View.VISIBLE);
                    vh.earnCoinText.setText(Utils.formatRating(quiz.getEarnedCoinInfo()));
                } else {
                    vh.earnCoinLayout.setVisibility(View.GONE);
                }
                break;
            default:
                if (expired) {
                    tv.setAllCaps(false);
                    vh.statusIcon.setVisibility(View.GONE);
                    tv.setText(activity.getString(R.string.expired));
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.adda_red));
                } else {
                    tv.setAllCaps(true);
                    tv.setText(activity.getString(R.string.get_quiz));
                    bindActionButton(vh, R.drawable.ic_download_small, R.color.colorPrimary);
                }
                break;
        }
    }

    public final void bindDownloadedState(
            Utils.TestStatus status,
            final StorefrontQuizViewHolder vh,
            final StorefrontQuizData quiz) {
        final TextView tv = vh.downloadedStatusText;
        vh.earnCoinLayout.setVisibility(View.GONE);

        // Cuts the mapping id at its first underscore, e.g. "123_4" becomes "123", and writes it
        // back into the quiz object, so later readers see the shortened id and later binds leave
        // it unchanged.
        if (quiz.mappingId.contains("_")) {
            String mapping_id_without_hyphen = quiz.mappingId.split("_")[0];
            quiz.mappingId = mapping_id_without_hyphen;
        }

        ContentDatabase contentDB = ContentDatabase.getInstance();

        String hcid = quiz.getPackageId();
        // The stored download time is keyed by content type, record id and package id; if the
        // quiz's zip time is newer, e.g. 2000 against 1500, the update marker is shown.
        long localLastDownloadTime = contentDB.getLocalZipUpdatedAt(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quiz.getRecordId(), hcid);

        if (quiz.getLocalZipUpdatedAt() > localLastDownloadTime) {
            vh.updateText.setVisibility(View.VISIBLE);
        } else {
            vh.updateText.setVisibility(View.GONE);
        }

        switch (status) {
            case TEST_RESUME:
                if (expired) {
                    vh.statusIcon.setVisibility(View.GONE);
                    tv.setText(R.string.expired);
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.adda_red));
                } else {
                    tv.setText(activity.getString(R.string.resume));
                    bindActionButton(vh, R.drawable.ic_chevron_right_small, R.color.quiz_resume);
                }
                break;

            case TEST_FINISHED:
                tv.setText(activity.getString(R.string.see_result));
                bindActionButton(vh, R.drawable.ic_result_small, R.color.blue_color);

                if (quiz.getEarnedCoinInfo() != null && quiz.getEarnedCoinInfo().getCoins() > 0) {
                    vh.earnCoinLayout.setVisibility(View.VISIBLE);
                    vh.earnCoinText.setText(Utils.formatRating(quiz.getEarnedCoinInfo()));
                } else {
                    vh.earnCoinLayout.setVisibility(View.GONE);
                }
                break;

            default:
                if (expired) {
                    vh.statusIcon.setVisibility(View.GONE);
                    tv.setAllCaps(false);
                    tv.setText(activity.getString(R.string.expired));
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.adda_red));
                } else {
                    // Repeats the timestamp comparison to choose between an update action with the
                    // update icon and a green attempt-test action.
                    if (quiz.getLocalZipUpdatedAt() > ContentDatabase.getInstance().getLocalZipUpdatedAt(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quiz.getRecordId(), quiz.getPackageId())) {
                        tv.setAllCaps(true);
                        tv.setText(activity.getString(R.string.update));
                        bindActionButton(vh, R.drawable.ic_update, R.color.blue_color);
                    } else {
                        tv.setAllCaps(true);
                        tv.setText(activity.getString(R.string.attempt_test));
                        bindActionButton(vh, R.drawable.ic_chevron_right_small, R.color.green);
                    }
                }
        }
    }

    /**
     * Hides the level and pads the title 12dp from the top when the level is empty or the quiz is
     * coming soon; otherwise it removes the padding so layout matches whichever branch ran last on
     * a recycled row.
     */
    public final void bindRating(final StorefrontQuizViewHolder vh, final String level, boolean isComingSoon) {
        final TextView levelText = vh.levelText;
        if (TextUtils.isEmpty(level) || isComingSoon) {
            levelText.setVisibility(View.GONE);
            vh.titleText.setPadding(0, (int) Utils.dpToPx(12), 0, 0);
            return;
        }

        vh.titleText.setPadding(0, 0, 0, 0);
        // An "UNRATED" level is displayed as "MODERATE"; any other value is shown as given.
        String ratingText = "UNRATED".equals(level) ? "MODERATE" : level;
        int textColor = Utils.getColor(getActivity(), R.color.textColorGrayMedium);

        levelText.setTextColor(textColor);
        levelText.setText(ratingText);
        levelText.setVisibility(View.VISIBLE);
    }

    /**
     * The colour resolved here tints both the icon and the status text, so the text colour still
     * changes when -1 hides the icon.
     */
    public final void bindActionButton(final StorefrontQuizViewHolder vh, int iconResId, int colorResId) {
        int color = Utils.getColor(getActivity(), colorResId);
        if (iconResId == -1) {
            vh.statusIcon.setVisibility(View.GONE);
        } else {
            vh.statusIcon.setImageResource(iconResId);
            vh.statusIcon.setColorFilter(color);
            vh.statusIcon.setVisibility(View.VISIBLE);
        }
        vh.downloadedStatusText.setTextColor(color);
    }

    @Override
    public void onClick(View view) {
        // Unpurchased lists never reach the listener; the toast is the only response.
        if (!purchased) {
            ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.purchase_the_product), ToastType.ERROR);
            return;
        }
        if (this.onItemClickListener != null) {
            // The clicked view's tag must hold the row's view holder; a null tag ignores the
            // click.
            StorefrontQuizViewHolder viewHolder = (StorefrontQuizViewHolder) view.getTag();
            if (viewHolder != null) {
                StorefrontQuizData quiz = viewHolder.quizData;
                Utils.TestStatus status = StorefrontHelper.getTestStatus(quiz);
                // TEST_RESUME falls through to TEST_NOT_ATTEMPTED, so these two and TEST_FINISHED
                // all call the listener the same way; any other status, such as COMING_SOON, is
                // ignored.
                switch (status) {
                    case TEST_RESUME:

                    case TEST_NOT_ATTEMPTED:

                        this.onItemClickListener.onItemClick(view, viewHolder.getPosition(), quiz);
                        break;
                    case TEST_FINISHED:
                        this.onItemClickListener.onItemClick(view, viewHolder.getPosition(), quiz);
                        break;
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns false when there is no listener or no holder in the tag, leaving the long press
        // unconsumed; otherwise the listener's answer decides.
        if (this.onItemLongClickListener != null) {
            StorefrontQuizViewHolder viewHolder = (StorefrontQuizViewHolder) view.getTag();
            if (viewHolder != null) {
                return onItemLongClickListener.onItemLongClick(view, viewHolder.getPosition(), viewHolder.quizData);
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void scrollToQuizId(String quizId) {

        if (quizId == null) {
            return;
        }

        // getItems() must return an ArrayList here, or the cast throws.
        ArrayList<StorefrontQuizData> quizzes = (ArrayList) getItems();

        if (ListUtils.isEmpty(quizzes)) {
            return;
        }

        int position = 0;

        // The first record-id match wins; if none matches, position stays 0 and the list scrolls
        // to the first item.
        for (int i = 0, size = quizzes.size(); i < size; i++) {

            if (quizId.equals(quizzes.get(i).getRecordId())) {

                position = i;
                break;
            }
        }

        // A header, when present, shifts item positions by one
        int offset = getHeaderPosition() != -1 ? 1 : 0;

        // For example, a match at index 3 with a header present scrolls to adapter position 4.
        scrollToPosition(position + offset);
    }

    /** The list this adapter is attached to, which scrollToQuizId scrolls. */
    private androidx.recyclerview.widget.RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so scrollToPosition has a list to act on.
        this.recyclerView = recyclerView;
    }

    private void scrollToPosition(int position) {
        // Before attachment this is a silent no-op.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Sets the locked label and lock icon but leaves both GONE, so what shows is the hidden
     * progress bar and the shadowed card background.
     */
    public final void bindLockedState(StorefrontQuizViewHolder vh) {
        vh.downloadedStatusText.setText(R.string.locked);
        vh.downloadedStatusText.setVisibility(View.GONE);
        vh.statusIcon.setImageResource(R.drawable.ic_lock_small);
        vh.progressBar.setVisibility(View.GONE);
        vh.cardBackground.setBackgroundResource(R.drawable.bg_card_shadow);
        vh.statusIcon.setVisibility(View.GONE);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, StorefrontQuizData data);
    }

    /**
     * The returned boolean is passed back from onLongClick, so true consumes the long press.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position, StorefrontQuizData data);
    }
}
