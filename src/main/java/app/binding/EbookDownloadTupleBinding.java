/*
 * Holds typed references to the views of an ebook download row. inflate creates the row and passes
 * its root to bind, which looks up six ids in a fixed order and constructs the binding only when
 * every one is found. Otherwise bind throws a NullPointerException naming the first id that
 * failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class EbookDownloadTupleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardBackground;

  @NonNull
  public final ImageView downloadedStatusIcon;

  @NonNull
  public final FrameLayout stateLayout;

  @NonNull
  public final SimpleDraweeView thumb;

  @NonNull
  public final CPTextView title;

  @NonNull
  public final CPTextView expireOn;

  public EbookDownloadTupleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardBackground, @NonNull ImageView downloadedStatusIcon,
      @NonNull FrameLayout stateLayout, @NonNull SimpleDraweeView thumb, @NonNull CPTextView title,
      @NonNull CPTextView expireOn) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.downloadedStatusIcon = downloadedStatusIcon;
    this.stateLayout = stateLayout;
    this.thumb = thumb;
    this.title = title;
    this.expireOn = expireOn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookDownloadTupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_download_tuple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookDownloadTupleBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, control breaks to the throw with id still set to that view's id. For
    // example, if thumb is absent, card_background, downloaded_status_icon and state_layout have
    // been found, title and tv_expire_on are never checked, and the message names thumb.
    missingId: {
      id = R.id.card_background;
      RelativeLayout cardBackground = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.downloaded_status_icon;
      ImageView downloadedStatusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadedStatusIcon == null) {
        break missingId;
      }

      id = R.id.state_layout;
      FrameLayout stateLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.thumb;
      SimpleDraweeView thumb = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.title;
      CPTextView title = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_expire_on;
      CPTextView expireOn = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expireOn == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it never appears in the message. A root of another
      // type causes a ClassCastException.
      return new EbookDownloadTupleBinding((RelativeLayout) rootView, cardBackground,
          downloadedStatusIcon, stateLayout, thumb, title, expireOn);
    }
    // Resources.getResourceName turns the failing id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
