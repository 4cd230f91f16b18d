/*
 * Binds one video list row whose root is a ConstraintLayout, holding twenty child views for
 * images, texts, progress indicators and status frames. inflate creates the row against an
 * optional parent and then passes it to bind. bind looks up every child in a fixed order and
 * throws on the first missing ID, so every field of a returned binding is set. Five extra fields
 * give role names to views that are already bound: thumbnail, title, facultyName, playIcon and
 * durationText each point to the same object as one of the ID-named fields, so either name reaches
 * the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout description;

  @NonNull
  public final ProgressBar determinate;

  @NonNull
  public final FrameLayout ebooks;

  @NonNull
  public final FrameLayout handoutsFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar indeterminate;

  @NonNull
  public final TextView joinLive;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout pollsFrame;

  @NonNull
  public final ProgressBar progress;

  /**
   * Despite its name this is a FrameLayout container; the bar widgets themselves are determinate,
   * indeterminate and progress.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final FrameLayout stateLayout;

  @NonNull
  public final TextView timer;

  @NonNull
  public final SimpleDraweeView videoCourseIv;

  @NonNull
  public final ImageView videoCourseIvIcon;

  @NonNull
  public final CPTextView videoCourseSubText;

  @NonNull
  public final CPTextView videoCourseTitleHead;

  @NonNull
  public final CPTextView videoExpiredTv;

  @NonNull
  public final ImageView videoUnpurchased;

  @NonNull
  public final CPTextView watchTime;

  // The video list adapter reads these views under the names of their roles.
  public final SimpleDraweeView thumbnail;
  /**
   * Same object as videoCourseTitleHead.
   */
  public final CPTextView title;
  /**
   * Same object as videoCourseSubText.
   */
  public final CPTextView facultyName;
  /**
   * Same object as videoCourseIvIcon.
   */
  public final ImageView playIcon;
  /**
   * Same object as watchTime.
   */
  public final CPTextView durationText;

  /**
   * Takes twenty-one views; the five role-named fields have no parameters and are derived from
   * these at the end.
   */
  public VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout description,
      @NonNull ProgressBar determinate, @NonNull FrameLayout ebooks,
      @NonNull FrameLayout handoutsFrame, @NonNull ImageView imageView,
      @NonNull ProgressBar indeterminate, @NonNull TextView joinLive,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout pollsFrame,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressBar,
      @NonNull FrameLayout stateLayout, @NonNull TextView timer,
      @NonNull SimpleDraweeView videoCourseIv, @NonNull ImageView videoCourseIvIcon,
      @NonNull CPTextView videoCourseSubText, @NonNull CPTextView videoCourseTitleHead,
      @NonNull CPTextView videoExpiredTv, @NonNull ImageView videoUnpurchased,
      @NonNull CPTextView watchTime) {
    this.rootView = rootView;
    this.description = description;
    this.determinate = determinate;
    this.ebooks = ebooks;
    this.handoutsFrame = handoutsFrame;
    this.imageView = imageView;
    this.indeterminate = indeterminate;
    this.joinLive = joinLive;
    this.linearLayout = linearLayout;
    this.pollsFrame = pollsFrame;
    this.progress = progress;
    this.progressBar = progressBar;
    this.stateLayout = stateLayout;
    this.timer = timer;
    this.videoCourseIv = videoCourseIv;
    this.videoCourseIvIcon = videoCourseIvIcon;
    this.videoCourseSubText = videoCourseSubText;
    this.videoCourseTitleHead = videoCourseTitleHead;
    this.videoExpiredTv = videoExpiredTv;
    this.videoUnpurchased = videoUnpurchased;
    this.watchTime = watchTime;
    // The role-named fields are assigned last, from fields already set, so each refers to the same
    // view as its source and cannot be pointed anywhere else.
    this.thumbnail = this.videoCourseIv;
    this.title = this.videoCourseTitleHead;
    this.facultyName = this.videoCourseSubText;
    this.playIcon = this.videoCourseIvIcon;
    this.durationText = this.watchTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params while the call
    // still returns the row root itself, which is what bind needs; attaching here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      // Attachment is done by hand only when requested; attachToParent set to true requires a
      // non-null parent.
      parent.addView(root);
    }
    // bind runs after any attachment, so if an ID is missing the exception comes after the row has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that a break leaves the ID of the failed view for the
    // error message.
    int id;
    missingId: {
      id = R.id.description;
      FrameLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.determinate;
      ProgressBar determinate = ViewBindings.findChildViewById(rootView, id);
      if (determinate == null) {
        break missingId;
      }

      id = R.id.ebooks;
      FrameLayout ebooks = ViewBindings.findChildViewById(rootView, id);
      if (ebooks == null) {
        break missingId;
      }

      id = R.id.handouts_frame;
      FrameLayout handoutsFrame = ViewBindings.findChildViewById(rootView, id);
      if (handoutsFrame == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.indeterminate;
      ProgressBar indeterminate = ViewBindings.findChildViewById(rootView, id);
      if (indeterminate == null) {
        break missingId;
      }

      id = R.id.join_live;
      TextView joinLive = ViewBindings.findChildViewById(rootView, id);
      if (joinLive == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.polls_frame;
      FrameLayout pollsFrame = ViewBindings.findChildViewById(rootView, id);
      if (pollsFrame == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.state_layout;
      FrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The layout must declare video_course_iv as a Fresco SimpleDraweeView; a plain ImageView
      // with this ID would fail the implicit cast on this assignment.
      id = R.id.video_course_iv;
      SimpleDraweeView videoCourseIv = ViewBindings.findChildViewById(rootView, id);
      if (videoCourseIv == null) {
        break missingId;
      }

      id = R.id.video_course_iv_icon;
      ImageView videoCourseIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoCourseIvIcon == null) {
        break missingId;
      }

      id = R.id.video_course_sub_text;
      CPTextView videoCourseSubText = ViewBindings.findChildViewById(rootView, id);
      if (videoCourseSubText == null) {
        break missingId;
      }

      id = R.id.video_course_title_head;
      CPTextView videoCourseTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (videoCourseTitleHead == null) {
        break missingId;
      }

      id = R.id.videoExpiredTv;
      CPTextView videoExpiredTv = ViewBindings.findChildViewById(rootView, id);
      if (videoExpiredTv == null) {
        break missingId;
      }

      id = R.id.video_unpurchased;
      ImageView videoUnpurchased = ViewBindings.findChildViewById(rootView, id);
      if (videoUnpurchased == null) {
        break missingId;
      }

      id = R.id.watch_time;
      CPTextView watchTime = ViewBindings.findChildViewById(rootView, id);
      if (watchTime == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new VideoItemBinding((ConstraintLayout) rootView, description, determinate, ebooks,
          handoutsFrame, imageView, indeterminate, joinLive, linearLayout, pollsFrame, progress,
          progressBar, stateLayout, timer, videoCourseIv, videoCourseIvIcon, videoCourseSubText,
          videoCourseTitleHead, videoExpiredTv, videoUnpurchased, watchTime);
    }
    // Converts the failed numeric ID to its resource name, for example one ending in
    // id/watch_time, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
