/*
 * Wraps one card of R.layout.yt_related_article_single_item: a thumbnail image view and a title
 * text inside a CardView root. inflate() builds the card, and bind() resolves the two children,
 * throwing with the first missing id. cardView and rootCard refer to the same root card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class YtRelatedArticleItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final CPTextView titleTextView;

  public YtRelatedArticleItemBinding(@NonNull CardView rootCard, @NonNull CardView cardView,
      @NonNull SimpleDraweeView thumbnail, @NonNull CPTextView titleTextView) {
    this.rootCard = rootCard;
    this.cardView = cardView;
    this.thumbnail = thumbnail;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static YtRelatedArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the card itself; with attachToParent true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.yt_related_article_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YtRelatedArticleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView fails with
      // ClassCastException before the id checks run.
      CardView cardView = (CardView) rootView;

      // The thumbnail is found under R.id.thumb; if both it and title_text_view are absent, the
      // message names thumb.
      id = R.id.thumb;
      SimpleDraweeView thumbnail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      CPTextView titleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new YtRelatedArticleItemBinding((CardView) rootView, cardView, thumbnail,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
