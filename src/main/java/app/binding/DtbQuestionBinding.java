/*
 * Holds typed references to the id-bearing views of the fragment_dtb_question layout, so callers
 * reach them without repeated lookups. inflate builds the view tree and hands its root to bind.
 * bind finds each required child by id, wraps the dtb_editor include in its own
 * EditorLayoutBinding, and calls the constructor only after every lookup has succeeded. If any
 * view is absent, bind throws before an instance exists, so a binding obtained through bind has
 * every field set. All fields are final, so a binding stays tied to the one tree it was built
 * from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;
import com.torvador.widget.InstructionWebView;

public final class DtbQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included editor layout, so the editor's inner views are reached through
   * this object rather than stored as a plain View here.
   */
  @NonNull
  public final EditorLayoutBinding dtbEditor;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final AppCompatImageView fabCalculator;

  @NonNull
  public final AppCompatImageView iconDropDown;

  @NonNull
  public final AppCompatImageView iconDropDown2;

  @NonNull
  public final View iconLine1;

  @NonNull
  public final View iconLine2;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMainEditor;

  @NonNull
  public final ConstraintLayout layoutModelAns;

  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final ConstraintLayout layoutYourAns;

  @NonNull
  public final InstructionWebView questionDescDummy;

  @NonNull
  public final CPTextView tvModelAns;

  @NonNull
  public final WebView tvModelAnsFill;

  @NonNull
  public final CPTextView tvYourAns;

  @NonNull
  public final CPTextView tvYourAnsFill;

  @NonNull
  public final WebView webViewCalc;

  /**
   * Stores the views exactly as given and checks none of them; bind is the path that ensures each
   * one was found, so code building an instance directly takes on that duty.
   */
  public DtbQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditorLayoutBinding dtbEditor, @NonNull TextView emptyView,
      @NonNull AppCompatImageView fabCalculator, @NonNull AppCompatImageView iconDropDown,
      @NonNull AppCompatImageView iconDropDown2, @NonNull View iconLine1,
      @NonNull View iconLine2, @NonNull LinearLayout layoutHeader,
      @NonNull ConstraintLayout layoutMain, @NonNull ConstraintLayout layoutMainEditor,
      @NonNull ConstraintLayout layoutModelAns, @NonNull NestedScrollView layoutScroll,
      @NonNull ConstraintLayout layoutYourAns, @NonNull InstructionWebView questionDescDummy,
      @NonNull CPTextView tvModelAns, @NonNull WebView tvModelAnsFill, @NonNull CPTextView tvYourAns,
      @NonNull CPTextView tvYourAnsFill, @NonNull WebView webViewCalc) {
    this.rootView = rootView;
    this.dtbEditor = dtbEditor;
    this.emptyView = emptyView;
    this.fabCalculator = fabCalculator;
    this.iconDropDown = iconDropDown;
    this.iconDropDown2 = iconDropDown2;
    this.iconLine1 = iconLine1;
    this.iconLine2 = iconLine2;
    this.layoutHeader = layoutHeader;
    this.layoutMain = layoutMain;
    this.layoutMainEditor = layoutMainEditor;
    this.layoutModelAns = layoutModelAns;
    this.layoutScroll = layoutScroll;
    this.layoutYourAns = layoutYourAns;
    this.questionDescDummy = questionDescDummy;
    this.tvModelAns = tvModelAns;
    this.tvModelAnsFill = tvModelAnsFill;
    this.tvYourAns = tvYourAns;
    this.tvYourAnsFill = tvYourAnsFill;
    this.webViewCalc = webViewCalc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received and cast, which is the one to hand to a fragment or
    // container.
    return rootView;
  }

  @NonNull
  public static DtbQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to that container, but attach stays false
    // so inflate returns the layout's own root rather than the parent, and bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.fragment_dtb_question, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of inside inflate, and it needs a non-null parent; with
      // attachToParent false, parent may be null and the root stays detached for the caller to
      // place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DtbQuestionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still holds
    // the id of the missing view.
    int id;
    // The labeled block is a single failure exit: any break skips the constructor and falls
    // through to the exception below, while finishing the block returns from the method.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view, so only that one is
      // reported even if several are absent.
      id = R.id.dtb_editor;
      View dtbEditor = ViewBindings.findChildViewById(rootView, id);
      if (dtbEditor == null) {
        break missingId;
      }
      // The include's root is turned into its own binding at once, so the editor's children are
      // resolved from the included tree.
      EditorLayoutBinding binding_dtbEditor = EditorLayoutBinding.bind(dtbEditor);

      id = R.id.emptyView;
      // Each local's declared type must match the view class in the layout, or the assignment from
      // the generic lookup throws ClassCastException.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab_calculator;
      AppCompatImageView fabCalculator = ViewBindings.findChildViewById(rootView, id);
      if (fabCalculator == null) {
        break missingId;
      }

      id = R.id.icon_drop_down;
      AppCompatImageView iconDropDown = ViewBindings.findChildViewById(rootView, id);
      if (iconDropDown == null) {
        break missingId;
      }

      id = R.id.icon_drop_down2;
      AppCompatImageView iconDropDown2 = ViewBindings.findChildViewById(rootView, id);
      if (iconDropDown2 == null) {
        break missingId;
      }

      id = R.id.icon_line1;
      View iconLine1 = ViewBindings.findChildViewById(rootView, id);
      if (iconLine1 == null) {
        break missingId;
      }

      id = R.id.icon_line2;
      View iconLine2 = ViewBindings.findChildViewById(rootView, id);
      if (iconLine2 == null) {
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

      id = R.id.layout_main_editor;
      ConstraintLayout layoutMainEditor = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainEditor == null) {
        break missingId;
      }

      id = R.id.layout_model_ans;
      ConstraintLayout layoutModelAns = ViewBindings.findChildViewById(rootView, id);
      if (layoutModelAns == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      NestedScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layout_your_ans;
      ConstraintLayout layoutYourAns = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourAns == null) {
        break missingId;
      }

      id = R.id.question_desc_dummy;
      InstructionWebView questionDescDummy = ViewBindings.findChildViewById(rootView, id);
      if (questionDescDummy == null) {
        break missingId;
      }

      id = R.id.tv_model_ans;
      CPTextView tvModelAns = ViewBindings.findChildViewById(rootView, id);
      if (tvModelAns == null) {
        break missingId;
      }

      id = R.id.tv_model_ans_fill;
      WebView tvModelAnsFill = ViewBindings.findChildViewById(rootView, id);
      if (tvModelAnsFill == null) {
        break missingId;
      }

      id = R.id.tv_your_ans;
      CPTextView tvYourAns = ViewBindings.findChildViewById(rootView, id);
      if (tvYourAns == null) {
        break missingId;
      }

      id = R.id.tv_your_ans_fill;
      CPTextView tvYourAnsFill = ViewBindings.findChildViewById(rootView, id);
      if (tvYourAnsFill == null) {
        break missingId;
      }

      id = R.id.web_view_calc;
      WebView webViewCalc = ViewBindings.findChildViewById(rootView, id);
      if (webViewCalc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class would throw
      // ClassCastException here.
      return new DtbQuestionBinding((ConstraintLayout) rootView, binding_dtbEditor, emptyView,
          fabCalculator, iconDropDown, iconDropDown2, iconLine1, iconLine2, layoutHeader,
          layoutMain, layoutMainEditor, layoutModelAns, layoutScroll, layoutYourAns,
          questionDescDummy, tvModelAns, tvModelAnsFill, tvYourAns, tvYourAnsFill, webViewCalc);
    }
    // Turns the numeric id into its resource name in the form package:id/entry, for example ending
    // in id/web_view_calc, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view with an exception, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
