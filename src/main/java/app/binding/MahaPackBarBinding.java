/*
 * Wraps an inflated LinearLayout and resolves the bar's five child views by ID once, keeping them
 * in final fields. bind casts the root, the private constructor then fills each field through
 * RequiredViews.find in declaration order, and getRoot hands back that same root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torvador.app.R;

/**
 * Binding for R.layout.maha_pack_bar, the product screen's maha pack bar: the action button and its label, the price and the purchased label.
 */
public final class MahaPackBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView purchasedLabel;

  private MahaPackBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.button = RequiredViews.find(rootView, R.id.button);
    this.actionLabel = RequiredViews.find(rootView, R.id.action_label);
    this.priceLayout = RequiredViews.find(rootView, R.id.price_layout);
    this.priceText = RequiredViews.find(rootView, R.id.price_text);
    this.purchasedLabel = RequiredViews.find(rootView, R.id.purchased_label);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MahaPackBarBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException and no
    // child is searched.
    return new MahaPackBarBinding((LinearLayout) rootView);
  }
}
