/*
 * Holds typed references to the views of one activity layout whose root is a RelativeLayout. The
 * inflate methods build the view tree without attaching it, add it to the parent themselves when
 * asked, and pass it to bind. bind looks up each required child by id in a fixed order and binds
 * the nested like/comment/share include through its own binding class. It then either builds the
 * binding or throws an exception that names the first id it could not find. Every field is final
 * and set once by the constructor, so a binding only reflects the views that existed when bind
 * ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.torvador.app.R;
import app.api.ViewIds;
import com.torvador.widget.CPTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOnlyWithSingleFrameLayoutRevampBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  public final RelativeLayout rootView;

  public final View divider;

  public final CPTextView dummyView;

  public final ImageView favourite;

  /**
   * Same object as rootView: bind does not search for it but casts the root view a second time, so
   * the two fields always match.
   */
  public final RelativeLayout rootLayout;

  public final FrameLayout frameLayout;

  public final LinearLayout iconsView;

  public final ImageView imgPdf;

  public final ImageView imgTest;

  public final LinearLayout layAttempt;

  public final LinearLayout layPdf;

  public final LinearLayout lcsBottomView;

  /**
   * A nested binding rather than a view; its views come from LikeCommentShareBinding.bind applied
   * to the child found under like_comment_share.
   */
  public final LikeCommentShareBinding likeCommentShare;

  public final LinearLayout mainLayout;

  public final ContentLoadingProgressBar progressBar;

  public final CPTextView quizDownloadingTv;

  public final ContentLoadingProgressBar quizProgressBar;

  public final LinearLayout quizProgressLayout;

  public final CPTextView testStateTv;

  public final TextView tvSubtitle;

  public final CPTextView tvTitle;

  public final FrameLayout youtubeContainer;

  /**
   * Stores the arguments as given with no checks; bind only calls it once every lookup has
   * returned non-null, so direct callers must keep that same guarantee.
   */
  public ActivityOnlyWithSingleFrameLayoutRevampBinding(RelativeLayout rootView,
      View divider, CPTextView dummyView, ImageView favourite,
      RelativeLayout rootLayout, FrameLayout frameLayout,
      LinearLayout iconsView, ImageView imgPdf, ImageView imgTest,
      LinearLayout layAttempt, LinearLayout layPdf,
      LinearLayout lcsBottomView, LikeCommentShareBinding likeCommentShare,
      LinearLayout mainLayout, ContentLoadingProgressBar progressBar,
      CPTextView quizDownloadingTv, ContentLoadingProgressBar quizProgressBar,
      LinearLayout quizProgressLayout, CPTextView testStateTv,
      TextView tvSubtitle, CPTextView tvTitle,
      FrameLayout youtubeContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.dummyView = dummyView;
    this.favourite = favourite;
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.iconsView = iconsView;
    this.imgPdf = imgPdf;
    this.imgTest = imgTest;
    this.layAttempt = layAttempt;
    this.layPdf = layPdf;
    this.lcsBottomView = lcsBottomView;
    this.likeCommentShare = likeCommentShare;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.quizDownloadingTv = quizDownloadingTv;
    this.quizProgressBar = quizProgressBar;
    this.quizProgressLayout = quizProgressLayout;
    this.testStateTv = testStateTv;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.youtubeContainer = youtubeContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityOnlyWithSingleFrameLayoutRevampBinding inflate(
      LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from, so the root
    // keeps none until something adds it to a container.
    return inflate(inflater, null, false);
  }

  public static ActivityOnlyWithSingleFrameLayoutRevampBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater create layout params that suit the parent
    // without attaching; the explicit addView below does the attaching, and with attachToParent
    // true a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_only_with_single_frame_layout_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOnlyWithSingleFrameLayoutRevampBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw below while id still holds the id that failed.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.dummy_view;
      CPTextView dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = ViewIds.favourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children and their descendants,
      // never the root itself, so the root is cast directly; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.icons_view;
      LinearLayout iconsView = ViewBindings.findChildViewById(rootView, id);
      if (iconsView == null) {
        break missingId;
      }

      id = ViewIds.img_pdf;
      ImageView imgPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgPdf == null) {
        break missingId;
      }

      id = ViewIds.img_test;
      ImageView imgTest = ViewBindings.findChildViewById(rootView, id);
      if (imgTest == null) {
        break missingId;
      }

      id = ViewIds.lay_attempt;
      LinearLayout layAttempt = ViewBindings.findChildViewById(rootView, id);
      if (layAttempt == null) {
        break missingId;
      }

      id = ViewIds.lay_pdf;
      LinearLayout layPdf = ViewBindings.findChildViewById(rootView, id);
      if (layPdf == null) {
        break missingId;
      }

      id = ViewIds.lcs_bottom_view;
      LinearLayout lcsBottomView = ViewBindings.findChildViewById(rootView, id);
      if (lcsBottomView == null) {
        break missingId;
      }

      id = ViewIds.like_comment_share;
      View likeCommentShare = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentShare == null) {
        break missingId;
      }
      // The include is found as a plain View and turned into its own binding at once, so the field
      // stores that binding and not the raw view.
      LikeCommentShareBinding binding_likeCommentShare
           = LikeCommentShareBinding.bind(likeCommentShare);

      id = ViewIds.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.quiz_downloading_tv;
      CPTextView quizDownloadingTv = ViewBindings.findChildViewById(rootView, id);
      if (quizDownloadingTv == null) {
        break missingId;
      }

      id = ViewIds.quiz_progress_bar;
      ContentLoadingProgressBar quizProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (quizProgressBar == null) {
        break missingId;
      }

      id = ViewIds.quiz_progress_layout;
      LinearLayout quizProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizProgressLayout == null) {
        break missingId;
      }

      id = ViewIds.test_state_tv;
      CPTextView testStateTv = ViewBindings.findChildViewById(rootView, id);
      if (testStateTv == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      CPTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.youtube_container;
      FrameLayout youtubeContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast again for the rootView
      // field.
      return new ActivityOnlyWithSingleFrameLayoutRevampBinding((RelativeLayout) rootView, divider,
          dummyView, favourite, rootLayout, frameLayout, iconsView, imgPdf, imgTest, layAttempt,
          layPdf, lcsBottomView, binding_likeCommentShare, mainLayout, progressBar,
          quizDownloadingTv, quizProgressBar, quizProgressLayout, testStateTv, tvSubtitle, tvTitle,
          youtubeContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if only
    // tv_title is absent, every lookup up to tv_subtitle succeeds and the message ends with the
    // name of tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled with NullPointerException and a readable message rather than a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
