/*
 * Plays a doubt's audio through the shared PlayerManager and keeps a seek bar and two time labels
 * in step with it. The play icon's tag records the state: startPlayback and pausePlayback set it,
 * and togglePlayback reads it. While playing, progressRunnable calls updatePlaybackProgress once a
 * second through the handler. That loop ends when the position comes within 1302 of the end, or
 * when pausePlayback or bind removes the callback. The position and duration are stored in the
 * topic data (its unread count and duration), so bind can restore them. The seekRequested flag
 * makes the first tick after a start seek back to the stored position.
 */
package app.doubt.ui;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import app.binding.DoubtFeedAudioBinding;

import app.analytics.AnalyticsTracker;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;

import app.model3.TopicListener;

import app.solvarex.PlayerManager;

import doubt.util.DoubtUtils;

import app.navigation.DeepLinkHandler;

public class AudioDoubtHolder extends DoubtAnswerHolder {

    public DoubtFeedAudioBinding binding;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the holder, and progressRunnable runs there.
     */
    public Handler handler = new Handler();
    /**
     * Kept per holder. When true, the next progress tick seeks the
     * player to the stored position instead of reading the player's own position.
     */
    public volatile boolean seekRequested = false;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so onProgressChanged
     * rewrites the time labels only while the user drags.
     */
    public boolean isTrackingTouch = false;

    public AudioDoubtHolder(BaseActivity activity, DoubtFeedAudioBinding binding,
                            TopicListener listener, int listType) {
        super(activity, binding.getRoot(), listener,listType);
        this.binding = binding;
        // These method references point at this class's own private handlers. The same-named
        // private methods in DoubtAnswerHolder are separate and keep the clicks set in that
        // constructor.
        binding.playIcon.setOnClickListener(this::onOverflowClicked);
        this.binding.description.setOnClickListener(this::onAvatarClicked);
    }

