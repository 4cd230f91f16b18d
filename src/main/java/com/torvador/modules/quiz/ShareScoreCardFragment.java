/*
 * Shows a dialog that offers sharing a quiz score-card image in two ways: as a post to the app's
 * timeline comment screen, or through an external share dialog using a cached image URI.
 * newInstance packs every input into the arguments, and onViewInflated reads them back, saves the
 * bitmap to cache and animates the panels in. Each share path checks the network, sets shared,
 * logs an analytics event with a free or paid type, and then calls canProceed. canProceed animates
 * the panels out and dismisses, at most once per second. onPause always dismisses and recycles the
 * bitmap unless a share has happened.
 */
package com.torvador.modules.quiz;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.base.BaseDialogFragment;
import app.binding.ShareDialogBinding;
import app.timeline.expand.TimelineUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareScoreCardFragment extends BaseDialogFragment {

    private ShareDialogBinding binding;


    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.share_rank_fragment;
    }

    /**
     * This is the shortest gap, in milliseconds, between two canProceed calls that both start the
     * close animation.
     */
    protected Long clickDebounceMs = 1000L;
    protected Long lastClickTime = 0L;
    /**
     * Either share path sets this, and onPause reads it to decide whether to recycle the bitmap.
     */
    private boolean shared;
    private TopicData topicData;
    private String packageId, title, quizId, contentType, commentText;
    private Bitmap bitmap;
    private Uri imageUri;

    /**
     * These argument keys must match the reads in onViewInflated; the bitmap travels in the
     * arguments as a Parcelable.
     */
    public static ShareScoreCardFragment newInstance(String contentType, String packageId, String quizId, TopicData topicData, String title, String commentText, Bitmap bitmap) {
        ShareScoreCardFragment fragment = new ShareScoreCardFragment();
        Bundle b = new Bundle();
        b.putString("contentType", contentType);
        b.putString("packageId", packageId);
        b.putString("quizId", quizId);
        b.putParcelable("topicData", topicData);
        b.putString("title", title);
        b.putString("comment_txt", commentText);
        b.putParcelable("bitmap", bitmap);
        fragment.setArguments(b);
        return fragment;
    }

    public void shareToTimeline() {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(getBaseActivity(), R.string.no_internate_connection, ToastType.ERROR);
            return;
        }
        shared = true;
        // Without topic data no post is built and the comment screen is not opened, but the event
        // is still logged and the dialog still closes.
        if (this.topicData != null) {
            List<PostData> posts = this.topicData.getPosts();
            if (posts == null) {
                posts = new ArrayList<>();
                this.topicData.setPosts(posts);
            }
            // The list is cleared so the topic carries only this one offline post, with the
            // bitmap, into the comment screen.
            posts.clear();
            // The post uses the current user, the comment text and a Unix time in seconds.
            PostData post = new PostData("-10005", this.topicData.getTopicId(), MainApp.getInstance().getUserName(), MainApp.getInstance().getUserId(), this.commentText, System.currentTimeMillis() / 1000, true);
            post.setOffline(true);
            post.setBitmap(bitmap);
            posts.add(post);
            TimelineUtils.openCommentScreen(this.quizId, this.title, "TS", getBaseActivity(), this.topicData, null, true, false, 3, null);
        }
        // The type is "free" when the package id equals the app version code and "paid" otherwise.
        String paymentType = EnvironmentManager.INSTANCE.getAppVersionCode().equals(this.packageId) ? "free" : "paid";
        AnalyticsTracker.trackShareWithExtra("share_scoreCard", this.contentType, this.quizId, this.title, null, "result screen", paymentType, "acmelearn");
        canProceed();
    }

    public void shareToWhatsapp() {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(getBaseActivity(), R.string.no_internate_connection, ToastType.ERROR);
            return;
        }
        shared = true;
        String paymentType = EnvironmentManager.INSTANCE.getAppVersionCode().equals(this.packageId) ? "free" : "paid";
        AnalyticsTracker.trackShareWithExtra("share_scoreCard", this.contentType, this.quizId, this.title, null, "result screen", paymentType, "whatsapp");
        // imageUri comes from the cache save in onViewInflated.
        Utils.showTestShareDialog(getBaseActivity(), this.contentType, this.packageId, this.quizId, this.title, null, imageUri);
        canProceed();
    }

    @Override
    public void onViewInflated(View view, Bundle state) {
        binding = ShareDialogBinding.bind(view);
        Bundle arguments = getArguments();
        contentType = arguments.getString("contentType");
        packageId = arguments.getString("packageId");
        quizId = arguments.getString("quizId");
        topicData = arguments.getParcelable("topicData");
        title = arguments.getString("title");
        commentText = arguments.getString("comment_txt");
        bitmap = arguments.getParcelable("bitmap");
        // The bitmap is written to cache once per inflation, and the resulting URI is what the
        // external share dialog receives.
        imageUri = Utils.saveBitmapToCache(getBaseActivity(), bitmap);
        Animation transAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                binding.bottomView.setVisibility(View.VISIBLE);
                // The height grows linearly from 0 to 250 dp over 300 ms; for example, halfway
                // through on a density-2 screen it is 250 × 2 × 0.5 = 250 px.
                binding.bottomView.getLayoutParams().height = (int) (250 * getResources().getDisplayMetrics().density * interpolatedTime);
                binding.bottomView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        transAnimation.setDuration(300);
        binding.bottomView.startAnimation(transAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.00f);
        alphaAnimation.setDuration(300);
        // setAnimation only schedules the fade; it runs when the top view is next drawn.
        binding.topView.setAnimation(alphaAnimation);

        binding.closeIcon.setOnClickListener(this::onBackClick);
        binding.topView.setOnClickListener(this::onOverlayClick);
        binding.lcsShare.setOnClickListener(this::onTimelineClick);
        binding.postInComment.setOnClickListener(this::onTimelineButtonClick);
        binding.shareScore.setOnClickListener(this::onTimelineShareClick);
        binding.whatsappShare.setOnClickListener(this::onWhatsappClick);
        binding.whatsapp.setOnClickListener(this::onWhatsappButtonClick);
        binding.shareWithFriend.setOnClickListener(this::onWhatsappIconClick);
    }

    @Override
    public boolean canProceed() {
        // This is the debounce check. For example, with calls at 5000 ms and 5400 ms only the
        // first starts the close animation, and both return true.
        if (SystemClock.elapsedRealtime() - lastClickTime >= clickDebounceMs) {
            lastClickTime = SystemClock.elapsedRealtime();
            Animation slideToBottom = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
            slideToBottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The dialog is dismissed only after the slide-out ends, so the panel is seen
                    // leaving.
                    dismiss();
                }
            });

            Animation bottomUp = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
            binding.topView.startAnimation(bottomUp);
            binding.bottomView.startAnimation(slideToBottom);

        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding means the fragment no longer holds the views after they are
        // destroyed.
        binding = null;
    }

    public void onCloseClick() {
        canProceed();
    }

    public void onOverlayDismissed() {
    }

    @Override
    public void onPause() {
        // The bitmap is kept alive only when it was handed over for sharing.
        if (bitmap != null && !shared) {
            bitmap.recycle();
        }
        // The dialog is dismissed on every pause, so it does not outlive the screen, for example
        // when a share target opens.
        dismiss();
        super.onPause();
    }

    private void onBackClick(View view) {
        onCloseClick();
    }

    private void onOverlayClick(View view) {
        onOverlayDismissed();
    }

    /**
     * Three timeline views and three external-share views all lead to the same two share methods.
     */
    private void onTimelineClick(View view) {
        shareToTimeline();
    }

    private void onTimelineButtonClick(View view) {
        shareToTimeline();
    }

    private void onTimelineShareClick(View view) {
        shareToTimeline();
    }

    private void onWhatsappClick(View view) {
        shareToWhatsapp();
    }

    private void onWhatsappButtonClick(View view) {
        shareToWhatsapp();
    }

    private void onWhatsappIconClick(View view) {
        shareToWhatsapp();
    }

}
