package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda
/** Constrains the download button against the parent and the cancel button. */
internal class ConstrainCancelButtonLambda(val cancelButton: ConstrainedLayoutReference) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    /**
     * Three links anchor to the parent; only the start link targets cancelButton, so changing one
     * side of the pair alone breaks it.
     */
    fun constrain(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(cancelButton.end)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.width = Dimension.fillToConstraints
    }

    override fun invoke(constrainScope: ConstrainScope) {
        constrain(constrainScope)
    }
}
