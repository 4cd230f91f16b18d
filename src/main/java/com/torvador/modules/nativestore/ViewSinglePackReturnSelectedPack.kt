/*
 * Click action for a recommended pack. It opens the pack's product screen for a result through
 * ProductNavigator, then marks the hosting MahaPackRecommendationActivity's result as RESULT_OK.
 */
package com.torvador.modules.nativestore

import android.app.Activity
import android.content.Intent
import com.torvador.modules.nativestore.payment.MahaPackItem
import kotlin.jvm.internal.Lambda
import app.storeutils.ProductNavigator

class ViewSinglePackReturnSelectedPack(
    private val mahaPackItem: MahaPackItem,
    private val activity: MahaPackRecommendationActivity,
) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        returnSelectedPack()
    }

    fun returnSelectedPack() {
        val id = mahaPackItem.id
        // An item with no id does nothing: nothing is opened and no result is set.
        if (id != null) {
            // Passes the title, the id narrowed with toInt, this activity's simple class name, the
            // view model's packageId and several fixed flags and numbers.
            ProductNavigator.openMahapackProductForResult(
                activity, mahaPackItem.title, id.toInt(),
                true,
                true,
                MahaPackRecommendationActivity::class.java.simpleName,
                activity.viewModel.packageId,
                false,
                102
            )
            // The result intent carries no extras, so the caller learns only that the result was
            // OK.
            val intent = Intent()
            activity.setResult(
                Activity.RESULT_OK,
                intent,
            )
        }
    }
}
