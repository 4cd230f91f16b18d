/*
 * Binds the views of the fragment_df_question layout, whose root is a ConstraintLayout, and gives
 * fragment code a typed field for each child that is looked up. inflate builds the layout and
 * hands its root to bind. bind finds each required child by ID in a fixed order, wraps the
 * included df_result layout with QuizAnswerBinding, and builds the instance. The first missing
 * child stops binding and raises an exception that names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvador.app.R;
import com.torvador.widget.InstructionWebView;

public final class FragmentDfQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnShowCorrectAns;

  /**
   * An included layout kept as its own binding, so its inner views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final QuizAnswerBinding dfResult;

  @NonNull
  public final TextInputEditText dfText;

  @NonNull
  public final TextInputLayout dfTil;

  /**
   * Bound from the ID emptyView, written in camel case like dfText and dfTil, while the other IDs
   * in this layout use underscores.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final AppCompatImageView fabCalculator;

  @NonNull
  public final RelativeLayout layoutDf;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Found by ID as a child, so it is a different object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final InstructionWebView questionDescDummy;

  @NonNull
  public final RelativeLayout rlDfRes;

  @NonNull
  public final WebView webViewCalc;

  /**
   * Stores each argument as given, with no aliases or derived fields. bind passes only views it
   * has already checked for null.
   */
  public FragmentDfQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton btnShowCorrectAns, @NonNull QuizAnswerBinding dfResult,
      @NonNull TextInputEditText dfText, @NonNull TextInputLayout dfTil, @NonNull TextView emptyView,
      @NonNull AppCompatImageView fabCalculator, @NonNull RelativeLayout layoutDf,
      @NonNull LinearLayout layoutFooter, @NonNull LinearLayout layoutHeader,
      @NonNull ConstraintLayout layoutMain, @NonNull InstructionWebView questionDescDummy,
      @NonNull RelativeLayout rlDfRes, @NonNull WebView webViewCalc) {
    this.rootView = rootView;
    this.btnShowCorrectAns = btnShowCorrectAns;
    this.dfResult = dfResult;
    this.dfText = dfText;
    this.dfTil = dfTil;
    this.emptyView = emptyView;
    this.fabCalculator = fabCalculator;
    this.layoutDf = layoutDf;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.layoutMain = layoutMain;
    this.questionDescDummy = questionDescDummy;
    this.rlDfRes = rlDfRes;
    this.webViewCalc = webViewCalc;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only the three-argument form. The layout is inflated with attachToRoot false
   * and added afterwards, so bind always receives the layout's own root. If attachToParent is true
   * and parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static FragmentDfQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_df_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. Unlike the other bindings here,
   * nothing is cast early, so a root of the wrong type throws ClassCastException only at the
   * return, after all thirteen child lookups have succeeded.
   */
  @NonNull
  public static FragmentDfQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the exception code. id keeps the ID of the lookup that
    // failed.
    missingId: {
      id = R.id.btn_show_correct_ans;
      ExtendedFloatingActionButton btnShowCorrectAns = ViewBindings.findChildViewById(rootView, id);
      if (btnShowCorrectAns == null) {
        break missingId;
      }

      id = R.id.df_result;
      View dfResult = ViewBindings.findChildViewById(rootView, id);
      if (dfResult == null) {
        break missingId;
      }
      // Runs only after the include's root is known to be non-null. Views inside it are looked up
      // by QuizAnswerBinding.bind, not here.
      QuizAnswerBinding binding_dfResult = QuizAnswerBinding.bind(dfResult);

      id = R.id.dfText;
      TextInputEditText dfText = ViewBindings.findChildViewById(rootView, id);
      if (dfText == null) {
        break missingId;
      }

      id = R.id.dfTil;
      TextInputLayout dfTil = ViewBindings.findChildViewById(rootView, id);
      if (dfTil == null) {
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

      id = R.id.layout_df;
      RelativeLayout layoutDf = ViewBindings.findChildViewById(rootView, id);
      if (layoutDf == null) {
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

      id = R.id.question_desc_dummy;
      InstructionWebView questionDescDummy = ViewBindings.findChildViewById(rootView, id);
      if (questionDescDummy == null) {
        break missingId;
      }

      id = R.id.rl_df_res;
      RelativeLayout rlDfRes = ViewBindings.findChildViewById(rootView, id);
      if (rlDfRes == null) {
        break missingId;
      }

      id = R.id.web_view_calc;
      WebView webViewCalc = ViewBindings.findChildViewById(rootView, id);
      if (webViewCalc == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The arguments follow the constructor's
      // parameter order.
      return new FragmentDfQuestionBinding((ConstraintLayout) rootView, btnShowCorrectAns,
          binding_dfResult, dfText, dfTil, emptyView, fabCalculator, layoutDf, layoutFooter,
          layoutHeader, layoutMain, questionDescDummy, rlDfRes, webViewCalc);
    }
    // If R.id.web_view_calc were the one missing, id would still hold it here and the message
    // would end in id/web_view_calc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
