/*
 * Keeps one shared holder for an Android MediaPlayer and an ExoPlayer, so screens reuse and
 * release the same players. play and createExoPlayer each release both players before making a new
 * one, so at most one of them is alive after either call. pause halts whichever player exists but
 * keeps it, and the release methods free the players and clear their fields.
 */
package app.solvarex;

import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.ExoPlayer;
import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.BaseActivity;

//Singleton class to manage the MediaPlayer and ExoPlayer instances across fragments and activities
public class PlayerManager {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    public static PlayerManager instance;
    public MediaPlayer mediaPlayer;
    public Uri mediaUri;
    public ExoPlayer exoPlayer;

    public static PlayerManager getInstance() {
        if (instance == null) instance = new PlayerManager();
        return instance;
    }

    public void play(Uri uri) {
        mediaUri = uri;
        releaseExoPlayer();
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Clears the field only if it still points to the failing player, so a player
                // started by a later play call is kept.
                if (mediaPlayer == mp) mediaPlayer = null;
                mp.release();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });

        try {
            mediaPlayer.setDataSource(uri.toString());
            // Preparation runs in the background; onPrepared above starts playback when it
            // finishes.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Pauses whichever player is held, keeping it for a later resume. */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void releaseExoPlayer() {
        if (exoPlayer != null) {
            // Stops playback before release and nulls the field so getExoPlayer reports no player.
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    public ExoPlayer createExoPlayer(BaseActivity baseActivity, String mode) {
        releaseMediaPlayer();
        releaseExoPlayer();

        AdaptiveTrackSelection.Factory builder = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector videoTrackSelector = new DefaultTrackSelector(MainApp.getInstance().getApplicationContext(), builder);

        DefaultLoadControl configurator = new DefaultLoadControl();

        // The builder gets the application context, while the renderers factory gets the passed
        // activity.
        exoPlayer = new ExoPlayer.Builder(MainApp.getInstance().getApplicationContext(), new DefaultRenderersFactory(baseActivity))
                .setTrackSelector(videoTrackSelector)
                .setLoadControl(configurator)
                .setSeekForwardIncrementMs(15000)
                .setSeekBackIncrementMs(15000)
                .build();

        return exoPlayer;
    }


    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public Uri getMediaUri() {
        return mediaUri;
    }

    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }
}
