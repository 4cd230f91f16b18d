package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTitle(private val title: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        constrainTitle(scope = scope)
    }

    private fun constrainTitle(scope: ConstrainScope) {
        // Start is tied to the parent; top and bottom follow title, and end meets title's start.
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(title.top)
        scope.bottom.linkTo(title.bottom)
        scope.end.linkTo(title.start)
    }
}
