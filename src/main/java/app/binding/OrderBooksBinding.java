/*
 * Wraps an inflated LinearLayout and resolves the four order-book views by ID once into final
 * fields. bind is the only entry point, since the constructor is private; it casts the root, and
 * the constructor then looks up each child through RequiredViews.find in field order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

/**
 * Binding for R.layout.order_books, included in the order-complete screen: the ordered book with its image, title and the track-order link.
 */
public final class OrderBooksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView bookImage;

  @NonNull
  public final LinearLayout bookLayout;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView tvTrackOrder;

  private OrderBooksBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.bookImage = RequiredViews.find(rootView, R.id.book_image);
    this.bookLayout = RequiredViews.find(rootView, R.id.book_layout);
    this.bookTitle = RequiredViews.find(rootView, R.id.book_title);
    this.tvTrackOrder = RequiredViews.find(rootView, R.id.tv_track_order);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBooksBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before the constructor
    // searches for any child.
    return new OrderBooksBinding((LinearLayout) rootView);
  }
}
