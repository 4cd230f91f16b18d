/*
 * Feeds a RecyclerView list of quiz rows mixed with section headers, an empty placeholder and ads,
 * choosing the row type from each item's class. For quiz rows, bindItem sets title and thumbnail,
 * bindQuizState picks status text, icon, color, progress bar and coin info from the restriction
 * flag, the download state and the test state, and a measuring text view then decides between
 * one-line and two-line status layouts. The adapter is itself the click and long-click listener of
 * every quiz row and forwards each click, with the row's quiz, to the listeners set by the screen.
 * It keeps the attached RecyclerView so it can scroll to a quiz, adding one for a header.
 */
package app.quiz.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.utils.ListUtils;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;
import com.torvador.widget.CPTextView;

import app.base.BaseToolbarAdapter;
import app.base.ItemViewHolder;
import download.ContentDownloadManager;
import download.DownloadProgressStatus;
import quiz.ListItem;
import quiz.NoOpItem;
import quiz.SimpleText;

import java.util.ArrayList;
import java.util.List;

public class StorefrontQuizAdapter extends BaseToolbarAdapter<ListItem, ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {

  /**
   * Thumbnail key passed to the image loader for every quiz; when null, each quiz's exam id is
   * used instead.
   */
  public final String thumbKey;
  /**
   * Id of the quiz to highlight once, compared ignoring case with each bound quiz's id; null turns
   * highlighting off.
   */
  public final String highlightId;
  /**
   * True until the first row matching highlightId is bound, then false, so rebinding that row or
   * any other does not replay the fade.
   */
  public       boolean highlightPending = true;

  public ItemClickListener     clickListener;
  public ItemLongClickListener longClickListener;

  /**
   * Same activity as given to the superclass, used here for string lookups.
   */
  public BaseActivity activity2;

  /** The row last clicked, as the list screen reports it; -1 before any click. */
  public int clickedPosition = -1;

  /** The list this adapter is attached to, which scrollToPosition moves. */
  private RecyclerView attachedList;

  public interface ItemClickListener {
    void onItemClick(View view, int position, StorefrontQuizData quiz);
  }

  public interface ItemLongClickListener {
    boolean onItemLongClick(View view, int position, StorefrontQuizData quiz);
  }

  public StorefrontQuizAdapter(BaseActivity activity, ArrayList<ListItem> items, String thumbKey, String highlightId) {
    super(activity, items, -1);
    this.activity2 = activity;
    this.thumbKey = thumbKey;
    this.highlightId = highlightId;
  }

