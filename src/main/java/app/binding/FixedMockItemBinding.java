/*
 * Binds a mock test card layout. inflate builds the card from fixed_mock_item_view under the given
 * parent and hands it to bind, which resolves each child by id into a final field. Required
 * children are checked one by one, and the first one missing aborts with a NullPointerException
 * naming its resource. cutoffLayout and divider are looked up without a check and may stay null.
 * The root CardView is stored in both root and cardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code fixed_mock_item_view.xml} layout file.
 */
public final class FixedMockItemBinding implements ViewBinding {

  /**
   * Mocktest Item Card
   */
  @NonNull
  public final CardView root;

  /**
   * Test State
   */
  @NonNull
  public final CPTextView btnTestState;

  /**
   * Null when the bound layout has no cutoff_Layout view, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout cutoffLayout;

  @NonNull
  public final CPTextView cutoffMarks;

  /**
   * Mocktest Item Card
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout ctaLayout;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final CPTextView prizeLayout;

  @NonNull
  public final SimpleDraweeView thumb;

  @NonNull
  public final CPTextView testDetails;

  @NonNull
  public final CPTextView testTimer;

  @NonNull
  public final CPTextView timerTitle;

  @NonNull
  public final CPTextView title;

  @NonNull
  public final CPTextView timeText;

  /**
   * Found by the id R.id.view and may be null in the same way as cutoffLayout.
   */
  @Nullable
  public final View divider;

  public FixedMockItemBinding(
      @NonNull CardView root,
      @NonNull CPTextView btnTestState,
      @Nullable LinearLayout cutoffLayout,
      @NonNull CPTextView cutoffMarks,
      @NonNull CardView cardView,
      @NonNull LinearLayout ctaLayout,
      @NonNull LinearLayout timerLayout,
      @NonNull CPTextView prizeLayout,
      @NonNull SimpleDraweeView thumb,
      @NonNull CPTextView testDetails,
      @NonNull CPTextView testTimer,
      @NonNull CPTextView timerTitle,
      @NonNull CPTextView title,
      @NonNull CPTextView timeText,
      @Nullable View divider
  ) {
    this.root = root;
    this.btnTestState = btnTestState;
    this.cutoffLayout = cutoffLayout;
    this.cutoffMarks = cutoffMarks;
    // Receives the same CardView as root, so both fields point at one view.
    this.cardView = cardView;
    this.ctaLayout = ctaLayout;
    this.timerLayout = timerLayout;
    this.prizeLayout = prizeLayout;
    this.thumb = thumb;
    this.testDetails = testDetails;
    this.testTimer = testTimer;
    this.timerTitle = timerTitle;
    this.title = title;
    this.timeText = timeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * Inflate, bind and attach a new instance of {@link app.binding.FixedMockItemBinding FixedMockItemBinding}.
   *
   * @param inflater   The {@link LayoutInflater} used to inflate this binding.
   * @param parent     The parent to inflate this binding into.
   * @param attachToParent {@code true} to add the inflated binding to the parent.
   * @return A new instance of {@link app.binding.FixedMockItemBinding FixedMockItemBinding}.
   */
  @NonNull
  public static FixedMockItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view. The add happens below only on request, and bind always receives the
    // inflated card itself rather than parent.
    View view = inflater.inflate(R.layout.fixed_mock_item_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a new instance of {@link app.binding.FixedMockItemBinding FixedMockItemBinding} to an existing {@link View}.
   *
   * @param rootView The root {@link View} of the layout.
   * @return The bound {@link app.binding.FixedMockItemBinding FixedMockItemBinding}.
   */
  @NonNull
  public static FixedMockItemBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so after a break it holds the missing view's id. For
    // example, it holds ll_timer when that lookup alone returned null.
    int id;
    missingId: {
      id = R.id.btnTestState;
      @Nullable CPTextView btnTestState = ViewBindings.findChildViewById(rootView, R.id.btnTestState);
      if (btnTestState == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      @Nullable LinearLayout cutoffLayout = ViewBindings.findChildViewById(rootView, R.id.cutoff_Layout);

      // id is not reassigned for the optional cutoff_Layout lookup above, so a missing cutoff
      // layout never reaches the throw.
      id = R.id.cutoff_marks;
      @Nullable CPTextView cutoffMarks = ViewBindings.findChildViewById(rootView, R.id.cutoff_marks);
      if (cutoffMarks == null) {
        break missingId;
      }

      id = R.id.ll_cta;
      @Nullable LinearLayout ctaLayout = ViewBindings.findChildViewById(rootView, R.id.ll_cta);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      @Nullable LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, R.id.ll_timer);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.prize_lay;
      @Nullable CPTextView prizeLayout = ViewBindings.findChildViewById(rootView, R.id.prize_lay);
      if (prizeLayout == null) {
        break missingId;
      }

      id = R.id.thumb;
      @Nullable SimpleDraweeView thumb = ViewBindings.findChildViewById(rootView, R.id.thumb);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tv_test_details;
      @Nullable CPTextView testDetails = ViewBindings.findChildViewById(rootView, R.id.tv_test_details);
      if (testDetails == null) {
        break missingId;
      }

      id = R.id.tv_test_timer;
      @Nullable CPTextView testTimer = ViewBindings.findChildViewById(rootView, R.id.tv_test_timer);
      if (testTimer == null) {
        break missingId;
      }

      id = R.id.tv_timer_title;
      @Nullable CPTextView timerTitle = ViewBindings.findChildViewById(rootView, R.id.tv_timer_title);
      if (timerTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      @Nullable CPTextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_time;
      @Nullable CPTextView timeText = ViewBindings.findChildViewById(rootView, R.id.txt_time);
      if (timeText == null) {
        break missingId;
      }

      // No id assignment or null check here: a layout without this view still binds, with divider
      // left null.
      @Nullable View divider = ViewBindings.findChildViewById(rootView, R.id.view);

      // rootView must be a CardView or these casts throw ClassCastException, and the same object
      // fills both root and cardView.
      return new FixedMockItemBinding((CardView) rootView, btnTestState,
          cutoffLayout,
          cutoffMarks,
          (CardView) rootView,
          ctaLayout,
          timerLayout,
          prizeLayout,
          thumb,
          testDetails,
          testTimer,
          timerTitle, title,
          timeText, divider);
    }
    // Reached only through a break, so id is one of the required ids. The first missing one in
    // lookup order is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
