/*
 * Shows a payment-method list in a dialog, for one product or for a cart, and hands the chosen
 * method to the host activity's order-confirmation call as a numeric code. forProduct and forCart
 * store the inputs as arguments, and onViewInflated reads them back, builds the list and animates
 * the panel in. When the host is a ProductDetailActivity, its buyNowState can end or defer the
 * flow, which observePaymentStatus and onPaymentResult follow. Cancel and background taps close
 * through canProceed, which debounces and plays exit animations before dismissing.
 */
package coupon;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.lifecycle.LiveData;

import app.base.BaseDialogFragment;
import app.analytics.AnalyticsTracker;
import app.binding.PaymentBinding;
import app.cart.ui.PaymentModeAdapter;
import payment.PaymentMethod;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.CartActivity;
import com.torvador.modules.nativestore.ProductDetailActivity;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.pojo.AddressRequest;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PaymentPopupFragment extends BaseDialogFragment implements View.OnClickListener,
    PaymentModeAdapter.PaymentModeListener {
  /**
   * Minimum gap in ms between two accepted close requests in canProceed. lastClickTime holds the
   * elapsedRealtime of the last accepted one.
   */
  public Long timeoutMillis = 1000L;
  public Long lastClickTime = 0L;
  public StoreProductData productData;
  public ArrayList<CartProductData> cartProducts;
  /**
   * Stays -1 when no previous package was given, which includes every cart popup, since forCart
   * stores none.
   */
  public int previousPackageId = -1;
  public String coupon;
  public PaymentBinding binding;

  @Override public int getStyleRes() {
    return 0;
  }

  @Override public int getLayoutRes() {
    return R.layout.payment_popup_fragment;
  }

  /**
   * Stores no cart list, so cartProducts reads back as null for a product popup.
   */
  public static PaymentPopupFragment forProduct(StoreProductData productData, String coupon, int previousPackageId, boolean isRepurchsed) {
    PaymentPopupFragment paymentPopupFragment = new PaymentPopupFragment();
    Bundle args = new Bundle();
    args.putString("COUPON", coupon);
    args.putInt("oldPackageId", previousPackageId);
    args.putParcelable("STORE_PRODUCT_DATA", productData);
    args.putBoolean("isRepurchsed", isRepurchsed);

    paymentPopupFragment.setArguments(args);
    return paymentPopupFragment;
  }

  /**
   * Stores neither oldPackageId nor isRepurchsed, so they read back as -1 and false.
   */
  public static PaymentPopupFragment forCart(ArrayList<CartProductData> cartProducts, AddressRequest addressRequest, String coupon) {
    PaymentPopupFragment paymentPopupFragment = new PaymentPopupFragment();
    Bundle args = new Bundle();
    args.putParcelable("address_request", addressRequest);
    args.putString("COUPON", coupon);
    args.putParcelableArrayList("CART_PRODUCT_DATA", cartProducts);

    paymentPopupFragment.setArguments(args);
    return paymentPopupFragment;
  }

  private void onCancelClick(@SuppressWarnings("unused") View v) {
    dismissPopup();
  }

  private void onDismissClick(@SuppressWarnings("unused") View v) {
    dismissPopup();
  }

  private void onShareClick(@SuppressWarnings("unused") View v) {
    onDefaultAction();
  }

  public void dismissPopup() {
    canProceed();
  }

  //handles payment result updates
  private void onPaymentResult(View v, Integer buyNowState) {
    switch (buyNowState) {
      case -1: // failed
        ToastHelper.show(getContext(), R.string.something_went_wrong, ToastType.ERROR);
        dismissPopup();
        break;
      case 0: // already purchased
        dismissPopup();
        ((ProductDetailActivity) getContext()).handleDeepLink(productData.getId());
        ToastHelper.show(getContext(), R.string.already_purchased_start_learning, ToastType.DEFAULT);
        break;
      case 1:
        onClick(v);
        break;
      default:
        break;
    }
  }

  public void onDefaultAction() {

  }

  @Override public void onViewInflated(View view, Bundle savedInstanceState) {
    binding = PaymentBinding.bind(view);

    // A null or empty config list falls back to the seven built-in methods.
    List<PaymentMethod> methods = AppConfig.getInstance().getPaymentFlow();
    if (methods == null || methods.size() == 0) {
      methods = Arrays.asList(new PaymentMethod(1, "UPI"), new PaymentMethod(6, "Netbanking"),
          new PaymentMethod(2, "Paytm Wallet"), new PaymentMethod(5, "EMI"),
          new PaymentMethod(3, "Debit Card"), new PaymentMethod(4, "Credit Card"),
          new PaymentMethod(7, "Other Wallets(Amazon Pay, Mobikwik)"));
    }

    List<PaymentMethod> finalMethods = new ArrayList<>();
    try {
      // Below the configured API level, only a single Paytm Wallet entry is offered. Otherwise the
      // list itself is sorted in place by PaymentMethod's natural order and shown.
      if (Build.VERSION.SDK_INT < AppConfig.getInstance().getPaymentOffBelowApi()) {
        finalMethods.add(new PaymentMethod(1, "Paytm Wallet"));
      } else {
        finalMethods = methods;
        Collections.sort(methods);
      }
    } catch (Exception e) {
      // keep whatever list was chosen so far
    }

    PaymentModeAdapter paymentModeAdapter =
        new PaymentModeAdapter(getActivity(), finalMethods, this);

    binding.paymentRecycler.setAdapter(paymentModeAdapter);

    // Read after the adapter is set; these values are needed only once a method is picked.
    if (getArguments() != null) {
      productData = getArguments().getParcelable("STORE_PRODUCT_DATA");
      cartProducts = getArguments().getParcelableArrayList("CART_PRODUCT_DATA");
      previousPackageId =
          getArguments().getInt("oldPackageId", -1);
      coupon = getArguments().getString("COUPON");
    }

    ViewTreeObserver vto = binding.paymentRecycler.getViewTreeObserver();
    if (vto != null) {
      // Runs once, because it removes itself on the first layout pass.
      vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // The view may already be destroyed by the time layout fires.
          if (binding != null) {
            if (binding.paymentRecycler.getViewTreeObserver().isAlive()) {
              binding.paymentRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // The panel animates in only when the list takes less than half the screen, e.g. 800px
            // on a 2000px screen. A taller list shows without the slide and fade.
            if (binding.paymentRecycler.getMeasuredHeight() < Utils.getScreenHeight() / 2) {
              // Over its 300 ms, each frame only makes bottomView visible.
              Animation slideUpAnimation = new Animation() {
                @Override public void applyTransformation(float interpolatedTime, Transformation t) {
                  binding.bottomView.setVisibility(View.VISIBLE);
                }

                @Override public boolean willChangeBounds() {
                  return true;
                }
              };
              slideUpAnimation.setDuration(300);
              binding.bottomView.startAnimation(slideUpAnimation);

              Animation fadeInAnimation = new AlphaAnimation(0, 1);
              fadeInAnimation.setDuration(300);
              binding.topView.setAnimation(fadeInAnimation);
            }
          }
        }
      });
    }

    binding.closeButton.setOnClickListener(this::onCancelClick);
    binding.topView.setOnClickListener(this::onDismissClick);
  }

  @Override public void onClick(View v) {

  }

  //called when a payment method is chosen in the list
  @Override public void onPaymentSelected(String paymentMethodName, View v) {
    binding.progressBarLayout.getRoot().setVisibility(View.GONE);
    if (getContext() instanceof ProductDetailActivity) {
      LiveData data = ((ProductDetailActivity) getContext()).buyNowState;
      if (data != null && data.getValue() != null) {
        switch ((int) data.getValue()) {
          case -1: // failed
            ToastHelper.show(getContext(), R.string.something_went_wrong, ToastType.ERROR);
            dismissPopup();
            return;
          case 0: // already purchased
            dismissPopup();
            ((ProductDetailActivity) getContext()).handleDeepLink(productData.getId());
            ToastHelper.show(getContext(), R.string.already_purchased_start_learning,
                ToastType.DEFAULT);
            return;
          case 1:
            break;
          case 2: // still in progress, wait for the result
            binding.progressBarLayout.getRoot().setVisibility(View.VISIBLE);
            observePaymentStatus(v);
            return;
        }
      }
    }

    // Maps the list label, not the PaymentMethod id, to the gateway code: UPI has id 1 in the
    // default list but code 5 here. An unknown label keeps -1, and that value is still passed on.
    int selected = -1;
    switch (paymentMethodName) {
      case "UPI":
        selected = 5;
        break;
      // A cart host gets the cart list and any other non-null activity gets the product. Both use
      // code 1 with the plain openOrderConfirm and then close without the exit animation.
      case "Paytm Wallet":
        // Paytm goes through its own checkout flow
        if (getActivity() instanceof CartActivity) {
          ((CartActivity) getActivity()).openOrderConfirm(1, cartProducts, coupon,
              previousPackageId);
          AnalyticsTracker.trackCartPaymentGateway(PaymentPopupFragment.class.getSimpleName(), 1,
              cartProducts, coupon, getArguments().getBoolean("isRepurchsed"));
        } else if (getActivity() != null) {
          ((BaseActivity) getActivity()).openOrderConfirm(1, productData, coupon, previousPackageId);
          AnalyticsTracker.trackPaymentGatewaySelected(PaymentPopupFragment.class.getSimpleName(),
              1, productData, coupon, getArguments().getBoolean("isRepurchsed"));
        }
        dismiss();
        return;
      case "Debit Card":
        selected = 3;
        break;
      case "Credit Card":
        selected = 2;
        break;
      case "Netbanking":
        selected = 4;
        break;
      case "EMI":
        selected = 6;
        break;
      case "Other Wallets(Amazon Pay, Mobikwik)":
        selected = 7;
    }

    // Cart hosts get openOrderConfirm. Other hosts must extend BaseActivity and get
    // openOrderConfirmForResult. Analytics are logged after the call for carts and before it for
    // other hosts.
    if (getActivity() instanceof CartActivity) {
      ((CartActivity) getActivity()).openOrderConfirm(selected, cartProducts, coupon,
          previousPackageId);
      AnalyticsTracker.trackCartPaymentGateway(PaymentPopupFragment.class.getSimpleName(), selected,
          cartProducts, coupon, getArguments().getBoolean("isRepurchsed"));
    } else {
      if (getActivity() != null) {
        AnalyticsTracker.trackPaymentGatewaySelected(PaymentPopupFragment.class.getSimpleName(),
            selected, productData, coupon, getArguments().getBoolean("isRepurchsed"));
        ((BaseActivity) getActivity()).openOrderConfirmForResult(selected, productData, coupon, previousPackageId,
            true);
      }
    }

    // Closes at once without the exit animation, so the debounce in canProceed does not apply
    // here.
    dismiss();
  }

  /**
   * A request within timeoutMillis of the last accepted one is ignored; taps at 5000 ms and 5600
   * ms start only one animation. When the slide-down ends, the dialog is dismissed and
   * app_bar_elevation is stored as true. Returns true whether or not the request was accepted.
   */
  @Override public boolean canProceed() {
    // ignore repeated requests within the timeout
    long currentClickTime = SystemClock.elapsedRealtime();

    if (((currentClickTime - lastClickTime) >= timeoutMillis)) {
      lastClickTime = SystemClock.elapsedRealtime();
      Animation slideDownAnimation =
          AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
      slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
        }

        @Override public void onAnimationEnd(Animation animation) {
          PaymentPopupFragment.this.dismiss();
          MainApp.getInstance().getAppHelper().putValue("app_bar_elevation", Boolean.TRUE);
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
      });

      Animation fadeOutAnimation = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
      binding.topView.startAnimation(fadeOutAnimation);

      binding.bottomView.startAnimation(slideDownAnimation);
    }
    return true;
  }

  //order state changes listener
  public final void observePaymentStatus(View v) {
    if (getContext() instanceof ProductDetailActivity) {
      ((ProductDetailActivity) getContext()).buyNowState.observe(this,
          buyNowState -> onPaymentResult(v, buyNowState));
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the view is not held; the layout listener checks for this null.
    binding = null;
  }
}