  // View types: 1 header, 2 quiz row, 3 empty item, 4 ad
  @Override
  public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
    // Unknown view types give a null holder; getBaseItemViewType only returns 1 to 4.
    switch (viewType) {
      case 1:
        return new HeaderViewHolder(inflater.inflate(R.layout.quiz_header_tuple, parent, false));

      case 2:
        // The adapter serves as both listeners, so onClick and onLongClick below receive every
        // quiz row's clicks.
        return new QuizViewHolder(inflater.inflate(R.layout.booklet_listview_row, parent, false), this, this);

      case 3:
        return new EmptyViewHolder(inflater.inflate(R.layout.view_type_empty, parent, false));

      case 4:
        return new com.torvador.modules.quiz.AdViewHolder(inflater.inflate(R.layout.list_ads_view, parent, false));

      default:
        return null;
    }
  }

  /**
   * Sets all status views of a quiz row. A restricted quiz shows the lock; otherwise the download
   * state picks the branch and, for downloaded quizzes, the test state picks the label.
   * isHighlighted starts true and is cleared on every path except a downloaded, finished test, and
   * it drives the selected state of card and title.
   */
  public final void bindQuizState(QuizViewHolder quizHolder, StorefrontQuizData quiz) {
    boolean isHighlighted = true;
    // A zero or negative question count hides the line; otherwise e.g. 20 questions and 30 minutes
    // fill the format string with "20" and "30".
    if (quiz.getNoOfQuestions() <= 0) {
      quizHolder.totalQuestionsText.setVisibility(View.GONE);
    } else {
      quizHolder.totalQuestionsText.setText(activity2.getString(R.string.ques_n_minutes,
              String.valueOf(quiz.getNoOfQuestions()), String.valueOf(quiz.getTimeLimitMinutes())));
      quizHolder.totalQuestionsText.setVisibility(View.VISIBLE);
    }

    float cutOffMarks = quiz.getCutOffMarks();
    String cutOffMarksStr = Utils.formatFloat(cutOffMarks);
    // !(cutOffMarks > 0) is also true for NaN, so zero, negative and NaN cut-offs, like a null
    // formatted value, hide the label.
    if (cutOffMarksStr == null || !(cutOffMarks > 0)) {
      quizHolder.cutoffText.setVisibility(View.GONE);
    } else {
      quizHolder.cutoffText.setText(quizHolder.cutoffText.getContext().getString(R.string.cut_off).concat(" ").concat(cutOffMarksStr));
      quizHolder.cutoffText.setTypeface(null, Typeface.BOLD);
      quizHolder.cutoffText.setVisibility(View.VISIBLE);
    }

    // Total coins are questions times the configured per-question coins, shown without decimals
    // when whole: 10 × 0.5 = 5.0 shows "5", while 3 × 0.5 = 1.5 shows "1.5".
    if (AppConfig.getInstance().getPerQuestionCoins() > 0.0f && quiz.getNoOfQuestions() > 0) {
      float totalCoin = quiz.getNoOfQuestions() * AppConfig.getInstance().getPerQuestionCoins();
      quizHolder.totalCoinText.setText(activity2.getString(R.string.timeline_coins, totalCoin % 1 == 0 ? String.valueOf((int) totalCoin) : String.valueOf(totalCoin)));
      quizHolder.totalCoinText.setVisibility(View.VISIBLE);
    } else {
      quizHolder.totalCoinText.setVisibility(View.GONE);
    }

    // Restricted quizzes show only the lock state; the selection and highlight steps further down
    // run just in the unrestricted branch.
    if (quiz.isRestricted()) {
      quizHolder.statusText.setText(quizHolder.statusText.getResources().getString(R.string.locked));
      quizHolder.statusTextLine1.setText(quizHolder.statusTextLine1.getResources().getString(R.string.locked));
      applyStatusIcon(quizHolder, R.drawable.ic_quiz_locked, R.color.mega_quiz_lock_color);
      quizHolder.progressBar.setVisibility(View.GONE);
    } else {
      DownloadStatus downloadStatus;
      Utils.TestStatus testStatus;

      // Old quizzes read their download and test state under a different content type and helper
      // than storefront quizzes.
      if (quiz.isOldQuiz()) {
        downloadStatus = ContentDownloadManager.getInstance().getOldQuizDownloadStatus(ContentType.TEST_SERIES, quiz.getQuizKey());
        testStatus = Utils.getTestStatus(quiz.getQuizKey());
      } else {
        downloadStatus = ContentDownloadManager.getInstance().getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quiz.getQuizKey());
        testStatus = StorefrontHelper.getTestStatus(quiz);
      }

      switch (downloadStatus) {
        // Both states share one case: not started hands over to bindTestStatus, which shows
        // resume, result or get-quiz, while failed shows retry in red.
        case DOWNLOAD_NOT_STARTED:
        case DOWNLOAD_FAILED:
          if (downloadStatus == DownloadStatus.DOWNLOAD_NOT_STARTED) {
            isHighlighted = false;
            quizHolder.updateBadge.setVisibility(View.GONE);
            bindTestStatus(testStatus, quizHolder, quiz);
            break;
          } else {
            quizHolder.updateBadge.setVisibility(View.GONE);
            quizHolder.statusText.setText(R.string.retry);
            quizHolder.statusTextLine1.setText(R.string.retry);
            applyStatusIcon(quizHolder, R.drawable.ic_download_small, R.color.red);
            quizHolder.coinLayout.setVisibility(View.GONE);
            isHighlighted = false;
            break;
          }
        case DOWNLOAD_DOWNLOADING:
          quizHolder.updateBadge.setVisibility(View.GONE);
          quizHolder.statusText.setText(R.string.get_quiz);
          quizHolder.statusTextLine1.setText(R.string.get_quiz);
          // An icon id of -1 hides the icons; the transparent color also goes to the status texts.
          applyStatusIcon(quizHolder, -1, R.color.transparent);
          quizHolder.coinLayout.setVisibility(View.GONE);
          DownloadProgressStatus downloadProgress = ContentDownloadManager.getInstance().getDownloadProgress(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quiz.getQuizKey());

          if (downloadProgress != null) {
            int progress = downloadProgress.getProgressPercent();

            // Below 4 percent the bar spins without a value, e.g. 2 stays indeterminate while 10
            // shows a bar at 10; the mode is switched back only if it was indeterminate.
            if (progress < 4) {
              quizHolder.progressBar.setIndeterminate(true);
            } else if (quizHolder.progressBar.isIndeterminate()) {
              quizHolder.progressBar.setIndeterminate(false);
            }

            quizHolder.progressBar.setProgress(progress);
          }

          isHighlighted = false;
          break;
        case DOWNLOAD_SUCCESS:
          // A newer zip time on the quiz than the one stored locally for this quiz and package
          // marks the download as outdated and shows the update badge.
          if (quiz.getLocalZipUpdatedAt() > ContentDatabase.getInstance().getLocalZipUpdatedAt(null, quiz.getQuizKey(), quiz.getPackageId())) {
            quizHolder.updateBadge.setVisibility(View.VISIBLE);
          } else {
            quizHolder.updateBadge.setVisibility(View.GONE);
          }

          switch (testStatus) {
            case TEST_NOT_ATTEMPTED:
              // Same comparison as above: an outdated, unattempted quiz offers update instead of
              // attempt.
              if (quiz.getLocalZipUpdatedAt() > ContentDatabase.getInstance().getLocalZipUpdatedAt(null, quiz.getQuizKey(), quiz.getPackageId())) {
                quizHolder.statusText.setText(R.string.update);
                quizHolder.statusTextLine1.setText(R.string.update);
                applyStatusIcon(quizHolder, R.drawable.ic_update, R.color.blue_color);
                quizHolder.coinLayout.setVisibility(View.GONE);
                isHighlighted = false;
              } else {
                quizHolder.statusText.setText(R.string.attempt_test);
                quizHolder.statusTextLine1.setText(R.string.attempt_test);
                applyStatusIcon(quizHolder, R.drawable.ic_chevron_right_small, R.color.green);
                quizHolder.coinLayout.setVisibility(View.GONE);
                isHighlighted = false;
              }
              break;
            case TEST_RESUME:
              quizHolder.statusText.setText(R.string.resume);
              quizHolder.statusTextLine1.setText(R.string.resume);
              applyStatusIcon(quizHolder, R.drawable.ic_chevron_right_small, R.color.quiz_resume);
              quizHolder.coinLayout.setVisibility(View.GONE);
              isHighlighted = false;
              break;
            case TEST_FINISHED:
              quizHolder.statusText.setText(R.string.see_result);
              quizHolder.statusTextLine1.setText(R.string.see_result);
              applyStatusIcon(quizHolder, R.drawable.ic_result_small, R.color.blue_color);

              // Earned coins show only when coin info exists with a positive count.
              if (quiz.getEarnedCoinInfo() != null && quiz.getEarnedCoinInfo().getCoins() > 0) {
                quizHolder.coinLayout.setVisibility(View.VISIBLE);
                quizHolder.earnCoinText.setText(Utils.formatRating(quiz.getEarnedCoinInfo()));
              } else {
                quizHolder.coinLayout.setVisibility(View.GONE);
              }

              // finished quizzes keep the selected state
              break;
            default:
              isHighlighted = false;
              break;
          }

          break;
        default:
          isHighlighted = false;
          break;
      }

      // The bar is visible only while downloading, whichever branch ran above.
      quizHolder.progressBar.setVisibility(downloadStatus == DownloadStatus.DOWNLOAD_DOWNLOADING ? View.VISIBLE : View.GONE);

      quizHolder.cardBackground.setSelected(isHighlighted);
      quizHolder.titleText.setSelected(isHighlighted);

      // Only the first bound row whose id matches starts the fade; every other bind, including one
      // on a reused holder, ends any fade that holder still runs.
      if (highlightId != null && highlightPending && highlightId.equalsIgnoreCase(quiz.getId())) {
        highlightPending = false;
        quizHolder.startHighlight();
      } else {
        quizHolder.cancelHighlight();
      }
    }
  }

  /**
   * Labels a quiz whose download has not started; coins are hidden first and only a finished test
   * with earned coins shows them again.
   */
  public final void bindTestStatus(Utils.TestStatus status, QuizViewHolder quizHolder, StorefrontQuizData quiz) {
    quizHolder.coinLayout.setVisibility(View.GONE);

    switch (status) {
      case TEST_RESUME:
        quizHolder.updateBadge.setVisibility(View.GONE);
        quizHolder.statusText.setAllCaps(true);
        quizHolder.statusText.setText(activity2.getString(R.string.resume));
        quizHolder.statusTextLine1.setAllCaps(true);
        quizHolder.statusTextLine1.setText(activity2.getString(R.string.resume));
        applyStatusIcon(quizHolder, R.drawable.ic_chevron_right_small, R.color.quiz_resume);
        break;
      case TEST_FINISHED:
        quizHolder.updateBadge.setVisibility(View.GONE);
        quizHolder.statusText.setText(activity2.getString(R.string.see_result));
        quizHolder.statusTextLine1.setText(activity2.getString(R.string.see_result));
        applyStatusIcon(quizHolder, R.drawable.ic_result_small, R.color.blue_color);

        if (quiz.getEarnedCoinInfo() != null && quiz.getEarnedCoinInfo().getCoins() > 0) {
          quizHolder.coinLayout.setVisibility(View.VISIBLE);
          quizHolder.earnCoinText.setText(Utils.formatRating(quiz.getEarnedCoinInfo()));
        } else {
          quizHolder.coinLayout.setVisibility(View.GONE);
        }

        break;
      default:
        quizHolder.updateBadge.setVisibility(View.GONE);
        quizHolder.statusText.setAllCaps(true);
        quizHolder.statusText.setText(activity2.getString(R.string.get_quiz));
        quizHolder.statusTextLine1.setAllCaps(true);
        quizHolder.statusTextLine1.setText(activity2.getString(R.string.get_quiz));
        // Any other status offers to get the quiz with the download icon.
        applyStatusIcon(quizHolder, R.drawable.ic_download_small, R.color.colorPrimary);
    }
  }

  @Override
  public int getBaseItemViewType(int position, ListItem data) {
    // Ads and the empty placeholder are recognized from the bound data; other items are read again
    // from the list and are headers if SimpleText, else quiz rows.
    if (data instanceof GoogleAdData) {
      return 4;
    } else if (data instanceof NoOpItem) {
      return 3;
    } else {
      ListItem item = this.getItems().get(position);
      return (item instanceof SimpleText) ? 1 :
              2;
    }
  }

  public final boolean updateLineLayout(final CPTextView dummyView, final QuizViewHolder quizViewHolder) {
    Layout layout = dummyView.getLayout();

    if (layout == null) {
      // Text view might not be divided in lines yet because of multiple reasons, wait till all UI updates have happened
      // and then recheck for lines.
      ViewTreeObserver observer = dummyView.getViewTreeObserver();
      observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
          if (dummyView.getLineCount() > 1) {
            quizViewHolder.setLine2Visible(true);
          } else {
            quizViewHolder.setLine2Visible(false);
          }
          // Removing the listener keeps it one-shot; returning true lets the draw go on.
          dummyView.getViewTreeObserver().removeOnPreDrawListener(this);
          return true;
        }

      });

      return true;
    }

    return dummyView.getLineCount() > 1;
  }

  @Override
  public void bindItem(ItemViewHolder holder, int position, ListItem data, int viewType) {
    if (getItems() == null) {
      return;
    }

    // Ad and empty rows return before the list is read by position; the empty row needs no
    // binding.
    if (4 == viewType) {
      ((com.torvador.modules.quiz.AdViewHolder) holder).bindAd((GoogleAdData) data, getActivity());
      return;
    } else if (3 == viewType) {
      return;
    }

    final ListItem item = this.getItems().get(position);

    if (1 == viewType) {
      HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
      headerHolder.title.setTypeface(4);
      headerHolder.title.setText(((SimpleText) item).getText());
    } else {
      final QuizViewHolder quizViewHolder = (QuizViewHolder) holder;
      final StorefrontQuizData quiz = (StorefrontQuizData) item;

      quizViewHolder.titleText.setText(quiz.getTitle());
      quizViewHolder.titleText.setTypeface(4);

      // Status is bound before the measuring text is built, because that text reads the question
      // and coin texts bindQuizState just set.
      bindQuizState(quizViewHolder, quiz);

      /* quiz is handed to the click listeners */
      quizViewHolder.setQuiz(quiz);

      String title = quiz.getTitle();

      Utils.loadQuizImage(quizViewHolder.thumbnail, title,
              thumbKey == null ? quiz.getExamId() : thumbKey,
              quiz.getSubjectId(), quiz);

      // Joins the question text, the coin text and the get-quiz label with spacing, so a row whose
      // combined info wraps gets the two-line layout.
      String quizDesc = quizViewHolder.totalQuestionsText.getText().toString().concat(
              quizViewHolder.totalCoinText.getText().toString() + "  ").concat("   " +
              quizViewHolder.statusText.getContext().getString(R.string.get_quiz));

      quizViewHolder.dummyText.setText(quizDesc);

      // This may answer true before layout exists; the pre-draw listener then corrects the choice.
      boolean isLine2Visible = updateLineLayout(quizViewHolder.dummyText, quizViewHolder);
      quizViewHolder.setLine2Visible(isLine2Visible);
    }
  }

  /**
   * Removes the last item only when it is the empty placeholder, converting its data index to an
   * adapter position for the removal notice.
   */
  public void removeAdPlaceholder() {
    if (getItems() != null && !getItems().isEmpty()) {
      ListItem lastItem = getItems().get(getDataCount() - 1);
      if (lastItem instanceof NoOpItem) {
        int lastIndex = getDataCount() - 1;
        getItems().remove(lastIndex);
        notifyItemRemoved(toAdapterPosition(lastIndex));
      }
    }
  }

  /**
   * Sets the same icon and color on both status layouts so either one matches. An iconSrc of -1
   * hides the icons through alpha 0 instead of clearing them, so any other icon must set alpha 255
   * again, since holders are reused.
   */
  public final void applyStatusIcon(QuizViewHolder quizViewHolder, int iconSrc, int colorSrc) {
    int color = Utils.getColor(getActivity(), colorSrc);

    if (iconSrc == -1) {
      quizViewHolder.statusIcon.setImageAlpha(0);
      quizViewHolder.statusIconLine1.setImageAlpha(0);
    } else {
      quizViewHolder.statusIcon.setImageAlpha(0xFF);
      quizViewHolder.statusIconLine1.setImageAlpha(0xFF);
      quizViewHolder.statusIcon.setImageResource(iconSrc);
      quizViewHolder.statusIconLine1.setImageResource(iconSrc);
    }

    quizViewHolder.statusIcon.setColorFilter(color);
    quizViewHolder.statusIconLine1.setColorFilter(color);
    quizViewHolder.statusText.setTextColor(color);
    quizViewHolder.statusTextLine1.setTextColor(color);
  }

  @Override
  public void onClick(View view) {
    // Clicks are dropped when no listener is set or the view carries no holder tag.
    if (clickListener != null) {
      QuizViewHolder viewHolder = (QuizViewHolder) view.getTag();
      if (viewHolder != null) {
        // With free internal storage at or under 10 MiB, the click shows a storage-full toast
        // instead of reaching the listener.
        if (Utils.getAvailableInternalBytes() / (1024 * 1024) <= 10) {
          ToastUtils.showToast(view.getContext(), Utils.getStringRes(R.string.storage_full), ToastType.DEFAULT);
        } else {
          clickListener.onItemClick(view, viewHolder.getPosition(), viewHolder.quiz);
        }
      }
    }
  }

  @Override
  public boolean onLongClick(View view) {
    if (longClickListener != null) {
      QuizViewHolder viewHolder = (QuizViewHolder) view.getTag();
      if (viewHolder != null) {
        return longClickListener.onItemLongClick(view,
                viewHolder.getPosition(), viewHolder.quiz);
      }
    }

    return false;
  }

  /**
   * Looks the id up by equality with an item built from it; any exception, such as one from a null
   * list, gives -1.
   */
  public int indexOfId(String id) {
    try {
      return getItems().indexOf(BaseSyncData.create(id));
    } catch (Exception e) {
      return -1;
    }
  }

  public void setOnItemClickListener(ItemClickListener listener) {
    clickListener = listener;
  }

  public void setOnItemLongClickListener(ItemLongClickListener listener) {
    longClickListener = listener;
  }

  /**
   * Scrolls to the first quiz whose quiz key matches; with no match it scrolls to index 0. When a
   * header position exists, one is added, e.g. index 3 becomes position 4.
   */
  public void scrollToQuizId(String scrollToQuizId) {
    if (scrollToQuizId == null) {
      return;
    }

    List<ListItem> currentItems = getItems();

    if (ListUtils.isEmpty(currentItems)) {
      return;
    }

    int scrollPosition = 0;
    for (int i = 0, size = currentItems.size(); i < size; i++) {
      ListItem listItem = currentItems.get(i);
      if (listItem instanceof StorefrontQuizData && scrollToQuizId
              .equals(((StorefrontQuizData) listItem).getQuizKey())) {
        scrollPosition = i;
        break;
      }
    }

    if (getHeaderPosition() != -1) {
      scrollPosition++;
    }

    scrollToPosition(scrollPosition);
  }

  public void setClickedPosition(int position) {
    clickedPosition = position;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Kept so scrollToPosition can reach the list; cleared on detach so no detached list is held.
    attachedList = recyclerView;
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    attachedList = null;
  }

  /** Scrolls the attached list to the adapter position; does nothing while detached. */
  public void scrollToPosition(int position) {
    if (attachedList != null) {
      attachedList.scrollToPosition(position);
    }
  }

  /**
   * Refreshes every row whose quiz has this mapping id.
   */
  public void notifyItemByMappingId(String mappingId) {
    // Every matching row is refreshed, not just the first, each at its adapter position.
    List<ListItem> currentItems = getItems();
    if (mappingId == null || ListUtils.isEmpty(currentItems)) {
      return;
    }
    for (int i = 0, size = currentItems.size(); i < size; i++) {
      ListItem listItem = currentItems.get(i);
      if (listItem instanceof StorefrontQuizData && mappingId.equals(((StorefrontQuizData) listItem).getMappingId())) {
        notifyItemChanged(toAdapterPosition(i));
      }
    }
  }
}
