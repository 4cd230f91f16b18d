package com.torvador.modules.nativestore

/**
 * Header action that finishes the mahapack recommendation activity.
 */
private class ViewHeaderFinishAction(
    private val activity: MahaPackRecommendationActivity
) : Function0<Unit> {
    override fun invoke() {
        // Closes the screen. Any result set earlier with setResult is returned to the caller.
        activity.finish()
    }
}
