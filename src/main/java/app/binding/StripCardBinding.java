package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvador.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code view_type_strip_card.xml} layout file.
 */
public final class StripCardBinding implements ViewBinding {

  /**
   * This StripCard.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * "Base" card for strips
   */
  @NonNull
  public final LinearLayout stripCard;

  @NonNull
  public final LinearLayout rootParent;

  public StripCardBinding(
      @NonNull LinearLayout root,
      @NonNull LinearLayout stripCard,
      @NonNull LinearLayout rootParent
  ) {
    this.root = root;
    this.stripCard = stripCard;
    this.rootParent = rootParent;
  }

  /**
   * {@inheritDoc}
   *
   * @returns This StripCard.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate, bind and attach a new instance of {@link app.binding.StripCardBinding StripCardBinding}.
   *
   * @param inflater   The {@link LayoutInflater} used to inflate this binding.
   * @param parent     The parent to inflate this binding into.
   * @param attachToParent {@code true} to add the inflated binding to the parent.
   * @return A new instance of {@link app.binding.StripCardBinding StripCardBinding}.
   */
  @NonNull
  public static StripCardBinding inflate(
      @NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs; attaching is then done by hand with addView.
    View view = inflater.inflate(R.layout.view_type_strip_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a new instance of {@link app.binding.StripCardBinding StripCardBinding} to an existing {@link View}.
   *
   * @param rootView The root {@link View} of the layout.
   * @return The bound {@link app.binding.StripCardBinding StripCardBinding}.
   */
  @NonNull
  public static StripCardBinding bind(@NonNull View rootView) {
    @Nullable LinearLayout stripCard = ViewBindings.findChildViewById(rootView, R.id.strip_card);
    if (stripCard == null) {
      // The resource name only feeds the message; a missing strip_card is always reported as a
      // NullPointerException.
      String missingId = rootView.getResources().getResourceName(R.id.strip_card);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  
    // The same root view fills both root and rootParent. The cast throws ClassCastException if the
    // layout root is not a LinearLayout.
    return new StripCardBinding((LinearLayout) rootView, stripCard, (LinearLayout) rootView);
  }
}
