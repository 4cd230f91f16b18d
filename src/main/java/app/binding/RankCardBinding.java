/*
 * Binds the rank result card from a view that is already inflated, since the class has no inflate
 * method. bind fetches eight required children by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing. The constructor stores each view,
 * then copies seven of them into role-named fields, so two fields point at each of those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CPTextView marksScored;

  @NonNull
  public final CPTextView nameView;

  @NonNull
  public final RelativeLayout rankCardContainer;

  @NonNull
  public final CPTextView rankScored;

  @NonNull
  public final TextView resultCardTitle;

  @NonNull
  public final CPTextView timeSpent;

  // The score card reads these views under the names of their roles.
  public final RelativeLayout cardLayout;
  public final ImageView closeButton;
  public final CPTextView marksValueText;
  public final CPTextView nameText;
  public final CPTextView rankValueText;
  public final TextView testNameText;
  public final CPTextView timeValueText;

  /**
   * Every argument is expected non-null, and bind calls this only after all eight lookups succeed.
   */
  public RankCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView cardIcon,
      @NonNull ImageView closeIcon, @NonNull CPTextView marksScored, @NonNull CPTextView nameView,
      @NonNull RelativeLayout rankCardContainer, @NonNull CPTextView rankScored,
      @NonNull TextView resultCardTitle, @NonNull CPTextView timeSpent) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.cardIcon = cardIcon;
    this.closeIcon = closeIcon;
    this.marksScored = marksScored;
    this.nameView = nameView;
    this.rankCardContainer = rankCardContainer;
    this.rankScored = rankScored;
    this.resultCardTitle = resultCardTitle;
    this.timeSpent = timeSpent;
    // These copies share the objects: cardLayout and rankCardContainer, for example, are one
    // RelativeLayout, so a change made through either field shows in both.
    this.cardLayout = this.rankCardContainer;
    this.closeButton = this.closeIcon;
    this.marksValueText = this.marksScored;
    this.nameText = this.nameView;
    this.rankValueText = this.rankScored;
    this.testNameText = this.resultCardTitle;
    this.timeValueText = this.timeSpent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is both rootView and containerLayout, and this cast throws ClassCastException
      // unless it is a RelativeLayout.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      // Lookups go in this order, and the first failure ends the block.
      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.marks_scored;
      CPTextView marksScored = ViewBindings.findChildViewById(rootView, id);
      if (marksScored == null) {
        break missingId;
      }

      // Found by R.id.name and exposed as both nameView and nameText.
      id = R.id.name;
      CPTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The id is rankCardForShareContainer, while the fields are rankCardContainer and
      // cardLayout.
      id = R.id.rankCardForShareContainer;
      RelativeLayout rankCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankCardContainer == null) {
        break missingId;
      }

      id = R.id.rank_scored;
      CPTextView rankScored = ViewBindings.findChildViewById(rootView, id);
      if (rankScored == null) {
        break missingId;
      }

      // result_card_title is a plain TextView, unlike the CPTextView fields for marks, rank and
      // time.
      id = R.id.result_card_title;
      TextView resultCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultCardTitle == null) {
        break missingId;
      }

      id = R.id.time_spent;
      CPTextView timeSpent = ViewBindings.findChildViewById(rootView, id);
      if (timeSpent == null) {
        break missingId;
      }

      return new RankCardBinding((RelativeLayout) rootView, containerLayout, cardIcon, closeIcon,
          marksScored, nameView, rankCardContainer, rankScored, resultCardTitle, timeSpent);
    }
    // Here id holds the first missing view, and its resource name goes into the exception; for
    // example, it is R.id.close_icon when only cardIcon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
