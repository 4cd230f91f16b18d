/*
 * Holds typed references to every view of the activity_batch layout, so callers reach them through
 * fields instead of repeated lookups. Control runs from inflate to bind to the constructor.
 * inflate builds the view tree, bind searches it for 40 child IDs in a fixed order, and the
 * constructor stores the results in final fields. The root is cast to ConstraintLayout and kept
 * twice, as rootView and as container. bind checks each lookup for null before the constructor
 * runs, and the first missing ID ends bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

/**
 * Every field is public final, so pointing the binding at a different view tree means building a
 * new instance through bind.
 */
public final class BatchBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; when built through bind it is the same object as
   * container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView allTitle;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView batchTitle;

  @NonNull
  public final CardView batchView;

  @NonNull
  public final AppCompatButton btnAllBatches;

  @NonNull
  public final AppCompatButton btnAllCourse;

  /**
   * clBatchView through clVideo are ConstraintLayout children found by ID; none of them is the
   * root, which only rootView and container hold.
   */
  @NonNull
  public final ConstraintLayout clBatchView;

  @NonNull
  public final ConstraintLayout clCourseView;

  @NonNull
  public final ConstraintLayout clInnerCourseView;

  @NonNull
  public final ConstraintLayout clLiveClass;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTest;

  @NonNull
  public final ConstraintLayout clTestSeries;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * Not looked up by ID: bind stores the root view itself here, so container and rootView refer to
   * one object when built through bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final CardView courseView;

  @NonNull
  public final CardView cvIv;

  @NonNull
  public final CardView cvIv1;

  @NonNull
  public final CardView cvIv2;

  @NonNull
  public final CardView cvIv3;

  @NonNull
  public final TextView eb;

  @NonNull
  public final ImageView iv;

  /**
   * iv1, iv2, iv3 and logo are typed as Fresco SimpleDraweeView, whereas iv is a plain ImageView,
   * so iv cannot be passed where a SimpleDraweeView is expected.
   */
  @NonNull
  public final SimpleDraweeView iv1;

  @NonNull
  public final SimpleDraweeView iv2;

  @NonNull
  public final SimpleDraweeView iv3;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SimpleDraweeView logo;

  @NonNull
  public final TextView lv;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final View separator;

  /**
   * Typed as the app's CPTextView rather than a plain TextView; bind resolves its ID through the
   * fully qualified R class, which is the same class as the imported R.
   */
  @NonNull
  public final CPTextView title;

  @NonNull
  public final ConstraintLayout tool;

  @NonNull
  public final TextView ts;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvEb;

  @NonNull
  public final TextView tvLc;

  @NonNull
  public final TextView tvTs;

  @NonNull
  public final TextView tvVd;

  @NonNull
  public final TextView vc;

  @NonNull
  public final View view;

  public BatchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allTitle,
      @NonNull View bar, @NonNull TextView batchTitle, @NonNull CardView batchView,
      @NonNull AppCompatButton btnAllBatches, @NonNull AppCompatButton btnAllCourse,
      @NonNull ConstraintLayout clBatchView, @NonNull ConstraintLayout clCourseView,
      @NonNull ConstraintLayout clInnerCourseView, @NonNull ConstraintLayout clLiveClass,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clTest,
      @NonNull ConstraintLayout clTestSeries, @NonNull ConstraintLayout clVideo,
      @NonNull ConstraintLayout container, @NonNull TextView courseTitle,
      @NonNull CardView courseView, @NonNull CardView cvIv, @NonNull CardView cvIv1,
      @NonNull CardView cvIv2, @NonNull CardView cvIv3, @NonNull TextView eb, @NonNull ImageView iv,
      @NonNull SimpleDraweeView iv1, @NonNull SimpleDraweeView iv2, @NonNull SimpleDraweeView iv3,
      @NonNull AppCompatImageView ivBack, @NonNull SimpleDraweeView logo, @NonNull TextView lv,
      @NonNull ImageView searchBtn, @NonNull View separator, @NonNull CPTextView title,
      @NonNull ConstraintLayout tool, @NonNull TextView ts, @NonNull TextView tv3,
      @NonNull TextView tvEb, @NonNull TextView tvLc, @NonNull TextView tvTs,
      @NonNull TextView tvVd, @NonNull TextView vc, @NonNull View view) {
    this.rootView = rootView;
    this.allTitle = allTitle;
    this.bar = bar;
    this.batchTitle = batchTitle;
    this.batchView = batchView;
    this.btnAllBatches = btnAllBatches;
    this.btnAllCourse = btnAllCourse;
    this.clBatchView = clBatchView;
    this.clCourseView = clCourseView;
    this.clInnerCourseView = clInnerCourseView;
    this.clLiveClass = clLiveClass;
    this.clMain = clMain;
    this.clTest = clTest;
    this.clTestSeries = clTestSeries;
    this.clVideo = clVideo;
    this.container = container;
    this.courseTitle = courseTitle;
    this.courseView = courseView;
    this.cvIv = cvIv;
    this.cvIv1 = cvIv1;
    this.cvIv2 = cvIv2;
    this.cvIv3 = cvIv3;
    this.eb = eb;
    this.iv = iv;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivBack = ivBack;
    this.logo = logo;
    this.lv = lv;
    this.searchBtn = searchBtn;
    this.separator = separator;
    this.title = title;
    this.tool = tool;
    this.ts = ts;
    this.tv3 = tv3;
    this.tvEb = tvEb;
    this.tvLc = tvLc;
    this.tvTs = tvTs;
    this.tvVd = tvVd;
    this.vc = vc;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater has no parent to resolve the root's layout_*
   * attributes against and drops them; the caller must attach the view itself.
   */
  @NonNull
  public static BatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind runs on the same root
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.activity_batch, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Throws from bind if the inflated layout lacks any required ID.
    return bind(root);
  }

  @NonNull
  public static BatchBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks straight out of the labeled block to the throw, with id still
    // holding the ID that failed; reaching the return means every lookup succeeded. Lookups run in
    // a fixed order, so when several IDs are missing only the earliest is reported: if cl_main and
    // logo are both absent, the message names cl_main.
    missingId: {
      id = R.id.all_title;
      TextView allTitle = ViewBindings.findChildViewById(rootView, id);
      if (allTitle == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.batch_title;
      TextView batchTitle = ViewBindings.findChildViewById(rootView, id);
      if (batchTitle == null) {
        break missingId;
      }

      id = R.id.batch_view;
      CardView batchView = ViewBindings.findChildViewById(rootView, id);
      if (batchView == null) {
        break missingId;
      }

      id = R.id.btn_allBatches;
      AppCompatButton btnAllBatches = ViewBindings.findChildViewById(rootView, id);
      if (btnAllBatches == null) {
        break missingId;
      }

      id = R.id.btn_allCourse;
      AppCompatButton btnAllCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCourse == null) {
        break missingId;
      }

      id = R.id.cl_batch_view;
      ConstraintLayout clBatchView = ViewBindings.findChildViewById(rootView, id);
      if (clBatchView == null) {
        break missingId;
      }

      id = R.id.cl_course_view;
      ConstraintLayout clCourseView = ViewBindings.findChildViewById(rootView, id);
      if (clCourseView == null) {
        break missingId;
      }

      id = R.id.cl_inner_course_view;
      ConstraintLayout clInnerCourseView = ViewBindings.findChildViewById(rootView, id);
      if (clInnerCourseView == null) {
        break missingId;
      }

      id = R.id.cl_live_class;
      ConstraintLayout clLiveClass = ViewBindings.findChildViewById(rootView, id);
      if (clLiveClass == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_test;
      ConstraintLayout clTest = ViewBindings.findChildViewById(rootView, id);
      if (clTest == null) {
        break missingId;
      }

      id = R.id.cl_test_series;
      ConstraintLayout clTestSeries = ViewBindings.findChildViewById(rootView, id);
      if (clTestSeries == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      // Casts the root instead of searching for a child. A root that is not a ConstraintLayout
      // throws ClassCastException here, but only after the 14 lookups above succeed, so a missing
      // earlier ID is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.course_title;
      TextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.course_view;
      CardView courseView = ViewBindings.findChildViewById(rootView, id);
      if (courseView == null) {
        break missingId;
      }

      id = R.id.cv_iv;
      CardView cvIv = ViewBindings.findChildViewById(rootView, id);
      if (cvIv == null) {
        break missingId;
      }

      id = R.id.cv_iv1;
      CardView cvIv1 = ViewBindings.findChildViewById(rootView, id);
      if (cvIv1 == null) {
        break missingId;
      }

      id = R.id.cv_iv2;
      CardView cvIv2 = ViewBindings.findChildViewById(rootView, id);
      if (cvIv2 == null) {
        break missingId;
      }

      id = R.id.cv_iv3;
      CardView cvIv3 = ViewBindings.findChildViewById(rootView, id);
      if (cvIv3 == null) {
        break missingId;
      }

      id = R.id.eb;
      TextView eb = ViewBindings.findChildViewById(rootView, id);
      if (eb == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv1;
      SimpleDraweeView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      SimpleDraweeView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      SimpleDraweeView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.logo;
      SimpleDraweeView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lv;
      TextView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      id = R.id.ts;
      TextView ts = ViewBindings.findChildViewById(rootView, id);
      if (ts == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_eb;
      TextView tvEb = ViewBindings.findChildViewById(rootView, id);
      if (tvEb == null) {
        break missingId;
      }

      id = R.id.tv_lc;
      TextView tvLc = ViewBindings.findChildViewById(rootView, id);
      if (tvLc == null) {
        break missingId;
      }

      id = R.id.tv_ts;
      TextView tvTs = ViewBindings.findChildViewById(rootView, id);
      if (tvTs == null) {
        break missingId;
      }

      id = R.id.tv_vd;
      TextView tvVd = ViewBindings.findChildViewById(rootView, id);
      if (tvVd == null) {
        break missingId;
      }

      id = R.id.vc;
      TextView vc = ViewBindings.findChildViewById(rootView, id);
      if (vc == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts rootView again for the root field, which gives rootView and container the same
      // object.
      return new BatchBinding((ConstraintLayout) rootView, allTitle, bar, batchTitle, batchView,
          btnAllBatches, btnAllCourse, clBatchView, clCourseView, clInnerCourseView, clLiveClass,
          clMain, clTest, clTestSeries, clVideo, container, courseTitle, courseView, cvIv, cvIv1,
          cvIv2, cvIv3, eb, iv, iv1, iv2, iv3, ivBack, logo, lv, searchBtn, separator, title, tool,
          ts, tv3, tvEb, tvLc, tvTs, tvVd, vc, view);
    }
    // Turns the failed ID into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException with the resource name appended, so callers need
    // no catch clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
