/*
 * Typed holder for the eighteen child views of the question_mark_instruction_header layout, whose
 * root is a RelativeLayout. The single-argument inflate delegates to the three-argument one with
 * no parent. That one inflates the layout, optionally adds it to the parent, and passes the root
 * to bind. bind looks up every child by id in a fixed order and treats each as required, so the
 * first one missing ends the search with a NullPointerException naming its id. Otherwise all
 * fields are filled once through the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;
import com.torvador.widget.InstructionWebView;

public final class QuestionInstructionHeaderBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout root returned by getRoot; the other fields are its descendants.
   */
  public final RelativeLayout rootView;

  public final ImageView imgReview;

  public final LinearLayout layReview;

  public final CPTextView level;

  public final LinearLayout llTimeSpent;

  /**
   * Looked up by id under the root, unlike rootView, which is the root view itself.
   */
  public final RelativeLayout qInsView;

  public final TextView qInstruction;

  public final TextView qNeg;

  public final TextView qNumber;

  public final TextView qPos;

  public final InstructionWebView questionDesc;

  public final LinearLayout questionNumberContainer;

  public final RelativeLayout rlInstructions;

  public final TextView textDummy;

  public final TextView textQuestion;

  public final TextView textViewMore;

  public final RelativeLayout toggleInstructionView;

  public final TextView tvReview;

  public final TextView tvTimeSpent;

  public QuestionInstructionHeaderBinding(RelativeLayout rootView, ImageView imgReview,
      LinearLayout layReview, CPTextView level, LinearLayout llTimeSpent, RelativeLayout qInsView,
      TextView qInstruction, TextView qNeg, TextView qNumber, TextView qPos,
      InstructionWebView questionDesc, LinearLayout questionNumberContainer,
      RelativeLayout rlInstructions, TextView textDummy, TextView textQuestion,
      TextView textViewMore, RelativeLayout toggleInstructionView, TextView tvReview,
      TextView tvTimeSpent) {
    this.rootView = rootView;
    this.imgReview = imgReview;
    this.layReview = layReview;
    this.level = level;
    this.llTimeSpent = llTimeSpent;
    this.qInsView = qInsView;
    this.qInstruction = qInstruction;
    this.qNeg = qNeg;
    this.qNumber = qNumber;
    this.qPos = qPos;
    this.questionDesc = questionDesc;
    this.questionNumberContainer = questionNumberContainer;
    this.rlInstructions = rlInstructions;
    this.textDummy = textDummy;
    this.textQuestion = textQuestion;
    this.textViewMore = textViewMore;
    this.toggleInstructionView = toggleInstructionView;
    this.tvReview = tvReview;
    this.tvTimeSpent = tvTimeSpent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static QuestionInstructionHeaderBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent. attachToParent is
    // false, which keeps the null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  public static QuestionInstructionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.question_mark_instruction_header, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eighteen lookups, each storing its id first; a null result breaks out of the labeled block
   * with id naming that view. For example, if all views up to q_number are present but q_pos is
   * absent, the break at the q_pos check skips the remaining nine lookups and the message reports
   * q_pos.
   */
  public static QuestionInstructionHeaderBinding bind(View rootView) {
    int id;
    // The label marks the success path; the code after the block runs only when a break leaves it.
    missingId: {
      id = R.id.img_review;
      ImageView imgReview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgReview == null) {
        break missingId;
      }

      id = R.id.lay_review;
      LinearLayout layReview = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layReview == null) {
        break missingId;
      }

      id = R.id.level;
      CPTextView level = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.ll_time_spent;
      LinearLayout llTimeSpent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llTimeSpent == null) {
        break missingId;
      }

      id = R.id.q_ins_view;
      RelativeLayout qInsView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qInsView == null) {
        break missingId;
      }

      id = R.id.q_instruction;
      TextView qInstruction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qInstruction == null) {
        break missingId;
      }

      id = R.id.q_neg;
      TextView qNeg = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qNeg == null) {
        break missingId;
      }

      id = R.id.q_number;
      TextView qNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qNumber == null) {
        break missingId;
      }

      id = R.id.q_pos;
      TextView qPos = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qPos == null) {
        break missingId;
      }

      id = R.id.question_desc;
      InstructionWebView questionDesc = (InstructionWebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionDesc == null) {
        break missingId;
      }

      id = R.id.question_number_container;
      LinearLayout questionNumberContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionNumberContainer == null) {
        break missingId;
      }

      id = R.id.rl_instructions;
      RelativeLayout rlInstructions = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlInstructions == null) {
        break missingId;
      }

      id = R.id.text_dummy;
      TextView textDummy = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textDummy == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.text_view_more;
      TextView textViewMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      id = R.id.toggle_instruction_view;
      RelativeLayout toggleInstructionView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleInstructionView == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_time_spent;
      TextView tvTimeSpent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpent == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a RelativeLayout fails here with a
      // ClassCastException.
      return new QuestionInstructionHeaderBinding((RelativeLayout) rootView, imgReview, layReview,
          level, llTimeSpent, qInsView, qInstruction, qNeg, qNumber, qPos, questionDesc,
          questionNumberContainer, rlInstructions, textDummy, textQuestion, textViewMore,
          toggleInstructionView, tvReview, tvTimeSpent);
    }
    // Example message: "Missing required view with ID: com.torvador.app:id/q_pos".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name for the message; it is
    // called only on the failure path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
