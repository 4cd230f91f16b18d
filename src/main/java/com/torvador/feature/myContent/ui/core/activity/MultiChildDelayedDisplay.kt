/*
 * After a one-second delay that is cancelled with the calling coroutine, shows child index 2 of
 * the activity's view flipper.
 */
package com.torvador.feature.myContent.ui.core.activity

import kotlinx.coroutines.delay

class MultiChildDelayedDisplay(
    private val activity: PurchaseListingActivity
) {

    suspend fun start() {

        delay(1000)

        activity.getBindingOf()
            .viewFlipper
            .displayedChild = 2

    }

}
