/*
 * Shows the store cart as one RecyclerView list and drives checkout from it. A CartViewModel loads
 * cart data, and the observer from createCartObserver splits products into purchasable and
 * unavailable ones, builds the row list (products, coupon, coins, summary and address rows) and
 * hands it to CartAdapter, or shows empty, offline or error views by status. Row actions come back
 * through the cartListener field, which opens detail screens, coupon and address sheets or a
 * remove dialog. App-wide events subscribed in onCreate update coins, coupon and price state.
 * buyNow routes to an address or contact form, the payment popup or, when a coupon brought the
 * price to zero, straight to order confirmation.
 */
package com.torvador.modules.nativestore;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.model.home.StoreCategoryData;
import com.torvador.modules.nativestore.pojo.AddressRequest;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;
import com.torvador.modules.nativestore.pojo.Pair;
import com.torvador.modules.nativestore.pojo.StoreCategoryListData;
import com.torvador.modules.nativestore.view_models.CartViewModel;
import com.torvador.utils.Utils;

import app.base.BaseDialogFragment;
import app.base.Gated;

import app.address.AddressPair;
import app.address.AddressSlot;
import app.address.AddressHolder;
import app.address.AddressSlotExtra;

import app.analytics.AnalyticsTracker;
import app.binding.ActivityCartBinding;
import app.cart.holders.BrowseByProductView;
import app.cart.holders.CartSummaryHolder;
import app.cart.ui.CartAdapter;
import app.exam.ExamDataHelper;
import app.model4.AddressRequestBase;
import app.purchase.PurchaseController;
import app.resource.ResultHolder;
import app.storeutils.StoreUtils;
import coupon.CouponFragment;
import coupon.PaymentPopupFragment;
import store.address.AddressFormFragment;
import store.address.ContactDetailsSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartActivity extends BaseActivity {

    /**
     * Remove-confirmation dialog kept so showRemoveDialog can refuse to open a second one while
     * this one is showing.
     */
    private AlertDialog dialog;
    private ActivityCartBinding binding;
    private CartViewModel viewModel;
    private CartAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Products from the last successful cart load; filterProducts is called on it from many
     * places, so those paths expect a load to have completed first.
     */
    private ArrayList<CartProductData> products;
    /**
     * Payable price from the last coupon response, set in applyCartPrice and read by
     * isCartPriceZero.
     */
    private float cartPrice;
    /**
     * Passed to viewModel.updateCart when the activity is opened with package ids.
     */
    private int packageType = 1;
    /**
     * Row list rebuilt from scratch on each successful load and handed to the adapter;
     * showEmptyCart and buyNow also read it.
     */
    private List<AddressRequestBase> listItems = new ArrayList<>();
    private CartCouponResponse couponResponse;
    /**
     * Coins state shared with the adapter: first is the use-coins flag, second holds (total usable
     * coins, per-rupee coins). It is created only when a load reports usable coins above zero, so
     * the check_coins handler tests it for null.
     */
    private Pair<Boolean, Pair<Float, Float>> coinsState;

    /**
     * The same array is used to subscribe in onCreate and unsubscribe in onDestroy, and each name
     * must match a case in onEvent to have any effect.
     */
    private final String[] eventNames = {
            "cart_price_calculated",
            "check_coins",
            "coupon_applied",
            "REFRESH_CART_NOW"
    };

    /**
     * Callbacks the adapter fires for row actions; the position argument indexes
     * adapter.getItems(), so it must match the current row list.
     */
    private final CartListener cartListener = new CartListener() {
        @Override
        public void onItemClick(int range) {
            // Only product rows react; clicks on header, coupon, coins or address rows fall
            // through the instanceof check and do nothing.
            AddressRequestBase selectedObject = adapter.getItems().get(range);
            if (selectedObject instanceof CartProductData) {
                CartProductData productData = (CartProductData) selectedObject;
                Intent intent = new Intent(CartActivity.this, ProductDetailActivity.class);
                intent.putExtra("cat", "TEST_SERIES");
                intent.putExtra("INTENT_PACKAGE_ID", productData.getId());
                // The detail screen receives a StoreProductData rebuilt field by field from the
                // cart item, and any coupon held by PurchaseController is cleared before it opens.
                StoreProductData storeProductData = new StoreProductData();
                storeProductData.setProductId(productData.getId());
                storeProductData.setTitle(productData.getTitle());
                storeProductData.setImageUrl(productData.getImageUrl());
                storeProductData.setSellingPrice(productData.getSellingPrice());
                storeProductData.setMaxPrice(productData.getMaximumRetailPrice());
                storeProductData.setShippable(productData.isShippable());
                intent.putExtra("product_data", storeProductData);
                PurchaseController.getInstance().applyCoupon(null);
                Utils.startActivitySafely(CartActivity.this, intent, com.torvador.app.R.string.A_NONE);
            }
        }

        @Override
        public void onItemRemove(int range) {
            // Removal needs a network connection; offline, only a toast is shown and the cart is
            // left as is.
            if (!Utils.hasActiveNetwork()) {
                Toast.makeText(CartActivity.this,
                        getResources().getString(com.torvador.app.R.string.no_internate_connection),
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (adapter != null) {
                    AddressRequestBase selectedObject = adapter.getItems().get(range);
                    if (selectedObject instanceof CartProductData) {
                        CartProductData cartProductData = (CartProductData) selectedObject;
                        // The single product is wrapped in a list so the same dialog and
                        // removeProducts path handle one or many items.
                        List<CartProductData> limitedList = new ArrayList<>();
                        limitedList.add(cartProductData);
                        AnalyticsTracker.trackPaymentFailure("remove_from_cart",
                                "remove_from_cart_btn_clicked", CartActivity.class.getSimpleName(), limitedList, null);
                        showRemoveDialog(limitedList);
                    }
                }
            }
        }

        @Override
        public void onRemoveAll() {
            // This action removes only the products that are not purchasable (the unavailable
            // group), not the whole cart.
            ArrayList<CartProductData> filteredProducts = filterProducts(products, false);
            AnalyticsTracker.trackPaymentFailure("remove_from_cart", "removeall_cart_btn_clicked",
                    CartActivity.class.getSimpleName(), filteredProducts, null);
            showRemoveDialog(filteredProducts);
        }

        @Override
        public void onCoinsToggled(boolean isChecked) {
            // Mutates the shared coinsState flag, re-sends it to the adapter and redraws all rows
            // so the prices reflect the new choice.
            coinsState.first = isChecked;
            adapter.setDiscountRange(coinsState);
            refreshCart();
        }

        @Override
        public void onCouponClick() {
            AnalyticsTracker.trackCartCoupon("coupon_code_btn_clicked",
                    CartActivity.class.getSimpleName(), filterProducts(products, true), null, false, null);
            // The coupon list and current coins state come from the adapter, and the fragment is
            // added on top of R.id.container rather than replacing it.
            CouponFragment couponFragment = CouponFragment.newInstance(2,
                    adapter.getCoupons(), 0, "", true, adapter.getDiscountRange(), null, false);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, couponFragment).commit();
        }

        @Override
        public void onCartRefresh() {
            adapter.clearCoupon();
        }

        @Override
        public void onStepSelected(int index) {
            // Index 1 opens the address form, index 2 opens contact details; any other index
            // leaves dialogFragment null and nothing is shown.
            BaseDialogFragment dialogFragment = null;
            switch (index) {
                case 1: { // Adding address
                    AddressRequest addressRequest = null;
                    // The last row is the AddressPair only when the cart has purchasable products;
                    // its first address prefills the form, otherwise the form opens with null.
                    AddressRequestBase lastItem = adapter.getItems().get(adapter.getItems().size() - 1);
                    if (lastItem instanceof AddressPair) {
                        addressRequest = ((AddressPair) lastItem).getFirstAddress();
                    }
                    dialogFragment = AddressFormFragment.newInstanceWithCart(addressRequest, 2, filterProducts(products, true));
                    break;
                }
                case 2: { // Contact details
                    // Contact details start from StoreUtils.buildDefaultAddress rather than from
                    // the list's address row.
                    AddressRequest addressRequest = StoreUtils.buildDefaultAddress();
                    dialogFragment = ContactDetailsSheet.newCartInstance(addressRequest, 2, filterProducts(products, true));
                    break;
                }
            }
            if (dialogFragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, dialogFragment).commit();
            }
        }
    };

    /**
     * Returns the position of the first AddressSlot row, which scrollToSummary treats as the
     * summary row. With rows [B, A, coupon, slot, pair] it returns 3; with no AddressSlot (no
     * purchasable products) it falls back to 0.
     */
    private int findSummaryIndex() {
        List<AddressRequestBase> objects = adapter.getItems();
        for (int i = 0; i < objects.size(); ++i) {
            if (objects.get(i) instanceof AddressSlot) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding is inflated and set before anything else touches binding fields.
        binding = ActivityCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Subscribes to the app-wide events named in eventNames; onEvent receives them and
        // onDestroy removes the subscription.
        MainApp.getInstance().getAppHelper().subscribe(this, eventNames);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(com.torvador.app.R.drawable.ic_back);
        }
        setTitle(com.torvador.app.R.string.cart);
        // The ViewModel is built straight from the factory rather than through a ViewModelProvider
        // bound to this activity, so it is not taken from the activity's ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
                MainApp.getInstance()).create(CartViewModel.class);
        // LiveData delivers to this observer only once the activity is at least started, so the
        // adapter created further down already exists when the first result arrives.
        viewModel.getCartData().observe(this, createCartObserver());
        Intent result = getIntent();
        // An optional comma-separated packageIds extra adds packages to the cart on open. For
        // example "12,34" becomes [12, 34]; each piece must parse as an integer, and a piece with
        // spaces or letters makes parseInt throw NumberFormatException.
        if (result.hasExtra("packageIds")) {
            String packageIds = result.getStringExtra("packageIds");
            if (!TextUtils.isEmpty(packageIds)) {
                String[] idArray = packageIds.split(",");
                List<Integer> ids = new ArrayList<>();
                for (String id : idArray) {
                    ids.add(Integer.parseInt(id));
                }
                if (!ids.isEmpty()) {
                    viewModel.updateCart(ids, packageType);
                    // Each cart-update response, whatever its status, triggers a fresh cart load
                    // whose result reaches the cart-data observer.
                    viewModel.getCartResponse().observe(this, new Observer<ResultHolder<CartViewModel.CartListMetaResponse>>() {
                        @Override
                        public void onChanged(ResultHolder<CartViewModel.CartListMetaResponse> cartListResponseResultHolder) {
                            viewModel.refreshCart();
                        }
                    });
                }
            }
        }
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets cartListener so row taps come back to this activity.
        adapter = new CartAdapter(getSelf(), cartListener);
        binding.recyclerView.setAdapter(adapter);
        binding.payButtonBinding.viewDetailsButton.setOnClickListener(view -> scrollToSummary());
        binding.payButtonBinding.buyNowButton.setOnClickListener(view -> buyNow());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart every time the activity returns to the foreground, e.g. after the
        // detail or order screens.
        viewModel.refreshCart();
    }

    /**
     * Builds the observer that turns each cart result into UI: status 0 builds rows or shows the
     * empty cart, 3 shows the empty cart, 4 the offline view and 5 the error view; other statuses
     * only hide the progress views.
     */
    public final Observer<ResultHolder<CartViewModel.CartData>> createCartObserver() {
        return new Observer<ResultHolder<CartViewModel.CartData>>() {
            @Override
            public void onChanged(ResultHolder<CartViewModel.CartData> cartResult) {
                // Both progress views are hidden on every result, which is how the removal overlay
                // shown by removeProducts goes away once the cart reloads.
                binding.progressBar.setVisibility(View.GONE);
                binding.removeItemProgressBinding.getRoot().setVisibility(View.GONE);
                if (cartResult == null) {
                    return;
                }
                int status = cartResult.getStatus();
                if (status == 0) {
                    products = cartResult.getValue().getCartItems();
                    if (products != null && !products.isEmpty()) {
                        binding.scrollView.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.recyclerView.setClickable(true);
                        listItems.clear();
                        // filterProducts returns new lists, so reversing purchasableProducts below
                        // leaves products in its loaded order.
                        ArrayList<CartProductData> purchasableProducts = filterProducts(products, true);
                        AnalyticsTracker.trackPaymentFailure("cart_opened", "cart_opened",
                                CartActivity.class.getSimpleName(), purchasableProducts, null);
                        ArrayList<CartProductData> unavailableProducts = filterProducts(products, false);
                        // Row order built here: purchasable products reversed, then an
                        // AddressSlotExtra (the unavailable header) and the unavailable products, then the coupon row, the
                        // coins row, the AddressSlot and the AddressPair. The coupon, coins and
                        // address rows are added only when at least one purchasable product
                        // exists.
                        Collections.reverse(purchasableProducts);
                        // Example: loaded products A and B purchasable and C not give rows [B, A,
                        // header, C, coupon, coins, AddressSlot, AddressPair].
                        listItems.addAll(purchasableProducts);
                        if (!unavailableProducts.isEmpty()) {
                            listItems.add(new AddressSlotExtra());
                            listItems.addAll(unavailableProducts);
                        }
                        if (!purchasableProducts.isEmpty()) {
                            // The plural title string is used above one purchasable product and
                            // the singular one for exactly one, each with the count inserted.
                            setTitle(purchasableProducts.size() > 1
                                    ? getString(com.torvador.app.R.string.cart_with_counts,
                                    String.valueOf(purchasableProducts.size()))
                                    : getString(com.torvador.app.R.string.cart_with_count,
                                    String.valueOf(purchasableProducts.size())));
                            ArrayList<CouponData> coupons = cartResult.getValue().getCoupons();
                            // The coupon row is added only when the server returned at least one
                            // coupon; the adapter keeps the coupon list for it.
                            if (coupons != null && !coupons.isEmpty()) {
                                adapter.setCoupons(coupons);
                                listItems.add(new CouponData());
                            }
                            if (cartResult.getValue().getTotalUsableCoins() > 0.0F) {
                                // Coins start unselected on every load, so a previous toggle does
                                // not survive a reload.
                                coinsState = new Pair<>(Boolean.FALSE,
                                        new Pair<>(cartResult.getValue().getTotalUsableCoins(), cartResult.getValue().getPerRupeeCoins()));
                                adapter.setDiscountRange(coinsState);
                                listItems.add(new AddressHolder());
                            } else {
                                // With no usable coins both coin ranges are cleared, so
                                // openOrderConfirm sends no coin extras.
                                adapter.setDiscountRange(null);
                                adapter.setTaxRange(null);
                            }
                            // Any coupon applied in the adapter is cleared on each load, so the
                            // coupon state starts over with the new list.
                            adapter.clearCoupon();
                            listItems.add(new AddressSlot());
                            AddressPair addressPair = new AddressPair();
                            // The address row holds the server address as first and the default
                            // contact details as second; setBillingAddress and setShippingAddress
                            // later replace these halves.
                            addressPair.setFirstAddress(cartResult.getValue().getAddress());
                            addressPair.setSecondAddress(StoreUtils.buildDefaultAddress());
                            listItems.add(addressPair);
                        }
                        adapter.setItems(listItems);
                    } else {
                        // Reached when the load succeeded but returned no products; listItems is
                        // cleared first so showEmptyCart builds the empty view instead of showing
                        // its error toast.
                        AnalyticsTracker.trackPaymentFailure("cart_opened", "cart_opened",
                                CartActivity.class.getSimpleName(), products, null);
                        listItems.clear();
                        showEmptyCart();
                        setTitle(com.torvador.app.R.string.cart);
                    }
                } else if (status == 3) {
                    showEmptyCart();
                } else if (status == 4) {
                    showNoInternet();
                } else if (status == 5) {
                    showErrorView();
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back is consumed only when a visible coupon, address, payment or contact fragment
        // reports canProceed as true; a false answer lets the loop continue and, if no fragment
        // consumes it, the activity handles back as usual.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible() && (fragment instanceof CouponFragment ||
                        fragment instanceof AddressFormFragment || fragment instanceof PaymentPopupFragment ||
                        fragment instanceof ContactDetailsSheet)) {
                    // Each of the four fragment classes is cast to Gated here, so they must
                    // implement it.
                    if (((Gated) fragment).canProceed()) return;
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * Keeps the input order and returns a new list of items whose isPurchasable equals the flag;
     * the list argument must not be null.
     */
    private ArrayList<CartProductData> filterProducts(List<CartProductData> list, boolean isPurchasable) {
        ArrayList<CartProductData> filteredProducts = new ArrayList<>();
        for (CartProductData none : list) {
            if (none.isPurchasable() == isPurchasable) {
                filteredProducts.add(none);
            }
        }
        return filteredProducts;
    }

    public boolean isCartPriceZero() {
        // True only after a coupon response has arrived and its payable price was exactly 0;
        // before any coupon is applied it is false even if cartPrice is still 0.
        return couponResponse != null && cartPrice == 0;
    }

    public ArrayList<CartProductData> getPurchasableProducts() {
        return filterProducts(products, true);
    }

    public void removeProducts(List<CartProductData> selected) {
        // The progress overlay stays up until the next cart result arrives and the observer hides
        // it.
        binding.removeItemProgressBinding.getRoot().setVisibility(View.VISIBLE);
        viewModel.removeCartItems(selected);
    }

    private void showEmptyCart() {
        // With rows still present this only shows an error toast; the empty layout is built only
        // when listItems is empty.
        if (listItems.isEmpty()) {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.linearLayout.removeAllViews();
            View view = Utils.getLayoutInflater(this).inflate(com.torvador.app.R.layout.empty_cart,
                    binding.linearLayout, false);
            binding.linearLayout.addView(view);
            binding.recyclerView.setVisibility(View.GONE);

            // Cached store categories for the selected exam are read from the local database on
            // the calling thread, and the elapsed milliseconds are reported before the JSON is
            // parsed.
            long t1 = System.currentTimeMillis();
            final ContentDatabase db = ContentDatabase.getInstance();
            String data = db.getStoreCategory(ExamDataHelper.getInstance().getSelectedExamId());
            if (!TextUtils.isEmpty(data)) {
                long t2 = System.currentTimeMillis();
                AnalyticsTracker.trackResponseTime("CartActivityDBTime > getStoreCategoryData", (t2 - t1));
                StoreCategoryListData result = Utils.fromJson(data, StoreCategoryListData.class);
                // If the cached JSON is missing or does not parse, the empty cart shows without
                // the browse-by-product section.
                if (result != null) {
                    List<StoreCategoryData> categoryList = result.getStoreCategoryDataArrayList();
                    BrowseByProductView browseByProductView = new BrowseByProductView(getSelf(),
                            CartActivity.class.getSimpleName(),
                            getString(com.torvador.app.R.string.browse_by_product), false, false);
                    browseByProductView.showCategories(categoryList);
                    binding.linearLayout.addView(browseByProductView);
                }
            }
            // The pay bar is hidden because there is nothing to buy.
            binding.payButtonBinding.getRoot().setVisibility(View.GONE);
        } else {
            Toast.makeText(this, com.torvador.app.R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getDefaultPageId() {
        return com.torvador.app.R.string.AC_NS_CartActivity;
    }

    public void openOrderConfirm(int type, ArrayList<CartProductData> filteredProducts, String coupon, int oldPackageId) {
        // Does nothing unless at least one purchasable product is loaded.
        if (filterProducts(products, true).isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("product_P_type", type);
        intent.putExtra("product_cp_code", coupon);
        // The order screen is told whether a coupon made the cart free, using the same rule as
        // isCartPriceZero.
        intent.putExtra("cart_price_zero", isCartPriceZero());
        intent.putExtra("oldPackageId", oldPackageId);
        // Coin extras come from the tax range when a coupon response has set one, otherwise from
        // the discount range; they are added only when the flag is set and the coin count is above
        // 0. use_coins is read from the discount range in both branches.
        if (adapter.getTaxRange() != null) {
            if (adapter.getTaxRange().first && adapter.getTaxRange().second.first > 0) {
                intent.putExtra("coins_used", adapter.getTaxRange().second.first);
                intent.putExtra("per_rupee_coin", adapter.getTaxRange().second.second);
                intent.putExtra("use_coins", adapter.getDiscountRange().first);
            }
        } else if (adapter.getDiscountRange() != null) {
            if (adapter.getDiscountRange().first && adapter.getDiscountRange().second.first > 0) {
                intent.putExtra("coins_used", adapter.getDiscountRange().second.first);
                intent.putExtra("per_rupee_coin", adapter.getDiscountRange().second.second);
                intent.putExtra("use_coins", adapter.getDiscountRange().first);
            }
        }
        intent.putParcelableArrayListExtra("cart_product_data", filteredProducts);
        Utils.startActivitySafely(this, intent, com.torvador.app.R.string.A_NONE);
    }

    public void setShippingAddress(AddressRequest data) {
        // Writes into the last row, which is the AddressPair only when there are purchasable
        // products; the last row is redrawn in either case.
        AddressRequestBase lastItem = adapter.getItems().get(adapter.getItems().size() - 1);
        if (lastItem instanceof AddressPair) {
            ((AddressPair) lastItem).setSecondAddress(data);
        }
        adapter.notifyItemChanged(adapter.getItems().size() - 1);
    }

    public void openAddressForm(AddressRequest contactRequest, int range) {
        // Opens the contact-details sheet for the given request and passes the purchasable
        // products along.
        ContactDetailsSheet formFragment = ContactDetailsSheet.newCartInstance(contactRequest,
                range, filterProducts(products, true));
        getSupportFragmentManager().beginTransaction().add(R.id.container, formFragment).commit();
    }

    public void setBillingAddress(AddressRequest data) {
        // Same last-row rule as setShippingAddress, but this replaces the first address of the
        // pair.
        AddressRequestBase lastItem = adapter.getItems().get(adapter.getItems().size() - 1);
        if (lastItem instanceof AddressPair) {
            ((AddressPair) lastItem).setFirstAddress(data);
        }
        adapter.notifyItemChanged(adapter.getItems().size() - 1);
    }

    public void openAddressFragment(int range) {
        // A saved address is read as JSON from the "store_address" preference; when it is absent
        // or empty the form opens with null.
        String addressRequestVsString = MainApp.getInstance().getPreferences().getString("store_address", null);
        AddressRequest addressRequest = !TextUtils.isEmpty(addressRequestVsString)
                ? MainApp.getInstance().getGson().fromJson(addressRequestVsString, AddressRequest.class) : null;
        AddressFormFragment addressFormFragment = AddressFormFragment.newInstanceWithCart(addressRequest,
                range, filterProducts(products, true));
        getSelf().getSupportFragmentManager().beginTransaction()
                .add(R.id.container, addressFormFragment).commit();
    }

    /**
     * Final step before payment: reads the shipping address from the address row, then either
     * confirms a free order or shows the payment popup.
     */
    @Override
    public void onBaseHook() {
        CartAdapter cartAdapter = adapter;
        AddressRequestBase lastItem = cartAdapter.getItems().get(cartAdapter.getItems().size() - 1);
        AddressRequest shippingAddress = null;
        if (lastItem instanceof AddressPair) {
            shippingAddress = ((AddressPair) lastItem).getSecondAddress();
        }
        // When a coupon made the price zero, the order confirmation opens straight away with type
        // 2, all loaded products, the coupon code or "" and -1 as the old package id.
        if (isCartPriceZero()) {
            openOrderConfirm(2, products,
                    adapter.getCouponCode() != null ? adapter.getCouponCode() : "", -1);
            return;
        }
        PaymentPopupFragment paymentPopupFragment = PaymentPopupFragment.forCart(filterProducts(products, true),
                shippingAddress, adapter.getCouponCode() != null ? adapter.getCouponCode() : "");
        // replace, unlike the add calls elsewhere, removes whatever fragments currently sit in
        // R.id.container before showing the payment popup.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, paymentPopupFragment).commit();
    }

    /**
     * Does nothing without purchasable products. Otherwise, when StoreUtils.containsFlaggedItem
     * matches the rows, a saved address is required first; otherwise a default contact with name
     * and phone is required. Missing data opens the matching form with 1, and complete data goes
     * on to onBaseHook.
     */
    public void buyNow() {
        if (!(filterProducts(products, true).isEmpty())) {
            AnalyticsTracker.trackPaymentFailure("buy_now_btn_clicked", "buy_now_btn_clicked",
                    CartActivity.class.getSimpleName(), filterProducts(products, true), null);
            if (StoreUtils.containsFlaggedItem(listItems)) {
                String data = MainApp.getInstance().getStringPref("store_address", null);
                if (TextUtils.isEmpty(data)) {
                    openAddressFragment(1);
                } else {
                    onBaseHook();
                }
            } else {
                AddressRequest contactDetails = StoreUtils.buildDefaultAddress();
                if (TextUtils.isEmpty(contactDetails.getName()) || TextUtils.isEmpty(contactDetails.getPhone())) {
                    openAddressForm(contactDetails, 1);
                } else {
                    onBaseHook();
                }
            }
        }
    }

    public void scrollToSummary() {
        if (binding != null) {
            if (adapter != null && adapter.getItems() != null) {
                // Only the summary row's holder is animated, and only when it is currently bound;
                // findViewHolderForAdapterPosition gives null for rows off screen.
                int visibleIndex = layoutManager.findLastVisibleItemPosition();
                int summaryIndex = findSummaryIndex();
                RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(summaryIndex);
                if (viewHolder instanceof CartSummaryHolder) {
                    CartSummaryHolder cartSummaryHolder = (CartSummaryHolder) viewHolder;
                    cartSummaryHolder.animateBackground();
                }
                // Example: last visible position 3 and summary at 5 scrolls; summary at 2 does
                // not. The scroll goes to the last row, which lies after the summary row.
                if (summaryIndex <= visibleIndex) {
                    return; // no need to scroll
                }
                binding.recyclerView.smoothScrollToPosition(adapter.getItems().size() - 1);
            }
        }
    }

    private void onCartPriceCalculated(float newTotal) {
        // Events may arrive off the main thread, so view updates and the shared coupon price
        // change are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new total is written into PurchaseController's stored coupon response, when
                // one exists, so later readers of that response see it.
                if (PurchaseController.getInstance().getCouponResponse() != null &&
                        PurchaseController.getInstance().getCouponResponse().getData() != null) {
                    PurchaseController.getInstance().getCouponResponse().getData().setPayablePrice(newTotal);
                }
                binding.payButtonBinding.getRoot().setVisibility(View.VISIBLE);
                // Shows the pay bar with the formatted new total.
                binding.payButtonBinding.priceText.setText(StoreUtils.buildPriceText(1111, StoreUtils.formatAmount(newTotal)));
            }
        });
    }

    /**
     * applyCartPrice runs before the response is stored, so cartPrice and couponResponse are
     * consistent once isCartPriceZero can see both.
     */
    public void onCouponResponse(CartCouponResponse couponResponse) {
        applyCartPrice(couponResponse);
        this.couponResponse = couponResponse;
        // The tax range is set only when this load had usable coins; it holds the coins actually
        // used by the coupon calculation with the flag already true.
        if (coinsState != null) {
            Pair<Boolean, Pair<Float, Float>> state = new Pair<>(true, new Pair<>(couponResponse.getData().getTotalUsedCoins(), couponResponse.getData().getPerRupeeCoins()));
            adapter.setTaxRange(state);
        }
        adapter.setCouponResponse(couponResponse);
        // Redraws every row so the coupon, coins and summary rows show the new response.
        refreshCart();
    }

    public void showNoInternet() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.VISIBLE);
        binding.frameLayout.removeAllViews();
        // The offline layout is inflated only while the device really has no connection; if it is
        // connected, the frame is shown empty.
        if (!Utils.isNetworkConnected(this)) {
            View view = Utils.getLayoutInflater(this).inflate(com.torvador.app.R.layout.internet_not_connected_store, binding.frameLayout, true);
            view.findViewById(com.torvador.app.R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry reloads only once the connection is back; otherwise the tap does
                    // nothing.
                    if (Utils.isNetworkConnected(CartActivity.this)) {
                        binding.frameLayout.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.VISIBLE);
                        viewModel.refreshCart();
                    }
                }
            });
        }
    }


    private void applyCartPrice(CartCouponResponse cartCouponResponse) {
        // Only responses with data change the price; cartPrice and the pay-bar text then both take
        // the payable price, the text joining the app name with the float's string form, e.g.
        // 499.0.
        if (cartCouponResponse.getData() != null) {
            cartPrice = cartCouponResponse.getData().getPayablePrice();
            binding.payButtonBinding.priceText.setText(StoreUtils.
                    joinStrings(MainApp.getInstance().getAppName(), cartCouponResponse.getData().getPayablePrice() + ""));
        }
    }

    @Override
    public void onEvent(String event, Object data) {
        // Handles the events listed in eventNames; the check_coins and cart_price_calculated cases
        // also run on the publisher's thread, and the first leaves UI work to refreshCart's post.
        switch (event) {
            // data must be a Boolean here and a Float for cart_price_calculated; any other type
            // throws ClassCastException, and null fails on unboxing.
            case "check_coins":
                // coinsState is non-null only after a load reported usable coins, so the event is
                // ignored otherwise.
                if (coinsState != null) { // not empty cart
                    coinsState.first = (boolean) data;
                    adapter.setDiscountRange(coinsState);
                    refreshCart();
                }
                break;
            case "cart_price_calculated":
                onCartPriceCalculated((float) data);
                break;
            case "coupon_applied":
                // Reads the coupon response stored in PurchaseController on the UI thread and
                // applies it through onCouponResponse.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.payButtonBinding.getRoot().setVisibility(View.VISIBLE);
                        CartCouponResponse couponResponse = PurchaseController.getInstance().getCouponResponse();
                        onCouponResponse(couponResponse);
                    }
                });
                break;
            case "REFRESH_CART_NOW": {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Lets any component force a fresh cart load.
                        if (viewModel != null) {
                            viewModel.refreshCart();
                        }
                    }
                });
                break;
            }
        }
    }

    private void refreshCart() {
        // Posting to the RecyclerView runs notifyDataSetChanged later on the main thread, so this
        // can be called from any thread and not during a layout pass.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showErrorView() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.VISIBLE);
        binding.frameLayout.removeAllViews();
        // The error layout is inflated into the frame, then its title and message texts are filled
        // in.
        View view = Utils.getLayoutInflater(this).inflate(com.torvador.app.R.layout.error_view, binding.frameLayout, true);
        ((TextView) binding.frameLayout.findViewById(com.torvador.app.R.id.emptyViewMessageTitle)).setText(getResources().getString(com.torvador.app.R.string.something_went_wrong));
        ((TextView) binding.frameLayout.findViewById(com.torvador.app.R.id.emptyViewMessage)).setText(getResources().getString(com.torvador.app.R.string.error_loading_content));
        view.findViewById(com.torvador.app.R.id.reload_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload refreshes the cart only with a connection; otherwise it switches to the
                // offline view.
                if (Utils.isNetworkConnected(CartActivity.this)) {
                    binding.frameLayout.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    viewModel.refreshCart();
                } else {
                    showNoInternet();
                }
            }
        });
    }

    private void showRemoveDialog(List<CartProductData> selected) {
        // Returns at once while a previous dialog is still showing, so repeated taps open only one
        // dialog.
        if (dialog != null && dialog.isShowing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View _view = getLayoutInflater().inflate(com.torvador.app.R.layout.remove_product_layout, null);
        builder.setView(_view);
        dialog = builder.create();
        dialog.show();

        ((TextView) _view.findViewById(com.torvador.app.R.id.sure_remove_header)).setText(getResources().getString(selected.size() == 1 ? com.torvador.app.R.string.want_to_remove_product : com.torvador.app.R.string.want_to_remove_products));

        _view.findViewById(com.torvador.app.R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is removed.
                dialog.dismiss();
            }
        });
        _view.findViewById(com.torvador.app.R.id.remove_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal starts before the dialog closes; the list reloads when the view model
                // delivers new cart data.
                removeProducts(selected);
                dialog.dismiss();
            }
        });

    }

    /**
     * Row callbacks from CartAdapter to this activity, implemented by the cartListener field;
     * positions passed in index adapter.getItems().
     */
    public interface CartListener {
        void onItemClick(int range);

        void onItemRemove(int range);

        void onRemoveAll();

        void onCouponClick();

        void onCartRefresh();

        void onStepSelected(int range);

        void onCoinsToggled(boolean isChecked);
    }
}
