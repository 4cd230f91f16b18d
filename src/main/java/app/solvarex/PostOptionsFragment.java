/*
 * Shows an options sheet for one post: bookmark, share, notifications, edit, and delete or report.
 * Which options appear, and the sheet's height, depend on whether the current user owns the post
 * and on the host activity. bindOptions fills the rows and sets sheetHeight before the open
 * animation reads it. Each action forwards the post and an integer code to the TopicListener, if
 * one is set, and then always starts the animated dismissal guarded by the dismissing flag. The
 * listener comes from setListener, not from the arguments, so a recreated fragment has none and
 * its actions only close the sheet.
 */
package app.solvarex;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.core.widget.ImageViewCompat;

import app.binding.ItemOptionsBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.ui.DoubtActivity;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.base.BaseDialogFragment;

import app.model3.TopicListener;

/* UGC options */
public class PostOptionsFragment extends BaseDialogFragment {

    public ItemOptionsBinding binding;

    public boolean dismissing;

    public TopicData topic;
    public TopicListener listener;

    /**
     * Holds the screen the sheet was opened from. applyEdit stores it on the post as its sort
     * order.
     */
    public int sourceScreen;

    /**
     * Holds the sheet height in dp. bindOptions sets it, and the open animation multiplies it by
     * display density.
     */
    public int sheetHeight;

    /**
     * The post is stored as a Parcelable in the arguments so it can be rebuilt after the fragment
     * is recreated.
     */
    public static PostOptionsFragment newInstance(TopicData topic, int sourceScreen) {
        PostOptionsFragment fragment = new PostOptionsFragment();

        Bundle args = new Bundle();
        args.putParcelable("topic_data", topic);
        args.putInt("source_screen", sourceScreen);
        fragment.setArguments(args);

        return fragment;
    }

