/*
 * Constraint block that stretches an element across the parent's full width, from parent start to
 * parent end, and places it above the referenced element by linking its bottom to that element's
 * top while its top stays linked to the parent's top.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class HandoutsIconConstraint(private val icon: ConstrainedLayoutReference) :
    Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        constrainIcon(p1)
    }

    fun constrainIcon(constrainAs: ConstrainScope) {
        constrainAs.let {
            it.start.linkTo(constrainAs.parent.start)
            it.top.linkTo(constrainAs.parent.top)
            it.end.linkTo(constrainAs.parent.end)
            it.bottom.linkTo(icon.top)
            constrainAs.width = Dimension.fillToConstraints
        }
    }
}
