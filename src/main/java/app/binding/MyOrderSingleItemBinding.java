/*
 * Binds one order row layout: a dot icon, two label texts, date, order id, status and total texts,
 * and a divider view. bind resolves the eight children by id in a fixed order and returns a
 * binding only when all are present; otherwise it throws with the name of the first id not found.
 * The ConstraintLayout root is exposed both as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyOrderSingleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView dotIcon;

  @NonNull
  public final CPTextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final CPTextView dateText;

  @NonNull
  public final CPTextView orderIdText;

  @NonNull
  public final CPTextView orderStatusText;

  @NonNull
  public final CPTextView orderTotalText;

  @NonNull
  public final View divider;

  public MyOrderSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView dotIcon,
      @NonNull CPTextView firstText, @NonNull TextView secondText, @NonNull CPTextView dateText,
      @NonNull CPTextView orderIdText, @NonNull CPTextView orderStatusText,
      @NonNull CPTextView orderTotalText, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.dotIcon = dotIcon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.dateText = dateText;
    this.orderIdText = orderIdText;
    this.orderStatusText = orderStatusText;
    this.orderTotalText = orderTotalText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row's own root for bind, and addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.myorder_single_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderSingleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_dot;
      ImageView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      id = R.id.textView4;
      // The generic lookup result is cast to the declared type on assignment. firstText must
      // therefore be a CPTextView, while secondText only needs to be a TextView; a mismatch throws
      // ClassCastException.
      CPTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CPTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_orderId;
      CPTextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      CPTextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.tv_orderTotal;
      CPTextView orderTotalText = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalText == null) {
        break missingId;
      }

      id = R.id.view3;
      // The divider is looked up as a plain View, so a view of any class with this id satisfies
      // it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new MyOrderSingleItemBinding((ConstraintLayout) rootView, container, dotIcon,
          firstText, secondText, dateText, orderIdText, orderStatusText, orderTotalText, divider);
    }
    // id holds the last id tried, which is the one that failed, so the message names it by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