    public void applyEdit(int source) {
        if (listener != null) {
            // Ownership means the post's username equals the current user id, ignoring case. The
            // same test controls the delete, report and edit choices.
            if (!TextUtils.isEmpty(topic.getUsername()) && topic.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
                // The sort order field is overwritten with the source screen before the listener
                // is called with code 10.
                topic.setSortOrder(source);
                // A post can only be edited while it has no answers. Otherwise an error toast is
                // shown and the listener is not called.
                if (topic.getPostsCount() == 0) {
                    listener.onTopicClick(topic, 10);
                } else {
                    ToastHelper.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.post_cant_be_edited_as_someone_has_already_answered), ToastType.ERROR);
                }
            }
        }
        // The sheet closes whether or not the edit went ahead.
        canProceed();
    }

    public void share() {
        if (listener != null) {
            listener.onTopicClick(topic, 2);
        }
        canProceed();
    }

    public void notifyToggle() {
        if (listener != null) {
            listener.onTopicClick(topic, 3);
        }
        canProceed();
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.doubt_overflow_fragment;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        binding = ItemOptionsBinding.bind(view);

        // The post is read before bindOptions runs, because every option below depends on it.
        topic = getArguments().getParcelable("topic_data");
        sourceScreen = getArguments().getInt("source_screen", 0);
        // bindOptions must run before the open animation starts, since applyTransformation reads
        // sheetHeight, which starts at 0.
        bindOptions();

        Utils.hideKeyboardSafe(getBaseActivity());

        Animation bottomAnim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                binding.bottomView.setVisibility(View.VISIBLE);
                // The height scales from 0 to sheetHeight in pixels. For example, the owner on a
                // phone gets 320dp; at density 3.0 that reaches 960 px, and at interpolatedTime
                // 0.5 it is 480 px.
                binding.bottomView.getLayoutParams().height = (int) (sheetHeight * getResources().getDisplayMetrics().density * interpolatedTime);
                binding.bottomView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        bottomAnim.setDuration(300);
        binding.bottomView.startAnimation(bottomAnim);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(300);
        binding.rootFrame.setAnimation(fadeIn);

        binding.rootFrame.setOnClickListener(this::onCloseClicked);
        binding.bookmarkContainer.setOnClickListener(this::onBookmarkClicked);
        binding.notificationContainer.setOnClickListener(this::onShareClicked);
        binding.shareContainer.setOnClickListener(this::onNotifyClicked);
        binding.deleteContainer.setOnClickListener(this::onDeleteOrReportClicked);
        binding.editContainer.setOnClickListener(this::onEditClicked);
    }

    @Override
    public boolean canProceed() {
        if (dismissing) {
            return true;
        }
        // The flag is set before any animation starts, so a second tap during the exit returns at
        // the check above.
        dismissing = true;
        Animation slideDown = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismiss runs only once the sheet has fully slid out.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation fadeOut = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
        binding.rootFrame.startAnimation(fadeOut);
        binding.bottomView.startAnimation(slideDown);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public final void bindOptions() {
        // A resource boolean chooses between the tablet and phone heights below.
        boolean isTablet = getActivity().getResources().getBoolean(R.bool.isTablet);

        // Edit is offered only to the owner and only inside HomeActivity or DoubtActivity. Showing
        // the edit row makes the sheet taller: 380 versus 300dp on tablet, 320 versus 256dp on
        // phone.
        if (((getBaseActivity() instanceof HomeActivity) || (getBaseActivity() instanceof DoubtActivity)) && !TextUtils.isEmpty(topic.getUsername()) && topic.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
            binding.editTxt.setText(getBaseActivity().getResources().getString(R.string.edit_post));
            binding.edit.setImageResource(R.drawable.ic_edit_doubt);
            binding.divider4.setVisibility(View.VISIBLE);
            binding.editContainer.setVisibility(View.VISIBLE);
            sheetHeight = isTablet ? 380 : 320;
        } else {
            binding.divider4.setVisibility(View.GONE);
            binding.editContainer.setVisibility(View.GONE);
            sheetHeight = isTablet ? 300 : 256;
        }

        if (!TextUtils.isEmpty(topic.getUsername()) && topic.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
            binding.deleteTxt.setText(getResources().getString(R.string.delete_post));
            binding.delete.setImageResource(R.drawable.ic_delete);
        } else {
            binding.delete.setImageResource(R.drawable.ic_doubt_report_content);
            // For non-owners, the row reads "already reported" in a muted tint if the current user
            // id appears in the post's flag list. Otherwise it offers to report.
            if (topic.getFlaggedByUsers() != null && topic.getFlaggedByUsers().contains(MainApp.getInstance().getUserId())) {
                binding.deleteTxt.setText(getResources().getString(R.string.already_reported));
                binding.deleteTxt.setTextColor(getResources().getColor(R.color.report_text));
                ImageViewCompat.setImageTintList(binding.delete, ColorStateList.valueOf(getResources().getColor(R.color.report_text)));
            } else {
                binding.deleteTxt.setText(getResources().getString(R.string.report_post));
            }
        }
        // The delete/report row and its divider are always visible; only its label and icon vary.
        binding.divider3.setVisibility(View.VISIBLE);
        binding.deleteContainer.setVisibility(View.VISIBLE);

        // The bookmark and notification rows show the opposite of the post's current state, so
        // each row reads as a toggle.
        if (topic.isBookmarked()) {
            binding.bookMark.setImageResource(R.drawable.ic_bookmarked);
            binding.bookmarkTxt.setText(getBaseActivity().getResources().getString(R.string.remove_bookmark));
        } else {
            binding.bookMark.setImageResource(R.drawable.ic_bookmark);
            binding.bookmarkTxt.setText(getBaseActivity().getResources().getString(R.string.bookmark_post));
        }

        if (topic.isNotificationEnabled()) {
            binding.notificationTxt.setText(getBaseActivity().getResources().getString(R.string.turn_off_post_notif));
            binding.notificationSubtxt.setText(getBaseActivity().getResources().getString(R.string.stop_receving));
        } else {
            binding.notificationTxt.setText(getBaseActivity().getResources().getString(R.string.turn_on_post_notif));
            binding.notificationSubtxt.setText(getBaseActivity().getResources().getString(R.string.start_receving_notif));
        }
    }

    private void onCloseClicked(View view) {
        dismissSheet();
    }

    private void onBookmarkClicked(View view) {
        bookmark();
    }

    private void onShareClicked(View view) {
        share();
    }

    private void onNotifyClicked(View view) {
        notifyToggle();
    }

    private void onDeleteOrReportClicked(View view) {
        deleteOrReport();
    }

    private void onEditClicked(View view) {
        applyEdit(sourceScreen);
    }

    public void dismissSheet() {
        canProceed();
    }

    public void bookmark() {
        if (listener != null) {
            listener.onTopicClick(topic, 1);
        }
        canProceed();
    }

    public void deleteOrReport() {
        if (listener != null) {
            // The owner's tap passes code 4. A non-owner who has not yet flagged the post passes
            // code 5.
            if (!TextUtils.isEmpty(topic.getUsername()) && topic.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
                listener.onTopicClick(topic, 4);
            } else {
                // If the user already reported the post, the listener is not called, matching the
                // "already reported" label set in bindOptions.
                if (topic.getFlaggedByUsers() != null && topic.getFlaggedByUsers().contains(MainApp.getInstance().getUserId())) {
                    //DO Nothing
                } else {
                    listener.onTopicClick(topic, 5);
                }
            }
        }
        // As in every action here, the sheet closes even when there is no listener to call.
        canProceed();
    }

    /**
     * This must be called after newInstance and before the user taps an option; otherwise the
     * actions only dismiss the sheet.
     */
    public void setListener(TopicListener listener) {
        this.listener = listener;
    }
}
