/*
 * Holds the views of the content search screen: a card, a constraint layout, a button, the
 * searchResults and recentResults RecyclerViews, two ViewFlippers, and two included
 * DescriptionEmptyBinding instances for a header and a footer. Both inflate() overloads build it
 * from the content_search_fragment layout with no parent, so the caller must attach the returned
 * root itself. Every field is final and set once in the constructor, after the component and root
 * have gone to ViewDataBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public abstract class ContentSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The header and footer share the DescriptionEmptyBinding type but are held as distinct fields.
   */
  @NonNull
  public final DescriptionEmptyBinding includedHeader;

  @NonNull
  public final RecyclerView recentResults;

  @NonNull
  public final DescriptionEmptyBinding includedFooter;

  @NonNull
  public final ViewFlipper secondFlipper;

  /**
   * Arguments are assigned in field order; header and footer share a type, so swapping them in a
   * call still compiles.
   */
  public ContentSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout constraintLayout, AppCompatButton button,
      RecyclerView searchResults, ViewFlipper viewFlipper, DescriptionEmptyBinding includedHeader,
      RecyclerView recentResults, DescriptionEmptyBinding includedFooter, ViewFlipper secondFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.button = button;
    this.searchResults = searchResults;
    this.viewFlipper = viewFlipper;
    this.includedHeader = includedHeader;
    this.recentResults = recentResults;
    this.includedFooter = includedFooter;
    this.secondFlipper = secondFlipper;
  }

  @NonNull
  public static ContentSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() as the component; call the two-argument overload
    // to pass a different one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attach false, so the root comes back detached, with no layout
    // params taken from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_search_fragment, null, false, component);
  }
}
