package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Anchors the row below the icon, spanning the full width. */
private class ConstrainIconRow(
    private val icon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * With no bottom link, the row's height comes from its content below the icon.
     */
    override fun invoke(ref: ConstrainScope) = with(ref) {
        start.linkTo(parent.start)
        top.linkTo(icon.bottom)
        end.linkTo(parent.end)
    }
}
