package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTextRow(private val title: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        constrainTextRow(scope = scope)
    }

    private fun constrainTextRow(scope: ConstrainScope) {
        // Top and bottom follow title, and the end is tied to the parent's end. These are the
        // same three links made by ConstrainIconModifier.
        scope.top.linkTo(title.top)
        scope.bottom.linkTo(title.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
