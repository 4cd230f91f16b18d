/*
 * Gives typed access to the seven id-bearing children of the home_item_live_video layout, whose
 * root is a RelativeLayout. inflate builds the layout and passes it to bind. bind looks up each
 * child in turn and constructs the binding only once all have been found; a missing one ends in an
 * exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class HomeItemLiveVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final SimpleDraweeView imgThumb;

  @NonNull
  public final LinearLayout layLiveNow;

  @NonNull
  public final CPTextView liveNow;

  @NonNull
  public final CPTextView liveNowRemaining;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only stores the views; bind is what ensures each one was found.
   */
  public HomeItemLiveVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDot,
      @NonNull ImageView imgPlay, @NonNull SimpleDraweeView imgThumb,
      @NonNull LinearLayout layLiveNow, @NonNull CPTextView liveNow,
      @NonNull CPTextView liveNowRemaining, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgDot = imgDot;
    this.imgPlay = imgPlay;
    this.imgThumb = imgThumb;
    this.layLiveNow = layLiveNow;
    this.liveNow = liveNow;
    this.liveNowRemaining = liveNowRemaining;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so bind gets the item's own root. The
    // separate addView attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLiveVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a failure can report which view was missing.
    int id;
    missingId: {
      // Views are checked in this order, and the first absent one ends the search.
      id = R.id.img_dot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      // The declared type must match the view class in the layout, or the assignment throws
      // ClassCastException.
      SimpleDraweeView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.lay_live_now;
      LinearLayout layLiveNow = ViewBindings.findChildViewById(rootView, id);
      if (layLiveNow == null) {
        break missingId;
      }

      id = R.id.liveNow;
      CPTextView liveNow = ViewBindings.findChildViewById(rootView, id);
      if (liveNow == null) {
        break missingId;
      }

      id = R.id.liveNow_remaining;
      CPTextView liveNowRemaining = ViewBindings.findChildViewById(rootView, id);
      if (liveNowRemaining == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new HomeItemLiveVideoBinding((RelativeLayout) rootView, imgDot, imgPlay, imgThumb,
          layLiveNow, liveNow, liveNowRemaining, txtTitle);
    }
    // Example: if lay_live_now is absent, id still holds R.id.lay_live_now, and the message reads
    // Missing required view with ID: followed by the resource name ending in id/lay_live_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
