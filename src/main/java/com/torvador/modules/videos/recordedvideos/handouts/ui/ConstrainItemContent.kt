package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Spans from the parent's start to the title's start, vertically aligned with the title. */
private class ConstrainItemContent(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Linking both top and bottom to the title centers this content vertically on it.
     */
    override fun invoke(ref: ConstrainScope) = with(ref) {
        start.linkTo(parent.start)
        top.linkTo(title.top)
        bottom.linkTo(title.bottom)
        end.linkTo(title.start)
    }
}
