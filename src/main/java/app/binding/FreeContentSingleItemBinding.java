/*
 * Binds the views of one free-content list item, a CardView whose children are found by ID and
 * exposed as typed fields. inflate, or the caller's own inflation, supplies the root to bind. bind
 * checks each required child in turn, uses the root itself as cardContainer, and builds the
 * instance. A missing child ends binding with an exception naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

public final class FreeContentSingleItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView cutoffMarks;

  /**
   * Not looked up: bind stores the root here, so rootView, cardContainer and freeCardLay are all
   * one CardView.
   */
  @NonNull
  public final CardView cardContainer;

  /** The free-content adapter's name for cardContainer. */
  @NonNull
  public final CardView freeCardLay;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView imgTxt;

  @NonNull
  public final SimpleDraweeView mainImg;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final LinearLayout rlImg;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtMl;

  /**
   * freeCardLay has no parameter of its own and is filled from cardContainer. Every other field
   * takes its matching argument unchanged.
   */
  public FreeContentSingleItemBinding(@NonNull CardView rootView, @NonNull TextView cutoffMarks,
      @NonNull CardView cardContainer, @NonNull ImageView icon, @NonNull TextView imgTxt,
      @NonNull SimpleDraweeView mainImg, @NonNull RelativeLayout rel,
      @NonNull LinearLayout rlImg, @NonNull RelativeLayout rlMain, @NonNull TextView tvExam,
      @NonNull TextView tvSubject, @NonNull TextView tvTitle, @NonNull TextView txtMl) {
    this.rootView = rootView;
    this.cutoffMarks = cutoffMarks;
    this.cardContainer = cardContainer;
    // Reads the parameter rather than this.cardContainer, so its place among these assignments
    // does not matter.
    this.freeCardLay = cardContainer;
    this.icon = icon;
    this.imgTxt = imgTxt;
    this.mainImg = mainImg;
    this.rel = rel;
    this.rlImg = rlImg;
    this.rlMain = rlMain;
    this.tvExam = tvExam;
    this.tvSubject = tvSubject;
    this.tvTitle = tvTitle;
    this.txtMl = txtMl;
  }

  /**
   * Returns the root with its concrete CardView type, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the root afterwards, so bind always gets the item's
   * CardView and not the parent. If attachToParent is true and parent is null, addView throws
   * NullPointerException.
   */
  @NonNull
  public static FreeContentSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_content_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CardView root of this item. Children are checked in a fixed order, and
   * the first one missing decides which ID the exception reports.
   */
  @NonNull
  public static FreeContentSingleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cutoff_marks;
      TextView cutoffMarks = ViewBindings.findChildViewById(rootView, id);
      if (cutoffMarks == null) {
        break missingId;
      }

      // The root is cast rather than found, because findChildViewById searches only below the
      // root. A root that is not a CardView throws ClassCastException here, after cutoff_marks has
      // been found.
      CardView cardContainer = (CardView) rootView;

      // The fully qualified R is the same class as the imported R, so this lookup behaves like the
      // others.
      id = com.torvador.app.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_txt;
      TextView imgTxt = ViewBindings.findChildViewById(rootView, id);
      if (imgTxt == null) {
        break missingId;
      }

      id = R.id.main_img;
      SimpleDraweeView mainImg = ViewBindings.findChildViewById(rootView, id);
      if (mainImg == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.rl_img;
      LinearLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_exam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_ml;
      TextView txtMl = ViewBindings.findChildViewById(rootView, id);
      if (txtMl == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups succeed. The root is cast again because the
      // parameter is typed View.
      return new FreeContentSingleItemBinding((CardView) rootView, cutoffMarks, cardContainer,
          icon, imgTxt, mainImg, rel, rlImg, rlMain, tvExam, tvSubject, tvTitle, txtMl);
    }
    // id still holds the ID that failed, so a missing R.id.txt_ml would give a message ending in
    // id/txt_ml.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
