package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
internal class ConstrainHandoutRow(private val handoutIcon: ConstrainedLayoutReference, private val icon: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        constrainHandoutRow(scope = scope)
    }

    /**
     * Links top and bottom to the parent, start to handoutIcon's end and end to icon's start, and
     * fills the width between them.
     */
    private fun constrainHandoutRow(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(handoutIcon.end)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(icon.start)
        scope.width = Dimension.fillToConstraints
    }
}
