package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Aligns vertically with the title and pins the end to the parent. */
private class ConstrainTitleRow(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * With no start link, the row is placed by its end alone, centered on the title.
     */
    override fun invoke(ref: ConstrainScope) = with(ref) {
        top.linkTo(title.top)
        bottom.linkTo(title.bottom)
        end.linkTo(parent.end)
    }
}
