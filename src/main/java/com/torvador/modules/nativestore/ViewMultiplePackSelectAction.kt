package com.torvador.modules.nativestore

import android.app.Activity
import android.content.Intent

import com.torvador.modules.nativestore.payment.MahaPackItem

import app.storeutils.ProductNavigator

/**
 * Action for a pack in the multiple-pack list: hands the pack to ProductNavigator
 * when it has an id, then sets an OK result on the activity.
 */
private class ViewMultiplePackSelectAction(
    private val mahaPackItem: MahaPackItem,
    private val activity: MahaPackRecommendationActivity
) : Function0<Unit> {
    override fun invoke() {
        // A pack with a null id opens nothing. Otherwise its id is converted to Int and handed
        // over with the current position.
        mahaPackItem.id?.let { id ->
            ProductNavigator.openMahapackProductForResult(
                activity,
                mahaPackItem.title,
                id.toInt(),
                true,
                true,
                MahaPackRecommendationActivity::class.java.simpleName,
                activity.viewModel.packageId,
                false,
                102,
            )
        }

        // The OK result is set whether or not a pack was opened, using an empty intent with no
        // extras.
        val resultIntent = Intent()
        activity.setResult(Activity.RESULT_OK, resultIntent)
    }
}
