/*
 * Holds typed references to the views of the exam filter layout, whose root is a ViewFlipper.
 * inflate builds the view tree without attaching it, optionally adds it to the parent, and hands
 * it to bind. bind looks up each required child by id in a fixed order and stops at the first one
 * not found, throwing with that id's resource name. The constructor only stores the references,
 * and rootView and vflipperStatus end up as the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class FilterFragmentBinding implements ViewBinding {
  public final ViewFlipper rootView;

  public final CPTextView applyFilter;

  public final ConstraintLayout baseLayout;

  public final AppCompatTextView description;

  public final RecyclerView filterList;

  public final LinearLayout llBtnContainer;

  public final ContentLoadingProgressBar progressBar;

  public final AppCompatTextView searchDescription;

  public final EditText searchFilter;

  public final View shadowSolution;

  public final AppCompatTextView topTitle;

  /**
   * Same object as rootView, since bind casts the root into both.
   */
  public final ViewFlipper vflipperStatus;

  public FilterFragmentBinding(ViewFlipper rootView, CPTextView applyFilter,
      ConstraintLayout baseLayout, AppCompatTextView description,
      RecyclerView filterList, LinearLayout llBtnContainer,
      ContentLoadingProgressBar progressBar, AppCompatTextView searchDescription,
      EditText searchFilter, View shadowSolution,
      AppCompatTextView topTitle, ViewFlipper vflipperStatus) {
    this.rootView = rootView;
    this.applyFilter = applyFilter;
    this.baseLayout = baseLayout;
    this.description = description;
    this.filterList = filterList;
    this.llBtnContainer = llBtnContainer;
    this.progressBar = progressBar;
    this.searchDescription = searchDescription;
    this.searchFilter = searchFilter;
    this.shadowSolution = shadowSolution;
    this.topTitle = topTitle;
    this.vflipperStatus = vflipperStatus;
  }

  @Override
  public ViewFlipper getRoot() {
    return rootView;
  }

  public static FilterFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards makes the inflated ViewFlipper,
    // not the parent, the view passed to bind; with attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_manage_exam_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterFragmentBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup the code below the block
    // can name the missing view.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor call; the
    // block is left without returning only through a break.
    missingId: {
      id = R.id.applyFilter;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      CPTextView applyFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyFilter == null) {
        break missingId;
      }

      id = R.id.baseLayout;
      ConstraintLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.filterList;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchDescription;
      AppCompatTextView searchDescription = ViewBindings.findChildViewById(rootView, id);
      if (searchDescription == null) {
        break missingId;
      }

      id = R.id.searchFilter;
      EditText searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.shadow_solution;
      View shadowSolution = ViewBindings.findChildViewById(rootView, id);
      if (shadowSolution == null) {
        break missingId;
      }

      id = R.id.topTitle;
      AppCompatTextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The root itself is the status flipper, so it is cast rather than looked up; a root that is
      // not a ViewFlipper throws ClassCastException here.
      ViewFlipper vflipperStatus = (ViewFlipper) rootView;

      return new FilterFragmentBinding((ViewFlipper) rootView, applyFilter, baseLayout, description,
          filterList, llBtnContainer, progressBar, searchDescription, searchFilter, shadowSolution,
          topTitle, vflipperStatus);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if searchFilter is absent, id still holds R.id.searchFilter, and the message names
    // that entry rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
