/*
 * Hosts the storefront quiz list fragment and handles callbacks from its dialogs: a group filter
 * choice is passed to the list, and starting a test from the info dialog launches
 * StorefrontQuizActivity with the quiz ids and then dismisses the dialog. It listens on the event
 * bus for an app bar elevation flag, lets purchase, address and coupon popups intercept back
 * presses, and routes the purchase hook either to order confirmation or to the payment sheet.
 */
package com.torvador.modules.storefront.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.base.Gated;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import app.purchase.PurchaseController;

import coupon.CouponFragment;
import coupon.PaymentPopupFragment;

import store.address.AddressFormFragment;
import store.address.ContactDetailsSheet;

import java.util.List;

public class StorefrontQuizListActivity extends BaseActivity implements QuizInfoDialogFragment.QuizInfoListener, GroupNameFilterDialogFragment.OnGroupSelectedListener {

    /**
     * The activity itself is the listener; it is registered with this array in onCreate and
     * unregistered with it in onDestroy.
     */
    public final String[] eventKeys = {"app_bar_elevation"};
    public Toolbar toolbar;
    public TextView toolbarTitleView;
    public AppBarLayout appBarLayout;
    public CoordinatorLayout coordinatorLayout;

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }

    @Override
    public void onGroupSelected(String group) {
        // Found by the same tag setupFragment uses; the filter is dropped if the fragment is not
        // attached.
        StorefrontQuizListFragment fragment = (StorefrontQuizListFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_STOREFRONT_QUIZ_LIST");
        if (fragment != null) {
            fragment.setGroupFilter(group);

        }

    }

    @Override
    public void onCloseClicked() {

    }

    @Override
    public void onStartTest(final QuizInfoDialogFragment quizInfo, String quizId, String mappingId,
                            String packageId, String parentPackageId,
                            String parentPackageCategory, Utils.TestStatus testStatus) {
// starts quizActivity
        Intent intent = new Intent(this, StorefrontQuizActivity.class);
        intent.putExtra("INTENT_QUIZ_CHILD_ID", quizId);
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId);
        intent.putExtra("INTENT_PACKAGE_ID", packageId);
        intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
        intent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentPackageCategory);
        // True only when the status is TEST_NOT_ATTEMPTED; any other status, including resume,
        // sends false.
        intent.putExtra("INTENT_QUIZ_NOT_STARTED", Utils.TestStatus.TEST_NOT_ATTEMPTED.equals(testStatus));
        Utils.startActivitySafely(getSelf(), intent, -1);
        // The dialog is dismissed 200 ms after the new activity start is requested, and the step
        // is skipped if no dialog was passed.
        Utils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                if (quizInfo != null) {
                    quizInfo.dismiss();
                }
            }
        }, 200);
    }

    @Override
    public void onEvent(String key, final Object value) {
        if (key.equals("app_bar_elevation")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The value must be a Boolean; true gives 10 and false gives 0 elevation,
                    // applied on the UI thread.
                    boolean toBeElevated = (boolean) value;
                    appBarLayout.setElevation(toBeElevated ? 10.0F : 0.0F);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                // Only these five popup types can consume the back press, each being cast to
                // Gated; when canProceed returns true, the app bar elevation is set to 8 and the
                // press stops here.
                if (fragment != null && fragment.isVisible() && (fragment instanceof ExpiredPopupFragment
                        || fragment instanceof AddressFormFragment
                        || fragment instanceof ContactDetailsSheet || fragment instanceof PaymentPopupFragment
                        || fragment instanceof CouponFragment) && ((Gated) fragment).canProceed()) {
                    getAppBarLayout().setElevation(8.0F);
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_storefront_package_quiz_list);
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        toolbarTitleView = findViewById(R.id.toolbar_title);
        coordinatorLayout = findViewById(R.id.rootCoordinatorLayout);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        MainApp.getInstance().getAppHelper().registerListener(this, eventKeys);


        // Saved state decides whether the list fragment is created new or taken from the restored
        // fragments.
        setupFragment(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApp.getInstance().getAppHelper().unregisterListener(this, eventKeys);
    }

    @Override
    public void onBaseHook() {

        PurchaseController purchaseController = PurchaseController.getInstance();
        // With a full discount the payment sheet is skipped and the order goes straight to
        // confirmation with the stored product and coupon code.
        if (purchaseController.hasFullDiscount()) {
            openOrderConfirm(2, purchaseController.getProduct(), purchaseController.getCouponCode(), -1);
        } else {
            purchaseController.showPaymentFragment(coordinatorLayout);
        }

    }

    public final void setupFragment(Bundle bundle) {
        StorefrontQuizListFragment qListFragment;
        // First creation builds the fragment from intent extras; on re-creation the restored
        // fragment is found by tag and then replaced into the same container.
        if (bundle == null) {
            Bundle extras = getIntent().getExtras();
            qListFragment = StorefrontQuizListFragment.newInstance(extras);
        } else {
            qListFragment = (StorefrontQuizListFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_STOREFRONT_QUIZ_LIST");
        }
        replaceFragment(qListFragment, R.id.fragment_container, null, "FRAGMENT_TAG_STOREFRONT_QUIZ_LIST");
    }


    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }
}
