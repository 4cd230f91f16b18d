/*
 * Turns user actions across the app (screens, store products and carts, payments, videos, tests,
 * articles and community posts) into analytics events. Most methods fill a Properties object and
 * pass it to MainApp's trackEvent, while the commerce paths also build Android Bundles for
 * AnalyticsLogger.logEvent and call EcommerceEvents. Many events are stamped with the exam
 * category and language that ExamDataHelper holds at call time. An exam attribute is derived
 * either by matching a title against the selected category's exam list (getExamsForCategory, then
 * findMatchingKeyword) or from a product's exam types through getExamNames. Shared helpers add
 * product, order and cart attributes, and the class keeps no state between calls beyond its static
 * tables and formatters.
 */
package app.analytics;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import coins.CoinsStore;

import com.moengage.core.Properties;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.model.home.StoreTabData;
import com.torvador.modules.nativestore.model.order.MyOrderDetailData;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;
import com.torvador.modules.nativestore.pojo.Pair;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.model.Section;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.modules.youtubeRevamp.YoutubeActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;
import com.torvador.utils.DateUtils;
import com.torvador.utils.Utils;

import app.exam.ExamDataHelper;

import app.base.CountFormatter;
import app.base.LabelFormatter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.ClassMetaData;

import app.logging.AnalyticsLogger;
import app.logging.EcommerceEvents;

import app.navigation.DeepLinkHandler;

import org.json.JSONArray;

import app.storeutils.StoreUtils;

public class AnalyticsTracker {

  public static DateFormat dateFormatLong = DateUtils.createFormat("EEEE, dd MMM yyyy");
  /**
   * Timestamps go through this format and then Long.parseLong in trackSessionEnded,
   * trackStorefrontQuiz, trackResultAnalysis and several content trackers, so its output must be
   * digits only. The day comes first, so for a day below ten the parsed number does not keep the
   * leading zero. java.text.DateFormat is not synchronized, and this one instance is shared by all
   * of those callers.
   */
  public static DateFormat dateFormatCompact = DateUtils.createFormat("ddMMyyyy");
  /**
   * Its output is passed to Float.parseFloat, so it must print plain parseable numbers. Otherwise
   * trackResultAnalysis's catch drops the whole event.
   */
  public static LabelFormatter numberFormatter = new CountFormatter();

  public static final String[] thirdPartyAppNames =
    new String[] {
      "Gradeup",
      "Testbook",
      "Oliveboard",
      "Unacademy",
      "Paytm",
      "Freecharge",
      "Phonepe",
      "Mobikwik",
      "Netflix",
      "Spotify",
      "AmazonPrime",
      "Hotstar",
      "Flipkart",
      "Amazon"
    };
  /**
   * Holds the keywords that trackInstalledApps looks for, ignoring case, inside each non-system
   * package name. A package is reported once, on its first matching keyword. The static block
   * below fills the list in this order when the class loads, and the list is public and mutable.
   */
  public static ArrayList<String> installedAppKeywords = new ArrayList<>();

  static {
    installedAppKeywords.add("Gradeup");
    installedAppKeywords.add("Testbook");
    installedAppKeywords.add("Oliveboard");
    installedAppKeywords.add("Unacademy");
    installedAppKeywords.add("Paytm");
    installedAppKeywords.add("Freecharge");
    installedAppKeywords.add("Phonepe");
    installedAppKeywords.add("Mobikwik");
    installedAppKeywords.add("Netflix");
    installedAppKeywords.add("Spotify");
    installedAppKeywords.add("Amazon Prime");
    installedAppKeywords.add("Hotstar");
    installedAppKeywords.add("Flipkart");
    installedAppKeywords.add("Amazon");
  }

  /**
   * These exam-name lists are returned by getExamsForCategory and scanned in array order by
   * findMatchingKeyword, which stops at the first name contained in a title. Order therefore
   * matters: where a shorter name comes before a longer name that contains it, the shorter one is
   * reported. The arrays are public and not final, and they are handed out without copying.
   */
  public static String[] bankingExams =
      new String[] {
          "IBPS PO",
          "IBPS Clerk",
          "IBPS SO",
          "IBPS RRB",
          "IBPS RRB Assistant",
          "IBPS RRB Officer",
          "SBI PO",
          "SBI Clerk",
          "SBI SO",
          "RBI Grade B",
          "RBI Assistant",
          "RBI Security Guard",
          "NIACL AO",
          "LIC HFL",
          "UIIC Assistant",
          "OICL AO",
          "LIC AAO",
          "NICL AO",
          "FCI",
          "Karnataka Bank PO",
          "Telanagana Co. Apex Bank",
          "Lakshmi Vilas Bank PO",
          "BOB SO",
          "South Indian Bank PO",
          "Bihar State Cooperative Bank",
          "Vijaya Bank Probationary Assistant Manager",
          "NABARD Development Assistant",
          "Indian Bank PO",
          "BOB PO",
          "Saraswat Bank Jr. Officer",
          "GIC Assistant Manager",
          "Dena Bank PO",
          "NABARD Grade A",
          "Canara Bank PO",
          "IDBI Executive",
          "Syndicate Bank PO",
          "IPPB",
          "ECGC PO",
          "CWC"
      };
  public static String[] sscExams =
      new String[] {
          "SSC CGL",
          "SSC CHSL",
          "SSC MTS",
          "SSC CPO",
          "SSC Stenographer",
          "SSC GD Constable",
          "SSC JE",
          "IB Recruitment",
          "Railway Apprentice"
      };
  public static String[] railwayExams =
      new String[] {
          "RRB Group D",
          "RRB ALP",
          "RPF",
          "RRB NTPC",
          "Railway JE Recruitment",
          "RRB Paramedical",
          "RRC Group D"
      };
  public static String[] ctetExams =
      new String[] {
          "CTET",
          "UPTET",
          "HTET",
          "UP B.Ed",
          "KVS",
          "NVS",
          "DSSSB",
          "UP LT Grade",
          "UP BTC",
          "UP Assistant Teacher"
      };
  public static String[] defenceExams =
      new String[] {"CDS", "NDA", "AFCAT", "CAPF", "Indian Coast Guard", "Indian Air Force Group X & Y"};

  /**
   * Sends screen_view_ended with the class name and the time spent in milliseconds. fragment_name
   * is attached only when it is non-empty, so a screen without a fragment carries no such key
   * instead of an empty one.
   */
  public static void trackScreenViewEnded(
      String className, int timeSpentMillis, String fragmentName) {
    Properties properties = new Properties();
    properties.addAttribute("class_name", className);
    properties.addAttribute("time_spent", timeSpentMillis);

    if (!TextUtils.isEmpty(fragmentName)) {
      properties.addAttribute("fragment_name", fragmentName);
    }

    MainApp.getInstance().trackEvent("screen_view_ended", properties);
  }

  /**
   * Start-of-screen counterpart of trackScreenViewEnded. It uses the same optional fragment_name
   * rule and attaches no time.
   */
  public static void trackScreenView(String className, String fragmentName) {

    Properties properties = new Properties();

    properties.addAttribute("class_name", className);
    if (!TextUtils.isEmpty(fragmentName)) {
      properties.addAttribute("fragment_name", fragmentName);
    }
    MainApp.getInstance().trackEvent("screen_view", properties);
  }

  /**
   * Logs purchase through AnalyticsLogger as a Bundle with an items list. A non-null product wins:
   * it becomes the single item and cartProducts is not read. Only when product is null are the
   * cart lines used, one item per line, each with quantity 1. amount is parsed as a float for the
   * value field.
   */
  public static void sendPurchaseEvent(
      StoreProductData product, ArrayList<CartProductData> cartProducts, String amount) {

    if (product != null) {
      Bundle item = new Bundle();
      item.putString("item_id", product.getId() + "");
      item.putString("item_name", product.getTitle());
      item.putString("item_category", product.getPackageType());
      item.putDouble("price", product.getSellingPrice());
      item.putString("currency", "INR");
      // The try keeps a bad amount from stopping the event. For amount "499" the item gets value
      // 499.0. For "abc" the item keeps only its price and the currency put just above.
      try {
        item.putFloat("value", Float.parseFloat(amount));
        item.putString("currency", "INR");
      } catch (Exception e) {
      }
      item.putLong("quantity", 1);

      ArrayList<Bundle> itemList = new ArrayList<>();
      itemList.add(item);
      // The top-level Bundle gets value and currency only when amount parses. An unparseable
      // amount leaves the purchase with items but no currency at that level.
      Bundle addToCart = new Bundle();
      try {
        addToCart.putFloat("value", Float.parseFloat(amount));
        addToCart.putString("currency", "INR");
      } catch (Exception e) {
      }
      addToCart.putParcelableArrayList("items", itemList);
      AnalyticsLogger.logEvent("purchase", addToCart);
    } else {
      ArrayList<Bundle> itemList = new ArrayList<>();
      // cartProducts must be non-null on this branch. Each line's value is the whole order amount,
      // not the line price, because the same amount string is parsed for every item.
      for (CartProductData product1 : cartProducts) {
        Bundle item = new Bundle();
        item.putString("item_id", product1.getId() + "");
        item.putString("item_name", product1.getTitle());
        item.putDouble("price", product1.getSellingPrice());
        item.putString("currency", "INR");
        item.putLong("quantity", 1);
        try {
          item.putFloat("value", Float.parseFloat(amount));
          item.putString("currency", "INR");
        } catch (Exception e) {
        }
        itemList.add(item);
      }
      Bundle addToCart = new Bundle();
      addToCart.putParcelableArrayList("items", itemList);
      try {
        addToCart.putFloat("value", Float.parseFloat(amount));
        addToCart.putString("currency", "INR");
      } catch (Exception e) {
      }
      AnalyticsLogger.logEvent("purchase", addToCart);
    }
  }

  /**
   * Sends the sign-up or login event named by event, then mirrors it to EcommerceEvents. The
   * referrer, facebook and error arguments go out as source, type and fail_error unchanged. The
   * install_source preference supplies the referrer attribute, and "NA" is used when that
   * preference is absent or empty.
   */
  public static void trackSignupEvent(
      String referrer, String facebook, String error, String event, String currentScreen) {

    Properties properties = new Properties();
    properties.addAttribute("source", referrer);
    properties.addAttribute("type", facebook);
    properties.addAttribute("fail_error", error);
    properties.addAttribute("source_screen", currentScreen);
    properties.addAttribute(
        "referrer",
        TextUtils.isEmpty(MainApp.getInstance().getStringPref("install_source", null))
            ? "NA"
            : MainApp.getInstance().getStringPref("install_source", null));
    // Only an event equal to signup, ignoring case, stores first_install_referrer as a user
    // attribute through saveStringPreference, using the same install_source value or "NA". event
    // must be non-null, because equalsIgnoreCase is called on it.
    if (event.equalsIgnoreCase("signup")) {
      // setting first install referrer
      saveStringPreference(
          "first_install_referrer",
          !TextUtils.isEmpty(MainApp.getInstance().getStringPref("install_source", null))
              ? MainApp.getInstance().getStringPref("install_source", null)
              : "NA");
    }

    MainApp.getInstance().trackEvent(event, properties);

    // Any event other than login, ignoring case, is logged as a completed registration, including
    // a signup sent with a fail_error. The ecommerce call comes after trackEvent, so it runs only
    // if trackEvent returns normally.
    if (event.equalsIgnoreCase("login")) {
      EcommerceEvents.logLogin();
    } else {
      EcommerceEvents.logCompleteRegistration();
    }
  }

