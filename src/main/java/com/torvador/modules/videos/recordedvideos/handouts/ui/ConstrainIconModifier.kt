package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Aligns the icon vertically with the title and pins its end to the parent. */
internal class ConstrainIconModifier(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * With no start link, the icon is placed by its end alone, centered on the title.
     */
    override fun invoke(ref: ConstrainScope) = with(ref) {
        top.linkTo(title.top)
        bottom.linkTo(title.bottom)
        end.linkTo(parent.end)
    }
}
