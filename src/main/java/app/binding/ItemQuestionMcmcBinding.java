package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;

/**
 * Holds views for item_question_mcmc: three answer checkboxes, a number label and an option frame.
 */
public final class ItemQuestionMcmcBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chAns;

  @NonNull
  public final AppCompatCheckBox chAnsAdmin;

  @NonNull
  public final AppCompatCheckBox chAnsWrong;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final FrameLayout viewOption;

  public ItemQuestionMcmcBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chAns, @NonNull AppCompatCheckBox chAnsAdmin,
      @NonNull AppCompatCheckBox chAnsWrong, @NonNull ConstraintLayout container,
      @NonNull TextView tvNumber, @NonNull FrameLayout viewOption) {
    this.rootView = rootView;
    this.chAns = chAns;
    this.chAnsAdmin = chAnsAdmin;
    this.chAnsWrong = chAnsWrong;
    this.container = container;
    this.tvNumber = tvNumber;
    this.viewOption = viewOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionMcmcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_question_mcmc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionMcmcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ch_ans;
      AppCompatCheckBox chAns = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chAns == null) {
        break missingId;
      }

      id = R.id.ch_ans_admin;
      AppCompatCheckBox chAnsAdmin = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chAnsAdmin == null) {
        break missingId;
      }

      id = R.id.ch_ans_wrong;
      AppCompatCheckBox chAnsWrong = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chAnsWrong == null) {
        break missingId;
      }

      // container is the root itself, with no lookup, so it can never be the missing view. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.view_option;
      FrameLayout viewOption = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewOption == null) {
        break missingId;
      }

      // rootView and container are the same object.
      return new ItemQuestionMcmcBinding((ConstraintLayout) rootView, chAns, chAnsAdmin,
          chAnsWrong, container, tvNumber, viewOption);
    }
    // id still holds the lookup that came back null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
