package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Used for cancelButton. It fills the width from the parent's start to the given reference's start,
 * with its top and bottom linked to the parent, beside that button.
 */
internal class HandoutsDownloadButtonConstraint(private val downloadButton: ConstrainedLayoutReference) :
    Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        constrainDownloadButton(p1)
    }

    fun constrainDownloadButton(constrainAs: ConstrainScope) {
        constrainAs.let {
            it.start.linkTo(constrainAs.parent.start)
            it.top.linkTo(constrainAs.parent.top)
            it.end.linkTo(downloadButton.start)
            it.bottom.linkTo(constrainAs.parent.bottom)
            constrainAs.width = Dimension.fillToConstraints
        }
    }
}
