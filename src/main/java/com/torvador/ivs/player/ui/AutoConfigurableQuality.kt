/*
 * Turns on automatic stream quality once, but only if no quality has been picked yet and quality
 * options have loaded.
 */
package com.torvador.ivs.player.ui

import app.player.AppConfig

internal suspend fun autoConfigurableQuality(activity: ElmeVioActivity) {
    val selected = activity.viewModel.selectedQuality.value
    val availableQualities = activity.viewModel.qualityOptions.value

    if (selected == null && availableQualities != null) {
        // Both the config flag and loaded streaming data are needed. Recording "Auto" as the
        // selection makes later calls skip this block.
        if (AppConfig.enabled && activity.streamingData != null) {
            activity.playerDelegate?.enableAutoQuality()
            activity.viewModel.selectedQuality.value = "Auto"
        }
    }
}
