package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Used for cancelButton. It spans the parent's full width from the parent top, and its bottom
 * links to the given reference's top, placing it above that button.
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
            it.end.linkTo(constrainAs.parent.end)
            it.bottom.linkTo(downloadButton.top)
            constrainAs.width = Dimension.fillToConstraints
        }
    }
}
