package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Used for downloadButton. It spans the parent's full width, with its top linked to the given
 * reference's bottom and its bottom to the parent.
 */
internal class HandoutsCancelButtonConstraint(private val cancelButton: ConstrainedLayoutReference) :
    Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        constrainCancelButton(p1)
    }

    fun constrainCancelButton(constrainAs: ConstrainScope) {
        constrainAs.let {
            it.start.linkTo(constrainAs.parent.start)
            it.top.linkTo(cancelButton.bottom)
            it.end.linkTo(constrainAs.parent.end)
            it.bottom.linkTo(constrainAs.parent.bottom)
            constrainAs.width = Dimension.fillToConstraints
        }
    }
}
