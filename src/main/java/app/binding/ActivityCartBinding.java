/*
 * Gives the cart screen typed references to the views of its inflated layout. inflate builds the
 * view tree from the cart layout and hands it to bind. bind finds each required child by id, wraps
 * the two included layouts in their own binding classes and passes everything to the constructor.
 * The result's getRoot is the layout's top ConstraintLayout, which is also exposed as
 * constraintLayout. If a required child is absent, bind throws NullPointerException naming that
 * resource and returns no partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PayButtonBinding btnPay;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBinding removeItemProgressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  // The cart screen reads these parts under the names of their roles.
  public final PayButtonBinding payButtonBinding;
  public final ProgressBinding removeItemProgressBinding;

  public ActivityCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull PayButtonBinding btnPay,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBinding removeItemProgressBar,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnPay = btnPay;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.removeItemProgressBar = removeItemProgressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    // The two role-named fields are assigned from the fields just set, so each pair holds one and
    // the same binding object, and work done through either name reaches the same views.
    this.payButtonBinding = this.btnPay;
    this.removeItemProgressBinding = this.removeItemProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not turned into parent layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching, when asked for, is done by addView
    // below, which dereferences parent and so needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end in bind, so they fail in the same way when a required view is absent.
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. When a break leaves the labeled block, id still holds the
    // id that was not found, and the message below reports it.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      View btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }
      // The included layout's root view is handed to PayButtonBinding.bind. The progress include
      // is treated the same way further down.
      PayButtonBinding binding_btnPay = PayButtonBinding.bind(btnPay);

      // The root is cast, not looked up. bind needs a ConstraintLayout root or this cast throws
      // ClassCastException, and rootView and constraintLayout end up as the same object.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remove_item_progress_bar;
      View removeItemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (removeItemProgressBar == null) {
        break missingId;
      }
      ProgressBinding binding_removeItemProgressBar = ProgressBinding.bind(removeItemProgressBar);

      id = com.torvador.app.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCartBinding((ConstraintLayout) rootView, appBarLayout,
          binding_btnPay, constraintLayout, frameLayout, linearLayout, progressBar,
          recyclerView, binding_removeItemProgressBar, scrollView, toolbar);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
