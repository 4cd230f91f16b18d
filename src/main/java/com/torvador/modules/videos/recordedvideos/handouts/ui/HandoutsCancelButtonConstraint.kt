package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Used for downloadButton. It fills the width from the given reference's end to the parent's end,
 * with its top and bottom linked to the parent, beside that button.
 */
internal class HandoutsCancelButtonConstraint(private val cancelButton: ConstrainedLayoutReference) :
    Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        constrainCancelButton(p1)
    }

    fun constrainCancelButton(constrainAs: ConstrainScope) {
        constrainAs.let {
            it.start.linkTo(cancelButton.end)
            it.top.linkTo(constrainAs.parent.top)
            it.end.linkTo(constrainAs.parent.end)
            it.bottom.linkTo(constrainAs.parent.bottom)
            constrainAs.width = Dimension.fillToConstraints
        }
    }
}
