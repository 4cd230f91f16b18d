/*
 * Gives typed access to the views of the profile_activity layout: the account holder's name,
 * email, number and picture, the reward point row, the order, settings, edit and logout entries,
 * the app version text, the toolbar, the app bar and the scroll container. inflate turns the
 * layout into a view tree and calls bind. bind resolves each child by id, uses the root itself as
 * the coordinator layout, and builds the holder. The first child not found aborts binding with an
 * exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView accountHolderEmail;

  @NonNull
  public final TextView accountHolderName;

  @NonNull
  public final TextView accountHolderNumber;

  @NonNull
  public final SimpleDraweeView accountHolderPicture;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CPTextView appVersionValue;

  @NonNull
  public final LinearLayout editIcon;

  @NonNull
  public final CPTextView logout;

  /**
   * Same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout myOrder;

  @NonNull
  public final TextView rewardPoint;

  @NonNull
  public final LinearLayout rewardPointView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns every argument unchanged; nothing here checks the views, since bind has already
   * located each one before calling.
   */
  public ProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView accountHolderEmail,
      @NonNull TextView accountHolderName, @NonNull TextView accountHolderNumber,
      @NonNull SimpleDraweeView accountHolderPicture, @NonNull AppBarLayout appBarLayout,
      @NonNull CPTextView appVersionValue, @NonNull LinearLayout editIcon,
      @NonNull CPTextView logout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout myOrder, @NonNull TextView rewardPoint,
      @NonNull LinearLayout rewardPointView, @NonNull NestedScrollView scroll,
      @NonNull LinearLayout settings, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountHolderEmail = accountHolderEmail;
    this.accountHolderName = accountHolderName;
    this.accountHolderNumber = accountHolderNumber;
    this.accountHolderPicture = accountHolderPicture;
    this.appBarLayout = appBarLayout;
    this.appVersionValue = appVersionValue;
    this.editIcon = editIcon;
    this.logout = logout;
    this.coordinatorLayout = coordinatorLayout;
    this.myOrder = myOrder;
    this.rewardPoint = rewardPoint;
    this.rewardPointView = rewardPointView;
    this.scroll = scroll;
    this.settings = settings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and takes its layout params from
   * whatever later adds it.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the inflater the parent lets it generate matching layout params; attaching is then done
   * by hand with addView, and attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so that a break can report exactly which view was
    // missing.
    int id;
    // Lookups run in field order and stop at the first null, so one call reports only a single
    // missing view even when several are absent.
    missingId: {
      id = R.id.accountHolderEmail;
      TextView accountHolderEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderEmail == null) {
        break missingId;
      }

      id = R.id.accountHolderName;
      TextView accountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderName == null) {
        break missingId;
      }

      id = R.id.accountHolderNumber;
      TextView accountHolderNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderNumber == null) {
        break missingId;
      }

      id = R.id.accountHolderPicture;
      SimpleDraweeView accountHolderPicture = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderPicture == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appVersion_value;
      CPTextView appVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (appVersionValue == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      LinearLayout editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.logout;
      CPTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // Unlike the other fields this is a cast, not a search; a root that is not a
      // CoordinatorLayout throws ClassCastException here, after the first eight lookups have all
      // succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.my_order;
      LinearLayout myOrder = ViewBindings.findChildViewById(rootView, id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.reward_point;
      TextView rewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (rewardPoint == null) {
        break missingId;
      }

      id = R.id.reward_point_view;
      LinearLayout rewardPointView = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object that coordinatorLayout already
      // holds.
      return new ProfileBinding((CoordinatorLayout) rootView, accountHolderEmail, accountHolderName,
          accountHolderNumber, accountHolderPicture, appBarLayout, appVersionValue, editIcon,
          logout, coordinatorLayout, myOrder, rewardPoint, rewardPointView, scroll, settings,
          toolbar);
    }
    // Runs only after a break; the resource name of the failed id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
