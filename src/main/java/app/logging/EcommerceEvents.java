/*
 * Reports store funnel steps (item view, add to cart, initiate purchase, payment info and
 * purchase) plus login and registration as Branch standard events. Each funnel method creates a
 * BranchEvent and attaches product data through addProductSummary, addProductDetails or
 * addCartProducts. It then hands the event to addCommonDataAndLog, which adds currency, exam,
 * language and user contact fields and sends it. That call must stay last because it logs the
 * event. Login and registration skip product data and log after addUserData adds stored preference
 * values.
 */
package app.logging;

import android.text.TextUtils;

import com.torvador.app.MainApp;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

import java.util.List;

import app.storeutils.StoreUtils;

import app.exam.ExamDataHelper;

public class EcommerceEvents {
    /**
     * Add-to-cart uses the short product summary; storeProductData must be non-null because its
     * fields are read directly.
     */
    public static void logAddToCart(String exam, String failureReason, StoreProductData storeProductData) {
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART).addCustomDataProperty("failure_reason", failureReason);
        addProductSummary(event, storeProductData);
        addCommonDataAndLog(event, exam);
    }

    /**
     * A single product takes precedence over the cart list; with neither, only the failure reason
     * and common data are sent. The cart path passes no coupon data, so package_discounted_price
     * is an empty string.
     */
    public static void logInitiatePurchase(String exam, String failureReason, StoreProductData storeProductData, List<CartProductData> list) {
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE).addCustomDataProperty("failure_reason", failureReason);
        if (storeProductData != null) {
            addProductDetails(event, storeProductData);
        } else if (list != null && list.size() > 0) {
            addCartProducts(event, list, null);
        }
        addCommonDataAndLog(event, exam);
    }

    /**
     * amount is unboxed for the revenue, so it must be non-null; the coin figures are sent as
     * float text, for example 50.0.
     */
    public static void logPurchase(String exam, float coinsUsed, float coinsAmountOff, Float amount, String failureReason, StoreProductData storeProductData, String txnid) {
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE).setRevenue(amount.floatValue()).setTransactionID(txnid).addCustomDataProperty("coins_used", String.valueOf(coinsUsed)).addCustomDataProperty("coins_amount_off", String.valueOf(coinsAmountOff)).addCustomDataProperty("failure_reason", failureReason);
        addProductDetails(event, storeProductData);
        addCommonDataAndLog(event, exam);
    }

    public static void logAddPaymentInfo(String exam, String value, String paymentGateway, String paymentMode, StoreProductData storeProductData) {
        // An empty payment mode becomes null; paymentMode itself must be non-null because
        // equalsIgnoreCase is called on it.
        if (paymentMode.equalsIgnoreCase("")) {
            paymentMode = null;
        }
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_PAYMENT_INFO).setDescription(value).addCustomDataProperty("payment_gateway", paymentGateway).addCustomDataProperty("payment_mode", paymentMode);
        addProductSummary(event, storeProductData);
        addCommonDataAndLog(event, exam);
    }

    /**
     * Builds parallel comma-joined lists in cart order, one entry per product. For example, two
     * items with ids 5 and 9 give package_id "5,9" and package_quantity "2". A separator is added
     * only once a builder is non-empty. Discounted prices (selling price minus the StoreUtils
     * coupon discount) are built only when cartCouponData is non-null. An empty list adds nothing.
     */
    public static void addCartProducts(BranchEvent branchEvent, List<CartProductData> list, CartCouponResponse.CartCouponData cartCouponData) {
        if (!list.isEmpty()) {
            StringBuilder packageIds = new StringBuilder();
            StringBuilder packageTitles = new StringBuilder();
            StringBuilder packageNames = new StringBuilder();
            StringBuilder actualPrices = new StringBuilder();
            StringBuilder discountedPrices = new StringBuilder();
            StringBuilder finalPrices = new StringBuilder();
            for (CartProductData next : list) {
                if (!TextUtils.isEmpty(packageIds.toString())) {
                    packageIds.append(",");
                }
                packageIds.append(next.getId());
                if (!TextUtils.isEmpty(packageTitles.toString())) {
                    packageTitles.append(",");
                }
                packageTitles.append(next.getTitle());
                if (!TextUtils.isEmpty(packageNames.toString())) {
                    packageNames.append(",");
                }
                // package_name repeats the title, so both keys carry the same text.
                packageNames.append(next.getTitle());
                if (!TextUtils.isEmpty(actualPrices.toString())) {
                    actualPrices.append(",");
                }
                actualPrices.append(next.getMaximumRetailPrice());
                if (cartCouponData != null) {
                    if (!TextUtils.isEmpty(discountedPrices.toString())) {
                        discountedPrices.append(",");
                    }
                    float discount = StoreUtils.getProductDiscount(cartCouponData.getCartPackagePriceMap(), next, false);
                    discountedPrices.append(next.getSellingPrice() - discount);
                }
                if (!TextUtils.isEmpty(finalPrices.toString())) {
                    finalPrices.append(",");
                }
                finalPrices.append(next.getSellingPrice());
            }
            branchEvent.addCustomDataProperty("package_id", packageIds.toString());
            branchEvent.addCustomDataProperty("package_quantity", list.size() + "");
            branchEvent.addCustomDataProperty("package_title", packageTitles.toString());
            branchEvent.addCustomDataProperty("package_name", packageNames.toString());
            branchEvent.addCustomDataProperty("package_actual_price", actualPrices.toString());
            branchEvent.addCustomDataProperty("package_discounted_price", discountedPrices.toString());
            branchEvent.addCustomDataProperty("package_final_price", finalPrices.toString());
        }
    }

    /**
     * Values come straight from stored preferences; a missing preference gives a null property.
     */
    public static void addUserData(BranchEvent branchEvent) {
        branchEvent.addCustomDataProperty("category", MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", null));
        branchEvent.addCustomDataProperty("exam_category", MainApp.getInstance().getStringPref("pref_selected_state_exam_id", null));
        branchEvent.addCustomDataProperty("language", MainApp.getInstance().getStringPref("pref_selected_language_id", null));
        branchEvent.addCustomDataProperty("user_email", MainApp.getInstance().getStringPref("cpuseremail", null));
        branchEvent.addCustomDataProperty("user_mobile_no", MainApp.getInstance().getStringPref("cpuserphone", null));
        branchEvent.addCustomDataProperty("user_name", MainApp.getInstance().getStringPref("cpusername", null));
    }

    public static void addProductSummary(BranchEvent branchEvent, StoreProductData storeProductData) {
        branchEvent.addCustomDataProperty("package_id", storeProductData.getId() + "");
        branchEvent.addCustomDataProperty("package_title", storeProductData.getTitle());
        branchEvent.addCustomDataProperty("package_actual_price", storeProductData.getPrice() + "");
        branchEvent.addCustomDataProperty("package_discounted_price", storeProductData.getSellingPrice() + "");
        // The product path is the id, a slash and the title with spaces turned into hyphens. For
        // example, id 12 titled "Mock Test" gives 12/Mock-Test, which is passed to
        // StoreUtils.buildStoreUrlForProduct.
        branchEvent.addCustomDataProperty("package_url", StoreUtils.buildStoreUrlForProduct(storeProductData, storeProductData.getId() + "/" + storeProductData.getTitle().replace(" ", "-")));
    }

    /**
     * Fuller product description used by item view, purchase and single-product checkout. The paid
     * status and product content type are fixed values, and the final price equals the selling
     * price.
     */
    public static void addProductDetails(BranchEvent branchEvent, StoreProductData storeProductData) {
        branchEvent.addCustomDataProperty("package_status", "paid");
        branchEvent.addCustomDataProperty("package_type", storeProductData.getPackageType());
        branchEvent.addCustomDataProperty("package_title", storeProductData.getTitle());
        branchEvent.addCustomDataProperty("language", StoreUtils.getProductLanguage(storeProductData));
        branchEvent.addCustomDataProperty("package_id", storeProductData.getId() + "");
        branchEvent.addCustomDataProperty("package_name", storeProductData.getTitle());
        branchEvent.addCustomDataProperty("package_actual_price", storeProductData.getPrice() + "");
        branchEvent.addCustomDataProperty("package_discounted_price", storeProductData.getSellingPrice() + "");
        branchEvent.addCustomDataProperty("package_final_price", storeProductData.getSellingPrice() + "");
        branchEvent.addCustomDataProperty("content_type", "product");
        branchEvent.addCustomDataProperty("modified_date", storeProductData.getModifiedDate() + "");
        branchEvent.addCustomDataProperty("published_date", storeProductData.getPublishedDate() + "");
        branchEvent.addCustomDataProperty("package_url", StoreUtils.buildStoreUrlForProduct(storeProductData, storeProductData.getId() + "/" + storeProductData.getTitle().replace(" ", "-")));
    }

    public static void logViewItem(String value, String exam, String failureReason, StoreProductData storeProductData) {
        // value is sent in the event's search-query field.
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM).setSearchQuery(value).addCustomDataProperty("user_email", MainApp.getInstance().getStringPref("cpuseremail", null)).addCustomDataProperty("user_name", MainApp.getInstance().getStringPref("cpusername", null)).addCustomDataProperty("failure_reason", failureReason);
        addProductDetails(event, storeProductData);
        addCommonDataAndLog(event, exam);
    }

    public static void addCommonDataAndLog(BranchEvent branchEvent, String exam) {
        // An empty exam becomes null before sending; a null exam would throw here.
        if (exam.equalsIgnoreCase("")) {
            exam = null;
        }
        // The selected exam and language from ExamDataHelper are added after any product language,
        // under the same language key.
        branchEvent.setCurrency(CurrencyType.INR).addCustomDataProperty("platform", "android").addCustomDataProperty("exam_category", ExamDataHelper.getInstance().getSelectedExamId()).addCustomDataProperty("exam", exam).addCustomDataProperty("language", ExamDataHelper.getInstance().getSelectedLanguageId()).addCustomDataProperty("user_email", MainApp.getInstance().getStringPref("cpuseremail", null)).addCustomDataProperty("user_name", MainApp.getInstance().getStringPref("cpusername", null)).addCustomDataProperty("user_mobile_no", MainApp.getInstance().getStringPref("cpuserphone", null)).logEvent(MainApp.getInstance().getApplicationContext());
    }

    /**
     * Login and registration events carry only preference-based user data, with no currency or
     * product fields.
     */
    public static void logLogin() {
        BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.LOGIN);
        addUserData(branchEvent);
        branchEvent.logEvent(MainApp.getInstance().getApplicationContext());
    }

    public static void logCompleteRegistration() {
        BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION);
        addUserData(branchEvent);
        branchEvent.logEvent(MainApp.getInstance().getApplicationContext());
    }
}
