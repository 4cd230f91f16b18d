/*
 * A callback for a dialog hosted by ProductDetailActivity: it starts
 * MahaPackRecommendationActivity through the host's result launcher, passing the package id and
 * pack data, then closes the dialog.
 */
package com.torvador.modules.nativestore.popups

import com.torvador.modules.nativestore.MahaPackRecommendationActivity
import com.torvador.modules.nativestore.ProductDetailActivity
import com.torvador.modules.nativestore.payment.MahaPackData

internal class LaunchMahaPackRecommendation(
    private val dialog: RepurchaseOptionDialog,
    private val packageId: Int,
    private val mahapackData: MahaPackData
) : () -> Unit {
    override fun invoke() {
        launchMahaPackRecommendation()
    }

    private fun launchMahaPackRecommendation() {
        // These checks make sure requireActivity below has an activity to return; if any check
        // fails, nothing is launched and the dialog stays open.
        if (dialog.activity != null && dialog.isAdded &&
            dialog.activity is ProductDetailActivity
        ) {
            (dialog.activity as ProductDetailActivity).resultLauncher.launch(
                MahaPackRecommendationActivity
                    .createPublishIntent(
                        dialog.requireActivity(),
                        true,
                        packageId,
                        mahapackData
                    )
            )
            // This is reached only after a launch, unlike the unconditional dismissal in
            // CloseProductDetailAndDismiss.
            dialog.dismissAllowingStateLoss()
        }
    }
}
