/*
 * View holder for one storefront quiz row. The constructor binds the row's text, progress, icon
 * and coin views once and registers the click and optional long-click listeners on the root. The
 * StorefrontQuizData is attached afterward through setQuizData.
 */
package app.download.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.widget.CPTextView;

import app.base.ItemViewHolder;

public class StorefrontQuizViewHolder extends ItemViewHolder {
    public View cardBackground;
    public TextView cutoffMarksText;
    public TextView downloadedStatusText;
    public RelativeLayout earnCoinLayout;
    public TextView earnCoinText;
    public TextView levelText;
    public ProgressBar progressBar;
    public StorefrontQuizData quizData;
    public ImageView statusIcon;
    public TextView totalCoinText;
    public TextView totalQuestionsText;
    public CPTextView titleText;
    public TextView updateText;

    public StorefrontQuizViewHolder(View v, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        super(v);
        findViews(v);
        v.setClickable(true);
        // The listeners receive only the clicked view. The tag lets them find this holder, and
        // through it the quiz data it carries.
        v.setTag(this);
        v.setOnClickListener(listener);
        // A null long-click listener means this holder registers no long-press handling, while the
        // ordinary click listener is always set.
        if (longClickListener != null) {
            v.setOnLongClickListener(longClickListener);
        }
    }

    private void findViews(View v) {
        this.titleText = (CPTextView) v.findViewById(R.id.bl_title);
        this.totalQuestionsText = (TextView) v.findViewById(R.id.total_questions);
        this.downloadedStatusText = (TextView) v.findViewById(R.id.downloaded_status);
        this.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        this.statusIcon = (ImageView) v.findViewById(R.id.downloaded_status_icon);
        // Kept as a plain View rather than a cast type, so the layout may use any view class under
        // this id.
        this.cardBackground = v.findViewById(R.id.card_background);
        this.levelText = (TextView) v.findViewById(R.id.level);
        this.earnCoinLayout = (RelativeLayout) v.findViewById(R.id.lay_earn_coin);
        this.totalCoinText = (TextView) v.findViewById(R.id.tv_total_coin);
        this.earnCoinText = (TextView) v.findViewById(R.id.tv_earn_coin);
        this.updateText = (TextView) v.findViewById(R.id.tv_update);
        this.cutoffMarksText = (TextView) v.findViewById(R.id.cutoff_marks);
    }

    public void setQuizData(StorefrontQuizData quizData) {
        this.quizData = quizData;
    }
}