  /**
   * Sends eventType for a store package at checkout. exam_category comes from the product, while
   * user_exam_category_selected and language come from the current selection, so the two
   * categories can differ. exam is added only when getExamNames finds a name. When source contains
   * the exam-list suffix, the exam is the source itself with that suffix removed.
   */
  public static void trackPackageCheckout(
      String eventType,
      String source,
      StoreProductData product,
      float discountedAmount,
      boolean isBuyNow,
      String couponCode) {
    Properties properties = new Properties();

    properties.addAttribute("exam_category", product.getExamCategory());
    properties.addAttribute("user_exam_category_selected", ExamDataHelper.getInstance().getSelectedExamId());
    String examName = getExamNames(product, source);
    if (!TextUtils.isEmpty(examName)) {
      properties.addAttribute("exam", examName);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", source);
    properties = addProductProperties(properties, product);
    // On the buy-now path, package_final_price is added a second time, after addProductProperties
    // set it to the selling price. This time it carries the discounted amount passed in.
    if (isBuyNow) {
      properties.addAttribute("package_final_price", discountedAmount);
    }
    if (!TextUtils.isEmpty(couponCode)) {
      properties.addAttribute("coupon_code", couponCode);
    }
    MainApp.getInstance().trackEvent(eventType, properties);
  }

  /**
   * Adds a fixed set of package attributes for one product and returns the same Properties it was
   * given, so callers may reassign or ignore the result. package_status is always paid and
   * package_quantity always 1. Both the final and the discounted price use the selling price.
   * product and its title must be non-null.
   */
  public static Properties addProductProperties(Properties prop, StoreProductData product) {
    prop.addAttribute("package_status", "paid");
    prop.addAttribute("package_type", product.getPackageType());
    prop.addAttribute("package_title", product.getTitle());
    prop.addAttribute("language", StoreUtils.getProductLanguage(product));
    prop.addAttribute("package_id", product.getId());
    prop.addAttribute("package_name", product.getTitle());
    prop.addAttribute("package_actual_price", product.getMaxPrice());
    prop.addAttribute("package_discounted_price", product.getSellingPrice());
    prop.addAttribute("package_final_price", product.getSellingPrice());
    prop.addAttribute("package_subject", "");
    prop.addAttribute("package_quantity", 1);

    prop.addAttribute("modified_date", product.getModifiedDate());
    prop.addAttribute("published_date", product.getPublishedDate());
    // The store path is built from id and title, with spaces turned into hyphens: id 42 and title
    // "Mock Test Pack" pass "42/Mock-Test-Pack" to StoreUtils.buildStoreUrlForProduct. Only spaces
    // are replaced; other characters pass through unchanged.
    prop.addAttribute(
        "package_url",
        StoreUtils.buildStoreUrlForProduct(
            product, product.getId() + "/" + product.getTitle().replace(" ", "-")));
    return prop;
  }

  /**
   * Order-level version of addProductProperties. Each attribute becomes a comma-joined string in
   * product order, and package_quantity is the number of products. An empty list returns prop
   * untouched, and a null list throws at isEmpty.
   */
  public static Properties addOrderProperties(
      Properties prop, List<StoreProductData> orderedProducts) {
    if (orderedProducts.isEmpty()) return prop;
    StringBuilder ids = new StringBuilder();
    StringBuilder title = new StringBuilder();
    StringBuilder name = new StringBuilder();
    StringBuilder actualPrice = new StringBuilder();
    StringBuilder discountedPrice = new StringBuilder();
    StringBuilder finalPrice = new StringBuilder();
    StringBuilder language = new StringBuilder();
    StringBuilder url = new StringBuilder();
    for (StoreProductData product : orderedProducts) {
      // A comma goes in only when the builder already holds text, so commas sit between values:
      // ids 12 and 34 give "12,34". A first value that prints as empty is followed by no comma, so
      // titles "" and "B" give just "B".
      if (!TextUtils.isEmpty(ids.toString())) ids.append(",");
      ids.append(product.getId());

      if (!TextUtils.isEmpty(title.toString())) title.append(",");
      title.append(product.getTitle());

      if (!TextUtils.isEmpty(name.toString())) name.append(",");
      name.append(product.getTitle());

      if (!TextUtils.isEmpty(language.toString())) language.append(",");
      language.append(StoreUtils.getProductLanguage(product));

      if (!TextUtils.isEmpty(actualPrice.toString())) actualPrice.append(",");
      actualPrice.append(product.getMaxPrice());

      if (!TextUtils.isEmpty(discountedPrice.toString())) discountedPrice.append(",");
      discountedPrice.append(product.getSellingPrice());

      if (!TextUtils.isEmpty(finalPrice.toString())) finalPrice.append(",");
      finalPrice.append(product.getSellingPrice());

      if (!TextUtils.isEmpty(url.toString())) url.append(",");
      url.append(
          StoreUtils.buildStoreUrlForProduct(
              product, product.getId() + "/" + product.getTitle().replace(" ", "-")));
    }

    prop.addAttribute("package_status", "paid");
    // Here package_type is the fixed string paid, not each product's own type as in
    // addProductProperties.
    prop.addAttribute("package_type", "paid");
    prop.addAttribute("package_title", title.toString());
    prop.addAttribute("language", language.toString());
    prop.addAttribute("package_id", ids.toString());
    prop.addAttribute("package_name", name.toString());
    prop.addAttribute("package_actual_price", actualPrice.toString());
    prop.addAttribute("package_discounted_price", discountedPrice.toString());
    prop.addAttribute("package_final_price", finalPrice.toString());
    prop.addAttribute("package_subject", "");
    prop.addAttribute("package_quantity", orderedProducts.size());
    prop.addAttribute("package_url", url.toString());
    return prop;
  }

  /**
   * Sends track_order_clicked for an order's packages, and sends nothing when the order or its
   * package list is null. The package attributes come from addOrderProperties. An order with an
   * empty package list still sends the event, carrying only the category and source.
   */
  public static void trackOrderClicked(String source, MyOrderDetailData orderDetail) {
    if (orderDetail != null && orderDetail.getPackages() != null) {
      List<StoreProductData> orderedProducts = orderDetail.getPackages();
      JSONArray productIds = new JSONArray();
      for (StoreProductData product : orderedProducts) {
        productIds.put(product.getId());
      }
      Properties properties = new Properties();
      properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
      properties.addAttribute("source_screen", source);
      properties = addOrderProperties(properties, orderedProducts);
      MainApp.getInstance().trackEvent("track_order_clicked", properties);
    }
  }

  /**
   * Sends one product action to several sinks in a fixed order. First the eventType event through
   * trackEvent, then a Bundle copy through logProductViewEvent. Next an EcommerceEvents call for
   * continue_btn_clicked or product_detail, and last the standard select_item, view_item and
   * add_to_cart events. The extra detail attributes are added only for product_detail.
   */
  public static void trackProductCheckout(
      String eventType,
      String source,
      StoreProductData product,
      String failureReason,
      boolean isBuyNow) {
    Properties properties = new Properties();

    properties.addAttribute("exam_category", product.getExamCategory());
    properties.addAttribute("user_exam_category_selected", ExamDataHelper.getInstance().getSelectedExamId());
    String examName = getExamNames(product, source);
    if (!TextUtils.isEmpty(examName)) {
      properties.addAttribute("exam", examName);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", source);
    properties = addProductProperties(properties, product);
    // product_detail adds whether sample content exists and the default coupon's code when one is
    // set. multivalidity is true only when there is more than one validity option: a list of one
    // option reports false, and so does a null list.
    if (eventType.equalsIgnoreCase("product_detail")) {
      properties.addAttribute("sample_content", product.isFreeContent());
      if (product.getDefaultCoupon() != null) {
        properties.addAttribute("default_coupon", true);
        properties.addAttribute("default_coupon_name", product.getDefaultCoupon().getCode());
      } else {
        properties.addAttribute("default_coupon", false);
      }
      if (product.getMultiValidity() != null && product.getMultiValidity().size() > 1) {
        properties.addAttribute("multivalidity", true);
      } else {
        properties.addAttribute("multivalidity", false);
      }
    }
    // failure_reason is added last and only when non-empty. The same failureReason is also passed
    // to logProductViewEvent and to the EcommerceEvents calls below.
    if (!TextUtils.isEmpty(failureReason)) properties.addAttribute("failure_reason", failureReason);

    MainApp.getInstance().trackEvent(eventType, properties);

    logProductViewEvent(eventType, source, product, failureReason);
    if (eventType.equalsIgnoreCase("continue_btn_clicked")) {
      EcommerceEvents.logInitiatePurchase(examName, failureReason, product, null);
    } else if (eventType.equalsIgnoreCase("product_detail")) {
      EcommerceEvents.logViewItem(eventType, examName, failureReason, product);
    }
    // items is stored as one nested Bundle here. sendPurchaseEvent and trackBeginCheckout store a
    // list of Bundles under the same key.
    Bundle cartItem1 = new Bundle();
    cartItem1.putString("item_id", product.getId() + "");
    cartItem1.putString("item_name", product.getTitle());
    cartItem1.putString("item_category", product.getPackageType());
    cartItem1.putDouble("price", product.getSellingPrice());
    cartItem1.putString("currency", "INR");
    cartItem1.putLong("quantity", 1);

    Bundle addToCart = new Bundle();
    addToCart.putBundle("items", cartItem1);
    // isBuyNow sends select_item whatever the event. Otherwise view_item is sent, unless eventType
    // is buy_now_btn_clicked. buy_now_btn_clicked with isBuyNow sends both select_item and
    // add_to_cart; without isBuyNow it sends add_to_cart alone.
    if (isBuyNow) {
      AnalyticsLogger.logEvent("select_item", addToCart);
    } else if (!eventType.equalsIgnoreCase("buy_now_btn_clicked")) {
      AnalyticsLogger.logEvent("view_item", addToCart);
    }

    if (eventType.equalsIgnoreCase("buy_now_btn_clicked")) {
      EcommerceEvents.logAddToCart(examName, failureReason, product);
      AnalyticsLogger.logEvent("add_to_cart", addToCart);
    }
  }

  /**
   * Same flow and same event rules as trackProductCheckout. The one addition is a Repurchase
   * marker, added before the product attributes when isRepurchase is true.
   */
  public static void trackProductCheckoutRepurchase(
      String eventType,
      String source,
      StoreProductData product,
      String failureReason,
      boolean isBuyNow,
      boolean isRepurchase) {
    Properties properties = new Properties();

    properties.addAttribute("exam_category", product.getExamCategory());
    properties.addAttribute("user_exam_category_selected", ExamDataHelper.getInstance().getSelectedExamId());
    String examName = getExamNames(product, source);
    if (!TextUtils.isEmpty(examName)) {
      properties.addAttribute("exam", examName);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", source);
    if (isRepurchase) properties.addAttribute("Repurchase", "Repurchase");
    properties = addProductProperties(properties, product);
    if (eventType.equalsIgnoreCase("product_detail")) {
      properties.addAttribute("sample_content", product.isFreeContent());
      if (product.getDefaultCoupon() != null) {
        properties.addAttribute("default_coupon", true);
        properties.addAttribute("default_coupon_name", product.getDefaultCoupon().getCode());
      } else {
        properties.addAttribute("default_coupon", false);
      }
      if (product.getMultiValidity() != null && product.getMultiValidity().size() > 1) {
        properties.addAttribute("multivalidity", true);
      } else {
        properties.addAttribute("multivalidity", false);
      }
    }
    if (!TextUtils.isEmpty(failureReason)) properties.addAttribute("failure_reason", failureReason);

    MainApp.getInstance().trackEvent(eventType, properties);

    logProductViewEvent(eventType, source, product, failureReason);
    if (eventType.equalsIgnoreCase("continue_btn_clicked")) {
      EcommerceEvents.logInitiatePurchase(examName, failureReason, product, null);
    } else if (eventType.equalsIgnoreCase("product_detail")) {
      EcommerceEvents.logViewItem(eventType, examName, failureReason, product);
    }
    Bundle cartItem = new Bundle();
    cartItem.putString("item_id", product.getId() + "");
    cartItem.putString("item_name", product.getTitle());
    cartItem.putString("item_category", product.getPackageType());
    cartItem.putDouble("price", product.getSellingPrice());
    cartItem.putString("currency", "INR");
    cartItem.putLong("quantity", 1);

    Bundle addToCart = new Bundle();
    addToCart.putBundle("items", cartItem);
    if (isBuyNow) {
      AnalyticsLogger.logEvent("select_item", addToCart);
    } else if (!eventType.equalsIgnoreCase("buy_now_btn_clicked")) {
      AnalyticsLogger.logEvent("view_item", addToCart);
    }

    if (eventType.equalsIgnoreCase("buy_now_btn_clicked")) {
      EcommerceEvents.logAddToCart(examName, failureReason, product);
      AnalyticsLogger.logEvent("add_to_cart", addToCart);
    }
  }

  /**
   * Records a checkout paid partly with coins. The whole body runs inside a try whose catch does
   * nothing, so a failure at any step silently skips every step after it. A transactionAmount that
   * is null or not a number throws at parseFloat before trackEvent, so no event of any kind goes
   * out.
   */
  public static void trackCoinsCheckout(
      String eventType,
      String source,
      StoreProductData product,
      String failureReason,
      boolean isBuyNow,
      String transactionAmount,
      float coinsUsed,
      float coinsConversionRate,
      String extraInfo) {
    try {
      Properties properties = new Properties();
      properties.addAttribute("exam_category", product.getExamCategory());
      properties.addAttribute("user_exam_category_selected", ExamDataHelper.getInstance().getSelectedExamId());
      String examName = getExamNames(product, source);
      if (!TextUtils.isEmpty(examName)) {
        properties.addAttribute("exam", examName);
      }
      properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
      properties.addAttribute("source_screen", source);
      properties.addAttribute("coins_used", coinsUsed);
      // coins_amount_off is the coin count divided by the conversion rate, and it is added only
      // for a positive rate: 200 coins at a rate of 10 give 20.0. A zero or negative rate leaves
      // the attribute out of the Properties.
      if (coinsConversionRate > 0.0F) {
        properties.addAttribute("coins_amount_off", coinsUsed / coinsConversionRate);
      }
      properties.addAttribute("transaction_amount", Float.parseFloat(transactionAmount));
      properties = addProductProperties(properties, product);
      if (!TextUtils.isEmpty(failureReason)) properties.addAttribute("failure_reason", failureReason);

      MainApp.getInstance().trackEvent(eventType, properties);

      // These calls run after the main event has already been sent. An exception in any of them is
      // swallowed, so the Bundle events can be missing even though the main event exists.
      logProductViewEvent(eventType, source, product, failureReason);
      EcommerceEvents.logPurchase(
          examName,
          coinsUsed,
          coinsUsed / coinsConversionRate,
          Float.valueOf(transactionAmount),
          failureReason,
          product,
          extraInfo);
      Bundle cartItem = new Bundle();
      cartItem.putString("item_id", product.getId() + "");
      cartItem.putString("item_name", product.getTitle());
      cartItem.putString("item_category", product.getPackageType());
      cartItem.putDouble("price", product.getSellingPrice());
      cartItem.putString("currency", "INR");
      cartItem.putLong("quantity", 1);

      Bundle addToCart = new Bundle();
      addToCart.putBundle("items", cartItem);
      // Unlike trackProductCheckout, there is no buy-now exception here: isBuyNow false always
      // sends view_item.
      if (isBuyNow) {
        AnalyticsLogger.logEvent("select_item", addToCart);
      } else {
        AnalyticsLogger.logEvent("view_item", addToCart);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Sends share with every argument passed straight through, nulls included. Only the exam
   * category and language are looked up.
   */
  public static void trackShare(
      String type,
      String title,
      String url,
      String src,
      String destination,
      String package_status,
      String sharedOn,
      String paid_status,
      String referrer) {
    Properties properties = new Properties();
    properties.addAttribute("source_screen", src);
    properties.addAttribute("content_subject", type);
    properties.addAttribute("content_url", url);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_title", title);
    properties.addAttribute("package_status", package_status);
    properties.addAttribute("destination", destination);
    properties.addAttribute("paid_status", paid_status);
    properties.addAttribute("shared_on", sharedOn);
    properties.addAttribute("referrer", referrer);
    MainApp.getInstance().trackEvent("share", properties);
  }

  /**
   * Sends the named share event for a piece of content. SharedOn is attached only when non-empty.
   * exam is attached only when the title contains a name from the selected category's list.
   */
  public static void trackShareContent(
      String event,
      String type,
      String id,
      String title,
      String url,
      String src,
      String destination,
      String package_status,
      String sharedOn) {

    Properties properties = new Properties();
    properties.addAttribute("source_screen", src);
    properties.addAttribute("content_subject", type);
    properties.addAttribute("content_url", url);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    if (!TextUtils.isEmpty(sharedOn)) {
      properties.addAttribute("SharedOn", sharedOn);
    }
    String exam = findMatchingKeyword(title, getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    // content_id is sent as an int after trimming, so " 12 " becomes 12. An id that does not
    // parse, such as "12a", is silently left out, and the event is still sent.
    try {
      if (!TextUtils.isEmpty(id)) properties.addAttribute("content_id", Integer.parseInt(id.trim()));
    } catch (Exception ex) {
    }
    properties.addAttribute("content_title", title);
    properties.addAttribute("package_status", package_status);
    properties.addAttribute("destination", destination);
    MainApp.getInstance().trackEvent(event, properties);
  }

  /**
   * The result count is attached only when isResultCountAvailable is true. A search with zero
   * results therefore sends no_of_results_found 0, while a search whose count is unknown sends no
   * such key.
   */
  public static void trackSearch(
      String eventType, String term, String src, int result_count, boolean isResultCountAvailable) {
    Properties properties = new Properties();
    properties.addAttribute("user_action", eventType);
    properties.addAttribute("term", term);
    if (isResultCountAvailable) {
      properties.addAttribute("no_of_results_found", result_count);
    }
    properties.addAttribute("source_screen", src);
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    MainApp.getInstance().trackEvent("search", properties);
  }

  public static void trackSearchTermPosition(String event, int position, String term) {
    Properties properties = new Properties();
    properties.addAttribute("term", term);
    properties.addAttribute("position", position);
    MainApp.getInstance().trackEvent(event, properties);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
  }

  public static void trackSortOption(String option) {
    Properties properties = new Properties();
    properties.addAttribute("user_action", "sortOptions_clicked");
    properties.addAttribute("option", option);
    MainApp.getInstance().trackEvent("sort", properties);
  }

  public static void trackMyContentSearch(String src) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("source_screen", src);
    MainApp.getInstance().trackEvent("my_content_search_clicked", properties);
  }

  public static void trackFilterSearch(String term) {
    Properties properties = new Properties();
    properties.addAttribute("user_action", term);
    MainApp.getInstance().trackEvent("filter_search", properties);
  }

  public static void trackFilterTabSelection(String term) {
    Properties properties = new Properties();
    properties.addAttribute("user_action", term);
    MainApp.getInstance().trackEvent("filter_internal_tab_selection", properties);
  }

  /**
   * Sends filter with one attribute per filter group that has at least one selection; a group with
   * nothing selected adds nothing. The key is the group name passed through StoreUtils.toFacetKey,
   * plus "_selected". The value is a JSONArray of the selected names in map order.
   */
  public static void trackFilterApplied(
      String userAction, LinkedHashMap<String, LinkedHashMap<String, Boolean>> mAppliedFilters) {
    Properties properties = new Properties();
    properties.addAttribute("user_action", userAction);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());

    if (mAppliedFilters != null) {
      for (Map.Entry<String, LinkedHashMap<String, Boolean>> filterGroup :
          mAppliedFilters.entrySet()) {

        JSONArray selectedFilters = new JSONArray();
        boolean needToUpdate = false;
        // The values are unboxed Booleans, so a null entry throws a NullPointerException and no
        // event is sent. Example: a group holding "a#1" set to true and "b#2" set to false yields
        // the array ["a"].
        for (Map.Entry<String, Boolean> filter : filterGroup.getValue().entrySet()) {
          if (filter.getValue()) {
            needToUpdate = true;
            // filter keys carry a "#" suffix that is not sent
            selectedFilters.put(filter.getKey().toString().split("#")[0]);
          }
        }
        if (needToUpdate)
          properties.addAttribute(StoreUtils.toFacetKey(filterGroup.getKey()) + "_selected", selectedFilters);
      }
    }

    MainApp.getInstance().trackEvent("filter", properties);
  }

  public static void trackCategorySelected(String name, String state) {
    Properties properties = new Properties();
    properties.addAttribute("state", state);
    properties.addAttribute("category_name", name);
    MainApp.getInstance().trackEvent("category_selected", properties);
  }

  public static void trackLanguageChosen(String language) {
    Properties properties = new Properties();
    properties.addAttribute("lang", language);
    properties.addAttribute("AppVersion", 10);
    MainApp.getInstance().trackEvent("language_chosen", properties);
  }

  /**
   * Bundle counterpart of the product Properties. It sends eventType through AnalyticsLogger with
   * category, exam, language and source, plus the fields from addProductBundle. addProductBundle
   * puts language again with the same StoreUtils value, and Bundle keeps the later put.
   */
  public static void logProductViewEvent(
      String eventType, String source, StoreProductData product, String packageStatus) {
    Bundle item = new Bundle();

    item.putString("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String examName = getExamNames(product, source);
    if (!TextUtils.isEmpty(examName)) {
      item.putString("exam", examName);
    }
    item.putString("language", StoreUtils.getProductLanguage(product));
    item.putString("source_screen", source);
    item = addProductBundle(item, product);

    AnalyticsLogger.logEvent(eventType, item);
  }

  public static void trackExamCategorySelected(String examCategory) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", examCategory);
    properties.addAttribute("AppVersion", 10);
    MainApp.getInstance().trackEvent("examCategory_selected", properties);
  }

  /**
   * old_category is read from ExamDataHelper at call time. This call must therefore come before
   * the new category is stored there; called afterwards, old and new would be the same value.
   */
  public static void trackExamCategoryChanged(String examCategory) {
    Properties properties = new Properties();
    properties.addAttribute("old_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("new_category", examCategory);
    properties.addAttribute("AppVersion", 10);
    MainApp.getInstance().trackEvent("examCategory_changed", properties);
  }

  /**
   * exam is found by matching the clicked name against the selected category's list. A clicked
   * name that is not in that list sends only examNameClicked.
   */
  public static void trackBrowseByExamName(String examName, String sourceScreen, String deepLink) {
    Properties properties = new Properties();
    properties.addAttribute("examNameClicked", examName);
    String exam = findMatchingKeyword(examName, getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("deep_link", deepLink);
    MainApp.getInstance().trackEvent("browse_by_examName_clicked", properties);
  }

  public static void trackExamCategoryError(String className, String exception, String desc) {
    Properties properties = new Properties();
    properties.addAttribute("class_name", className);
    properties.addAttribute("exception", exception);
    properties.addAttribute("description", desc);
    MainApp.getInstance().trackEvent("examCategory_error", properties);
  }

  public static void trackLanguageChangedAfterLogin(
      String oldExamCategory, String newExamCategory, String sourceScreen, String bottomBarTab) {
    Properties properties = new Properties();
    properties.addAttribute("oldLang", oldExamCategory);
    if (!TextUtils.isEmpty(bottomBarTab)) {
      properties.addAttribute("bottomBar_tabselected", bottomBarTab);
    }
    properties.addAttribute("AppVersion", 10);
    properties.addAttribute("newLang", newExamCategory);
    properties.addAttribute("source_screen", sourceScreen);
    MainApp.getInstance().trackEvent("language_chosen_afterLogin", properties);
  }

  /**
   * placement is pos plus one, turning a zero-based list position into a one-based rank: pos 0 is
   * sent as 1.
   */
  public static void trackMostBoughtCourseTapped(String course, int pos) {
    Properties properties = new Properties();
    properties.addAttribute("source", "store");
    properties.addAttribute("course_tapped", course);
    properties.addAttribute("placement", pos + 1);

    MainApp.getInstance().trackEvent("most_buyed_courses_tapped", properties);
  }

  /**
   * Same one-based placement as trackMostBoughtCourseTapped: pos 2 is sent as 3.
   */
  public static void trackTrendingTapped(String trending, int pos) {
    Properties properties = new Properties();
    properties.addAttribute("source", "store");
    properties.addAttribute("trend_selected", trending);
    properties.addAttribute("placement", pos + 1);

    MainApp.getInstance().trackEvent("trending_tapped", properties);
  }

  public static void trackRecentSearchTapped(String term) {
    Properties properties = new Properties();
    properties.addAttribute("source", "store");
    properties.addAttribute("term_selected", term);
    MainApp.getInstance().trackEvent("recent_searches_tapped", properties);
  }

  public static void trackSectionTapped(String section) {
    Properties properties = new Properties();
    properties.addAttribute("selected_section", section);

    MainApp.getInstance().trackEvent("section_tapped", properties);
  }

  public static void trackProductDetailOpened(
      String source, String term, String productSelected, String selectedSection) {
    Properties properties = new Properties();
    properties.addAttribute("source", source);
    properties.addAttribute("term", term);
    properties.addAttribute("product_selected", productSelected);
    properties.addAttribute("selected_section", selectedSection);
    MainApp.getInstance().trackEvent("product_detail_opened", properties);
  }

  /**
   * exam_mode is sent as the string On or Off, not as a boolean.
   */
  public static void trackParentPackageClicked(
      int parentVisitedBy, String packageTitle, String source, boolean examMode) {
    Properties properties = new Properties();
    properties.addAttribute("package_id", parentVisitedBy);
    properties.addAttribute("package_title", packageTitle);
    properties.addAttribute("source_screen", source);
    properties.addAttribute("exam_mode", examMode ? "On" : "Off");

    MainApp.getInstance().trackEvent("parent_package_clicked", properties);
  }

  public static void trackManageExamClicked(int packageId, String packageTitle) {
    Properties properties = new Properties();
    properties.addAttribute("package_id", packageId);
    properties.addAttribute("package_title", packageTitle);

    MainApp.getInstance().trackEvent("manage_exam_clicked", properties);
  }

  public static void trackExamIconClicked(int packageId, String packageTitle) {
    Properties properties = new Properties();
    properties.addAttribute("package_id", packageId);
    properties.addAttribute("package_title", packageTitle);

    MainApp.getInstance().trackEvent("exam_icon_clicked", properties);
  }

  public static void trackExamSelected(
      int packageId, String packageTitle, String examName, String selectedState) {
    Properties properties = new Properties();
    properties.addAttribute("package_id", packageId);
    properties.addAttribute("package_title", packageTitle);
    properties.addAttribute("exam_name", examName);
    properties.addAttribute("state", selectedState);

    MainApp.getInstance().trackEvent("exam_selected", properties);
  }

  public static void trackExamSaved(
      int packageId, String packageTitle, String examName, String selectedState, int size) {
    Properties properties = new Properties();
    properties.addAttribute("package_id", packageId);
    properties.addAttribute("package_title", packageTitle);
    properties.addAttribute("exam_name", examName);
    properties.addAttribute("state", selectedState);
    properties.addAttribute("no_of_exams", size);

    MainApp.getInstance().trackEvent("exam_saved", properties);
  }

  public static void trackExamMode(int packageId, String packageTitle, boolean examMode) {
    Properties properties = new Properties();
    properties.addAttribute("exam_mode", examMode ? "On" : "Off");
    properties.addAttribute("package_id", packageId);
    properties.addAttribute("package_title", packageTitle);

    MainApp.getInstance().trackEvent("exam_mode", properties);
  }

  public static void trackChildPackageClicked(
      int subPackageId, String packageTitle, String sub_package_type, String source, boolean examMode) {
    Properties properties = new Properties();
    properties.addAttribute("sub_package_id", subPackageId);
    properties.addAttribute("package_title", packageTitle);
    properties.addAttribute("content_type", sub_package_type);
    properties.addAttribute("source_screen", source);
    properties.addAttribute("exam_mode", examMode ? "On" : "Off");

    MainApp.getInstance().trackEvent("child_package_clicked", properties);
  }

  public static void trackSampleContentClicked(
      String exam,
      String examCategory,
      int packageActualPrice,
      int packageDiscountedPrice,
      int packageId,
      String packageStatus,
      String packageTitle,
      String packageType,
      String platform,
      String productTitle,
      String productType,
      int mappingId,
      String contentExam,
      String contentSubject) {
    Properties properties = new Properties();

    properties.addAttribute("exam", exam);
    properties.addAttribute("exam_category", examCategory);

    properties.addAttribute("package_actual_price", packageActualPrice);
    properties.addAttribute("package_discounted_price", packageDiscountedPrice);
    properties.addAttribute("package_id", packageId);
    properties.addAttribute("package_status", packageStatus);
    properties.addAttribute("package_title", packageTitle);
    properties.addAttribute("package_type", packageType);
    properties.addAttribute("platform", platform);
    properties.addAttribute("product_title", productTitle);
    properties.addAttribute("product_type", productType);
    properties.addAttribute("mapping_id", mappingId);
    properties.addAttribute("content_exam ", contentExam);
    properties.addAttribute("content_subject", contentSubject);

    MainApp.getInstance().trackEvent("sample_content_clicked", properties);
  }

  public static void trackTableCount(String tableName, String systemId, int count) {
    Properties properties = new Properties();
    properties.addAttribute("systemId", systemId);
    properties.addAttribute("raw_count", count);
    properties.addAttribute("table", tableName);
    MainApp.getInstance().trackEvent("TABLE_COUNT_ALL", properties);
  }

  public static void trackRequest(String url, String rid, String systemId) {
    Properties properties = new Properties();
    properties.addAttribute("url", url);
    properties.addAttribute("uniqueRid", rid);
    properties.addAttribute("systemId", systemId);
    MainApp.getInstance().trackEvent("request", properties);
  }

  public static void trackResponse(
      String url, String rid, String systemId, long responseTime, int status) {
    Properties properties = new Properties();
    properties.addAttribute("url", url);
    properties.addAttribute("uniqueRid", rid);
    properties.addAttribute("systemId", systemId);
    properties.addAttribute("response_time", responseTime);
    properties.addAttribute("status", status);
    MainApp.getInstance().trackEvent("response", properties);
  }

  /**
   * Sends nothing when AppConfig's request-log setting is 0; any other value lets the event
   * through. systemId is the device's Android id from Utils, and type is used as the event name.
   */
  public static void trackResponseTime(String type, long responseTime) {
    if (AppConfig.getInstance().getRequestLogs() == 0) return;
    Properties properties = new Properties();
    properties.addAttribute("response_time", responseTime);
    properties.addAttribute("systemId", Utils.getAndroidId(MainApp.getInstance().getApplicationContext()));
    MainApp.getInstance().trackEvent(type, properties);
  }

  public static void trackGlobalConfigLoad(long timeInMillis) {
    Properties properties = new Properties();
    properties.addAttribute("time_taken", timeInMillis);
    MainApp.getInstance().trackEvent("global_config_load", properties);
  }

  public static void trackLanguageButtonClicked(String bottomBarTab) {
    Properties properties = new Properties();
    properties.addAttribute("bottomBar_tabselected", bottomBarTab);
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    MainApp.getInstance().trackEvent("language_btnClicked_topNav", properties);
  }

  public static void trackDbStartTime(String url, String systemId) {
    Properties properties = new Properties();
    properties.addAttribute("url", url);
    properties.addAttribute("systemId", systemId);
    MainApp.getInstance().trackEvent("dbStartTime", properties);
  }

  public static void trackDbEndTime(String url, String systemId, long responseTime, String error) {
    Properties properties = new Properties();
    properties.addAttribute("url", url);
    properties.addAttribute("systemId", systemId);
    properties.addAttribute("response_time", responseTime);
    properties.addAttribute("error", error);
    MainApp.getInstance().trackEvent("dbEndTime", properties);
  }

  /** Starts a timed load under name; pairs with stopTrace as trackDbStartTime does with trackDbEndTime. */
  public static void startTrace(String name, String networkType) {
    trackDbStartTime(name, networkType);
  }

  public static void stopTrace(String name, String networkType, long responseTime, String error) {
    trackDbEndTime(name, networkType, responseTime, error);
  }

  /**
   * Sends the session-end event named eventType with the session length and the stored counters.
   * The first attribute uses the event name as both key and value. Counters missing from
   * preferences default to 0.
   */
  public static void trackSessionEnded(String eventType, int timeSpentMillis) {
    Properties properties = new Properties();
    properties.addAttribute(eventType, eventType);

    properties.addAttribute("session_time_spent", timeSpentMillis);
    properties.addAttribute("age", MainApp.getInstance().getIntPref("pref_app_age", 0));
    properties.addAttribute(
        "total_session_count",
        MainApp.getInstance().getIntPref("total_session_count", 0));
    properties.addAttribute("daily_session_count", MainApp.getInstance().getIntPref("daily_session_count", 0));
    // lastSaveTime is boxed to a Long, and DateFormat.format(Object) reads a Number as
    // milliseconds since the epoch. A missing save time of 0 is therefore formatted as the start
    // of the epoch before being parsed as a number.
    long lastSaveTime = MainApp.getInstance().getLongOrDefault("pref_app_age_last_save_time", 0);
    properties.addAttribute("last_opened_date", Long.parseLong(dateFormatCompact.format(lastSaveTime)));
    MainApp.getInstance().trackEvent(eventType, properties);
  }

  public static void trackExoPlayerError(String exception, String desc, String errorType) {
    Properties properties = new Properties();
    properties.addAttribute("class_name", exception);
    properties.addAttribute("exception", desc);
    properties.addAttribute("description", errorType);
    MainApp.getInstance().trackEvent("exoplayer_video_error", properties);
  }

  /**
   * Only exactly Community_Tab, matched case-sensitively, is sent as its own event. Any other
   * name, null included, goes out as Community_subtab_clicked. The constant is the receiver of
   * equals, so a null eventName does not throw.
   */
  public static void trackCommunitySubTab(String eventName) {
    Properties properties = new Properties();
    properties.addAttribute("tab_option", eventName);
    properties.addAttribute("content_subject", "Community");
    String tab = "Community_Tab";
    if (!tab.equals(eventName)) {
      MainApp.getInstance().trackEvent("Community_subtab_clicked", properties);
    } else {
      MainApp.getInstance().trackEvent("Community_Tab", properties);
    }
  }

  public static void trackListOpened(String listname, String src, String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("list_name", listname);
    properties.addAttribute("source_screen", src);
    properties.addAttribute("deep_link", deeplink);
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    MainApp.getInstance().trackEvent("list_opened", properties);
  }

  public static void trackLikeEvent(
      String id, String subjectName, String sourceScreen, String title, String state, String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("contentType", subjectName);
    properties.addAttribute("Source_screen", sourceScreen);
    properties.addAttribute("Content_title", title);
    properties.addAttribute("state", state);
    properties.addAttribute("deep_link", deeplink);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent("like", properties);
  }

  public static void trackDoubtPostClicked(String id, String doubtOption, String deepLink) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("doubt_option", doubtOption);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("deep_link", deepLink);
    MainApp.getInstance().trackEvent("doubt_post_clicked", properties);
  }

  public static void trackDeletePost(String id, String subjectName, String sourceScreen, String deeplink, String exam, String topic) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("doubt_option", subjectName);
    properties.addAttribute("Source_screen", sourceScreen);
    properties.addAttribute("exam", exam);
    properties.addAttribute("topic", topic);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("deep_link", deeplink);
    MainApp.getInstance().trackEvent("delete_post", properties);
  }

  public static void trackReportPost(String id, String subjectName, String sourceScreen, String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("doubt_option", subjectName);
    properties.addAttribute("Source_screen", sourceScreen);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("deep_link", deeplink);
    MainApp.getInstance().trackEvent("report_post", properties);
  }

  public static void trackNotificationSettings(
      String id, String subjectName, String sourceScreen, String notification, String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("doubt_option", subjectName);
    properties.addAttribute("Source_screen", sourceScreen);
    properties.addAttribute("notification", notification);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("deep_link", deeplink);
    MainApp.getInstance().trackEvent("notification_settings", properties);
  }

  /** Notifications turned on or off for a topic: trackNotificationSettings. */
  public static void trackNotificationEvent(String id, String subjectName, String sourceScreen, String notification, String deeplink) {
    trackNotificationSettings(id, subjectName, sourceScreen, notification, deeplink);
  }

  /** A list opened from a feed widget: trackListOpened. */
  public static void trackNavigation(String listname, String src, String deeplink) {
    trackListOpened(listname, src, deeplink);
  }

  /**
   * General community event. Every argument except event is sent as an attribute, nulls included.
   * content_subject is fixed to Community, and the event name comes from the caller.
   */
  public static void trackCommunityEvent(
      String event,
      String id,
      String commentType,
      String sourceScreen,
      String title,
      String state,
      String commentId,
      String contentType,
      String deeplink,
      String did,
      String replyId,
      String groupName,
      String groupId) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("commentType", commentType);
    properties.addAttribute("Source_screen", sourceScreen);
    properties.addAttribute("Content_title", title);
    properties.addAttribute("state", state);
    properties.addAttribute("comment_id", commentId);
    properties.addAttribute("reply_id", replyId);
    properties.addAttribute("did", did);
    properties.addAttribute("content_subject", "Community");
    properties.addAttribute("group_id", groupId);
    properties.addAttribute("group_name", groupName);
    properties.addAttribute("contentType", contentType);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("deep_link", deeplink);
    MainApp.getInstance().trackEvent(event, properties);
  }

  public static void trackBookmarkEvent(
      String id, String subjectName, String sourceScreen, String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("doubt_option", subjectName);
    properties.addAttribute("Source_screen", sourceScreen);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("deep_link", deeplink);
    MainApp.getInstance().trackEvent("bookmark", properties);
  }

  public static void trackCommentAction(
      String event, String id, String commentId, String commentType, String type, String deepLink) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("comment_id", commentId);
    properties.addAttribute("commentType", commentType);
    properties.addAttribute("Source_screen", type);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("deep_link", deepLink);
    MainApp.getInstance().trackEvent(event, properties);
  }

  public static void trackContentEvent(
      String type, String id, String commentType, String sourceScreen, String title, String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("contentType", commentType);
    properties.addAttribute("Source_screen", sourceScreen);
    properties.addAttribute("Content_title", title);
    properties.addAttribute("deep_link", deeplink);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent(type, properties);
  }

  public static void trackTopicSelected(String event, String subject, int documentCount) {
    Properties properties = new Properties();
    properties.addAttribute("topic_selected", subject);
    properties.addAttribute("content_subject", "Community");
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", documentCount);
    MainApp.getInstance().trackEvent(event, properties);
  }

  public static void trackEventWithLanguage(String event) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent(event, properties);
  }

  /** The event under its name alone, with no attributes. */
  public static void trackEventWithName(String event) {
    MainApp.getInstance().trackEvent(event, new Properties());
  }

  /**
   * The event name is also used as an attribute key with itself as the value, as trackSessionEnded
   * does.
   */
  public static void trackEventWithCategory(String event) {
    Properties properties = new Properties();
    properties.addAttribute(event, event);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    MainApp.getInstance().trackEvent(event, properties);
  }

  public static void trackEmailSourced(String event, String type) {
    Properties properties = new Properties();
    properties.addAttribute("source", "email");
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", type);
    MainApp.getInstance().trackEvent(event, properties);
  }

  public static void trackForgotPasswordClicked() {
    Properties properties = new Properties();
    properties.addAttribute("source", "email");
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", "login_screen");
    MainApp.getInstance().trackEvent("forgot_password_clicked", properties);
  }

  public static void trackRegisterButtonClicked() {
    Properties properties = new Properties();
    properties.addAttribute("source", "email");
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent("registerBtn_clicked", properties);
  }

  public static void trackLoginButtonClicked() {
    Properties properties = new Properties();
    properties.addAttribute("source", "email");
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent("loginBtn_clicked", properties);
  }

  public static void trackLiveClassScheduled(
      String eventName,
      int stubPool,
      int id,
      String doubtTitle,
      String instructionText,
      String showToast,
      String liveClassUrl,
      long liveClassScheduleTime,
      long preLoadTime) {
    Properties properties = new Properties();
    properties.addAttribute("package_id", stubPool);
    properties.addAttribute("childpackage_id", id);
    properties.addAttribute("childpackage_title", doubtTitle);
    properties.addAttribute("faculty_name", instructionText);
    properties.addAttribute("url", showToast);
    properties.addAttribute("liveclass_url", liveClassUrl);
    properties.addAttribute("liveclass_scheduledtime", liveClassScheduleTime);
    properties.addAttribute("liveclass_url", liveClassUrl);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("app_version", 10);
    properties.addAttribute("platform", "app");
    // preLoadTime is sent under time_spent, and the schedule time is sent as given.
    properties.addAttribute("time_spent", preLoadTime);
    MainApp.getInstance().trackEvent(eventName, properties);
  }

  public static void trackExitIntent(int exitCount) {
    Properties properties = new Properties();
    properties.addAttribute("val", exitCount);
    MainApp.getInstance().trackEvent("exit_intent", properties);
  }

  public static void trackSettingsChange(String settingsType, String previousSetting, String newSetting) {
    Properties properties = new Properties();
    properties.addAttribute("settings_type", settingsType);
    properties.addAttribute("previous_setting", previousSetting);
    properties.addAttribute("new_setting", newSetting);
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    MainApp.getInstance().trackEvent("settings_change", properties);
  }

  // Returns the first keyword contained in the title, or "" when none matches.
  public static String findMatchingKeyword(String title, String[] keywords) {
    if (TextUtils.isEmpty(title)) return "";
    for (String keyword : keywords) {
      // The test is String.contains, so it is case-sensitive and also matches inside longer words.
      // Keywords are tried in array order, and the first hit wins. An empty keyword array, as
      // getExamsForCategory returns for unknown categories, always yields "", and so does a null
      // title.
      if (title.contains(keyword)) {
        return keyword;
      }
    }
    return "";
  }

  public static void trackDownloadedEbookOpened(String courseTitle, String ebookTitle) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("course_title", courseTitle);
    properties.addAttribute("ebook_title", ebookTitle);
    MainApp.getInstance().trackEvent("downloaded_ebook_opened", properties);
  }

  public static void trackDownloadedEbookRemoved(String courseTitle, String ebookTitle) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("course_title", courseTitle);
    properties.addAttribute("ebook_title", ebookTitle);
    MainApp.getInstance().trackEvent("downloaded_ebook_removed", properties);
  }

