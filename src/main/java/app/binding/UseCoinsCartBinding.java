/*
 * Binds the cart's use-coins row: a check box, a coins icon, a top divider and the usable-coins
 * text under a ConstraintLayout root. inflate builds the tree detached and passes its root to
 * bind, which resolves the four children in order and throws with the name of the first one
 * absent. Two pairs of fields alias the same widgets, and the root is stored as both rootView and
 * container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UseCoinsCartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView coinsIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView dividerTop;

  @NonNull
  public final TextView usableCoinsCount;

  /** The coupon sheet's names for checkBox and usableCoinsCount. */
  @NonNull
  public final CheckBox coinsCheckBox;

  @NonNull
  public final TextView coinsText;

  public UseCoinsCartBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView coinsIcon, @NonNull ConstraintLayout container,
      @NonNull ImageView dividerTop, @NonNull TextView usableCoinsCount) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.coinsIcon = coinsIcon;
    this.container = container;
    this.dividerTop = dividerTop;
    this.usableCoinsCount = usableCoinsCount;
    // The aliases are assigned from the same arguments, so coinsCheckBox is the same CheckBox as
    // checkBox and coinsText the same TextView as usableCoinsCount. A listener or text set through
    // one name shows through the other.
    this.coinsCheckBox = checkBox;
    this.coinsText = usableCoinsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseCoinsCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row root itself for bind; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.use_coins_layout_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseCoinsCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.coins_icon;
      ImageView coinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinsIcon == null) {
        break missingId;
      }

      // The root doubles as container and is cast after the check box and icon lookups, so a
      // missing one of those is reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider_top;
      ImageView dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.usable_coins_count;
      TextView usableCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (usableCoinsCount == null) {
        break missingId;
      }

      return new UseCoinsCartBinding((ConstraintLayout) rootView, checkBox, coinsIcon, container,
          dividerTop, usableCoinsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
