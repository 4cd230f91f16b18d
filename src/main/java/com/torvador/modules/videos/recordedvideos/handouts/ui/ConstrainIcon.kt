package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainIcon(private val icon: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        constrainIcon(scope = scope)
    }

    private fun constrainIcon(scope: ConstrainScope) {
        // Start and end are tied to the parent and only the top to icon, here to icon's bottom.
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(icon.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
