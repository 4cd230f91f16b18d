/*
 * Wraps the row layout R.layout.unpurchasable_data_item_view, which has a remove-all text and a
 * separator view. inflate() creates the row without letting the inflater attach it. bind() finds
 * both children before it builds the binding, and throws with the id of whichever is missing
 * first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

/**
 * View holder for R.layout.unpurchasable_data_item_view. getRoot() returns the ConstraintLayout
 * root, and both child views are required.
 */
public final class UnpurchasableDataItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CPTextView removeAllText;

  @NonNull
  public final View separator;

  public UnpurchasableDataItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CPTextView removeAllText, @NonNull View separator) {
    this.rootLayout = rootLayout;
    this.removeAllText = removeAllText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UnpurchasableDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.unpurchasable_data_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnpurchasableDataItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.remove_all_tv;
      CPTextView removeAllText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (removeAllText == null) {
        break missingId;
      }

      // Fetched as a plain View, so a view of any type under view7 satisfies this check.
      id = R.id.view7;
      View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new UnpurchasableDataItemBinding((ConstraintLayout) rootView, removeAllText,
          separator);
    }
    // id is remove_all_tv or view7, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
