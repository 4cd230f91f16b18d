/*
 * Holds the views of one quiz row and the quiz last bound to it. The constructor looks up every
 * child view once, tags the row with this holder and attaches the adapter's listeners, so a shared
 * click handler can get the holder and its quiz back from the clicked view. The adapter fills the
 * status views, then calls setLine2Visible to choose between the one-line and two-line status
 * layouts. startHighlight and cancelHighlight run and stop a color fade on the animation
 * background.
 */
package app.quiz.list;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.widget.CPTextView;

import app.base.ItemViewHolder;

public class QuizViewHolder extends ItemViewHolder {

  public CPTextView    titleText;
  public TextView      totalQuestionsText;
  public TextView      statusText;
  public TextView      statusTextLine1;
  public ProgressBar   progressBar;
  public ImageView     statusIcon;
  public ImageView     statusIconLine1;
  public SimpleDraweeView thumbnail;
  public View          cardBackground;
  public View          animatedBackground;
  /**
   * Running background fade, or null when none runs; cancelHighlight ends it and clears it.
   */
  public ValueAnimator highlightAnimator;
  public RelativeLayout coinLayout;
  public RelativeLayout line2Layout;
  public TextView             totalCoinText;
  public TextView             earnCoinText;
  /**
   * Text view the adapter fills with the row's combined info only to measure whether it needs more
   * than one line.
   */
  public CPTextView           dummyText;
  /**
   * Quiz last bound to this row; the adapter's click handlers pass it on to the screen's
   * listeners.
   */
  public StorefrontQuizData   quiz;
  public TextView updateBadge;
  public TextView cutoffText;

  public QuizViewHolder(View view, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
    super(view);
    bindViews(view);
    view.setClickable(true);

    // The tag lets the adapter's shared onClick and onLongClick find this holder, and so its quiz,
    // from the clicked view.
    view.setTag(this);
    view.setOnClickListener(clickListener);

    // Long clicks are wired only when a listener is given.
    if (longClickListener != null) {
      view.setOnLongClickListener(longClickListener);
    }
  }

  /**
   * A highlight should only be persisted till first view shown. After that all other views
   * should have highlight canceled.
   */
  public void cancelHighlight() {
    if (highlightAnimator != null) {
      // end() jumps the animation to its last color, so a reused row does not keep a half-faded
      // background; clearing the field makes later calls do nothing.
      highlightAnimator.end();
      highlightAnimator = null;
    }
  }

  /**
   * Called from the constructor; a view of another class under one of these ids makes its cast
   * throw.
   */
  public final void bindViews(View view) {
    titleText          = (CPTextView) view.findViewById(R.id.bl_title);
    totalQuestionsText = (TextView) view.findViewById(R.id.total_questions);
    statusText         = (TextView) view.findViewById(R.id.downloaded_status);
    statusTextLine1    = (TextView) view.findViewById(R.id.downloaded_status_line1);
    progressBar        = (ProgressBar) view.findViewById(R.id.progressBar);
    statusIcon         = (ImageView) view.findViewById(R.id.downloaded_status_icon);
    statusIconLine1    = (ImageView) view.findViewById(R.id.downloaded_status_icon_line1);
    thumbnail          = (SimpleDraweeView) view.findViewById(R.id.thumb);
    cardBackground     = view.findViewById(R.id.card_background);
    animatedBackground = view.findViewById(R.id.card_background_for_animation);
    coinLayout         = (RelativeLayout) view.findViewById(R.id.lay_earn_coin);
    totalCoinText      = (TextView) view.findViewById(R.id.tv_total_coin);
    earnCoinText       = (TextView) view.findViewById(R.id.tv_earn_coin);
    dummyText          = (CPTextView) view.findViewById(R.id.dummyTextView);
    line2Layout        = (RelativeLayout) view.findViewById(R.id.lay_line2);
    updateBadge        = (TextView) view.findViewById(R.id.tv_update);
    cutoffText         = (TextView) view.findViewById(R.id.cutoffmarks);
  }

  public void setLine2Visible(boolean isLine2Visible) {
    if(isLine2Visible) {
      line2Layout.setVisibility(View.VISIBLE);
      statusTextLine1.setVisibility(View.GONE);
      statusIconLine1.setVisibility(View.GONE);
    } else {
      line2Layout.setVisibility(View.GONE);
      statusTextLine1.setVisibility(View.VISIBLE);
      statusIconLine1.setVisibility(View.VISIBLE);
    }
  }

  public void startHighlight() {
    int colorFrom = Color.parseColor("#50f57f18");
    int colorTo = Color.parseColor("#00FFFFFF");
    // Fades between the two colors over 4000 ms; on each frame the listener below writes the
    // current ARGB value to the animation background.
    highlightAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
    highlightAnimator.setDuration(4000);

    highlightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animator) {
        Integer color = (Integer) animator.getAnimatedValue();
        animatedBackground.setBackgroundColor(color);
      }
    });

    highlightAnimator.start();
  }

  public void setQuiz(StorefrontQuizData quiz) {
    this.quiz = quiz;
  }
}
