/*
 * Holds typed references to the audio recorder screen's views: a RelativeLayout root, six image
 * views (close, play, pause, send, start record and stop record) and two CPTextView labels for the
 * record text and the timer. Both inflate overloads build R.layout.audio_recorder_activity and
 * pass its root to bind. bind looks up each child by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. Every field is final and is set once
 * in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class AudioRecorderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView pauseAudio;

  @NonNull
  public final ImageView playAudio;

  @NonNull
  public final CPTextView recordText;

  @NonNull
  public final ImageView sendAudio;

  @NonNull
  public final ImageView startRecordAudio;

  @NonNull
  public final ImageView stopRecordAudio;

  @NonNull
  public final CPTextView timer;

  /**
   * Stores the given views without checking them; bind is the path that resolves and null-checks
   * them first.
   */
  public AudioRecorderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView pauseAudio, @NonNull ImageView playAudio, @NonNull CPTextView recordText,
      @NonNull ImageView sendAudio, @NonNull ImageView startRecordAudio,
      @NonNull ImageView stopRecordAudio, @NonNull CPTextView timer) {
    this.rootView = rootView;
    this.close = close;
    this.pauseAudio = pauseAudio;
    this.playAudio = playAudio;
    this.recordText = recordText;
    this.sendAudio = sendAudio;
    this.startRecordAudio = startRecordAudio;
    this.stopRecordAudio = stopRecordAudio;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated with no parent to build layout
    // parameters from and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so inflate returns the layout's own root,
    // which bind needs, rather than the parent. The parent still supplies layout parameters.
    // Attaching is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_recorder_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecorderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.pause_audio;
      ImageView pauseAudio = ViewBindings.findChildViewById(rootView, R.id.pause_audio);
      if (pauseAudio == null) {
        break missingId;
      }

      id = R.id.play_audio;
      ImageView playAudio = ViewBindings.findChildViewById(rootView, R.id.play_audio);
      if (playAudio == null) {
        break missingId;
      }

      id = R.id.record_txt;
      CPTextView recordText = ViewBindings.findChildViewById(rootView, R.id.record_txt);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.send_audio;
      ImageView sendAudio = ViewBindings.findChildViewById(rootView, R.id.send_audio);
      if (sendAudio == null) {
        break missingId;
      }

      id = R.id.start_record_audio;
      ImageView startRecordAudio = ViewBindings.findChildViewById(rootView, R.id.start_record_audio);
      if (startRecordAudio == null) {
        break missingId;
      }

      id = R.id.stop_record_audio;
      ImageView stopRecordAudio = ViewBindings.findChildViewById(rootView, R.id.stop_record_audio);
      if (stopRecordAudio == null) {
        break missingId;
      }

      id = R.id.timer;
      CPTextView timer = ViewBindings.findChildViewById(rootView, R.id.timer);
      if (timer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the root to be a
      // RelativeLayout; any other type throws ClassCastException.
      return new AudioRecorderBinding((RelativeLayout) rootView, close, pauseAudio, playAudio,
          recordText, sendAudio, startRecordAudio, stopRecordAudio, timer);
    }
    // Example: if close and pause_audio resolve but play_audio does not, id still holds
    // R.id.play_audio here, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
