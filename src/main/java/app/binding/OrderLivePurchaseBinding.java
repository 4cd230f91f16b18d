/*
 * Resolves the four views of the purchased live class by ID from an inflated LinearLayout and
 * holds them in final fields. bind casts the root, then the private constructor fills each field
 * through RequiredViews.find in declaration order; getRoot returns the root unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

/**
 * Binding for R.layout.order_live_purchase, included in the order-complete screen: the purchased live class with its image, name and start-learning link.
 */
public final class OrderLivePurchaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView liveImage;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final ImageView livePurchasedImage;

  @NonNull
  public final TextView tvReStartLearning;

  /**
   * Only bind calls this, so rootView has already passed the LinearLayout cast.
   */
  private OrderLivePurchaseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.liveImage = RequiredViews.find(rootView, R.id.live_image);
    this.liveName = RequiredViews.find(rootView, R.id.live_name);
    this.livePurchasedImage = RequiredViews.find(rootView, R.id.live_purchased_image);
    this.tvReStartLearning = RequiredViews.find(rootView, R.id.tv_re_start_learning);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLivePurchaseBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException here, before the constructor runs.
    return new OrderLivePurchaseBinding((LinearLayout) rootView);
  }
}
