/*
 * Hosts the e-book list screen: a toolbar titled with the package name from the intent, the list
 * fragment, and the purchase flow's popups. onCreate inflates the binding, sets up the toolbar,
 * registers for app_bar_elevation events and adds the fragment. onDestroy unregisters with the
 * same key array. A visible purchase or address popup whose canProceed allows it consumes back
 * presses. VisibilityCallback slides the app bar in and out.
 */
package com.torvador.modules.storefront.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import app.binding.EbookListActivityBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

import app.base.Gated;
import app.base.VisibilityCallback;
import app.purchase.PurchaseController;
import coupon.CouponFragment;
import coupon.PaymentPopupFragment;
import store.address.AddressFormFragment;
import store.address.ContactDetailsSheet;

import java.util.List;

public class StorefrontEBookListActivity extends BaseActivity implements VisibilityCallback{

    public String packageName;
    public EbookListActivityBinding binding;
    public final String[] eventKeys = {"app_bar_elevation"};

    @Override
    public void onEvent(final String key, final Object value) {
        // The value must be a Boolean: true gives elevation 10, false gives 0. The change is
        // posted to the UI thread because views may only be touched there and the event may arrive
        // on another thread.
        if (key.equals("app_bar_elevation")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean reset = (boolean) value;
                    binding.appBarLayout.setElevation(reset ? 10f : 0f);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            // Visible fragments are checked in the manager's order. The first listed popup type
            // whose canProceed returns true consumes the back press and sets the elevation to 8.
            // One returning false lets the scan continue, and if none consumes it the default back
            // runs.
            for (Fragment f : fragments) {
                if ((f != null) && f.isVisible()) {
                    if (f instanceof ExpiredPopupFragment
                            || f instanceof AddressFormFragment
                            || f instanceof ContactDetailsSheet
                            || f instanceof PaymentPopupFragment
                            || f instanceof CouponFragment) {
                        // Each of the listed types is cast to Gated, so each must implement it or
                        // a ClassCastException follows.
                        if (((Gated) f).canProceed()) {
                            getAppBarLayout().setElevation(8f);
                            return;
                        }
                    }
                }
            }
        }
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EbookListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent().hasExtra("INTENT_PACKAGE_NAME")) {
            packageName = getIntent().getStringExtra("INTENT_PACKAGE_NAME");
        }
        // The action bar must exist before setPackageName, which sets the title through
        // getSupportActionBar.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Registered here and removed in onDestroy with the same eventKeys array, so the listener
        // does not outlive the activity.
        MainApp.getInstance().getAppHelper().addEventListener(this, eventKeys);
        // Without the extra, packageName stays null, which hides the app bar.
        setPackageName(packageName);
        showEbookListFragment(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApp.getInstance().getAppHelper().removeEventListener(this, eventKeys);
    }

    @Override
    public void onBaseHook() {
        PurchaseController purchaseController = PurchaseController.getInstance();
        // With a full discount the payment sheet is skipped and order confirmation opens directly.
        // Otherwise the payment fragment is shown inside the coordinator.
        if (purchaseController.hasFullDiscount()) {
            openOrderConfirm(2, purchaseController.getProduct(), purchaseController.getCouponCode(),-1);
        } else {
            purchaseController.showPaymentFragment(binding.coordinator);
        }
    }

    public final void showEbookListFragment(Bundle savedInstanceState) {
        // After recreation the manager has already restored the fragment, so it is found by the
        // same tag that replaceFragment uses. On first creation a new one is built from the intent
        // extras.
        StorefrontEbookListFragment fragment = savedInstanceState != null
                ? (StorefrontEbookListFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_STOREFRONT_EBOOK_LIST")
                : StorefrontEbookListFragment.newInstance(getIntent().getExtras());
        replaceFragment(fragment, R.id.fragment_container, null, "FRAGMENT_TAG_STOREFRONT_EBOOK_LIST");
    }

    public void setPackageName(String packageName) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the app bar instead of showing
        // an empty title.
        if (TextUtils.isEmpty(packageName)) {
            binding.appBarLayout.setVisibility(View.GONE);
        } else {
            binding.appBarLayout.setVisibility(View.VISIBLE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(packageName);
            }
        }
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_EBook;
    }

    @Override
    public void onShow() {
        binding.appBarLayout.animate().
                translationY(0)
                .setInterpolator(new DecelerateInterpolator(2));
    }

    @Override
    public void onHide() {
        // Moves up by the bar's current height, so a bar not yet laid out (height 0) does not
        // move. onShow returns it to 0.
        binding.appBarLayout.animate().
                translationY(-binding.appBarLayout.getHeight())
                .setInterpolator(new AccelerateInterpolator(2));
    }

    public AppBarLayout getAppBarLayout() {
        return binding.appBarLayout;
    }
}
