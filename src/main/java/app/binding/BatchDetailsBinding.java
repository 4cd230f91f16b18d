/*
 * Binds the views of the activity_batch_details layout into typed fields, so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind finds each required child by id, wraps the nested no-internet layout in its own
 * NoInternetBinding, and builds the immutable holder. getRoot returns that root for use as screen
 * content. A required child that is missing stops binding with an exception that names its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class BatchDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  /**
   * Same object as rootView, because bind passes the root for both, so changes made through either
   * field act on one layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * A binding rather than a view; its own fields give access to the children of the included
   * no-internet layout.
   */
  @NonNull
  public final NoInternetBinding layoutNoInternet;

  @NonNull
  public final SimpleDraweeView logo;

  @NonNull
  public final RecyclerView rvBatchDetails;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final CPTextView title;

  @NonNull
  public final ConstraintLayout tool;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Stores the given views as they are, with no checks; bind is the path that makes sure each one
   * was found before this runs.
   */
  public BatchDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivBack,
      @NonNull NoInternetBinding layoutNoInternet, @NonNull SimpleDraweeView logo,
      @NonNull RecyclerView rvBatchDetails, @NonNull ImageView searchBtn, @NonNull CPTextView title,
      @NonNull ConstraintLayout tool, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.bar = bar;
    this.container = container;
    this.ivBack = ivBack;
    this.layoutNoInternet = layoutNoInternet;
    this.logo = logo;
    this.rvBatchDetails = rvBatchDetails;
    this.searchBtn = searchBtn;
    this.title = title;
    this.tool = tool;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static BatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root gets layout params generated by it, but passes false
   * and adds the view by hand when attachToParent is set; attachToParent true with a null parent
   * dereferences null at parent.addView.
   */
  @NonNull
  public static BatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_batch_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found; the first missing view in this order is the one reported, e.g. with both ivBack and
    // logo absent the message names ivBack.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // The root itself serves as container, with no lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here, once bar has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_no_internet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, ahead of the remaining
      // lookups.
      NoInternetBinding binding_layoutNoInternet = NoInternetBinding.bind(layoutNoInternet);

      id = R.id.logo;
      SimpleDraweeView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rv_batch_details;
      RecyclerView rvBatchDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvBatchDetails == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.title;
      CPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool;
      ConstraintLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.viewflipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new BatchDetailsBinding((ConstraintLayout) rootView, bar, container, ivBack,
          binding_layoutNoInternet, logo, rvBatchDetails, searchBtn, title, tool, viewFlipper);
    }
    // Reached only through a break; getResourceName turns the stored id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
