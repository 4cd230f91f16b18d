/*
 * Constraint block that aligns an element's start and end with those of title and pins its bottom
 * to the parent's bottom; no top link or width is set here.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class HandoutsTitleConstraint(private val title: ConstrainedLayoutReference) :
    Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        constrainBelowTitle(p1)
    }

    fun constrainBelowTitle(constrainAs: ConstrainScope) {
        constrainAs.let {
            it.start.linkTo(title.start)
            it.end.linkTo(title.end)
            it.bottom.linkTo(constrainAs.parent.bottom)
        }
    }
}
