package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda
/** Constrains the cancel button against the parent and the download button. */
internal class ConstrainDownloadButtonLambda(val downloadButton: ConstrainedLayoutReference) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    /**
     * Three links anchor to the parent; only the end link targets downloadButton, mirroring
     * ConstrainCancelButtonLambda's link back to the cancel button.
     */
    fun constrain(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.end.linkTo(downloadButton.start)
        constrainScope.width = Dimension.fillToConstraints
    }

    override fun invoke(constrainScope: ConstrainScope) {
        constrain(constrainScope)
    }
}
