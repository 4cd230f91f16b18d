/*
 * After one second, sets a size animation on the mute label that uses its own size and the target
 * view's size.
 */
package com.torvador.ivs.player.ui

import app.player.SizeAnimation
import kotlinx.coroutines.delay

internal suspend fun animateTeacherAudio(activity: ElmeVioActivity) {
    // View width and height stay 0 until layout has run, so these reads happen after the wait.
    delay(1000)
    val teacherContainer = activity.binding.audioMuteTv
    val teacherAudio = activity.binding.audioMuteTv
    // Each size is read in pixels and converted to Float for the animation.
    val currentHeight = activity.binding.audioMuteTv.height.toFloat()
    val toHeight = activity.binding.audioTargetView.height.toFloat()
    val currentWidth = activity.binding.audioMuteTv.width.toFloat()
    val toWidth = activity.binding.audioTargetView.width.toFloat()
    teacherContainer.animation = SizeAnimation(
        teacherAudio,
        toHeight,
        currentHeight,
        toWidth,
        currentWidth,
        0
    )
}
