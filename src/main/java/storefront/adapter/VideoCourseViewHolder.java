/*
 * Holds the views of a video course row, looked up once by id in the constructor so that binding
 * code can reach them through public fields. They include title and subtitle text, a thumbnail and
 * icon, determinate and indeterminate progress, watch time, ebook, handout and description frames,
 * live and unpurchased views, a timer and an expiry label.
 */
package storefront.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public class VideoCourseViewHolder extends BaseViewHolder {
   public FrameLayout ebooksFrame;
   public ProgressBar progressBar;
   public View progressBarContainer;
   public View rootView;
   public SimpleDraweeView thumbnail;
   public ImageView thumbnailIcon;
   public CPTextView titleText;
   public CPTextView subtitleText;
   public View stateLayout;
   /**
    * Not set in the constructor, so it stays null until other code assigns a timer.
    */
   public CountDownTimer countDownTimer;
   public TextView timerText;
   public TextView watchTimeText;
   public FrameLayout handoutsFrame;
   public FrameLayout descriptionFrame;
   public LinearLayout linearLayout;
   public TextView expiredText;
   public ProgressBar determinateProgress;
   public ProgressBar indeterminateProgress;
   public View imageView;
   public View joinLiveView;
   public View unpurchasedView;

   public VideoCourseViewHolder(View view) {
      super(view);
      this.rootView = view;
      this.titleText = (CPTextView) view.findViewById(R.id.video_course_title_head);
      this.subtitleText = (CPTextView) view.findViewById(R.id.video_course_sub_text);
      this.thumbnail = (SimpleDraweeView) view.findViewById(R.id.video_course_iv);
      this.thumbnailIcon = (ImageView) view.findViewById(R.id.video_course_iv_icon);
      this.stateLayout = view.findViewById(R.id.state_layout);
      this.imageView = view.findViewById(R.id.imageView);
      // The view with id progressBar is stored as a plain View in progressBarContainer, while the
      // view with id progress fills the ProgressBar field progressBar.
      this.progressBarContainer = view.findViewById(R.id.progressBar);
      this.determinateProgress = (ProgressBar) view.findViewById(R.id.determinate);
      this.indeterminateProgress = (ProgressBar) view.findViewById(R.id.indeterminate);
      this.watchTimeText = (TextView) view.findViewById(R.id.watch_time);
      this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
      this.ebooksFrame = (FrameLayout) view.findViewById(R.id.ebooks);
      this.handoutsFrame = (FrameLayout) view.findViewById(R.id.handouts_frame);
      this.descriptionFrame = (FrameLayout) view.findViewById(R.id.description);
      this.joinLiveView = view.findViewById(R.id.join_live);
      this.unpurchasedView = view.findViewById(R.id.video_unpurchased);
      this.timerText = (TextView) view.findViewById(R.id.timer);
      this.linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
      // Hides the timer from the start. If the layout has no view with id timer, findViewById
      // returns null and this call throws before expiredText is set.
      this.timerText.setVisibility(View.GONE);
      this.expiredText = (TextView) view.findViewById(R.id.videoExpiredTv);
   }
}
