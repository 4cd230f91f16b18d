/*
 * Holds typed references to the views of the doubt details layout that this class looks up by ID,
 * so screen code can read fields instead of searching the view tree. Callers use one of the
 * inflate methods, which hand the new root to bind, or they pass a root they inflated themselves
 * straight to bind. bind finds each required child in turn, wraps the two included sub-layouts in
 * their own binding classes, and builds the instance through the constructor. The first child it
 * cannot find stops the whole bind with an exception that names that ID. Every field is final and
 * set once, so a binding does not change after it is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.doubt.ui.PlayerView;
import com.torvador.widget.CPTextView;

/**
 * rootView and container are the same RelativeLayout, because bind passes the root for both.
 * backButton, seekBar and videoFrame likewise hold the same objects as back, seekbar and videoFl.
 */
public final class DoubtDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. Every other view here sits beneath it,
   * except container, which is this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout audioContainer;

  @NonNull
  public final ImageView audioPlayIcon;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bookMark;

  /**
   * Not looked up by ID: bind casts the root itself to RelativeLayout and stores it here, so
   * container and rootView are one object.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * An included layout, held as its own binding rather than as a bare view. bind finds the
   * include's root by ID and wraps it with ErrorLayoutBinding.bind.
   */
  @NonNull
  public final ErrorLayoutBinding emptyView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final SimpleDraweeView fileThumbnail;

  @NonNull
  public final RelativeLayout imageVideoContainer;

  /**
   * Also an included layout: bind finds its root by the like_comment_share ID and wraps it with
   * LikeCommentShareBinding.bind.
   */
  @NonNull
  public final LikeCommentShareBinding likeCommentShare;

  @NonNull
  public final RelativeLayout ogContainer;

  @NonNull
  public final CPTextView ogDescription;

  @NonNull
  public final ContentLoadingProgressBar ogSpinner;

  @NonNull
  public final SimpleDraweeView ogThumb;

  @NonNull
  public final CPTextView ogTitle;

  @NonNull
  public final CPTextView ogUrl;

  @NonNull
  public final ImageView overflow;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageView reportContent;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Spelled with a lower-case b. The seekBar alias below names the same SeekBar, so a change made
   * through either field affects one view.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CPTextView timeStatus;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final CPTextView userName;

  @NonNull
  public final SimpleDraweeView userThumb;

  @NonNull
  public final FrameLayout videoFl;

  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final ImageView videoPlayIcon;

  @NonNull
  public final ProgressBar videoProgressBar;

  @NonNull
  public final RelativeLayout videoToolbar;

  @NonNull
  public final PlayerView videoView;

  // The doubt details screen reads these views under the names of their roles.
  public final ImageView backButton;
  /**
   * Differs from seekbar only in the case of one letter, and both fields hold the same object. The
   * same holds for videoFrame and videoFl.
   */
  public final SeekBar seekBar;
  public final FrameLayout videoFrame;

  /**
   * Stores each argument unchanged and then derives the three aliases from fields it has already
   * set. bind passes only views it has checked for null.
   */
  public DoubtDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audioContainer, @NonNull ImageView audioPlayIcon,
      @NonNull ImageView back, @NonNull ImageView bookMark, @NonNull RelativeLayout container,
      @NonNull ErrorLayoutBinding emptyView, @NonNull TextView endTime,
      @NonNull SimpleDraweeView fileThumbnail, @NonNull RelativeLayout imageVideoContainer,
      @NonNull LikeCommentShareBinding likeCommentShare, @NonNull RelativeLayout ogContainer,
      @NonNull CPTextView ogDescription, @NonNull ContentLoadingProgressBar ogSpinner,
      @NonNull SimpleDraweeView ogThumb, @NonNull CPTextView ogTitle, @NonNull CPTextView ogUrl,
      @NonNull ImageView overflow, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ImageView reportContent, @NonNull NestedScrollView scrollView,
      @NonNull SeekBar seekbar, @NonNull TextView startTime, @NonNull TextView textView,
      @NonNull CPTextView timeStatus, @NonNull RelativeLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull CPTextView userName, @NonNull SimpleDraweeView userThumb,
      @NonNull FrameLayout videoFl, @NonNull ImageView videoIv, @NonNull ImageView videoPlayIcon,
      @NonNull ProgressBar videoProgressBar, @NonNull RelativeLayout videoToolbar,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.audioContainer = audioContainer;
    this.audioPlayIcon = audioPlayIcon;
    this.back = back;
    this.bookMark = bookMark;
    this.container = container;
    this.emptyView = emptyView;
    this.endTime = endTime;
    this.fileThumbnail = fileThumbnail;
    this.imageVideoContainer = imageVideoContainer;
    this.likeCommentShare = likeCommentShare;
    this.ogContainer = ogContainer;
    this.ogDescription = ogDescription;
    this.ogSpinner = ogSpinner;
    this.ogThumb = ogThumb;
    this.ogTitle = ogTitle;
    this.ogUrl = ogUrl;
    this.overflow = overflow;
    this.progressBar = progressBar;
    this.reportContent = reportContent;
    this.scrollView = scrollView;
    this.seekbar = seekbar;
    this.startTime = startTime;
    this.textView = textView;
    this.timeStatus = timeStatus;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.userName = userName;
    this.userThumb = userThumb;
    this.videoFl = videoFl;
    this.videoIv = videoIv;
    this.videoPlayIcon = videoPlayIcon;
    this.videoProgressBar = videoProgressBar;
    this.videoToolbar = videoToolbar;
    this.videoView = videoView;
    // These three assignments read back, seekbar and videoFl, so they must come after those fields
    // are set. Java requires a blank final to be definitely assigned before it is read through
    // this, so moving them earlier would stop the class compiling.
    this.backButton = this.back;
    this.seekBar = this.seekbar;
    this.videoFrame = this.videoFl;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, LayoutInflater ignores the root
   * element's layout_ attributes, so whoever later adds the view must supply its layout
   * parameters.
   */
  @NonNull
  public static DoubtDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root afterwards, so bind gets the
   * layout's own root rather than the parent that inflate would return on attach. A non-null
   * parent still lets LayoutInflater build layout parameters from the root's layout_ attributes.
   * If attachToParent is true and parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static DoubtDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doubt_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout. Each child is found with
   * ViewBindings.findChildViewById, which searches only beneath the root. Lookups run in a fixed
   * order, and the first null ends the labeled block, so a layout missing two IDs reports only the
   * one checked first.
   */
  @NonNull
  public static DoubtDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can still read which ID failed. For that
    // reason, each step writes id before it does its lookup.
    int id;
    // A labeled block used as a forward jump. Any break skips the return and lands on the
    // exception below, while a full pass returns from inside the block.
    missingId: {
      id = R.id.audio_container;
      RelativeLayout audioContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.audio_play_icon;
      ImageView audioPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayIcon == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.book_mark;
      ImageView bookMark = ViewBindings.findChildViewById(rootView, id);
      if (bookMark == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only at descendants, so it is
      // cast directly. A root of any other type throws ClassCastException here, after the first
      // four lookups have succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Views inside the include are not looked up here; that is left to ErrorLayoutBinding.bind,
      // which runs only once the include's root is known to exist.
      ErrorLayoutBinding binding_emptyView = ErrorLayoutBinding.bind(emptyView);

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.file_thumbnail;
      SimpleDraweeView fileThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (fileThumbnail == null) {
        break missingId;
      }

      id = R.id.image_video_container;
      RelativeLayout imageVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoContainer == null) {
        break missingId;
      }

      id = R.id.like_comment_share;
      View likeCommentShare = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentShare == null) {
        break missingId;
      }
      // As with emptyView, only the include's root is checked here, and
      // LikeCommentShareBinding.bind deals with what lies inside it.
      LikeCommentShareBinding binding_likeCommentShare = LikeCommentShareBinding.bind(likeCommentShare);

      id = R.id.og_container;
      RelativeLayout ogContainer = ViewBindings.findChildViewById(rootView, id);
      if (ogContainer == null) {
        break missingId;
      }

      id = R.id.og_description;
      CPTextView ogDescription = ViewBindings.findChildViewById(rootView, id);
      if (ogDescription == null) {
        break missingId;
      }

      id = R.id.og_spinner;
      ContentLoadingProgressBar ogSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ogSpinner == null) {
        break missingId;
      }

      id = R.id.og_thumb;
      SimpleDraweeView ogThumb = ViewBindings.findChildViewById(rootView, id);
      if (ogThumb == null) {
        break missingId;
      }

      id = R.id.og_title;
      CPTextView ogTitle = ViewBindings.findChildViewById(rootView, id);
      if (ogTitle == null) {
        break missingId;
      }

      id = R.id.og_url;
      CPTextView ogUrl = ViewBindings.findChildViewById(rootView, id);
      if (ogUrl == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report_content;
      ImageView reportContent = ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.time_status;
      CPTextView timeStatus = ViewBindings.findChildViewById(rootView, id);
      if (timeStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.user_name;
      CPTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_thumb;
      SimpleDraweeView userThumb = ViewBindings.findChildViewById(rootView, id);
      if (userThumb == null) {
        break missingId;
      }

      id = R.id.video_fl;
      FrameLayout videoFl = ViewBindings.findChildViewById(rootView, id);
      if (videoFl == null) {
        break missingId;
      }

      id = R.id.video_iv;
      ImageView videoIv = ViewBindings.findChildViewById(rootView, id);
      if (videoIv == null) {
        break missingId;
      }

      id = R.id.video_play_icon;
      ImageView videoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      id = R.id.video_progress_bar;
      ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      id = R.id.video_toolbar;
      RelativeLayout videoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoToolbar == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Every required view has been found by this point. rootView is cast again because the
      // parameter is typed View, and the root is also passed as container.
      return new DoubtDetailsBinding((RelativeLayout) rootView, audioContainer, audioPlayIcon,
          back, bookMark, container, binding_emptyView, endTime, fileThumbnail, imageVideoContainer,
          binding_likeCommentShare, ogContainer, ogDescription, ogSpinner, ogThumb, ogTitle, ogUrl,
          overflow, progressBar, reportContent, scrollView, seekbar, startTime, textView,
          timeStatus, toolbar, toolbarBack, userName, userThumb, videoFl, videoIv, videoPlayIcon,
          videoProgressBar, videoToolbar, videoView);
    }
    // getResourceName turns the numeric ID into package:type/entry form. If R.id.book_mark were
    // the first view missing, the message would end in id/book_mark. getResourceName throws its
    // own Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
