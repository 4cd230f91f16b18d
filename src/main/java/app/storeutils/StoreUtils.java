/*
 * Shared store helpers for navigation, badge and checkbox styling, price text, and order and cart
 * request payloads. They also compute discounts, map languages and categories, and load cached
 * category and tab lists. Order builders combine cart ids, payment and coupon fields and either a
 * stored shipping address or a default one built from `MainApp` user data, then add UTM
 * attribution from preferences through `addUtmParams`. Category and tab lists are read from
 * `ContentDatabase`, keyed by the `pref_selected_exam_id` preference, with their read time
 * reported to `AnalyticsTracker`. Most behaviour is chosen by exact string values such as category
 * names and facet labels.
 */
package app.storeutils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.model.LanguageData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.model.TagData;
import com.torvador.modules.nativestore.model.home.StoreCategoryData;
import com.torvador.modules.nativestore.model.home.StoreTabData;
import com.torvador.modules.nativestore.pojo.AddressRequest;
import com.torvador.modules.nativestore.pojo.StoreCategoryListData;
import com.torvador.modules.nativestore.pojo.StoreTabListData;
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.model4.AddressRequestBase;
import app.navigation.DeepLinkHandler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreUtils {
    /**
     * With `getAddstore()` equal to 0, this opens native search filtered by a category URL from
     * `StoreUrlBuilder`. Otherwise it opens a web view whose URL is picked by category name, and
     * any name not listed falls back to the store home URL.
     */
    public static void openCategory(BaseActivity activity, String categoryName, boolean isAllCat) {
        if (AppConfig.getInstance().getAddstore() == 0) {
            Intent searchIntent = new Intent(activity, StoreSearchActivity.class);
            searchIntent.putExtra("cat", categoryName);
            searchIntent.putExtra("pkg_list_url", StoreUrlBuilder.buildCategoryCourseUrl(categoryName, isAllCat));
            Utils.startActivitySafely(activity, searchIntent, R.string.A_NONE);
            // Returning here keeps the web-view branch below from also launching.
            return;
        }
        Intent storefrontIntent;
        switch (categoryName) {
            case "VIDEOS":
                storefrontIntent = StorefrontHelper.createWebViewIntent(activity, AppConfig.getInstance().getBuyVideoCourseUrl(), null);
                break;
            case "EBOOKS":
                storefrontIntent = StorefrontHelper.createWebViewIntent(activity, AppConfig.getInstance().getBuyEBooksUrl(), null);
                break;
            case "TEST_SERIES":
                storefrontIntent = StorefrontHelper.createWebViewIntent(activity, AppConfig.getInstance().getBuyTestSeriesUrl(), null);
                break;
            case "ONLINE_LIVE_CLASSES":
                storefrontIntent = StorefrontHelper.createWebViewIntent(activity, AppConfig.getInstance().getBuyLiveClassCourseUrl(), null);
                break;
            default:
                storefrontIntent = StorefrontHelper.createWebViewIntent(activity, AppConfig.getInstance().getStoreHomeUrl(), null);
                break;
        }
        Utils.startActivitySafely(activity, storefrontIntent, -1);
    }

    /**
     * `ColorStateList` uses the first state set that matches, so the negated checked state maps
     * the unchecked case to `notCheckedColor` and the plain checked state maps to `checkedColor`.
     */
    public static void tintCheckBox(CheckBox checkBox, int notCheckedColor, int checkedColor) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                notCheckedColor,
                checkedColor
        };

        ColorStateList myList = new ColorStateList(states, colors);
        // `CompoundButtonCompat` applies the tint on older API levels as well as newer ones.
        CompoundButtonCompat.setButtonTintList(checkBox, myList);

    }

    /**
     * Category names in a fixed order. They match the strings handled by `openCategory`,
     * `buildStoreUrlForProduct` and `getCategoryLabel`.
     */
    public static String[] storeCategories = {"ONLINE_LIVE_CLASSES", "VIDEOS", "TEST_SERIES",  "EBOOKS", "BOOKS", "MAGAZINES"};


    /**
     * A double-validity flag takes priority over any tags. Otherwise the last tag in the list
     * decides the text and background, and a missing list or an empty title hides the view.
     */
    public static void bindTagBadge(TextView tagView, ArrayList<TagData> tagList, boolean isDoubleValidity) {
        if (tagView == null) return;

        if (isDoubleValidity) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setBackgroundResource(R.drawable.ic_dual_validity_card);
            tagView.setText(Utils.getStringRes(R.string.double_validity));
        } else {
            if (tagList == null || tagList.isEmpty()) {
                tagView.setVisibility(View.GONE);
                return;
            }

            tagView.setVisibility(View.VISIBLE);
            // Only the final element is shown. For tags [Best Seller, Recommended] the badge reads
            // RECOMMENDED.
            String tagTitle = tagList.get(tagList.size() - 1).getTitle();

            if (TextUtils.isEmpty(tagTitle)) {
                tagView.setVisibility(View.GONE);
            } else if (tagTitle.equalsIgnoreCase("Recommended")) {
                tagView.setText(tagTitle.toUpperCase());
                tagView.setBackground(tagView.getContext().getResources().getDrawable(R.drawable.recommended_tag_bg));
            } else if (tagTitle.equalsIgnoreCase("Best Seller")) {
                tagView.setText(tagTitle.toUpperCase());
                tagView.setBackground(tagView.getContext().getResources().getDrawable(R.drawable.best_seller_tag_bg));
            } else {
                tagView.setText(tagTitle.toUpperCase());
                tagView.setBackground(tagView.getContext().getResources().getDrawable(R.drawable.other_tag_bg));
            }
        }
    }


    /**
     * Accepts exactly ten digits with the first in 6–9. For example, "9876543210" passes, while
     * "5876543210", "98765 43210" and "+919876543210" fail.
     */
    public static boolean isValidMobileNumber(String mobile) {
        mobile.length();
        Pattern pattern = Pattern.compile("^[6-9]\\d{9}$");
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }


    /**
     * For each UTM key and `gclid`, this writes the stored preference value, or "not_set" when the
     * preference is absent or empty. Existing properties with the same names are replaced.
     */
    public static void addUtmParams(JsonObject orderJson) throws Exception {
        orderJson.addProperty("utm_source", TextUtils.isEmpty(MainApp.getInstance().getStringPref("utm_source", "")) ? "not_set" : MainApp.getInstance().getStringPref("utm_source", "not_set"));
        orderJson.addProperty("utm_medium", TextUtils.isEmpty(MainApp.getInstance().getStringPref("utm_medium", "")) ? "not_set" : MainApp.getInstance().getStringPref("utm_medium", "not_set"));
        orderJson.addProperty("utm_campaign", TextUtils.isEmpty(MainApp.getInstance().getStringPref("utm_campaign", "")) ? "not_set" : MainApp.getInstance().getStringPref("utm_campaign", "not_set"));
        orderJson.addProperty("utm_content", TextUtils.isEmpty(MainApp.getInstance().getStringPref("utm_content", "")) ? "not_set" : MainApp.getInstance().getStringPref("utm_content", "not_set"));
        orderJson.addProperty("utm_term", TextUtils.isEmpty(MainApp.getInstance().getStringPref("utm_term", "")) ? "not_set" : MainApp.getInstance().getStringPref("utm_term", "not_set"));
        orderJson.addProperty("gclid", !TextUtils.isEmpty(MainApp.getInstance().getStringPref("gclid", "")) ? MainApp.getInstance().getStringPref("gclid", "not_set") : "not_set");
        // The whole order object is logged, including the name and phone fields added earlier by
        // the order builders.
        Logger2.debugLog(" OrderDetailUTM : ", new Gson().toJson(orderJson));
    }

    /**
     * A prefix is added only for the two exact codes. For example, 1111 with ("499") gives "Rs
     * 499", 2222 gives "- Rs 499", and any other value gives just "499".
     */
    public static String buildPriceText(int addRupee, String... parts) {
        StringBuilder priceText = new StringBuilder();
        if (addRupee == 1111) {
            priceText.append("Rs ");
        }

        if (addRupee == 2222) {
            priceText.append("- Rs ");
        }

        for (String part : parts) {
            priceText.append(part);
        }
        return priceText.toString();
    }

    /**
     * Appends onto the caller's builder, so that builder is modified. The returned string includes
     * any text it held before.
     */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Same prefix rules as `buildPriceText`, but the currency text comes from the `rs_symbol`
     * string resource, so it follows the app's localisation.
     */
    public static String buildLocalizedPrice(int addRupee, String... parts) {
        StringBuilder priceText = new StringBuilder();
        if (addRupee == 1111) {
            priceText.append(Utils.getStringRes(R.string.rs_symbol)).append(" ");
        }

        if (addRupee == 2222) {
            priceText.append("- ").append(Utils.getStringRes(R.string.rs_symbol)).append(" ");
        }

        for (String part : parts) {
            priceText.append(part);
        }
        return priceText.toString();
    }

    /**
     * The cart is sent as a JSON string inside the root object, with quantity fixed at 1. For
     * example, id "42" gives cartJson "{\"42\":1}". `JSONObject.put` with a null coupon removes
     * that key instead of storing null.
     */
    public static JSONObject buildSingleProductPayload(String productId, String couponCode, boolean isRedeemCoins) {
        JSONObject cartObj = new JSONObject();
        JSONObject rootObj = new JSONObject();
        try {
            cartObj.put(productId, 1);
            rootObj.put("cartJson", cartObj.toString());
            rootObj.put("couponCode", couponCode);
            rootObj.put("useCoins", isRedeemCoins);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootObj;
    }

    /**
     * Every cart item becomes key id → 1, so duplicate ids collapse into one entry. A failure on
     * one item is logged and the loop continues with the rest.
     */
    public static JSONObject buildCartPayload(ArrayList<CartProductData> stringStoreProductDataHashMap, String couponCode, boolean isRedeemCoins) {
        JSONObject rootObj = new JSONObject();
        JSONObject cartMap = new JSONObject();
        for (CartProductData productData : stringStoreProductDataHashMap) {
            try {
                cartMap.put(String.valueOf(productData.getId()), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            rootObj.put("cartJson", cartMap.toString());
            rootObj.put("couponCode", couponCode);
            rootObj.put("useCoins", isRedeemCoins);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootObj;
    }

    /**
     * The order carries a one-item cart, payment type and optional old package, coupon and coin
     * fields, then contact details, then UTM fields. Any exception is logged and the partly filled
     * object is still returned.
     */
    public static JsonObject buildProductOrderParams(StoreProductData product, String paymentMethod, String couponCode, float redeemCoin, int oldPackageId) {
        JsonObject orderParams = new JsonObject();
        try {
            JsonObject cartItems = new JsonObject();
            JsonArray idsRequest = new JsonArray();
            cartItems.addProperty(product.getId() + "", 1);
            JsonObject item = new JsonObject();
            item.addProperty("pI", product.getId());
            item.addProperty("mO", product.getMo());
            item.addProperty("dI", 3);
            item.addProperty("ln", ExamDataHelper.getInstance().getSelectedLanguageId());
            idsRequest.add(item);
            boolean isShippable = product.isShippable();

            orderParams.addProperty("cartJson", cartItems.toString());
            orderParams.addProperty("paymentType", paymentMethod);
            // -1 means no previous package, and the key is left out.
            if (oldPackageId != -1) {
                orderParams.addProperty("oldPackageId", oldPackageId);
            }

            if (couponCode != null && !TextUtils.isEmpty(couponCode)) {
                orderParams.addProperty("couponCode", couponCode);
            }
            // Coins are sent as text, so 25f becomes "25.0". Zero or negative amounts are omitted.
            if (redeemCoin > 0) {
                orderParams.addProperty("coinsRedeem", redeemCoin + "");
            }
            if (couponCode != null && !TextUtils.isEmpty(couponCode)) {
                orderParams.addProperty("couponCode", couponCode);
            }
            // Shippable products take contact and address id from the `store_address` preference
            // JSON. If that preference is missing or empty, no contact fields are added.
            if (isShippable) {
                String addressStr = MainApp.getInstance().getPreferences().getString("store_address", null);
                if (!TextUtils.isEmpty(addressStr)) {
                    AddressRequest addressRequest = MainApp.getInstance().getGson().fromJson(addressStr, AddressRequest.class);
                    if (addressRequest != null) {
                        orderParams.addProperty("phone", addressRequest.getPhone());
                        orderParams.addProperty("name", addressRequest.getName());
                        orderParams.addProperty("addressID", addressRequest.getId());
                    }
                }
            } else {
                AddressRequest addressRequest = buildDefaultAddress();
                if (addressRequest != null) {
                    // An empty user name is replaced by `getUserSecondName()`. Non-shippable
                    // orders never get an `addressID`.
                    if (TextUtils.isEmpty(addressRequest.getName())) {
                        orderParams.addProperty("name", MainApp.getInstance().getUserSecondName());
                    } else {
                        orderParams.addProperty("name", addressRequest.getName());
                    }
                    orderParams.addProperty("phone", addressRequest.getPhone());
                }
            }
            StoreUtils.addUtmParams(orderParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderParams;
    }

    /**
     * One shippable item is enough to treat the whole cart as shippable and attach the stored
     * address.
     */
    public static JsonObject buildCartOrderParams(ArrayList<CartProductData> cartList, String paymentMethod, String couponCode, float redeemCoin, int oldPackageId) {
        JsonObject orderParams = new JsonObject();

        try {
            JsonObject cartItems = new JsonObject();
            boolean isShippable = false;

            for (CartProductData item : cartList) {
                cartItems.addProperty(item.getId() + "", 1);
                new JSONObject();
                if (item.isShippable()) {
                    isShippable = true;
                }
            }

            if (oldPackageId != -1) {
                orderParams.addProperty("oldPackageId", oldPackageId);
            }
            orderParams.addProperty("cartJson", cartItems.toString());
            orderParams.addProperty("paymentType", paymentMethod);
            if (redeemCoin > 0) {
                orderParams.addProperty("coinsRedeem", redeemCoin + "");
            }
            if (couponCode != null && !TextUtils.isEmpty(couponCode)) {
                orderParams.addProperty("couponCode", couponCode);
            }

            if (isShippable) {
                String addressStr = MainApp.getInstance().getPreferences().getString("store_address", null);
                if (!TextUtils.isEmpty(addressStr)) {
                    AddressRequest addressRequest = MainApp.getInstance().getGson().fromJson(addressStr, AddressRequest.class);
                    if (addressRequest != null) {
                        orderParams.addProperty("phone", addressRequest.getPhone());
                        orderParams.addProperty("name", addressRequest.getName());
                        orderParams.addProperty("addressID", addressRequest.getId());
                    }
                }
            } else {
                // Unlike the single-product builder, an empty name is sent as is, without the
                // second-name fallback.
                AddressRequest addressRequest = buildDefaultAddress();
                if (addressRequest != null) {
                    orderParams.addProperty("name", addressRequest.getName());
                    orderParams.addProperty("phone", addressRequest.getPhone());
                }
            }
            StoreUtils.addUtmParams(orderParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderParams;
    }

    /**
     * Returns true on the first `CartProductData` that is shippable. Other item types are skipped,
     * and an empty list gives false.
     */
    public static boolean containsFlaggedItem(List<AddressRequestBase> items) {
        for (AddressRequestBase item : items) {
            if (item instanceof CartProductData && ((CartProductData) item).isShippable()) {
                return true;
            }
        }
        return false;
    }


        /**
         * Whole amounts drop the decimals and others keep two, always with English digits. For
         * example, 12.0 gives "12" and 12.5 gives "12.50".
         */
        public static String formatAmount(float amount){
        if (amount % 1 == 0) {
            return String.format(Locale.ENGLISH, "%.0f", amount); // 0 decimals

        } else {
            return String.format(Locale.ENGLISH, "%.2f", amount); // 2 decimals
        }
    }


    /**
     * Get store category data from local storage
     */

    public static List<StoreCategoryData> getStoreCategories() {
        // The lookup key is the `pref_selected_exam_id` preference, and the time spent on the
        // database read alone is reported as response time.
        long startTime = System.currentTimeMillis();
        String categoryJson = ContentDatabase.getInstance().getStoreCategory(MainApp.getInstance().getStringPref("pref_selected_exam_id", null));
        long endTime = System.currentTimeMillis() - startTime;
        AnalyticsTracker.trackResponseTime("StoreUtilsDBTime > getStoreCategoryData",endTime);
        // Returns null when the stored JSON cannot be turned into a response object. Callers must
        // handle null as well as an empty list.
        StoreCategoryListData stSavedResponse = Utils.fromJson(categoryJson, StoreCategoryListData.class);
        if (stSavedResponse != null) {
            return stSavedResponse.getStoreCategoryDataArrayList();
        }else {
            return null;
        }
    }

    /**
     * Walks the entries in the map's iteration order and returns the first `disac` value found,
     * matching the key case-insensitively. Returns 0 when none exists. `useCoin` is not read.
     */
    public static float getFirstDiscount(Map<Integer, Map<String, Float>> discountData, boolean useCoin) {
        java.util.Iterator<Map.Entry<Integer, Map<String, Float>>> iterator = discountData.entrySet().iterator();
        while (iterator.hasNext()) {
            Map<String, Float> discountInfo = iterator.next().getValue();
            for (Map.Entry<String, Float> entry : discountInfo.entrySet()) {
                if (entry.getKey().equalsIgnoreCase("disac")) {
                    return entry.getValue();
                }
            }
        }
        return 0;
    }

    /**
     * Looks only at the first entry. For example, disac 100, usableCoins 50 and perRupeeCoins 10
     * with `useCoin` true give 100 + 50/10 = 105. With `useCoin` false the result is 100.
     */
    public static float getDiscountWithCoins(Map<Integer, Map<String, Float>> discountData, boolean useCoin) {
        java.util.Iterator<Map.Entry<Integer, Map<String, Float>>> iterator = discountData.entrySet().iterator();
        if (iterator.hasNext()) {
            Map<String, Float> discountInfo = iterator.next().getValue();
            // Missing keys count as 0. `disac` is matched exactly here, unlike the
            // case-insensitive search in `getFirstDiscount`.
            float discountAmount = discountInfo.containsKey("disac") ? discountInfo.get("disac") : 0;
            float usableCoins = discountInfo.containsKey("usableCoins") ? discountInfo.get("usableCoins") : 0;
            float coinsPerRupee = discountInfo.containsKey("perRupeeCoins") ? discountInfo.get("perRupeeCoins") : 0;
            if (usableCoins > 0 && useCoin) {
                discountAmount += usableCoins / coinsPerRupee;
            }
            return discountAmount;
        }
        return 0;
    }

    /**
     * Finds the entry whose key, unboxed, equals the product id and returns its `disac` value. A
     * missing entry or key gives 0, and coins are not added.
     */
    public static float getProductDiscount(Map<Integer, Map<String, Float>> discountData, CartProductData product, boolean useCoin) {
        for (Map.Entry<Integer, Map<String, Float>> entry : discountData.entrySet()) {
            if (entry.getKey() == product.getId()) {
                Map<String, Float> discountInfo = entry.getValue();
                return discountInfo.containsKey("disac") ? discountInfo.get("disac") : 0;
            }
        }
        return 0;
    }

    /**
     * Case-insensitive: "hindi" and "HINDI" give "Hindi", and any other value, including null,
     * gives "English".
     */
    public static String normalizeLanguage(String lang) {
        if ("Hindi".equalsIgnoreCase(lang)) return "Hindi";
        if ("Bilingual".equalsIgnoreCase(lang)) return "Bilingual";
        return "English";
    }

    public static String getProductLanguage(StoreProductData product) {
        if (product == null) return "";

        // The vendor list is used only when the language list is null or empty. A present language
        // with a blank name returns "" without trying the vendors.
        ArrayList<LanguageData> languages = product.getLanguages();
        if (languages != null && languages.size() > 0) {
            LanguageData language = languages.get(0);
            if (language != null && !TextUtils.isEmpty(language.getName())) {
                return normalizeLanguage(language.getName());
            }
        } else {
            ArrayList<StoreProductData.VpData> vendors = product.getVpDataList();
            if (vendors != null && !vendors.isEmpty()) {
                String vendor = vendors.get(0).getLabel();
                if (!TextUtils.isEmpty(vendor)) {
                    return normalizeLanguage(vendor);
                }
            }
        }
        return "";
    }


    public static String buildStoreUrlForProduct(StoreProductData product, String examId) {

        // A non-empty category name is used as is and must exactly match one of the names below to
        // produce a deep-link intent.
        String cat = product.getCategories();

        if (TextUtils.isEmpty(cat)) {
            // Fall back to the first category id when the category name is missing
            ArrayList<Integer> list = product.getCategoryIds();

            if (list != null && !list.isEmpty()) {
                cat = String.valueOf(list.get(0));
            } else {
                cat = "";
            }

            // Known ids become category names. Any other id, or "" when there are no ids, stays
            // unchanged and falls to the empty intent below.
            switch (cat) {
                case "1":
                    cat = "TEST_SERIES";
                    break;
                case "2":
                    cat = "BOOKS";
                    break;
                case "4":
                    cat = "EBOOKS";
                    break;
                case "5":
                    cat = "VIDEOS";
                    break;
                case "6":
                    cat = "ONLINE_LIVE_CLASSES";
                    break;
            }

        }

        String intent = "";

        switch (cat) {
            case "VIDEOS":
                intent = "STORE_VIDEO_COURSES";
                break;
            case "TEST_SERIES":
                intent = "STORE_TEST_SERIES";
                break;
            case "BOOKS":
                intent = "STORE_BOOKS";
                break;
            case "EBOOKS":
                intent = "STORE_EBOOKS";
                break;
            case "ONLINE_LIVE_CLASSES":
                intent = "STORE_LIVE_CLASSES";
                break;
            default:
                intent = "";
                break;
        }

        // For example, category id 4 with no name maps to EBOOKS and then to STORE_EBOOKS, and
        // both parts are passed with the exam id to `DeepLinkHandler`.
        return DeepLinkHandler.buildWebUrl(intent, examId);
    }

    /**
     * Same flow as `getStoreCategories`, but it reads the tab record for the selected exam and
     * returns null when parsing yields nothing.
     */
    public static List<StoreTabData> getStoreTabs() {
        long startTime = System.currentTimeMillis();
        String tabJson = ContentDatabase.getInstance().getStoreTab(MainApp.getInstance().getStringPref("pref_selected_exam_id", null));
        long endTime = System.currentTimeMillis() - startTime;
        AnalyticsTracker.trackResponseTime("StoreUtilsDBTime >getStoreTabData ",endTime);
        StoreTabListData stSavedResponse = Utils.fromJson(tabJson, StoreTabListData.class);
        if (stSavedResponse != null) {
            return stSavedResponse.getStoreTabDataArrayList();
        }else {
            return null;
        }
    }

    public static String getCategoryLabel(Activity activity, String type) {
        // The input is upper-cased first, so "videos" matches. An unknown type comes back
        // upper-cased, for example "notes" gives "NOTES".
        switch (type.toUpperCase()) {
            case "ONLINE_LIVE_CLASSES":
                return activity.getString(R.string.live_class);
            case "VIDEOS":
                return activity.getString(R.string.video_course);
            case "TEST_SERIES":
                return activity.getString(R.string.test_series);
            case "BOOKS":
                return activity.getString(R.string.my_books);
            case "EBOOKS":
                return activity.getString(R.string.ebooks);
            case "MAGAZINES":
                return activity.getString(R.string.magazine);
            default:
                return type.toUpperCase();

        }
    }

    /**
     * Category parameters are added only when an exam is selected. `contentType` is always
     * PACKAGE, and `pageView` falls back to "24H" when the config value is empty.
     */
    public static LinkedHashMap<String, String> buildStoreQueryParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(ExamDataHelper.getInstance().getSelectedExamId())) {
            params.put("categoriesTerm", ExamDataHelper.getInstance().getSelectedExamId());
            params.put("categories", "categories");
        }
        params.put("contentType", "PACKAGE");
        if (!TextUtils.isEmpty(AppConfig.getInstance().getTDuration()))
            params.put("pageView", AppConfig.getInstance().getTDuration());
        else
            params.put("pageView", "24H");
        return params;
    }

    /**
     * Always returns a new object, never null, filled with the user's name and alternate order
     * phone, and without an address id.
     */
    public static AddressRequest buildDefaultAddress() {
        AddressRequest address = new AddressRequest();
        address.setName(MainApp.getInstance().getUserName());
        address.setPhone(MainApp.getInstance().getAlternateOrderPhone());
        return address;
    }

    public static void openStoreSearch(BaseActivity activity) {
        // The search tap is tracked before the screen is launched.
        AnalyticsTracker.trackSearch("search_button_clicked", "", StoreSearchActivity.class.getSimpleName(), 0, true);
        Intent searchIntent = new Intent(activity, StoreSearchActivity.class);
        Utils.startActivitySafely(activity, searchIntent, R.string.A_NONE);
    }
    /**
     * Concatenates the parts in order, with no separator.
     */
    public static String joinStrings(String... parts) {
    StringBuilder sb = new StringBuilder();
    for (String part : parts) {
        sb.append(part);
    }
    return sb.toString();
}

    /**
     * Maps the exact filter label to its facet query key, matching case-sensitively. For example,
     * "Exam" gives "examTypesFacets", and any unlisted label gives "".
     */
    public static String toFacetKey(String filterName) {
        switch (filterName) {
            case "Subject":
                return "subjectFacets";
            case "Exam":
                return "examTypesFacets";
            case "Product Category":
                return "categoryFacets";
            case "Languages":
                return "langFacets";
            case "Time (Year)":
                return "yearFacets";
            case "Faculty":
                return "facultyFacets";
            case "Exam Category":
                return "coursesFacets";
            default:
                return "";
        }
    }
    public static String intToString(int value) {
        return "" + value;
    }

    /**
     * For example, "ff0000" becomes "#ff0000". A null value gives "#null".
     */
    public static String withHashPrefix(String value) {
        return "#" + value;
    }


}
