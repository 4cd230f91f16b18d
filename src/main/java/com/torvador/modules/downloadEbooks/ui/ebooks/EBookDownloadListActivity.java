/*
 * Hosts the ebook download list fragment under a toolbar whose app bar reacts to app-wide events
 * and to show and hide callbacks. onCreate inflates the binding, takes the course package name
 * from the intent as the title, subscribes to the "app_bar_elevation" key and places the fragment;
 * onDestroy drops the subscription. onEvent sets the bar's elevation on the UI thread, while
 * onHide and onShow slide the bar out and back. onBaseHook uses PurchaseController to choose
 * between direct order confirmation and the payment view.
 */
package com.torvador.modules.downloadEbooks.ui.ebooks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.base.VisibilityCallback;
import app.binding.EbookListActivityBinding;
import app.purchase.PurchaseController;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EBookDownloadListActivity extends BaseActivity implements VisibilityCallback {
    /**
     * Set in onCreate; getBinding returns null before that.
     */
    public EbookListActivityBinding binding;
    public String packageNameCourse;
    public final String[] observedKeys;
    public static final EBookDownloadListActivity.Companion companion;


    /**
     * The event payload must be a Boolean: anything else throws on the cast, and null throws on
     * unboxing. true gives 10 px of elevation, and false flattens the bar.
     */
    private final void applyAppBarElevation(Object object) {
        boolean yes = (Boolean)object;
        this.getBinding().appBarLayout.setElevation(yes ? 10.0F : 0.0F);
    }

    @Override
    public void onEvent(final String type, final Object object) {
        if (Intrinsics.areEqual(type, "app_bar_elevation")) {
            // Posting to the UI thread keeps the view change on that thread whatever thread
            // publishes the event.
            this.runOnUiThread((Runnable)(new Runnable() {
                public final void run() {
                    EBookDownloadListActivity.this.applyAppBarElevation(object);
                }
            }));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = EbookListActivityBinding.inflate(this.getLayoutInflater());
        CoordinatorLayout root = this.getBinding().getRoot();
        this.setContentView(root);
        // Without the extra, packageNameCourse stays null and updateTitle hides the app bar.
        if (this.getIntent().hasExtra("INTENT_PACKAGE_NAME")) {
            this.setPackageNameCourse(String.valueOf(this.getIntent().getStringExtra("INTENT_PACKAGE_NAME")));
        }

        this.setSupportActionBar(this.getBinding().toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Subscribes with a copy of observedKeys; onDestroy unsubscribes the same keys, which ties
        // the subscription to the activity's lifetime.
        MainApp.getInstance().getAppHelper().subscribe(this, (String[])Arrays.copyOf(this.observedKeys, this.observedKeys.length));
        this.updateTitle(this.getPackageNameCourse());
        this.setupFragment(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApp.getInstance().getAppHelper().unsubscribe(this, (String[])Arrays.copyOf(this.observedKeys, this.observedKeys.length));
    }

    @Override
    public void onHide() {
        // Moving up by the bar's full height takes it out of view; onShow moves it back to 0 with
        // the decelerating interpolator.
        this.getBinding().appBarLayout.animate().translationY(-((float)this.getBinding().appBarLayout.getHeight())).setInterpolator(
                new AccelerateInterpolator(2.0F));
    }

    @Override
    public void onBaseHook() {
        PurchaseController purchaseController = PurchaseController.getInstance();
        // With a full discount the order is confirmed directly and payment is skipped; otherwise
        // the payment view is shown on the coordinator layout.
        if (purchaseController.hasFullDiscount()) {
            this.openOrderConfirm(2, purchaseController.getProduct(), purchaseController.getCouponCode(), -1);
        } else {
            purchaseController.showPaymentFragment(this.getBinding().coordinator);
        }

    }

    public final void setupFragment(Bundle savedInstanceState) {
        // On first creation a new fragment is built from the intent extras. After recreation, the
        // fragment the manager restored under the tag is reused, so no second copy is stacked.
        EBooksDownloadFragment fragment = savedInstanceState == null ? EBooksDownloadFragment.companion.newInstance(this.getIntent().getExtras()) : (EBooksDownloadFragment)this.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_EBOOK_DOWNLOAD_LIST");
        this.replaceFragment(fragment, R.id.fragment_container, null, "FRAGMENT_TAG_EBOOK_DOWNLOAD_LIST");
    }

    public final void updateTitle(String title) {
        // isEmpty is true for both null and "", so a missing package name hides the whole app bar
        // instead of showing a blank title.
        if (TextUtils.isEmpty(title)) {
            this.getBinding().appBarLayout.setVisibility(View.GONE);
        } else {
            this.getBinding().appBarLayout.setVisibility(View.VISIBLE);
            if (this.getSupportActionBar() != null) {
                ActionBar actionBar = this.getSupportActionBar();
                actionBar.setTitle((CharSequence)title);
            }
        }

    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_EBook;
    }

    @Override
    public void onShow() {
        this.getBinding().appBarLayout.animate().translationY(0.0F).setInterpolator(new DecelerateInterpolator(2.0F));
    }

    public final EbookListActivityBinding getBinding() {
        return this.binding;
    }

    public final String getPackageNameCourse() {
        return this.packageNameCourse;
    }

    public final void setPackageNameCourse(String packageNameCourse) {
        this.packageNameCourse = packageNameCourse;
    }

    public EBookDownloadListActivity() {
        // Set in the constructor so the array exists before onCreate subscribes with it.
        this.observedKeys = new String[]{"app_bar_elevation"};
    }

    static {
        companion = new EBookDownloadListActivity.Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
