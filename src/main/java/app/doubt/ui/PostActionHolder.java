/*
 * Row showing the progress of the user's own doubt post while it uploads. bind fills the avatar,
 * name and progress bar from stored preferences and the item. The single cancelRetry button
 * reports to the TopicListener, then flips the item's failed flag and redraws the icon and text.
 */
package app.doubt.ui;

import app.binding.DoubtFeedUploadingBinding;
import app.model3.TopicListener;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.ui.DoubtActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import android.view.View;

public class PostActionHolder extends BaseDoubtHolder {

     public DoubtFeedUploadingBinding binding;

    public PostActionHolder(BaseActivity activity, DoubtFeedUploadingBinding binding, TopicListener listener) {
        super(activity, binding.getRoot(), listener);
        this.binding = binding;
        binding.cancelRetry.setOnClickListener(this::onActionButtonClick);
    }

    @Override
    public void bind(DoubtDataModel doubt, int position) {
        super.bind(doubt, position);
        ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), binding.userAvatar, 2);
        binding.userName.setText(MainApp.getInstance().getStringPref("cpusername", null));
        int progress = 0;
        try {
            // Progress is carried in the description as an integer string: "42" sets the bar to
            // 42, while empty or non-numeric text is swallowed and leaves 0.
            progress = Integer.parseInt(doubt.getTopicData().getDescription());
        } catch (Exception e) {
        }

        updateActionState(doubt.getTopicData().isUploadFailed(), doubt.getTopicData().isFeedUpdate());
        binding.progressBar.setProgress(progress);
    }


    public void togglePostState() {

        if (doubt.getTopicData().isUploadFailed()) {
            // A failed upload is reported again only when online; offline, the toast shows and the
            // failed flag is left unchanged.
            if (!Utils.hasActiveNetwork()) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
                return;
            }
            // Code 8 is sent for a failed upload and 9 for one still in progress.
            listener.onTopicClick(doubt.getTopicData(), 8);
        } else {
            listener.onTopicClick(doubt.getTopicData(), 9);
        }

        // The flag is flipped locally right after notifying the listener, so the button icon and
        // text update at once.
        doubt.getTopicData().setUploadFailed(!doubt.getTopicData().isUploadFailed());
        updateActionState(doubt.getTopicData().isUploadFailed(), doubt.getTopicData().isFeedUpdate());
    }

    private void onActionButtonClick(View view) {
        togglePostState();
    }

    public final void updateActionState(boolean isUploadFail, boolean isFeedUpdate) {

        // Inside DoubtActivity an update in progress wins over a failure: the updating text and
        // close icon show even when isUploadFail is true.
        if (activity instanceof DoubtActivity && isFeedUpdate) {
            binding.description.setText(activity.getResources().getString(R.string.updating_your_post));
            binding.cancelRetry.setImageResource(R.drawable.ic_close);
        } else if (isUploadFail) {
            binding.cancelRetry.setImageResource(R.drawable.ic_feed_retry);
            binding.description.setText(activity.getResources().getString(R.string.upload_failed_try_again));
        } else {
            if (isFeedUpdate) {
                binding.description.setText(activity.getResources().getString(R.string.updating_your_post));
            } else {
                binding.description.setText(activity.getResources().getString(R.string.sharing_your_post));
            }
            binding.cancelRetry.setImageResource(R.drawable.ic_close);
        }
    }


}
