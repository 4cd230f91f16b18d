/*
 * Binds an invite card whose LinearLayout root holds one include, which is wrapped by
 * OfferBinding.bind. inflate creates the tree unattached, adds it to the parent on request, and
 * calls bind. bind throws with the resource name if the include cannot be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torvador.app.R;
import app.api.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTypeInviteCardBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A nested binding for the include_refer_and_earn child; callers reach its inner views through
   * it.
   */
  public final OfferBinding includeReferAndEarn;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  public final LinearLayout rootLayout;

  public ViewTypeInviteCardBinding(LinearLayout rootView,
      OfferBinding includeReferAndEarn, LinearLayout rootLayout) {
    this.rootView = rootView;
    this.includeReferAndEarn = includeReferAndEarn;
    this.rootLayout = rootLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewTypeInviteCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_type_invite_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTypeInviteCardBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // If the include is absent, control breaks to the throw below with id still set to
    // include_refer_and_earn.
    missingId: {
      id = ViewIds.include_refer_and_earn;
      View includeReferAndEarn = ViewBindings.findChildViewById(rootView, id);
      if (includeReferAndEarn == null) {
        break missingId;
      }
      OfferBinding binding_includeReferAndEarn = OfferBinding.bind(includeReferAndEarn);

      // ViewBindings.findChildViewById never matches the root itself, so the root is cast
      // directly; a non-LinearLayout root fails here with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ViewTypeInviteCardBinding((LinearLayout) rootView, binding_includeReferAndEarn,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
