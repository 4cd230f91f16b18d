/*
 * Plays one YouTube video by id inside a nested player fragment and keeps the last reported second
 * for each video id. onViewInflated resolves the id and calls setupPlayer, which locks the drawer
 * closed and adds the player; onReady then loads and plays from the remembered time. loadVideo
 * switches videos later, reaching the player only once playerReady is set. canProceed handles
 * closing: in landscape with a ready player it leaves full screen and returns to portrait,
 * otherwise it unlocks the drawer and dismisses. onDestroyView removes the nested player.
 */
package app.comment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.analytics.AnalyticsTracker;
import app.base.BaseDialogFragment;
import app.binding.YoutubeDialogBinding;
import app.logging.CrashLogger;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseDrawerActivity;

import java.util.HashMap;
import java.util.Map;

public class YoutubePlayerFragment extends BaseDialogFragment {
	public YouTubePlayer player;
	public String videoId;
	/**
	 * Despite its name, maps each video id to the last second reported by onCurrentSecond; onReady
	 * and loadVideo resume from it, defaulting to 0.
	 */
	public Map<String, Float> playbackRates = new HashMap<>();
	public YoutubeDialogBinding binding;
	public boolean playerReady = false;
	public player.YoutubePlayerFragment playerFragment;


	@Override
	public void onViewInflated(View rootView, Bundle savedInstanceState) {
		binding = YoutubeDialogBinding.bind(rootView);

		if (savedInstanceState != null) {
			videoId = savedInstanceState.getString("id");
		}
		// The saved-state id wins; the arguments are read only when it is missing or empty.
		if (TextUtils.isEmpty(videoId) && getArguments() != null) {
			videoId = getArguments().getString("id");
		}
		setupPlayer();
		binding.closeButton.setOnClickListener(this::onCloseClicked);
		binding.youtubeContainer.setOnClickListener(this::onPlayNextClicked);
	}

	@Override
	public int getStyleRes() {
		return 0;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.youtube_native_player;
	}

	public void onCustomClick() {
	}

	@Override
	public boolean canProceed() {
		try {


			boolean landscapeOrientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			// In landscape with a ready player this call only exits full screen and forces sensor
			// portrait, returning true without dismissing, so a second call is needed to close.
			if (player != null && landscapeOrientation && playerReady && playerFragment != null) {

				playerFragment.exitFullScreen();
				getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				return true;
			}

			((BaseDrawerActivity) getBaseActivity()).getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		} catch (Exception e) {
			// Any exception here, such as from the BaseDrawerActivity cast, is logged and the
			// dialog still dismisses below.
			CrashLogger.getInstance().logError("Time Line YouTube", e);
		}
		dismiss();
		return true;
	}

	/**
	 * Assumes the host is a BaseDrawerActivity; the drawer stays locked closed until canProceed
	 * unlocks it.
	 */
	public final void setupPlayer() {
		((BaseDrawerActivity) getBaseActivity()).getDrawerLayout().setDrawerLockMode(
				DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		playerFragment = new player.YoutubePlayerFragment();
		playerFragment.setPlayerListener(new AbstractYouTubePlayerListener() {

			// Player is ready: resume the video from its remembered time
			@Override
			public void onReady(YouTubePlayer youTubePlayer) {
				super.onReady(youTubePlayer);
				playerReady = true;
				Float currentScrollTime = playbackRates.get(videoId);
				if (currentScrollTime == null) {
					currentScrollTime = 0f;
				}
				// If 42.5 was stored for this id, playback starts at 42.5 seconds; an unseen id
				// starts at 0.
				youTubePlayer.loadVideo(videoId, currentScrollTime);
				player = youTubePlayer;
				youTubePlayer.play();
			}

			// Player failed to initialise
			@Override
			public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
				super.onError(youTubePlayer, error);
				playerReady = false;
				logPlayerError("onInitializationFailure", error);

			}

			// Remember the reported time for the current video
			@Override
			public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
				super.onCurrentSecond(youTubePlayer, second);
				playbackRates.put(videoId, second);
			}
		});
		// The player is added through the activity's fragment manager, not a child manager, so
		// onDestroyView must remove it explicitly.
		getBaseActivity().getSupportFragmentManager().beginTransaction().add(R.id.youtubeFragment, playerFragment).commit();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (playerFragment != null && getBaseActivity() != null) {
			// commitAllowingStateLoss avoids the exception commit throws when the activity's state
			// is already saved.
			getBaseActivity().getSupportFragmentManager().beginTransaction().remove(playerFragment).commitAllowingStateLoss();
		}
		this.playerFragment = null;
		binding = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stored under "id", the key onViewInflated reads first on recreation.
		outState.putString("id", videoId);
		super.onSaveInstanceState(outState);
	}

	//region View Actions
	public void onCloseVideo() {
		AnalyticsTracker.trackYoutubeVideoIdOpened("feed", "yt_feed_video_close", this.videoId);
		canProceed();
	}



	/**
	 * Pauses the video, if the player is ready; the feed calls it when another player starts.
	 */
	public void pauseVideo() {
		if (player != null) player.pause();
	}

	public void loadVideo(String id) {
		if (TextUtils.isEmpty(id)) return;
		// The same id, ignoring case, is a no-op, so the current video keeps its position.
		if (id.equalsIgnoreCase(this.videoId)) return;
		// videoId changes even when the player is not ready, so a later onReady loads this new id.
		this.videoId = id;
		if (player != null && playerReady) {
			try {
				Float startScrollTime = playbackRates.get(id);

				if (startScrollTime == null) startScrollTime = 0f;

				player.loadVideo(videoId, startScrollTime);
			} catch (IllegalStateException ex) {

			}
		}
	}

	//endregion
	//region Debug Functions
	public void logPlayerError(String playerErrorCode, Object error) {
		try {
			String tagName = "ErrorCustomYouTubePlayer";
			// With "onInitializationFailure" the tag becomes
			// "ErrorCustomYouTubePlayer_onInitializationFailure: ".
			if (playerErrorCode != null)
				tagName += "_" + playerErrorCode + ": ";
			if (error == null)
				error = "ErrorCustomYouTubePlayer UnKnown Error happened while playing youtube video.";
			// Exceptions go to logError; any other value, such as a PlayerError, is logged as the
			// tag plus its toString text.
			if (error instanceof Exception) {
				CrashLogger.getInstance().logError(tagName, (Exception) error);
			} else {
				CrashLogger.getInstance().logMessage(tagName + error.toString());
			}
		} catch (Exception ex) {
			CrashLogger.getInstance().logMessage("ErrorCustomYouTubePlayer UnKnown Error happened while playing youtube video.");
		}
	}


	private void onCloseClicked(View v) {
		onCloseVideo();
	}

	private void onPlayNextClicked(View v) {
		onCustomClick();
	}
}
