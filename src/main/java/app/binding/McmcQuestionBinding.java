/*
 * Holds typed references for a question screen, all under a ConstraintLayout root. The views are
 * an options RecyclerView, header and footer rows, an answer label, a show-correct-answer button,
 * a calculator button with a WebView, an empty-state text and an instruction web view. inflate
 * builds the layout and passes its root to bind. bind resolves each child by ID in a fixed order
 * and then constructs the binding. The first ID that is not found stops binding with an exception
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;
import com.torvador.widget.InstructionWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The object does not change after construction: every reference is final and no method alters
 * state.
 */
public final class McmcQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnShowCorrectAns;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final AppCompatImageView fabCalculator;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMultipleView;

  @NonNull
  public final InstructionWebView questionDescDummy;

  @NonNull
  public final RecyclerView rvOption;

  @NonNull
  public final CPTextView tvAnsLabel;

  @NonNull
  public final CPTextView tvMultipleView;

  @NonNull
  public final WebView webViewCalc;

  /**
   * Stores the thirteen views exactly as given, in the order bind resolves them; it performs no
   * checks of its own.
   */
  public McmcQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton btnShowCorrectAns, @NonNull TextView emptyView,
      @NonNull AppCompatImageView fabCalculator, @NonNull LinearLayout layoutFooter,
      @NonNull LinearLayout layoutHeader, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutMultipleView, @NonNull InstructionWebView questionDescDummy,
      @NonNull RecyclerView rvOption, @NonNull CPTextView tvAnsLabel,
      @NonNull CPTextView tvMultipleView, @NonNull WebView webViewCalc) {
    this.rootView = rootView;
    this.btnShowCorrectAns = btnShowCorrectAns;
    this.emptyView = emptyView;
    this.fabCalculator = fabCalculator;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.layoutMain = layoutMain;
    this.layoutMultipleView = layoutMultipleView;
    this.questionDescDummy = questionDescDummy;
    this.rvOption = rvOption;
    this.tvAnsLabel = tvAnsLabel;
    this.tvMultipleView = tvMultipleView;
    this.webViewCalc = webViewCalc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed as rootView, typed so that callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static McmcQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // the addView call below attaches it only when asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mcmc_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves twelve children, each of which must exist under rootView with its ID; the root itself
   * is only cast.
   */
  @NonNull
  public static McmcQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A failed check breaks out with id holding the ID just tried, so control leaves the block
    // only on a failure.
    missingId: {
      id = R.id.btn_show_correct_ans;
      // A view found under this ID but of another class fails the assignment with
      // ClassCastException rather than the missing-ID exception.
      ExtendedFloatingActionButton btnShowCorrectAns = ViewBindings.findChildViewById(rootView, id);
      if (btnShowCorrectAns == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab_calculator;
      AppCompatImageView fabCalculator = ViewBindings.findChildViewById(rootView, id);
      if (fabCalculator == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_multiple_view;
      ConstraintLayout layoutMultipleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultipleView == null) {
        break missingId;
      }

      id = R.id.question_desc_dummy;
      InstructionWebView questionDescDummy = ViewBindings.findChildViewById(rootView, id);
      if (questionDescDummy == null) {
        break missingId;
      }

      id = R.id.rv_option;
      RecyclerView rvOption = ViewBindings.findChildViewById(rootView, id);
      if (rvOption == null) {
        break missingId;
      }

      id = R.id.tv_ans_label;
      CPTextView tvAnsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsLabel == null) {
        break missingId;
      }

      id = R.id.tv_multiple_view;
      CPTextView tvMultipleView = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleView == null) {
        break missingId;
      }

      id = R.id.web_view_calc;
      WebView webViewCalc = ViewBindings.findChildViewById(rootView, id);
      if (webViewCalc == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new McmcQuestionBinding((ConstraintLayout) rootView, btnShowCorrectAns, emptyView,
          fabCalculator, layoutFooter, layoutHeader, layoutMain, layoutMultipleView, questionDescDummy, rvOption,
          tvAnsLabel, tvMultipleView, webViewCalc);
    }
    // For example, if web_view_calc is absent, id equals R.id.web_view_calc here and the message
    // ends with its name in the package:id/web_view_calc form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
