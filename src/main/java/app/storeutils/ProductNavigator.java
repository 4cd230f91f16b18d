/*
 * Static helpers that build an intent for the product detail or home screen, fill it with extras
 * under fixed keys, and pass it with a string resource to Utils.startActivitySafely or its
 * for-result variant. The product detail helpers differ in which extras they add: source screen,
 * the full product, mahapack, repurchase and published flags, and an old package id. The
 * source_screen extra is a String for product detail but an int for home, so each receiver must
 * read the matching type.
 */
package app.storeutils;

import android.content.Intent;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.nativestore.ProductDetailActivity;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.utils.Utils;

public class ProductNavigator {
    
    public static void openProductDetailWithSource(BaseActivity activity, StoreProductData data, String sourceScreen) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        // Only the categories and id are sent here; the product object itself is not passed,
        // unlike in openProductDetailWithData.
        intent.putExtra("cat", data.getCategories());
        intent.putExtra("INTENT_PACKAGE_ID", data.getId());
        intent.putExtra("source_screen", sourceScreen);
        Utils.startActivitySafely(activity, intent, R.string.A_NONE);
    }
    
    public static void openProductDetailWithData(BaseActivity activity, StoreProductData data) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("cat", data.getCategories());
        intent.putExtra("INTENT_PACKAGE_ID", data.getId());
        // The whole product travels as an extra, so StoreProductData must be Serializable or
        // Parcelable for this putExtra call to compile.
        intent.putExtra("product_data", data);
        // CLEAR_TOP finishes any activities sitting above an existing product detail screen in the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Utils.startActivitySafely(activity, intent, R.string.A_NONE);
    }
    
    public static void openRepurchaseProduct(BaseActivity activity, String cat, Integer packageId, String sourceScreen) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("cat", cat);
        intent.putExtra("INTENT_PACKAGE_ID", packageId);
        intent.putExtra("source_screen", sourceScreen);
        // Repurchase is forced off and oldPackageId is set to -1, so no previous package is named.
        intent.putExtra("is_repurchase", false);
        intent.putExtra("oldPackageId", -1);
        Utils.startActivitySafely(activity, intent, R.string.A_NONE);
    }
    
    public static void openMahapackProductForResult(BaseActivity activity, String cat, Integer packageId, 
                                                   boolean isMahapack, boolean isPublished, String sourceScreen,
                                                   int oldPackageId, boolean isRepurchase, int requestCode) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("cat", cat);
        intent.putExtra("INTENT_PACKAGE_ID", packageId);
        intent.putExtra("source_screen", sourceScreen);
        intent.putExtra("is_mahapack", isMahapack);
        intent.putExtra("is_repurchase", isRepurchase);
        intent.putExtra("is_published", isPublished);
        intent.putExtra("oldPackageId", oldPackageId);
        // requestCode is handed on so the caller can match the result that comes back.
        Utils.startActivityForResultSafely(activity, intent, requestCode, R.string.A_NONE);
    }
    
    /**
     * Sends the same extras as openMahapackProductForResult but does not wait for a result.
     */
    public static void openMahapackProduct(BaseActivity activity, String cat, Integer packageId,
                                          boolean isMahapack, boolean isPublished, String sourceScreen,
                                          int oldPackageId, boolean isRepurchase) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("cat", cat);
        intent.putExtra("INTENT_PACKAGE_ID", packageId);
        intent.putExtra("source_screen", sourceScreen);
        intent.putExtra("is_mahapack", isMahapack);
        intent.putExtra("is_repurchase", isRepurchase);
        intent.putExtra("is_published", isPublished);
        intent.putExtra("oldPackageId", oldPackageId);
        Utils.startActivitySafely(activity, intent, R.string.A_NONE);
    }
    
    /** Opens My Content with no package named. */
    public static void openMyContent(BaseActivity activity) {
        Intent intenthome = new Intent(activity, HomeActivity.class);
        // Home receives source_screen as an int: 3 here, and 4 in openStore.
        intenthome.putExtra("source_screen", 3);
        Utils.startActivitySafely(activity, intenthome, R.string.title_my_content);
    }

    public static void openMyContent(BaseActivity activity, int packageId) {
        Intent intenthome = new Intent(activity, HomeActivity.class);
        intenthome.putExtra("source_screen", 3);
        // The package id goes under PACKAGE_ID, which differs from the INTENT_PACKAGE_ID key the
        // product screens use.
        intenthome.putExtra("PACKAGE_ID", packageId);
        Utils.startActivitySafely(activity, intenthome, R.string.title_my_content);
    }
    
    public static void openStore(BaseActivity activity) {
        Intent intenthome = new Intent(activity, HomeActivity.class);
        intenthome.putExtra("source_screen", 4);
        Utils.startActivitySafely(activity, intenthome, R.string.title_store);
    }
}