  public static void trackLiveBarCloseClicked(String src) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", src);
    MainApp.getInstance().trackEvent("liveclass_livebar_crossBtn_clicked", properties);
  }

  public static void trackHomeTabSelected(String event, String tabName) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", "homepage");
    properties.addAttribute("bottomBar_tabselected", tabName);
    properties.addAttribute("app_version", 10);
    MainApp.getInstance().trackEvent(event, properties);
  }

  /**
   * Sends eventType with the cart's package attributes, then sends a Bundle copy under the same
   * name through logCartEcommerceEvent. exam is matched against the cart titles joined by
   * joinCartNames, so products must be non-null.
   */
  public static void trackPaymentFailure(
      String eventType, String event, String source, List<CartProductData> products, String reason) {
    Properties properties = new Properties();
    properties.addAttribute("user_action", event);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());

    String examName = findMatchingKeyword(joinCartNames(products),getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(examName)) {
      properties.addAttribute("exam", examName);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", source);
    properties = addCartPackageProperties(properties,products, null);
    if (!TextUtils.isEmpty(reason)) properties.addAttribute("failure_reason", reason);

    MainApp.getInstance().trackEvent(eventType, properties);
    logCartEcommerceEvent(eventType, source, products, reason);
  }

  /**
   * Logs one item per cart line, each with the line's selling price and quantity 1. An empty list
   * still logs remove_from_cart, with an empty items list.
   */
  public static void logRemoveFromCart(List<CartProductData> cartProducts) {
    ArrayList<Bundle> itemList = new ArrayList<>();
    for (CartProductData product : cartProducts) {
      Bundle item = new Bundle();
      item.putString("item_id", product.getId() + "");
      item.putString("item_name", product.getTitle());
      item.putDouble("price", product.getSellingPrice());
      item.putString("currency", "INR");
      item.putLong("quantity", 1);
      itemList.add(item);
    }
    Bundle removeFromCart = new Bundle();
    removeFromCart.putParcelableArrayList("items", itemList);
    AnalyticsLogger.logEvent("remove_from_cart", removeFromCart);
  }

  public static void trackLiveBarVideoWatchClicked(String src) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", src);
    MainApp.getInstance().trackEvent("liveclass_livebar_videoWatch_clicked", properties);
  }

  public static void trackBottomBarExamCategoryChange(String bottombarTab) {
    Properties properties = new Properties();
    properties.addAttribute("bottomBar_tabselected", bottombarTab);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", "homepage");
    MainApp.getInstance().trackEvent("examCategory_change_btnClicked", properties);
  }

  public static void trackNotificationBellClicked(String bottombarTab, String sourceScreen) {
    Properties properties = new Properties();
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("bottomBar_tabselected", bottombarTab);
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    MainApp.getInstance().trackEvent("notification_bell_icon_clicked", properties);
  }

  public static void trackBottomBarSubTab(
      String eventType, String bottombarTab, String bottomBarSubTabName, String sourceScreen) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("bottomBar_tabselected", bottombarTab);
    properties.addAttribute("subTab_selected", bottomBarSubTabName);
    properties.addAttribute("app_version", 10);
    MainApp.getInstance().trackEvent(eventType, properties);
  }

  public static void trackHamburgerClicked(String currentBottombar) {
    Properties properties = new Properties();
    properties.addAttribute("hamburger_btnClicked", "hamburger_btnClicked");
    properties.addAttribute("current_language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    if (!TextUtils.isEmpty(currentBottombar)) {
      properties.addAttribute("bottomBar_tabselected", currentBottombar);
    }
    MainApp.getInstance().trackEvent("hamburger_btnClicked", properties);
  }

  // An "_exam_list" source names the exam; otherwise the product's exams, or a keyword of its title.
  public static String getExamNames(StoreProductData storeProductData, String source) {
    // The test is contains, not endsWith, and the suffix is removed wherever it occurs: source
    // "abc_exam_list" returns "abc".
    if (!TextUtils.isEmpty(source) && source.contains("_exam_list"))
      return source.replace("_exam_list", "");

    if (storeProductData != null
        && storeProductData.getExamTypes() != null
        && storeProductData.getExamTypes().size() > 0) {
      // Each exam type is cast to StoreTabData, so a list holding any other type throws
      // ClassCastException. Names are joined with " , ", so two types A and B give "A , B".
      String name = ((StoreTabData) storeProductData.getExamTypes().get(0)).getName();
      for (int i = 1; i < storeProductData.getExamTypes().size(); i++) {
        name = name + " , " + ((StoreTabData) storeProductData.getExamTypes().get(i)).getName();
      }
      return name;
    } else if (storeProductData != null)
      return findMatchingKeyword(storeProductData.getTitle(), getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    // null comes back only when the product is null and the source has no exam-list suffix. A
    // product with no exam types and no title match gives "" instead. Callers test the result with
    // TextUtils.isEmpty, which treats both the same.
    return null;
  }

  public static void trackHardSearch(String searchSting) {
    Properties properties = new Properties();
    properties.addAttribute("searchString", searchSting);
    MainApp.getInstance().trackEvent("hardsearch_clicked", properties);
  }

  public static void trackTimeTaken(String eventType, long resultTimeSpent) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("time_taken", resultTimeSpent);
    MainApp.getInstance().trackEvent(eventType, properties);
  }

  public static void trackQuizPaused(String title, int time, int currentQuestion, String totalQuestion, String totalQues) {
    Properties properties = new Properties();
    properties.addAttribute("source_screen", title);
    properties.addAttribute("duration_spent", time);
    properties.addAttribute("quiz_total_time", totalQuestion);
    properties.addAttribute("quiz_abort_time", totalQues);
    properties.addAttribute("question_number", "" + currentQuestion);
    MainApp.getInstance().trackEvent("quiz_pause_tapped", properties);
  }

  /**
   * Builds the quiz timing attributes first, then passes them to trackQuizAborted. That method
   * adds the screen, action and duration and sends quiz_aborted.
   */
  public static void trackQuizAbortedWithTime(String screen, String action, int time, int currentQuestion, int totalTime, String abortTime) {
    Properties properties = new Properties();
    properties.addAttribute("quiz_total_time", totalTime);
    properties.addAttribute("quiz_abort_time", abortTime);
    properties.addAttribute("question_number", currentQuestion);
    trackQuizAborted(properties, screen, action, time);
  }

  /**
   * A null properties is replaced by a fresh instance, so callers without timing data can pass
   * null. A non-null one is added to and sent, so the caller's own object is changed.
   */
  public static void trackQuizAborted(
      Properties properties, String title, String action, int duration) {
    if (properties == null) {
      properties = new Properties();
    }
    properties.addAttribute("source_screen", title);
    properties.addAttribute("user_action", action);
    properties.addAttribute("screen_time", duration);
    MainApp.getInstance().trackEvent("quiz_aborted", properties);
  }

  public static void trackQuizSubjectSelected(String selectedSubject) {
    Properties properties = new Properties();
    properties.addAttribute("subject_id", selectedSubject);
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    MainApp.getInstance().trackEvent("quiz_subject_selected", properties);
  }

  public static void trackQuizBookmark(
      String sdkVersion,
      String contentId,
      String contentTitle,
      String questionId,
      String language,
      String subject,
      String topic,
      String packageStatus,
      String packagePurchased,
      String packageType,
      String packageId,
      String type,
      String bookmarkState,
      String appVersionCode,
      String platform) {
    Properties properties = new Properties();
    properties.addAttribute("SDKVersion", sdkVersion);
    properties.addAttribute("content_ID", contentId);
    properties.addAttribute("content_title", contentTitle);
    properties.addAttribute("questionID", questionId);
    properties.addAttribute("language", language);
    properties.addAttribute("subject", subject);
    properties.addAttribute("Topic", topic);
    properties.addAttribute("package_status", packageStatus);
    properties.addAttribute("package_purchased", packagePurchased);
    properties.addAttribute("package_type", packageType);
    properties.addAttribute("package_id", packageId);
    properties.addAttribute("exam_category", type);
    properties.addAttribute("state", bookmarkState);
    properties.addAttribute("app_version", appVersionCode);
    properties.addAttribute("platform", platform);
    MainApp.getInstance().trackEvent("QuizBookmark", properties);
  }

  /**
   * Stores the pair as a user attribute through MainApp.setUserAttribute. Nothing is read back
   * here.
   */
  public static void saveStringPreference(String key, String value) {
    MainApp.getInstance().setUserAttribute(key, value);
  }

  /**
   * Maps the selected category id to its exam list by exact, case-sensitive match. A null, empty
   * or unknown id gets a new empty array, so findMatchingKeyword then finds nothing. A known id
   * returns the shared static array itself, not a copy.
   */
  public static String[] getExamsForCategory(String exam_category) {
    if (TextUtils.isEmpty(exam_category)) return new String[0];
    switch (exam_category) {
      case "DEFENCE":
        return defenceExams;
      case "RAILWAY":
        return railwayExams;
      case "BANKING":
        return bankingExams;
      case "CTET":
        return ctetExams;
      case "SSC":
        return sscExams;
      default:
        return new String[0];
    }
  }

  /**
   * appStart is used as the event name. The RAM figures are sent as given, together with the
   * device's Android id.
   */
  public static void trackMemoryInfo(String appStart, long totalRam, long freeRam) {
    Properties properties = new Properties();
    properties.addAttribute("totalRAM", totalRam);
    properties.addAttribute("freeRAM", freeRam);
    properties.addAttribute("systemId", Utils.getAndroidId(MainApp.getInstance().getApplicationContext()));
    MainApp.getInstance().trackEvent(appStart, properties);
  }

  /**
   * A null or empty cart sends nothing, neither the Properties event nor the Bundle copy.
   * Otherwise it sends payment_gateway_selected with the cart package attributes and the payment
   * fields. logCartPaymentEcommerce then sends a Bundle copy named after title.
   */
  public static void trackCartPaymentGateway(
      String title,
      int paymentMethod,
      ArrayList<CartProductData> cartProducts,
      String couponCode,
      boolean isRepurchase) {
    if (cartProducts == null || cartProducts.isEmpty()) return;

    Properties properties = new Properties();

    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String examName = findMatchingKeyword(joinCartNames(cartProducts), getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(examName)) {
      properties.addAttribute("exam", examName);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", title);
    properties.addAttribute("coupon_code", couponCode);

    properties = addCartPackageProperties(properties,cartProducts, null);
    // Method code 1 carries a fixed gateway label and no payment_mode. Every other code takes its
    // gateway name from Utils.getPaymentGateway and its mode from getPaymentMode: code 5 gives
    // upi, and an unlisted code such as 9 gives "".
    if (paymentMethod == 1) {
      properties.addAttribute("payment_gateway", "paytm");
    } else {
      String paymentGatewayString = Utils.getPaymentGateway(paymentMethod);
      String paymentModeString = getPaymentMode(paymentMethod);

      properties.addAttribute("payment_gateway", paymentGatewayString);
      properties.addAttribute("payment_mode", paymentModeString);
    }
    if (isRepurchase) properties.addAttribute("Repurchase", "Repurchase");
    MainApp.getInstance().trackEvent("payment_gateway_selected", properties);
    logCartPaymentEcommerce(title, paymentMethod, cartProducts, couponCode);
  }

  /**
   * Cart counterpart of addOrderProperties: ids, titles and prices are joined with commas in cart
   * order, and package_quantity is the number of lines. An empty list returns properties
   * untouched, and a null list throws.
   */
  public static Properties addCartPackageProperties(
      Properties properties,List<CartProductData> productDataList, CartCouponResponse.CartCouponData cartCouponData) {

    if (productDataList.isEmpty()) return properties;

    StringBuilder id = new StringBuilder();
    StringBuilder title = new StringBuilder();
    StringBuilder name = new StringBuilder();
    StringBuilder actual_price = new StringBuilder();
    StringBuilder discounted_price = new StringBuilder();
    StringBuilder final_price = new StringBuilder();

    for (CartProductData product : productDataList) {
      if (!TextUtils.isEmpty(id.toString())) id.append(",");
      id.append(product.getId());

      if (!TextUtils.isEmpty(title.toString())) title.append(",");
      title.append(product.getTitle());

      if (!TextUtils.isEmpty(name.toString())) name.append(",");
      name.append(product.getTitle());

      if (!TextUtils.isEmpty(actual_price.toString())) actual_price.append(",");
      actual_price.append(product.getMaximumRetailPrice());

      // Discounted prices are built only when coupon data is given; without it,
      // package_discounted_price is sent as an empty string. With it, each value is the selling
      // price minus StoreUtils.getProductDiscount for that line: a selling price of 500 and a
      // discount of 50.0 append 450.0.
      if (cartCouponData != null) {
        if (!TextUtils.isEmpty(discounted_price.toString())) discounted_price.append(",");
        float discount = StoreUtils.getProductDiscount(cartCouponData.getCartPackagePriceMap(), product, false);
        discounted_price.append(product.getSellingPrice() - discount);
      }

      if (!TextUtils.isEmpty(final_price.toString())) final_price.append(",");
      final_price.append(product.getSellingPrice());
    }

    properties.addAttribute("package_id", id.toString());
    properties.addAttribute("package_quantity", productDataList.size());
    properties.addAttribute("package_title", title.toString());
    properties.addAttribute("package_name", name.toString());
    properties.addAttribute("package_actual_price", actual_price.toString());
    properties.addAttribute("package_discounted_price", discounted_price.toString());
    properties.addAttribute("package_final_price", final_price.toString());

    return properties;
  }

  /**
   * Here exam carries the same selected category id as exam_category, not a matched exam name. The
   * discounted prices reflect cartCouponData through addCartPackageProperties, and couponSuccess
   * is used as the event name.
   */
  public static void trackCartCoupon(
      String couponSuccess,
      String title,
      List<CartProductData> productDataList,
      CartCouponResponse.CartCouponData cartCouponData,
      boolean b,
      String couponCode) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("exam", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", title);
    properties = addCartPackageProperties(properties,productDataList, cartCouponData);
    if (!TextUtils.isEmpty(couponCode)) properties.addAttribute("coupon_code", couponCode);
    MainApp.getInstance().trackEvent(couponSuccess, properties);
  }

  /**
   * Builds one set of video attributes. It is sent as video when isExternalEvent is true,
   * otherwise as video_engaged with the state attached. The package fields take one of two shapes,
   * and play timing is added for four states.
   */
  public static void trackVideoEvent(
      String destination,
      String packageStatus,
      String subPackageId,
      String packageId,
      String packageType,
      String chapter,
      String extra,
      String userAction,
      String packageTitle,
      String contentTitle,
      String extraInfo,
      String url,
      String subject,
      String state,
      String subPackageType,
      boolean isExternalEvent,
      String packagePurchased,
      long start,
      long end,
      String deeplink,
      String src,
      String contentId,
      String examMode) {
    Properties properties = new Properties();
    properties.addAttribute("source_screen", src);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String exam = findMatchingKeyword(contentTitle, getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_language", "");

    properties.addAttribute("content_title", contentTitle);
    // A missing content id is sent as the four-letter string null, not left out.
    if (!TextUtils.isEmpty(contentId)) {
      properties.addAttribute("content_id", contentId);
    } else {
      properties.addAttribute("content_id", "null");
    }
    if (!TextUtils.isEmpty(chapter))
      properties.addAttribute("chapter", chapter);

    properties.addAttribute("package_status", packageStatus);

    // With a parent packageId, that id is sent as the package, with packageType or "", and
    // subPackageId becomes sub_package_id as a trimmed int. A non-numeric subPackageId throws
    // here, and nothing is sent. Without a parent, the sub-package id and type are sent as the
    // package fields.
    if (!TextUtils.isEmpty(packageId)) {
      String paType = !TextUtils.isEmpty(packageType) ? packageType : "";
      setPackageIdAndType(properties, packageId, paType);
      properties.addAttribute("sub_package_type", subPackageType);
      if (!TextUtils.isEmpty(subPackageId))
        properties.addAttribute("sub_package_id", Integer.parseInt(subPackageId.trim()));
    } else {
      setPackageIdAndType(properties, subPackageId, subPackageType);
    }
    properties.addAttribute("package_title", packageTitle);
    properties.addAttribute("destination", destination);
    properties.addAttribute("user_action", userAction);
    properties.addAttribute("subject", subject);
    properties.addAttribute("package_purchased", packagePurchased);
    properties.addAttribute("deep_link", deeplink);
    properties.addAttribute("content_url", url);
    properties.addAttribute("total_session_count", MainApp.getInstance().getIntPref("total_session_count", 0));
    properties.addAttribute("daily_session_count", MainApp.getInstance().getIntPref("daily_session_count", 0));

    // state must be non-null. video_played, stop_video, video_finished and video_exit each add
    // start, end and their difference: start 1000 and end 61000 give video_play_duration 60000.
    // Other states send no timing.
    if (state.equals("video_played")) {
      properties.addAttribute("start_time", start);
      properties.addAttribute("end_time", end);
      properties.addAttribute("video_play_duration", (end - start));
    } else if (state.equals("stop_video")) {
      properties.addAttribute("start_time", start);
      properties.addAttribute("end_time", end);
      properties.addAttribute("video_play_duration", (end - start));
    } else if (state.equals("video_finished")) {
      properties.addAttribute("start_time", start);
      properties.addAttribute("end_time", end);
      properties.addAttribute("video_play_duration", (end - start));
    } else if (state.equals("video_exit")) {
      properties.addAttribute("start_time", start);
      properties.addAttribute("end_time", end);
      properties.addAttribute("video_play_duration", (end - start));
    }

    if (!isExternalEvent) {
      properties.addAttribute("state", state);
    }
    if (examMode != null) {
      properties.addAttribute("exam_mode", examMode);
    }
    MainApp.getInstance().trackEvent(isExternalEvent ? "video" : "video_engaged", properties);
  }

  /** A video play (quality and cause): sent as trackVideoQualityChange sends it. */
  public static void logVideoPlay(String id, String videoQuality, String destination) {
    trackVideoQualityChange(id, videoQuality, destination);
  }

  /**
   * Sent as "buy_click" when a course's buy button opens the purchase page.
   */
  public static void logBuyClick(int packageId, String packageTitle, String sourceScreen) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("childpackage_id", packageId);
    properties.addAttribute("childpackage_title", packageTitle);
    properties.addAttribute("source_screen", sourceScreen);
    MainApp.getInstance().trackEvent("buy_click", properties);
  }

  public static void trackVideoQualityChange(String id, String videoQuality, String destination) {
    Properties properties = new Properties();
    properties.addAttribute("video_uri", id);
    properties.addAttribute("video_stream_quality", videoQuality);
    properties.addAttribute("tags", destination);
    MainApp.getInstance().trackEvent("VideoQualityChange", properties);
  }

  // A blank or "0" package id is sent as an empty string.
  public static void setPackageIdAndType(Properties properties, String packageId, String packageType) {
    properties.addAttribute(
        "package_id",
        TextUtils.isEmpty(packageId) || packageId.trim().equals("0") ? "" : packageId);
    // package_type is sent as given, even when the id has been blanked.
    properties.addAttribute("package_type", packageType);
  }

  public static void trackSearchTagClicked(String searchString, String tag) {
    Properties properties = new Properties();
    properties.addAttribute("searchString", searchString);
    properties.addAttribute("tag", tag);
    MainApp.getInstance().trackEvent("search_tag_clicked", properties);
  }

  /**
   * Same as trackCartCoupon, plus a Repurchase marker when isRepurchase is true. The flag is a
   * boxed Boolean that is unboxed by the if test.
   */
  public static void trackCartCouponRepurchase(
      String couponSuccess,
      String title,
      List<CartProductData> productDataList,
      CartCouponResponse.CartCouponData cartCouponData,
      boolean b,
      String couponCode,
      Boolean isRepurchase) {
    Properties properties = new Properties();

    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("exam", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", title);
    properties = addCartPackageProperties(properties,productDataList, cartCouponData);
    if (!TextUtils.isEmpty(couponCode)) properties.addAttribute("coupon_code", couponCode);
    if (isRepurchase) properties.addAttribute("Repurchase", "Repurchase");
    MainApp.getInstance().trackEvent(couponSuccess, properties);
  }

  /**
   * Fixes the event name to test and forwards every argument to trackStorefrontQuizEvent.
   */
  public static void trackTestEvent(
      String packageId,
      String packageType,
      StorefrontQuizData data,
      String packageStatus,
      String packageTitle,
      String userAction,
      String sourceScreen,
      int index,
      String rating,
      String packagePurchased,
      String deepLink) {
    trackStorefrontQuizEvent(
        "test",
        packageId,
        packageType,
        data,
        packageStatus,
        packageTitle,
        userAction,
        sourceScreen,
        index,
        rating,
        packagePurchased,
        deepLink);
  }

  /**
   * Fixes the event name to test and forwards to trackStorefrontQuiz; the three aliases below
   * forward here.
   */
  public static void trackTestQuiz(
      StorefrontQuizData data,
      String extra,
      String packageTitle,
      String packageId,
      String userAction,
      int index,
      String deepLink) {
    trackStorefrontQuiz("test", data, extra, packageTitle, packageId, userAction, index, deepLink);
  }

  /** The quiz actions its callers name apart (finished, attempt, reattempt): trackTestQuiz's "test" event. */
  public static void trackQuizAction(
      StorefrontQuizData data, String extra, String packageTitle, String packageId, String userAction, int index, String deepLink) {
    trackTestQuiz(data, extra, packageTitle, packageId, userAction, index, deepLink);
  }

  public static void trackQuizEvent(
      StorefrontQuizData data, String extra, String packageTitle, String packageId, String userAction, int index, String deepLink) {
    trackTestQuiz(data, extra, packageTitle, packageId, userAction, index, deepLink);
  }

  public static void trackTestAction(
      StorefrontQuizData data, String extra, String packageTitle, String packageId, String userAction, int index, String deepLink) {
    trackTestQuiz(data, extra, packageTitle, packageId, userAction, index, deepLink);
  }

  /** A view-solution click on a test: trackTestEvent's "test" event. */
  public static void trackViewSolution(
      String packageId, String packageType, StorefrontQuizData data, String packageStatus, String packageTitle,
      String userAction, String sourceScreen, int index, String rating, String packagePurchased, String deepLink) {
    trackTestEvent(packageId, packageType, data, packageStatus, packageTitle, userAction, sourceScreen, index, rating,
        packagePurchased, deepLink);
  }

  /** A video event as the video screen names it: trackVideoEvent. */
  public static void logVideoEvent(
      String destination, String packageStatus, String subPackageId, String packageId, String packageType,
      String chapter, String extra, String userAction, String packageTitle, String contentTitle, String extraInfo,
      String url, String subject, String state, String subPackageType, boolean isExternalEvent,
      String packagePurchased, long start, long end, String deeplink, String src, String contentId, String examMode) {
    trackVideoEvent(destination, packageStatus, subPackageId, packageId, packageType, chapter, extra, userAction,
        packageTitle, contentTitle, extraInfo, url, subject, state, subPackageType, isExternalEvent, packagePurchased,
        start, end, deeplink, src, contentId, examMode);
  }

  /** A video download as the video screen names it: trackContentDownload. */
  public static void logDownloadEvent(
      String packageStatus, String packageType, String contentSubject, String title, String contentId,
      String contentUrl, String contentLanguage, String sourceScreen, String packageId, String packageTitle,
      long publishedAt, long modifiedAt, String chapter, boolean isDownloaded, String deeplink) {
    trackContentDownload(packageStatus, packageType, contentSubject, title, contentId, contentUrl, contentLanguage,
        sourceScreen, packageId, packageTitle, publishedAt, modifiedAt, chapter, isDownloaded, deeplink);
  }

  /** A best answer marked or unmarked on a comment: trackCommentAction. */
  public static void trackBestAnswerEvent(
      String event, String id, String commentId, String commentType, String type, String deepLink) {
    trackCommentAction(event, id, commentId, commentType, type, deepLink);
  }

  /**
   * Sends event for a storefront quiz or test, and sends nothing when data is null. content_id is
   * data's id, trimmed and parsed, so a non-numeric id throws and the event is lost.
   */
  public static void trackStorefrontQuizEvent(
      String event,
      String packageId,
      String packageType,
      StorefrontQuizData data,
      String packageStatus,
      String packageTitle,
      String userAction,
      String sourceScreen,
      int index,
      String rating,
      String packagePurchased,
      String deepLink) {
    if (data == null) return;
    Properties properties = new Properties();
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("content_subject", "");
    properties.addAttribute("content_url", data.getContentLink());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String exam = findMatchingKeyword(data.getTitle(), getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_language", data.getLanguageId());
    if (!TextUtils.isEmpty(data.getId()))
      properties.addAttribute("content_id", Integer.parseInt(data.getId().trim()));

    properties.addAttribute("content_title", data.getTitle());
    properties.addAttribute("package_status", packageStatus);
    // Package fields are sent only for paid content, compared ignoring case, and packageStatus
    // must be non-null. With both a parent id and type, the parent is the package, TEST_SERIES the
    // sub type and data's own package id the sub id. Otherwise data's package id is sent as the
    // package, with type TEST_SERIES.
    if (packageStatus.equalsIgnoreCase("paid")) {
      if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(packageType)) {
        setPackageIdAndType(properties, packageId, packageType);
        properties.addAttribute("sub_package_type", "TEST_SERIES");
        if (!TextUtils.isEmpty(data.getPackageId()))
          properties.addAttribute("sub_package_id", Integer.parseInt(data.getPackageId()));
      } else {
        setPackageIdAndType(properties, data.getPackageId(), "TEST_SERIES");
      }
    }
    properties.addAttribute("package_title", packageTitle);
    properties.addAttribute("user_action", userAction);
    properties.addAttribute("rating", rating);
    properties.addAttribute("index", index);
    properties.addAttribute("package_purchased", packagePurchased);
    properties.addAttribute("deep_link", deepLink);
    MainApp.getInstance().trackEvent(event, properties);
  }

  /**
   * Sends event with quiz attributes, and sends nothing when data is null. package_status comes
   * from setPackageStatus, and package_type is always TEST_SERIES.
   */
  public static void trackStorefrontQuiz(
      String event,
      StorefrontQuizData data,
      String extra,
      String packageTitle,
      String packageId,
      String userAction,
      int index,
      String deepLink) {
    if (data == null) return;
    Properties properties = new Properties();
    properties.addAttribute("content_subject", data.getSubjectId());
    properties.addAttribute("content_url", data.getContentLink());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String exam = findMatchingKeyword(data.getTitle(), getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_language", data.getLanguageId());
    if (!TextUtils.isEmpty(data.getId()))
      properties.addAttribute("content_id", Integer.parseInt(data.getId().trim()));

    properties.addAttribute("content_title", data.getTitle());
    setPackageStatus(properties, packageId);
    properties.addAttribute("package_type", "TEST_SERIES");

    // package_id is parsed without trimming, while content_id above is trimmed, so a padded
    // package id throws here.
    if (!TextUtils.isEmpty(packageId)) properties.addAttribute("package_id", Integer.parseInt(packageId));

    properties.addAttribute("package_title", packageTitle);
    // The created and updated times go through dateFormatCompact and Long.parseLong, giving an
    // eight-digit day-month-year number, or seven digits when the day's leading zero is dropped.
    properties.addAttribute(
        "published_date",
        Long.parseLong(dateFormatCompact.format(data.getCreatedAt())));
    properties.addAttribute(
        "modified_date",
        Long.parseLong(dateFormatCompact.format(data.getUpdatedAt())));

    properties.addAttribute("user_action", userAction);
    properties.addAttribute("index", index);
    properties.addAttribute("deep_link", deepLink);
    // For get_quiz with an id, a separate test_getquiz event carrying only content_id is sent
    // before the main event.
    if (!TextUtils.isEmpty(userAction)
        && userAction.equalsIgnoreCase("get_quiz")
        && !TextUtils.isEmpty(data.getId())) {
      Properties getQuizProperties = new Properties();
      getQuizProperties.addAttribute("content_id", Integer.parseInt(data.getId().trim()));

      MainApp.getInstance().trackEvent("test_getquiz", getQuizProperties);
    }
    MainApp.getInstance().trackEvent(event, properties);
  }

  /**
   * Turns a finished test result into test_score_data. Everything runs inside a try with an empty
   * catch. Any null part of data, an id that does not parse, or a null sections array drops the
   * whole event silently.
   */
  public static void trackResultAnalysis(
      ViewResultData data,
      String packageTitle,
      String packageId,
      String parentPackageId,
      String parentPackageType,
      String contentTitle,
      String contentId,
      Section[] sections,
      String deepLink) {
    try {
      Properties properties = new Properties();
      properties.addAttribute("SDKVersion", "1.0.9");
      properties.addAttribute("app_version", 10);
      properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
      String exam = findMatchingKeyword(contentTitle, getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
      if (!TextUtils.isEmpty(exam)) {
        properties.addAttribute("exam", exam);
      }
      properties.addAttribute("mock_test_category", ExamDataHelper.getInstance().getSelectedExamId());
      properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
      properties.addAttribute("content_language", "");
      // contentId and packageId are trimmed before parsing, so " 12 " becomes 12. A non-numeric
      // value throws into the empty catch.
      if (!TextUtils.isEmpty(contentId)) {
        properties.addAttribute("content_id", Integer.parseInt(contentId.trim()));
      }
      properties.addAttribute("content_title", contentTitle);
      setPackageStatus(properties, packageId);
      if (!TextUtils.isEmpty(packageId)) {
        properties.addAttribute("package_id", Integer.parseInt(packageId.trim()));
      }
      properties.addAttribute("package_title", packageTitle);
      properties.addAttribute("user_action", "finished");
      properties.addAttribute(
          "attempt_date",
          Long.parseLong(dateFormatCompact.format(Long.valueOf(data.getOverall().getDateAttempted()))));
      properties.addAttribute(
          "marks_scored", Float.parseFloat(numberFormatter.formatFloat(data.getOverall().getMarks())));
      // The 100.0F makes this floating-point arithmetic: 45 marks out of 60 give 75.0, sent as the
      // string "75.0", and a negative score is sent as "0.0". A total of 0 yields a non-finite
      // value, not an exception, and it is formatted as such. String.format uses the default
      // locale, so the decimal separator follows the device's locale.
      double percentage = data.getOverall().getMarks() * 100.0F / data.getOverall().getTotalMarks();
      properties.addAttribute(
          "Percentage_Scored_Total", String.format("%.1f", percentage < 0.0 ? 0.0 : percentage));
      // The time spent and the total time are cast to int, dropping any fraction.
      properties.addAttribute("timeSpent", (int) data.getOverall().getTimeSpentSeconds());
      properties.addAttribute("totalTime", (int) data.getOverall().getTotalTime());
      properties.addAttribute(
          "attempt_percentage",
          Float.parseFloat(numberFormatter.formatFloat(data.getOverall().getAttempted())));
      properties.addAttribute("oa_rank", data.getOverall().getOverallRank());
      // Only the topper's result is null-checked. data.getTopperInfo() itself is dereferenced, so a
      // null topper throws here. The surrounding catch then drops the whole event, not just these
      // two scores.
      if (data.getTestInfo() != null && data.getTopperInfo().getOverall() != null) {
        properties.addAttribute(
            "oa_average_score", Float.parseFloat(numberFormatter.formatFloat(data.getTestInfo().getAverageScore())));
        properties.addAttribute(
            "oa_highest_score",
            Float.parseFloat(numberFormatter.formatFloat(data.getTopperInfo().getOverall().getMarks())));
      }
      properties.addAttribute("deep_link", deepLink);
      // With both a parent id and type, the parent is the package and this test's id the
      // sub-package. Otherwise this test's id is the package, with type TEST_SERIES.
      if (!TextUtils.isEmpty(parentPackageId) && !TextUtils.isEmpty(parentPackageType)) {
        setPackageIdAndType(properties, parentPackageId, parentPackageType);
        properties.addAttribute("sub_package_type", "TEST_SERIES");
        if (!TextUtils.isEmpty(packageId)) {
          properties.addAttribute("sub_package_id", Integer.parseInt(packageId.trim()));
        }
      } else {
        setPackageIdAndType(properties, packageId, "TEST_SERIES");
      }
      // The four section scores are first set to empty values so that each key is always present.
      // The loop then adds a score for each section whose name matches, ignoring case;
      // GENERAL-STUDIES reports under the General_Awareness key. Sections with other names are not
      // sent.
      properties.addAttribute("Percentage_Scored_English", "");
      properties.addAttribute("Percentage_Scored_Maths", "");
      properties.addAttribute("Percentage_Scored_General_Awareness", "");
      properties.addAttribute("Percentage_Scored_Reasoning", "");
      for (Section section : sections) {
        // Uses the same floor of zero as the overall percentage: 12 of 20 marks give "60.0", and a
        // negative score gives "0.0".
        double sectionPercentage = section.getMarks() * 100.0F / section.getTotalMarks();
        if (sectionPercentage < 0.0) {
          sectionPercentage = 0.0;
        }
        String scored = String.format("%.1f", sectionPercentage);
        if (section.getSectionName().equalsIgnoreCase("ENGLISH")) {
          properties.addAttribute("Percentage_Scored_English", scored);
        }
        if (section.getSectionName().equalsIgnoreCase("MATHS")) {
          properties.addAttribute("Percentage_Scored_Maths", scored);
        }
        if (section.getSectionName().equalsIgnoreCase("GENERAL-STUDIES")) {
          properties.addAttribute("Percentage_Scored_General_Awareness", scored);
        }
        if (section.getSectionName().equalsIgnoreCase("REASONING")) {
          properties.addAttribute("Percentage_Scored_Reasoning", scored);
        }
      }
      properties.addAttribute("total_session_count", MainApp.getInstance().getIntPref("total_session_count", 0));
      properties.addAttribute("daily_session_count", MainApp.getInstance().getIntPref("daily_session_count", 0));
      MainApp.getInstance().trackEvent("test_score_data", properties);
    } catch (Exception e) {
    }
  }

  public static void trackUserActionEvent(String event, String source, int type) {
    Properties properties = new Properties();
    properties.addAttribute("user_action", source);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", type);
    MainApp.getInstance().trackEvent(event, properties);
  }

  public static void trackStoreButtonClicked() {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    // deep_link is the environment's store URL with "home" appended directly, with no separator
    // added.
    properties.addAttribute("deep_link", EnvironmentManager.INSTANCE.getStoreAltUrl() + "home");
    MainApp.getInstance().trackEvent("store_button_clicked", properties);
  }

  /**
   * Always sends the event test. For paid content without a parent id and type, subPackageId
   * becomes the package with type TEST_SERIES. The published and modified dates are added only
   * when non-zero, so a zero time leaves the date out.
   */
  public static void trackTestPurchase(
      String packageId,
      String packageType,
      String packageStatus,
      String title,
      String subPackageId,
      String src,
      String contentLanguage,
      long publishedAt,
      long modifiedAt,
      String action,
      String packagePurchased,
      String deepLink,
      String examMode) {
    Properties properties = new Properties();
    properties.addAttribute("source_screen", src);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String exam = findMatchingKeyword(title, getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_language", contentLanguage);
    properties.addAttribute("package_status", packageStatus);
    properties.addAttribute("sub_package_type", "TEST_SERIES");
    if (packageStatus.equalsIgnoreCase("paid")) {
      if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(packageType)) {
        setPackageIdAndType(properties, packageId, packageType);
        properties.addAttribute("sub_package_type", packageStatus);
        if (!TextUtils.isEmpty(subPackageId))
          properties.addAttribute("sub_package_id", Integer.parseInt(subPackageId));
      } else {
        setPackageIdAndType(properties, subPackageId, "TEST_SERIES");
      }
    }
    properties.addAttribute("package_title", title);
    if (publishedAt != 0)
      properties.addAttribute(
          "published_date",
          Long.parseLong(dateFormatCompact.format(publishedAt)));
    if (modifiedAt != 0)
      properties.addAttribute(
          "modified_date",
          Long.parseLong(dateFormatCompact.format(modifiedAt)));
    properties.addAttribute("user_action", action);
    properties.addAttribute("package_purchased", packagePurchased);
    properties.addAttribute("deep_link", deepLink);
    properties.addAttribute("total_session_count", MainApp.getInstance().getIntPref("total_session_count", 0));
    properties.addAttribute(
        "daily_session_count",
        MainApp.getInstance().getIntPref("daily_session_count", 0));
    if (examMode != null) {
      properties.addAttribute("exam_mode", examMode);
    }
    MainApp.getInstance().trackEvent("test", properties);
  }

  public static void trackDurationSpent(String event, int durationSpent) {
    Properties properties = new Properties();
    properties.addAttribute("duration_spent", durationSpent);
    MainApp.getInstance().trackEvent(event, properties);
  }

  public static void trackNextStepClicked(String event) {
    Properties properties = new Properties();
    properties.addAttribute("doubt_option", event);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent("next_btn_clicked_step1", properties);
  }

  public static void trackOnboardingClipStep(String source) {
    Properties properties = new Properties();
    properties.addAttribute("source", source);
    MainApp.getInstance().trackEvent("onboarding_clip_step1", properties);
  }

  public static void trackPlayClicked(String id, String subjectName, String src, String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("doubt_option", subjectName);
    properties.addAttribute("Source_screen", src);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("deep_link", deeplink);
    MainApp.getInstance().trackEvent("play_clicked", properties);
  }

  public static void trackVideoDownloadDismiss() {
    Properties properties = new Properties();
    properties.addAttribute("video_download_dismiss", "video_download_dismiss");
    MainApp.getInstance().trackEvent("video_download_dismiss", properties);
  }

  /**
   * Cart version of the coins checkout. coins_amount_off is coinsUsed divided by
   * coinsDailyThreshold: 300 over 10 gives 30.0. After the main event, the same Bundle copy as in
   * trackPaymentFailure is logged through logCartEcommerceEvent.
   */
  public static void trackCoinsUsed(
      String eventType,
      String event,
      String source,
      List<CartProductData> products,
      String reason,
      float coinsUsed,
      float coinsDailyThreshold) {
    Properties properties = new Properties();
    properties.addAttribute("user_action", event);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());

    properties.addAttribute("coins_used", coinsUsed);
    properties.addAttribute("coins_amount_off", coinsUsed / coinsDailyThreshold);

    String examName = findMatchingKeyword(joinCartNames(products),getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(examName)) {
      properties.addAttribute("exam", examName);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", source);
    properties = addCartPackageProperties(properties,products, null);
    if (!TextUtils.isEmpty(reason)) properties.addAttribute("failure_reason", reason);

    MainApp.getInstance().trackEvent(eventType, properties);
    logCartEcommerceEvent(eventType, source, products, reason);
  }

  /**
   * Sends event for a live class described by model. Quality, reason and the three ratings are
   * added only when non-null. Data and minutes consumed are added only when non-zero, and only for
   * the exit event named in the check. source_screen and user_action are optional, and user_action
   * is sent as back_source.
   */
  public static void trackLiveSession(
      String event, ClassMetaData model, String user_action, String source_screen) {
    Properties properties = new Properties();
    properties.addAttribute("content_id", model.getClassId());
    properties.addAttribute("package_name", model.getPackageName());
    properties.addAttribute("package_id", model.getPackageId());
    properties.addAttribute("topic", model.getTopic());
    properties.addAttribute("teacher_name", model.getTeacherName());
    properties.addAttribute("start_schedule_time", model.getClassStartTime());
    if (model.getPlayerQuality() != null) {
      properties.addAttribute("quality", model.getPlayerQuality());
    }
    if (model.getReportReason() != null) {
      properties.addAttribute("reason", model.getReportReason());
    }
    if (model.getInterfaceRating() != null) {
      properties.addAttribute("interface", model.getInterfaceRating());
    }
    if (model.getTeacherRating() != null) {
      properties.addAttribute("teacher", model.getTeacherRating());
    }
    if (model.getContentRating() != null) {
      properties.addAttribute("content", model.getContentRating());
    }
    if (model.getMobileDataConsumption() != 0 && event.equals("adda_live_exit")) {
      properties.addAttribute("mobile_data_consumed", model.getMobileDataConsumption());
    }
    if (model.getWifiDataConsumption() != 0 && event.equals("adda_live_exit")) {
      properties.addAttribute("wifi_data_consumed", model.getWifiDataConsumption());
    }
    if (model.getMinutesConsumed() != 0 && event.equals("adda_live_exit")) {
      properties.addAttribute("minutes_consumed", model.getMinutesConsumed());
    }
    if (source_screen != null) {
      properties.addAttribute("source_screen", source_screen);
    }
    if (user_action != null) {
      properties.addAttribute("back_source", user_action);
    }
    MainApp.getInstance().trackEvent(event, properties);
  }

  /**
   * contentId must be a plain decimal integer string. It is parsed with no emptiness check and no
   * trim, so a null, blank or padded id throws and nothing is sent. Both times are always
   * formatted, even when they are 0.
   */
  public static void trackArticleReadAborted(String contentType, String userAction, String contentUrl, String contentId, String contentTitle, long publishedAt, long modifiedAt) {
    Properties properties = new Properties();
    properties.addAttribute("content_type", contentType);
    properties.addAttribute("user_action", userAction);
    properties.addAttribute("content_url", contentUrl);
    properties.addAttribute("content_id", Integer.parseInt(contentId));
    properties.addAttribute("content_title", contentTitle);
    properties.addAttribute(
        "published_date",
        Long.parseLong(dateFormatCompact.format(publishedAt)));
    properties.addAttribute(
        "modified_date",
        Long.parseLong(dateFormatCompact.format(modifiedAt)));
    MainApp.getInstance().trackEvent("article_read_aborted", properties);
  }

  /**
   * ts is the device clock in milliseconds at the moment of the call. email_id is the stored user
   * email preference, read with a null default.
   */
  public static void trackCurrentAffairsEvent(
      String event, String contentId, String contentTitle, int characterCount, String contentUrl, String sourceScreen) {
    Properties properties = new Properties();
    properties.addAttribute("content_id", contentId);
    properties.addAttribute("content_title", contentTitle);
    properties.addAttribute("ts", System.currentTimeMillis());
    properties.addAttribute("email_id", MainApp.getInstance().getStringPref("cpuseremail", null));
    properties.addAttribute("characters_in_article", characterCount);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("content_url", contentUrl);
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_type", "CA");
    properties.addAttribute("source_screen", sourceScreen);
    MainApp.getInstance().trackEvent(event, properties);
  }

  /**
   * Passes a null referrer on. trackShareContent receives it as its sharedOn argument and omits
   * SharedOn when it is empty, so these shares carry no SharedOn attribute.
   */
  public static void trackShareSimple(String type, String id, String title, String url, String src, String destination, String package_status) {
    trackShareWithExtra(type, id, title, url, src, destination, package_status, null);
  }

  /**
   * Fixes the event name to share and forwards every argument. The referrer becomes
   * trackShareContent's sharedOn argument.
   */
  public static void trackShareWithExtra(String type, String id, String title, String url, String src, String destination, String package_status, String referrer) {
    trackShareContent("share", type, id, title, url, src, destination, package_status, referrer);
  }

  /**
   * Source_screen is fixed to lcs whatever src holds, and src itself is sent as commentType.
   */
  public static void trackDeleteComment(String id, String doubtOption, String src, String deeplink, String deep) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("comment_id", doubtOption);
    properties.addAttribute("commentType", src);
    properties.addAttribute("Source_screen", "lcs");
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("deep_link", deep);
    MainApp.getInstance().trackEvent("delete_comment", properties);
  }

  public static void trackReportComment(String id, String type, String src, String destination, String s) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("comment_id", type);
    properties.addAttribute("commentType", src);
    properties.addAttribute("Source_screen", destination);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("deep_link", s);
    MainApp.getInstance().trackEvent("report_comment", properties);
  }

  public static void trackDoubtInitiated(String id, String subjectName) {
    Properties properties = new Properties();
    properties.addAttribute("doubt_option", id);
    properties.addAttribute("source_screen", subjectName);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent("doubt_initiated", properties);
  }

  public static void trackDoubtSubjectSelected(String subjectName, String doubtOption) {
    Properties properties = new Properties();
    properties.addAttribute("doubt_subjectSelected", subjectName);
    properties.addAttribute("doubt_option", doubtOption);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent("doubt_posting_subject_selected", properties);
  }

  public static void trackDoubtExamSelected(String examName, String doubtOption) {
    Properties properties = new Properties();
    properties.addAttribute("doubt_examSelected", examName);
    properties.addAttribute("doubt_option", doubtOption);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent("doubt_posting_exam_selected", properties);
  }

  public static void trackDoubtInfoClicked(String doubtOption, String textAdded) {
    Properties properties = new Properties();
    properties.addAttribute("doubt_option", doubtOption);
    properties.addAttribute("text_added", textAdded);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent("exam_category_doubt_info_clicked", properties);
  }

  public static void trackDoubtMediaAttached(
      String doubtOption,
      String imageSource,
      String topicName,
      String subjectName,
      String textLength) {
    Properties properties = new Properties();
    properties.addAttribute("doubt_option", doubtOption);
    properties.addAttribute("text_added", textLength);
    properties.addAttribute("image_source", imageSource);
    properties.addAttribute("exam", topicName);
    properties.addAttribute("topic", subjectName);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    MainApp.getInstance().trackEvent("doubt_media_attached", properties);
  }

  public static void trackDoubtPublished(
      String id,
      String subjectName,
      String textLength,
      String topicName,
      String examName,
      String category) {
    Properties properties = new Properties();
    properties.addAttribute("Content_id", id);
    properties.addAttribute("doubt_option", subjectName);
    properties.addAttribute("text_added", category);
    properties.addAttribute("image_source", textLength);
    properties.addAttribute("exam", topicName);
    properties.addAttribute("topic", examName);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent("doubt_published", properties);
  }

  public static void trackDoubtDiscarded(String subjectName, String examName) {
    Properties properties = new Properties();
    properties.addAttribute("doubt_option", subjectName);
    properties.addAttribute("text_added", examName);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    MainApp.getInstance().trackEvent("doubt_discarded", properties);
  }

  public static void trackPostNowDoubt(int subPackageType, String packageTitle, String contentType) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("childpackage_id", subPackageType);
    properties.addAttribute("childpackage_title", packageTitle);
    properties.addAttribute("source_screen", contentType);
    properties.addAttribute("app_version", 10);
    properties.addAttribute("platform", "app");
    MainApp.getInstance().trackEvent("postnow_doubt", properties);
  }

  /**
   * Two-argument form of filtered_results_shown, with no primary_filter and no section.
   */
  public static void trackFilteredResults(String appliedFilterName, String filteredResults) {
    Properties properties = new Properties();
    properties.addAttribute("source", "store");
    properties.addAttribute("term", appliedFilterName);
    properties.addAttribute("applied_filter", filteredResults);
    MainApp.getInstance().trackEvent("filtered_results_shown", properties);
  }

  /**
   * Sent as "filtered_results_shown" with the primary filter and the section tapped.
   */
  public static void trackFilteredResults(String primaryFilter, String term, String section, String appliedFilter) {
    Properties properties = new Properties();
    properties.addAttribute("source", "store");
    properties.addAttribute("primary_filter", primaryFilter);
    properties.addAttribute("term", term);
    properties.addAttribute("section", section);
    properties.addAttribute("applied_filter", appliedFilter);
    MainApp.getInstance().trackEvent("filtered_results_shown", properties);
  }

  public static void trackSearchTapped() {
    Properties properties = new Properties();
    properties.addAttribute("source", "store");
    MainApp.getInstance().trackEvent("search_tapped", properties);
  }

  public static void trackStoreSearchTerm(String term, String name) {
    Properties properties = new Properties();
    properties.addAttribute("source", "store");
    properties.addAttribute("term", term);
    MainApp.getInstance().trackEvent(name, properties);
  }

  public static void trackRegistration(
      String mappingId,
      String sourceScreen,
      String eventTitle,
      String awardType,
      String testDuration,
      String eventStartTime,
      String submissionDeadline,
      String resultPublishTime) {
    Properties properties = new Properties();
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("mapping_id", mappingId);
    properties.addAttribute("event_title", eventTitle);
    properties.addAttribute("award_type", awardType);
    properties.addAttribute("test_duration", testDuration);
    properties.addAttribute("event_start_time", eventStartTime);
    properties.addAttribute("submission_deadline", submissionDeadline);
    properties.addAttribute("result_publish_time", resultPublishTime);
    MainApp.getInstance().trackEvent("registration", properties);
  }

  /**
   * package_title repeats the content title. The dates are added only when non-zero, and state is
   * bookmark or unbookmark according to isBookmarked.
   */
  public static void trackBookmark(
          String source,
          String packageStatus,
          String contentSubject,
          String contentId,
          String contentUrl,
          String title,
          long publishedAt,
          long modifiedAt,
          String contentLanguage,
          boolean isBookmarked,
          String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("source_screen", source);
    properties.addAttribute("content_subject", contentSubject);
    properties.addAttribute("content_url", contentUrl);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String exam = findMatchingKeyword(title, getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_language", contentLanguage);
    if (!TextUtils.isEmpty(contentId))
      properties.addAttribute("content_id", Integer.parseInt(contentId.trim()));
    properties.addAttribute("content_title", title);
    properties.addAttribute("package_status", packageStatus);
    properties.addAttribute("package_title", title);
    if (publishedAt != 0)
      properties.addAttribute(
              "published_date",
              Long.parseLong(dateFormatCompact.format(publishedAt)));
    if (modifiedAt != 0)
      properties.addAttribute(
              "modified_date",
              Long.parseLong(dateFormatCompact.format(modifiedAt)));
    properties.addAttribute("deep_link", deeplink);
    properties.addAttribute("state", isBookmarked ? "bookmark" : "unbookmark");
    MainApp.getInstance().trackEvent("bookmark", properties);
  }

  /** The short form of trackUserActionDeepLink. */
  public static void trackEvent(String event, String userAction, String deeplink) {
    trackUserActionDeepLink(event, userAction, deeplink);
  }

  /** The community event under its generic name: trackCommunityEvent. */
  public static void trackEvent(String event, String id, String commentType, String sourceScreen,
      String title, String state, String commentId, String contentType, String deeplink,
      String did, String replyId, String groupName, String groupId) {
    trackCommunityEvent(event, id, commentType, sourceScreen, title, state, commentId, contentType,
        deeplink, did, replyId, groupName, groupId);
  }

  public static void trackUserActionDeepLink(String event, String status, String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("user_action", status);
    properties.addAttribute("deep_link", deeplink);
    MainApp.getInstance().trackEvent(event, properties);
  }

  public static void trackBrowseByProductType(String productTypeName, String source, String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("productType", productTypeName);
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("source_screen", source);
    properties.addAttribute("deep_link", deeplink);
    MainApp.getInstance().trackEvent("browse_by_productType_clicked", properties);
  }

  public static void trackAdClicked(String source, String tag) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("source_screen", source);
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("ad_name", tag);
    MainApp.getInstance().trackEvent("ad_clicked", properties);
  }

  /**
   * Uses the same product-or-cart branching as sendPurchaseEvent, with no amount. A non-null
   * product is the only item; otherwise there is one item per cart line, and cartProducts must
   * then be non-null.
   */
  public static void trackBeginCheckout(StoreProductData product, ArrayList<CartProductData> cartProducts) {

    if (product != null) {
      Bundle item = new Bundle();
      item.putString("item_id", product.getId() + "");
      item.putString("item_name", product.getTitle());
      item.putString("item_category", product.getPackageType());
      item.putDouble("price", product.getSellingPrice());
      item.putString("currency", "INR");
      item.putLong("quantity", 1);

      ArrayList<Bundle> itemList = new ArrayList<>();
      itemList.add(item);
      Bundle addToCart = new Bundle();
      addToCart.putParcelableArrayList("items", itemList);
      AnalyticsLogger.logEvent("begin_checkout", addToCart);
    } else {
      ArrayList<Bundle> itemList = new ArrayList<>();
      for (CartProductData product1 : cartProducts) {
        Bundle item = new Bundle();
        item.putString("item_id", product1.getId() + "");
        item.putString("item_name", product1.getTitle());
        item.putDouble("price", product1.getSellingPrice());
        item.putString("currency", "INR");
        item.putLong("quantity", 1);

        itemList.add(item);
      }
      Bundle addToCart = new Bundle();
      addToCart.putParcelableArrayList("items", itemList);
      AnalyticsLogger.logEvent("begin_checkout", addToCart);
    }
  }

  public static void trackScreenEventWithSource(String screenShow, String source) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", source);
    MainApp.getInstance().trackEvent(screenShow, properties);
  }

  /**
   * Single-product counterpart of trackCartPaymentGateway, and a null product sends nothing. After
   * the Properties event it logs a Bundle copy named after title through logPaymentEcommerce. It
   * then calls EcommerceEvents.logAddPaymentInfo with the same gateway and mode strings. title
   * also serves as the source for getExamNames, so the exam-list suffix rule applies to it.
   */
  public static void trackPaymentGatewaySelected(String title, int paytm, StoreProductData product, String couponCode, boolean isRepurchase) {
    if (product == null) return;
    Properties properties = new Properties();
    properties.addAttribute("exam_category", product.getExamCategory());
    properties.addAttribute("user_exam_category_selected", ExamDataHelper.getInstance().getSelectedExamId());

    String examName = getExamNames(product, title);
    if (!TextUtils.isEmpty(examName)) {
      properties.addAttribute("exam", examName);
    }

    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", title);
    properties = addProductProperties(properties, product);
    properties.addAttribute("coupon_code", couponCode);
    if (paytm == 1) {
      properties.addAttribute("payment_gateway", "paytm");
    } else {
      String paymentGatewayString = Utils.getPaymentGateway(paytm);
      String paymentModeString = getPaymentMode(paytm);

      properties.addAttribute("payment_gateway", paymentGatewayString);
      properties.addAttribute("payment_mode", paymentModeString);
    }

    if (isRepurchase) properties.addAttribute("Repurchase", "Repurchase");
    MainApp.getInstance().trackEvent("payment_gateway_selected", properties);
    logPaymentEcommerce(title, paytm, product, couponCode);

    EcommerceEvents.logAddPaymentInfo(
        examName,
        couponCode,
        Utils.getPaymentGateway(paytm),
        getPaymentMode(paytm),
        product);
  }

  // Maps a payment method code to the payment mode label sent with events.
  public static String getPaymentMode(int paytm) {

    // Codes 2 to 7 map to card, bank transfer, UPI, EMI and wallet modes. Code 1 and every other
    // code give "", so callers that check code 1 first send no payment_mode for it.
    switch (paytm) {
      case 2:
        return "cc";

      case 3:
        return "dc";

      case 4:
        return "netbanking";

      case 5:
        return "upi";

      case 6:
        return "emi";

      case 7:
        return "wallet";

      default:
        return "";
    }
  }

  public static void trackSourceScreen(String source, String userAction) {
    Properties properties = new Properties();
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("source_screen", source);
    MainApp.getInstance().trackEvent(userAction, properties);
  }

  /**
   * Scans the given packages, skipping null entries and system apps, and keeps each package name
   * that contains a keyword from installedAppKeywords, ignoring case. Each kept name is followed
   * by "|", so two matches a and b give "a|b|". The event is sent even when nothing matched,
   * carrying an empty string. packList must be non-null.
   */
  public static void trackInstalledApps(List<PackageInfo> packList) {
    int packageListSize = packList.size();
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < packageListSize; i++) {
      PackageInfo packageInfo = packList.get(i);
      if ((packageInfo == null) || isSystemApp(packageInfo)) {
        continue;
      }
      String appName = packageInfo.packageName;
      for (String para : installedAppKeywords)
        if (appName.toLowerCase().contains(para.toLowerCase())) {
          builder.append(appName);
          builder.append("|");
          // break stops at the first matching keyword, so a package that matches several keywords
          // is listed once.
          break;
        }
    }
    Properties properties = new Properties();
    properties.addAttribute("installed_app_name", builder.toString());

    MainApp.getInstance().trackEvent("other_app_installed", properties);
  }

  /**
   * Tests the FLAG_SYSTEM bit of the package's ApplicationInfo flags, so applicationInfo must be
   * non-null.
   */
  public static boolean isSystemApp(PackageInfo packageInfo) {
    return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
  }

  public static void trackGoToTopClicked() {
    Properties properties = new Properties();
    properties.addAttribute("go_to_top_button_clicked", "go_to_top_button_clicked");
    MainApp.getInstance().trackEvent("go_to_top_button_clicked", properties);
  }

  public static void trackVideoError(String exception, String description, String errorType) {
    Properties properties = new Properties();
    properties.addAttribute("class_name", exception);
    properties.addAttribute("exception", description);
    properties.addAttribute("description", errorType);

    MainApp.getInstance().trackEvent("video_error", properties);
  }

  /**
   * source is used only to match an exam name. The exam argument is sent as coins_activity and is
   * added under exam after that match. package_status is free only when package_id equals the app
   * version code, ignoring case. Total_coins adds the earned coins to CoinsStore's total at call
   * time: 120 stored and 5 earned give 125.
   */
  public static void trackCoinsEarned(String source, float coins, String exam, String package_id) {
    Properties properties = new Properties();
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("package_id", package_id);
    properties.addAttribute("coins_activity", exam);
    String examName = findMatchingKeyword(source, getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(examName)) {
      properties.addAttribute("exam", examName);
    }
    if (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(package_id)) {
      properties.addAttribute("package_status", "free");
    } else {
      properties.addAttribute("package_status", "paid");
    }
    properties.addAttribute("exam", exam);
    properties.addAttribute("coins", coins);
    properties.addAttribute("Total_coins", CoinsStore.getTotalCoins() + coins);
    MainApp.getInstance().trackEvent("coins_earned", properties);
  }

  public static void trackTabClicked(String screen) {
    Properties properties = new Properties();
    properties.addAttribute("tab_option", screen);
    MainApp.getInstance().trackEvent("Tab_clicked", properties);
  }

  public static void trackEbookDownload(String courseTitle, String ebookTitle) {
    Properties properties = new Properties();
    properties.addAttribute("course_title", courseTitle);
    properties.addAttribute("ebook_title", ebookTitle);
    MainApp.getInstance().trackEvent("ebook_download", properties);
  }

  public static void trackRefreshRankClicked(
      String internetStatus,
      String id,
      String name,
      String source,
      int rank,
      int packageId,
      String url,
      String statusCode) {
    Properties properties = new Properties();
    properties.addAttribute("internet_status", internetStatus);
    properties.addAttribute("id", id);
    properties.addAttribute("subjectId", name);
    properties.addAttribute("packageId", source);
    properties.addAttribute("examId", url);
    properties.addAttribute("title", statusCode);
    properties.addAttribute("rank", rank);
    properties.addAttribute("rankTotalUser", packageId);
    setPackageStatus(properties, source);
    MainApp.getInstance().trackEvent("Refresh_Rank_clicked", properties);
  }

  /**
   * package_status is free only when packageId equals EnvironmentManager's app version code
   * exactly, case-sensitive, unlike the check in trackCoinsEarned. Any other value gives paid,
   * null included.
   */
  public static void setPackageStatus(Properties properties, String packageId) {
    if (EnvironmentManager.INSTANCE.getAppVersionCode().equals(packageId)) {
      properties.addAttribute("package_status", "free");
    } else {
      properties.addAttribute("package_status", "paid");
    }
  }

  public static void trackSourceScreenEvent(String event, String sourceScreen) {
    Properties properties = new Properties();
    properties.addAttribute("source_screen", sourceScreen);
    MainApp.getInstance().trackEvent(event, properties);
  }

  /**
   * Bundle copy of the payment-gateway event, logged under title itself as the event name. It
   * follows the same payment rule as trackPaymentGatewaySelected: code 1 gets a fixed gateway and
   * no mode.
   */
  public static void logPaymentEcommerce(String title, int paytm, StoreProductData product, String coupon) {
    Bundle item = new Bundle();
    item.putString("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String examName = getExamNames(product, title);
    if (!TextUtils.isEmpty(examName)) {
      item.putString("exam", examName);
    }
    item.putString(
        "language", ExamDataHelper.getInstance().getSelectedLanguageId());
    item.putString("source_screen", title);
    item = addProductBundle(item, product);
    item.putString("coupon_code", coupon);
    if (paytm == 1) {
      item.putString("payment_gateway", "paytm");
    } else {
      String paymentGatewayString = Utils.getPaymentGateway(paytm);
      String paymentModeString = getPaymentMode(paytm);
      item.putString("payment_gateway", paymentGatewayString);
      item.putString("payment_mode", paymentModeString);
    }

    AnalyticsLogger.logEvent(title, item);
  }

  /**
   * Bundle counterpart of addProductProperties, using typed puts: id and prices as ints, dates as
   * longs. Bundle.put replaces an existing key, so values put here win over the same keys put
   * earlier by the caller.
   */
  public static Bundle addProductBundle(Bundle prop, StoreProductData product) {
    prop.putString("package_status", "paid");
    prop.putString("package_type", product.getPackageType());
    prop.putString("package_title", product.getTitle());
    prop.putInt("package_id", product.getId());
    prop.putString("package_name", product.getTitle());
    prop.putString("language", StoreUtils.getProductLanguage(product));
    prop.putInt("package_actual_price", product.getMaxPrice());
    prop.putInt("package_discounted_price", product.getSellingPrice());
    prop.putInt("package_final_price", product.getSellingPrice());
    prop.putString("package_subject", "");
    prop.putInt("package_quantity", 1);

    prop.putLong("modified_date", product.getModifiedDate());
    prop.putLong("published_date", product.getPublishedDate());
    prop.putString(
            "package_url",
            StoreUtils.buildStoreUrlForProduct(
                    product, product.getId() + "/" + product.getTitle().replace(" ", "-")));
    return prop;
  }

  /**
   * Cart form of logPaymentEcommerce. The cart lines go into an items list through
   * addCartBundleItems, and the Bundle is logged under title.
   */
  public static void logCartPaymentEcommerce(
      String title, int paytm, ArrayList<CartProductData> cartProducts, String coupon) {
    Bundle item = new Bundle();
    item.putString("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String examName = findMatchingKeyword(joinCartNames(cartProducts), getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(examName)) {
      item.putString("exam", examName);
    }
    item.putString("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    item.putString("source_screen", title);

    item = addCartBundleItems(item, cartProducts);

    item.putString("coupon_code", coupon);
    if (paytm == 1) {
      item.putString("payment_gateway", "paytm");
    } else {
      String paymentGatewayString = Utils.getPaymentGateway(paytm);
      String paymentModeString = getPaymentMode(paytm);
      item.putString("payment_gateway", paymentGatewayString);
      item.putString("payment_mode", paymentModeString);
    }

    AnalyticsLogger.logEvent(title, item);
  }

  /**
   * Adds an items list with one Bundle per cart line, each with quantity 1, and returns the same
   * Bundle it was given. A null or empty list returns prop unchanged, with no items key.
   */
  public static Bundle addCartBundleItems(Bundle prop, List<CartProductData> products) {
    ArrayList<Bundle> itemList = new ArrayList<>();
    if (products == null || products.isEmpty()) return prop;
    for (CartProductData product : products) {
      Bundle item = new Bundle();
      item.putString("package_status", "paid");
      item.putString("package_title", product.getTitle());
      item.putInt("package_id", product.getId());
      item.putString("package_name", product.getTitle());
      item.putInt("package_actual_price", product.getMaximumRetailPrice());
      item.putInt("package_discounted_price", product.getSellingPrice());
      item.putInt("package_final_price", product.getSellingPrice());
      item.putString("package_subject", "");
      item.putInt("package_quantity", 1);
      itemList.add(item);
    }
    prop.putParcelableArrayList("items", itemList);
    return prop;
  }

  /**
   * title is the event name and type the source screen; callers pass their event type and their
   * source in that order. cartProducts must be non-null, because joinCartNames iterates it before
   * addCartBundleItems checks for empty.
   */
  public static void logCartEcommerceEvent(
      String title, String type, List<CartProductData> cartProducts, String status) {
    Bundle item = new Bundle();
    item.putString("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String examName = findMatchingKeyword(joinCartNames(cartProducts), getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(examName)) {
      item.putString("exam", examName);
    }
    item.putString("source_screen", type);
    AnalyticsLogger.logEvent(title, addCartBundleItems(item, cartProducts));
  }

  /**
   * Every title is followed by a comma, the last one included: titles A and B give "A,B,". The
   * result serves as search text for findMatchingKeyword, and a null title appends the text null.
   */
  public static String joinCartNames(List<CartProductData> cartProducts) {
    StringBuilder builder = new StringBuilder();
    for (CartProductData product : cartProducts) {
      builder.append(product.getTitle());
      builder.append(",");
    }
    return builder.toString();
  }

  public static void trackBannerClicked(int paytm, String successfully, String title) {
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("position", paytm);
    properties.addAttribute("bannerPosition_name", successfully);
    properties.addAttribute("source_screen", title);
    MainApp.getInstance().trackEvent("app_Banner_clicked", properties);
  }

  public static void trackItemsScrolled(String paymentFailure, int paytm) {
    Properties properties = new Properties();
    properties.addAttribute("items_scrolled", paytm);
    MainApp.getInstance().trackEvent(paymentFailure, properties);
  }

  /**
   * Every value is supplied by the caller, including language and exam category, which other
   * trackers read from ExamDataHelper. Platform is ANDROID followed by the device's SDK level, for
   * example ANDROID 30.
   */
  public static void trackYoutubeVideoEvent(
      String deepLink,
      String language,
      String userAction,
      String contentTitle,
      String destination,
      String contentUrl,
      String state,
      String contentLanguage,
      String examCategory,
      String sourceScreen,
      String exam,
      String subject,
      String topic) {
    Properties properties = new Properties();
    properties.addAttribute("total_session_count", MainApp.getInstance().getIntPref("total_session_count", 0));
    properties.addAttribute("deep_link", deepLink);
    properties.addAttribute("daily_session_count", MainApp.getInstance().getIntPref("daily_session_count", 0));
    properties.addAttribute("language", language);
    properties.addAttribute("user_action", userAction);
    properties.addAttribute("content_title", contentTitle);
    properties.addAttribute("destination", destination);
    properties.addAttribute("SDKVersion", "1.0.9");
    properties.addAttribute("content_url", contentUrl);
    properties.addAttribute("AppVersion", 10);
    properties.addAttribute("state", state);
    properties.addAttribute("content_language", contentLanguage);
    properties.addAttribute("exam_category", examCategory);
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("Platform", "ANDROID " + Build.VERSION.SDK_INT);
    properties.addAttribute("exam", exam);
    properties.addAttribute("subject", subject);
    properties.addAttribute("topic", topic);
    MainApp.getInstance().trackEvent("YoutubeVideoEvent", properties);
  }

  /**
   * The boolean package_status picks the event name: true sends ebook, false sends ebook_engaged.
   * The package fields follow the paid rule of trackStorefrontQuizEvent, with subPackageType as
   * the sub type, and the dates are passed through as strings.
   */
  public static void trackEbookEvent(
      String packageId,
      String packageType,
      String subPackageType,
      String packageStatus,
      String subPackageId,
      String contentSubject,
      String packageTitle,
      String contentTitle,
      String contentUrl,
      String userAction,
      String source,
      String contentLanguage,
      String contentId,
      String destination,
      String publishedDate,
      String modifiedDate,
      boolean package_status,
      String deeplink,
      String examMode) {
    Properties properties = new Properties();
    properties.addAttribute("source_screen", source);
    properties.addAttribute("content_subject", contentSubject);
    properties.addAttribute("content_url", contentUrl);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String exam = findMatchingKeyword(contentTitle, getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_language", contentLanguage);
    if (!TextUtils.isEmpty(contentId))
      properties.addAttribute("content_id", Integer.parseInt(contentId.trim()));
    properties.addAttribute("content_title", contentTitle);
    properties.addAttribute("package_status", packageStatus);

    if (packageStatus.equalsIgnoreCase("paid")) {
      if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(packageType)) {
        setPackageIdAndType(properties, packageId, packageType);
        properties.addAttribute("sub_package_type", subPackageType);
        if (!TextUtils.isEmpty(subPackageId))
          properties.addAttribute("sub_package_id", Integer.parseInt(subPackageId.trim()));
      } else {
        setPackageIdAndType(properties, subPackageId, subPackageType);
      }
    }
    properties.addAttribute("package_title", packageTitle);
    properties.addAttribute("destination", destination);
    properties.addAttribute("published_date", publishedDate);
    properties.addAttribute("modified_date", modifiedDate);
    properties.addAttribute("user_action", userAction);
    properties.addAttribute("deep_link", deeplink);
    properties.addAttribute("total_session_count", MainApp.getInstance().getIntPref("total_session_count", 0));
    properties.addAttribute(
        "daily_session_count",
        MainApp.getInstance().getIntPref("daily_session_count", 0));
    if (examMode != null) {
      properties.addAttribute("exam_mode", examMode);
    }
    MainApp.getInstance().trackEvent(package_status ? "ebook" : "ebook_engaged", properties);
  }

  /**
   * Uses the same event-name switch as trackEbookEvent: article_read or article_read_engaged. The
   * session counters come from the article-specific preferences but are sent under the general
   * total_session_count and daily_session_count keys. contentId is parsed without trimming, so a
   * padded id throws.
   */
  public static void trackArticleRead(
      String source,
      String packageStatus,
      String contentSubject,
      String contentId,
      String contentUrl,
      String title,
      long publishedAt,
      long modifiedAt,
      String contentLanguage,
      boolean package_status,
      String deeplink) {
    Properties properties = new Properties();
    properties.addAttribute("source_screen", source);
    properties.addAttribute("content_subject", contentSubject);
    properties.addAttribute("content_url", contentUrl);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String exam = findMatchingKeyword(title, getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_language", contentLanguage);
    if (!TextUtils.isEmpty(contentId))
      properties.addAttribute("content_id", Integer.parseInt(contentId));
    properties.addAttribute("content_title", title);
    properties.addAttribute("package_status", packageStatus);
    if (publishedAt != 0)
      properties.addAttribute(
          "published_date",
          Long.parseLong(dateFormatCompact.format(publishedAt)));
    if (modifiedAt != 0)
      properties.addAttribute(
          "modified_date",
          Long.parseLong(dateFormatCompact.format(modifiedAt)));
    properties.addAttribute("deep_link", deeplink);
    properties.addAttribute(
        "total_session_count",
        MainApp.getInstance().getIntPref("articleTotalSessionCount", 0));
    properties.addAttribute(
        "daily_session_count",
        MainApp.getInstance().getIntPref("articleDailySessionCount", 0));
    MainApp.getInstance()
        .trackEvent(package_status ? "article_read" : "article_read_engaged", properties);
  }

  /**
   * Repurchase version of trackPackageCheckout. title is the event name and title1 the source
   * screen. The sixth argument is sent as coupon_code when non-empty.
   */
  public static void trackRepurchaseCheckout(
      String title,
      String title1,
      StoreProductData product,
      float discountedAmount,
      boolean isBuyNow,
      String orderStatus,
      Boolean isRepurchase) {
    Properties properties = new Properties();

    properties.addAttribute("exam_category", product.getExamCategory());
    properties.addAttribute("user_exam_category_selected", ExamDataHelper.getInstance().getSelectedExamId());
    String examName = getExamNames(product, title1);
    if (!TextUtils.isEmpty(examName)) {
      properties.addAttribute("exam", examName);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("source_screen", title1);
    properties = addProductProperties(properties, product);
    if (isBuyNow) {
      properties.addAttribute("package_final_price", discountedAmount);
    }
    if (!TextUtils.isEmpty(orderStatus)) {
      properties.addAttribute("coupon_code", orderStatus);
    }
    if (isRepurchase) properties.addAttribute("Repurchase", "Repurchase");
    MainApp.getInstance().trackEvent(title, properties);
  }

  /**
   * Sends youtube_video. With a null video, only the source, action, category and language go out.
   * The deep link is built by DeepLinkHandler.buildWebUrl from the YT key and the path yt_video/
   * followed by the video id.
   */
  public static void trackYoutubeVideoOpened(
          String sourceScreen,
          String userAction,
          YoutubeVideoData.Source video
  ){

    Properties properties = new Properties();
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("user_action", userAction);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    if(video != null) {
      String exam = findMatchingKeyword(video.getTitle(),
                      getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
        if (!TextUtils.isEmpty(exam)) {
            properties.addAttribute("exam", exam);
        }
      properties.addAttribute("content_language", video.getLanguageId());
      properties.addAttribute("content_id", video.getId());
      properties.addAttribute("youtube_video_id", video.getYoutubeVideoId());
      properties.addAttribute("content_title", video.getTitle());
      properties.addAttribute("deep_link",
              DeepLinkHandler.buildWebUrl("YT",
                      "yt_video/" + video.getYoutubeVideoId()));
    }
    MainApp.getInstance().trackEvent("youtube_video", properties);

  }

  /**
   * Sends the same attributes as trackYoutubeVideoOpened, under the event name youtubeVideoEvent.
   */
  public static void trackYoutubeVideoEngaged(
          String sourceScreen,
          String userAction,
          YoutubeVideoData.Source video
  ){

    Properties properties = new Properties();
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("user_action", userAction);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    if(video != null) {
      String exam = findMatchingKeyword(video.getTitle(),
                      getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
        if (!TextUtils.isEmpty(exam)) {
            properties.addAttribute("exam", exam);
        }
      properties.addAttribute("content_language", video.getLanguageId());
      properties.addAttribute("content_id", video.getId());
      properties.addAttribute("youtube_video_id", video.getYoutubeVideoId());
      properties.addAttribute("content_title", video.getTitle());
      properties.addAttribute("deep_link",
              DeepLinkHandler.buildWebUrl("YT",
                      "yt_video/" + video.getYoutubeVideoId()));
    }
    MainApp.getInstance().trackEvent("youtubeVideoEvent", properties);

  }

  /**
   * Unlike the two trackers above, video is read with no null check, so it must be non-null.
   * package_status is fixed to free.
   */
  public static void trackYoutubeBookmark(
          String sourceScreen,
          String status,
          YoutubeVideoData.Source video,String deeplink){
    Properties properties = new Properties();
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String exam = findMatchingKeyword(video.getTitle(), getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_language", video.getLanguageId());
    properties.addAttribute("youtube_video_id", video.getYoutubeVideoId());
    properties.addAttribute("content_title", video.getTitle());
    properties.addAttribute("package_status", "free");
    properties.addAttribute("deep_link", deeplink);
    properties.addAttribute("state", status);
    MainApp.getInstance().trackEvent("bookmark", properties);
  }

  /**
   * Sends yt_filter_selected for the filter category named by pair.first, compared ignoring case
   * with the YoutubeActivity.Selected names. user_action is selected when appliedFilters holds
   * that category's key, and removed otherwise; a date range counts as selected when either end is
   * present. A null pair or a null first value sends nothing. A category matching none of the four
   * still sends the base attributes. appliedFilters must be non-null for the four known
   * categories.
   */
  public static void trackYoutubeFilterSelected(Pair<String, String> pair,
                                                HashMap<String,String> appliedFilters,
                                                int resultCount){
    Properties properties = new Properties();
    if(pair != null && pair.first!=null){
      String event = pair.first;
      if(event.equalsIgnoreCase(YoutubeActivity.Selected.TOPIC.name()))
      {
        properties.addAttribute("filter_category",YoutubeActivity.Selected.TOPIC.name());
        properties.addAttribute("filter_name",pair.second);
        if(appliedFilters.containsKey("topics"))
          properties.addAttribute("user_action","selected");
        else properties.addAttribute("user_action","removed");
      }
      else if(pair.first.equalsIgnoreCase(YoutubeActivity.Selected.SUBJECT.name())){
        properties.addAttribute("filter_category",YoutubeActivity.Selected.SUBJECT.name());
        properties.addAttribute("filter_name",pair.second);
        if (appliedFilters.containsKey("subject"))
          properties.addAttribute("user_action","selected");
        else properties.addAttribute("user_action","removed");
      }
      else if(pair.first.equalsIgnoreCase(YoutubeActivity.Selected.DATE_RANGE.name())){
        properties.addAttribute("filter_category",YoutubeActivity.Selected.DATE_RANGE.name());
        properties.addAttribute("filter_name",pair.second);
        if (appliedFilters.containsKey("enddate")
                || appliedFilters.containsKey("startdate"))
          properties.addAttribute("user_action","selected");
        else properties.addAttribute("user_action","removed");
      }
      else if(pair.first.equalsIgnoreCase(YoutubeActivity.Selected.OTHER_FILTERS.name())){
        properties.addAttribute("filter_category",YoutubeActivity.Selected.OTHER_FILTERS.name());
        properties.addAttribute("filter_name",pair.second);
        if (appliedFilters.containsKey("sort"))
          properties.addAttribute("user_action","selected");
        else properties.addAttribute("user_action","removed");
      }
      properties.addAttribute("source_screen", YoutubeActivity.class.getSimpleName());
      properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
      properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
      properties.addAttribute("result_found", resultCount);
      MainApp.getInstance().trackEvent("yt_filter_selected", properties);
    }
  }

  public static void trackFixedPeriodMock(
          String sourceScreen,
          String state,
          String eventTitle,
          String type,
          String start,
          String resultTime){
    Properties properties = new Properties();
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("state", state);
    properties.addAttribute("event_title", eventTitle);
    properties.addAttribute("award_type", type);
    properties.addAttribute("event_start_time", start);
    properties.addAttribute("result_publish_time", resultTime);
    MainApp.getInstance().trackEvent("fixed_period_mock", properties);
  }

  /**
   * videoId is sent as both content_id and youtube_video_id, and it also forms the deep-link path.
   */
  public static void trackYoutubeVideoIdOpened(String source,String action,String videoId){
    Properties properties = new Properties();
    properties.addAttribute("source_screen", source);
    properties.addAttribute("user_action", action);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("youtube_video_id", videoId);
    properties.addAttribute("content_id", videoId);
    properties.addAttribute("deep_link", DeepLinkHandler.buildWebUrl("YT",
            "yt_video/" + videoId));
    MainApp.getInstance().trackEvent("youtube_video", properties);
  }

  /**
   * The fully qualified parameter type is a different YoutubeVideoData from the imported one, and
   * its video id comes from getVideoId.
   */
  public static void trackYoutubeVideoOpenedFromList(String source,
                                                     String action,
                                                     com.torvador.modules.youtubevideos.
                                                             model.YoutubeVideoData data){
    Properties properties = new Properties();
    properties.addAttribute("source_screen", source);
    properties.addAttribute("user_action", action);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    if(data != null) {
      properties.addAttribute("content_language", data.getLanguageId());
      properties.addAttribute("youtube_video_id", data.getVideoId());
      properties.addAttribute("content_id",data.getId());
      properties.addAttribute("content_title", data.getTitle());
      properties.addAttribute("deep_link",
              DeepLinkHandler.buildWebUrl("YT",
                      "yt_video/" + data.getVideoId()));
    }
    MainApp.getInstance().trackEvent("youtube_video", properties);
  }

  /**
   * percent_watched is sent under the duration key.
   */
  public static void trackConsultingVideo(String sourceScreen,
                                          long percent_watched){
    Properties properties = new Properties();
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("user_action","consulting_video_clicked");
    properties.addAttribute("source_screen",sourceScreen);
    properties.addAttribute("duration",percent_watched);
    MainApp.getInstance().trackEvent("consulting_video",properties);
  }

  /**
   * isDownloaded picks the event name: content_downloaded or content_download_clicked. packageType
   * must be non-null, since chapter is added only when it equals videos exactly. content_id and
   * package_id are trimmed ints, so a non-numeric value throws and nothing is sent.
   */
  public static void trackContentDownload(String packageStatus,
                                          String packageType,
                                          String contentSubject,
                                          String title,
                                          String contentId,
                                          String contentUrl,
                                          String contentLanguage,
                                          String sourceScreen,
                                          String packageId,
                                          String packageTitle,
                                          long publishedAt,
                                          long modifiedAt,
                                          String chapter,
                                          boolean isDownloaded,
                                          String deeplink){
    Properties properties = new Properties();
    properties.addAttribute("source_screen", sourceScreen);
    properties.addAttribute("content_subject", contentSubject);
    properties.addAttribute("content_url", contentUrl);
    properties.addAttribute("exam_category", ExamDataHelper.getInstance().getSelectedExamId());
    String exam = findMatchingKeyword(title, getExamsForCategory(ExamDataHelper.getInstance().getSelectedExamId()));
    if (!TextUtils.isEmpty(exam)) {
      properties.addAttribute("exam", exam);
    }
    properties.addAttribute("language", ExamDataHelper.getInstance().getSelectedLanguageId());
    properties.addAttribute("content_language", contentLanguage);
    if (!TextUtils.isEmpty(contentId))
      properties.addAttribute("content_id", Integer.parseInt(contentId.trim()));
    properties.addAttribute("content_title", title);
    properties.addAttribute("package_status", packageStatus);
    properties.addAttribute("package_type", packageType);
    if (!TextUtils.isEmpty(packageId))
      properties.addAttribute("package_id", Integer.parseInt(packageId.trim()));
    properties.addAttribute("package_title", packageTitle);
    properties.addAttribute("destination", "");
    if (publishedAt != 0)
      properties.addAttribute(
          "published_date",
          Long.parseLong(dateFormatCompact.format(publishedAt)));
    if (modifiedAt != 0)
      properties.addAttribute(
          "modified_date",
          Long.parseLong(dateFormatCompact.format(modifiedAt)));
    properties.addAttribute("deep_link", deeplink);
    if (packageType.equals("videos")) properties.addAttribute("chapter", chapter);
    MainApp.getInstance().trackEvent(isDownloaded ? "content_downloaded" : "content_download_clicked", properties);
  }

  // Other names that callers use for the members above.
  public static void trackProductDetailCheckout(
      String eventType, String source, StoreProductData product, String failureReason, boolean isBuyNow) {
    trackProductCheckout(eventType, source, product, failureReason, isBuyNow);
  }

  /**
   * logDbTime and logDuration both send through trackResponseTime, so they too are dropped when
   * the request-log setting is 0.
   */
  public static void logDbTime(String type, long responseTime) {
    trackResponseTime(type, responseTime);
  }

  /**
   * saveStringInPref and setEventProperty both store a user attribute through
   * saveStringPreference.
   */
  public static void saveStringInPref(String key, String value) {
    saveStringPreference(key, value);
  }

  public static void setEventProperty(String key, String value) {
    saveStringPreference(key, value);
  }

  public static void logDuration(String type, long responseTime) {
    trackResponseTime(type, responseTime);
  }

  public static void logBeginCheckout(StoreProductData product, ArrayList<CartProductData> cartProducts) {
    trackBeginCheckout(product, cartProducts);
  }

  /**
   * Forwards to trackSearchTermPosition with the same event name, position and term.
   */
  public static void trackTermClicked(String event, int position, String term) {
    trackSearchTermPosition(event, position, term);
  }
}