    /**
     * Requires bind to have run first, since the tag is unboxed as an Integer. Setting
     * seekRequested first makes the next progress tick seek to the stored position.
     */
    public void togglePlayback() {
        seekRequested = true;
        if ((Integer)binding.playIcon.getTag() == R.drawable.ic_audiopause) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    /**
     * Releases the shared player instead of pausing it, so a later start reloads the URL. Clearing
     * the edited flag stops any tick from treating this item as active, and seekRequested makes
     * the next start resume from the stored position.
     */
    public final void pausePlayback() {
        doubt.getTopicData().setEdited(false);
        binding.playIcon.setImageResource(R.drawable.ic_audioplay);
        binding.playIcon.setTag(R.drawable.ic_audioplay);
        PlayerManager.getInstance().releaseMediaPlayer();
        handler.removeCallbacks(progressRunnable);
        seekRequested = true;
    }

    public final void startPlayback() {
        // Without a URL nothing is played, and the user only sees an error toast.
        if(TextUtils.isEmpty(doubt.getTopicData().getUrl())){
            ToastHelper.showToast(
                    activity, activity.getResources().getString(R.string.something_went_wrong),
                    ToastType.ERROR);
            return;
        }
        String appUrl = DeepLinkHandler.buildWebUrl("DOUBT",doubt.getTopicData().getTopicId()+"");
        AnalyticsTracker.trackPlayClicked(doubt.getTopicData().getTopicId()+"","audio","doubt",appUrl);
        // Tells the doubt lists that this item is now the one playing.
        MainApp.getInstance().getAppHelper().sendEvent("doubt_playing_item_update", position);
        // The edited flag marks this item as the active one; updatePlaybackProgress only reads or
        // seeks the player while it is set.
        doubt.getTopicData().setEdited(true);
        binding.playIcon.setImageResource(R.drawable.ic_audiopause);
        binding.playIcon.setTag(R.drawable.ic_audiopause);
        PlayerManager.getInstance().play(Uri.parse(doubt.getTopicData().getUrl()));
        // Restart from the beginning when the stored position is at (or near) the end
        if (Math.abs(doubt.getTopicData().getDuration() - doubt.getTopicData().getUnreadCount()) < 1302) {
            // Example: a duration of 60000 and a stored position of 59000 differ by 1000, which is
            // under 1302, so the position is reset to 0 and the labels show the start.
            doubt.getTopicData().setUnreadCount(0);
            binding.seekbar.setProgress(0);
            updateTimeLabels(doubt.getTopicData().getUnreadCount(), doubt.getTopicData().getDuration());
        }
        // Starts the once-a-second tick loop, then points the seek bar listener at this item's
        // data.
        updatePlaybackProgress();
        setupSeekListener();
    }

    /**
     * Each tick either seeks the player to the stored position or reads the player's current
     * position, then writes the result to the seek bar and, through updateTimeLabels, to the topic
     * data. A tick that finds no player, or finds it not playing or not active for this item,
     * changes nothing and just reposts.
     */
    public final void updatePlaybackProgress() {
        if (PlayerManager.getInstance().getMediaPlayer() != null) {
            if (PlayerManager.getInstance().getMediaPlayer().isPlaying() && doubt.getTopicData().isEdited()) {
                int progress = 0;
                int maxDuration = 0;
                if (seekRequested) {
                    progress = doubt.getTopicData().getUnreadCount();
                    maxDuration = PlayerManager.getInstance().getMediaPlayer().getDuration();
                    PlayerManager.getInstance().getMediaPlayer().seekTo(progress);

                } else {
                    progress = PlayerManager.getInstance().getMediaPlayer().getCurrentPosition();
                    maxDuration = PlayerManager.getInstance().getMediaPlayer().getDuration();
                }
                // Cleared only on a tick that reached a playing player, so a start that is not yet
                // playing keeps the pending seek for a later tick.
                seekRequested = false;
                binding.seekbar.setProgress(progress);
                binding.seekbar.setMax(maxDuration);
                updateTimeLabels(progress, maxDuration);
                // Near the end the bar is pinned to the full duration and playback stops.
                // Returning here skips the repost, which ends the loop. Example: max 30000 and
                // progress 29000 differ by 1000, so playback stops.
                if (Math.abs(maxDuration - progress) < 1302) {
                    binding.seekbar.setProgress(maxDuration);
                    PlayerManager.getInstance().getMediaPlayer().seekTo(maxDuration);
                    updateTimeLabels(maxDuration, maxDuration);
                    pausePlayback();
                    return;
                }
            }
        }
        // Reposts every 1000 ms, even when nothing is playing, until pausePlayback or bind removes
        // the callback.
        handler.postDelayed(progressRunnable, 1000);
    }

    /**
     * removeCallbacks matches by this instance, so pausePlayback and bind only stop the loop while
     * this same object is the one posted.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override public void run() {
            updatePlaybackProgress();
        }
    };

    /**
     * Writes to the model as well as to the labels: the unread count holds the position and the
     * duration holds the length. bind and startPlayback read both values later.
     */
    public final void updateTimeLabels(int progress, int maxDuration) {
        doubt.getTopicData().setUnreadCount(progress);
        doubt.getTopicData().setDuration(maxDuration);
        binding.startTime.setText(DoubtUtils.formatDuration(progress));
        binding.endTime.setText(DoubtUtils.formatDuration(maxDuration));
    }

    @Override public void bind(DoubtDataModel doubt, int position) {
        super.bind(doubt, position);
        // A freshly bound item seeks to its stored position on the first tick after playback
        // starts.
        seekRequested = true;
        binding.likeCommentShare.getRoot().setVisibility(View.VISIBLE);
        // Every bind shows the play icon, so the next togglePlayback starts playback rather than
        // pausing it.
        binding.playIcon.setImageResource(R.drawable.ic_audioplay);
        binding.playIcon.setTag(R.drawable.ic_audioplay);

        if (!TextUtils.isEmpty(doubt.getTopicData().getTitle())) {
            binding.description.setText(doubt.getTopicData().getTitle());
            binding.description.setVisibility(View.VISIBLE);
        } else {
            binding.description.setVisibility(View.GONE);
        }
        // A zero duration means nothing was stored yet, so the bar and labels are left as they
        // are.
        if (doubt.getTopicData().getDuration() != 0) {
            updateTimeLabels(doubt.getTopicData().getUnreadCount(), doubt.getTopicData().getDuration());
            binding.seekbar.setMax(doubt.getTopicData().getDuration());
            binding.seekbar.setProgress(doubt.getTopicData().getUnreadCount());
            binding.endTime.setText(DoubtUtils.formatDuration(doubt.getTopicData().getDuration()));
        }
        // Stops a tick loop left over from whatever this holder showed before.
        handler.removeCallbacks(progressRunnable);
        setupSeekListener();
    }

    private void onOverflowClicked(View view) {
        togglePlayback();
    }

    private void onAvatarClicked(View view) {
        openDetail();
    }

    public void openDetail() {
        DoubtUtils.openDoubtDetails(activity, doubt.getTopicData());
    }

    public final void setupSeekListener() {
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(isTrackingTouch) {
                    updateTimeLabels(seekBar.getProgress(), doubt.getTopicData().getDuration());
                }
                // Seeks only while the player is paused and holds this item's URL
                // (case-insensitive match). onStartTrackingTouch leaves the player in that state
                // during a drag.
                if (PlayerManager.getInstance().getMediaPlayer() != null &&
                        !PlayerManager.getInstance().getMediaPlayer().isPlaying() &&
                        PlayerManager.getInstance().getMediaUri()!=null &&
                        !TextUtils.isEmpty(doubt.getTopicData().getUrl()) &&
                        doubt.getTopicData().getUrl().equalsIgnoreCase(PlayerManager.getInstance().getMediaUri().toString())) {
                    PlayerManager.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());

                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = true;
                updateTimeLabels(seekBar.getProgress(),doubt.getTopicData().getDuration());
                // Pauses only when the shared player holds this item's URL, so a drag does not
                // stop another item's audio.
                if (PlayerManager.getInstance().getMediaPlayer() != null &&
                        PlayerManager.getInstance().getMediaUri()!=null &&
                        !TextUtils.isEmpty(doubt.getTopicData().getUrl()) &&
                        doubt.getTopicData().getUrl().equalsIgnoreCase(PlayerManager.getInstance().getMediaUri().toString())) {
                    PlayerManager.getInstance().getMediaPlayer().pause();
                }
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = false;
                updateTimeLabels(seekBar.getProgress(),doubt.getTopicData().getDuration());

                // start() is called whenever a player exists; only the seek below checks that it
                // holds this item's URL.
                if (PlayerManager.getInstance().getMediaPlayer() != null) {
                    PlayerManager.getInstance().getMediaPlayer().start();
                }

                if (PlayerManager.getInstance().getMediaPlayer() != null &&
                        PlayerManager.getInstance().getMediaUri()!=null &&
                        !TextUtils.isEmpty(doubt.getTopicData().getUrl()) &&
                        doubt.getTopicData().getUrl().equalsIgnoreCase(PlayerManager.getInstance().getMediaUri().toString())) {
                    PlayerManager.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
            }
        });
    }
}
