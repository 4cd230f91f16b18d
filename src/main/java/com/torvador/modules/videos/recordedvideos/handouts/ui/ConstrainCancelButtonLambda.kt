package com.torvador.modules.videos.recordedvideos.handouts.ui

import kotlin.jvm.functions.Function1
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import j2.b_2
import j2.m_2
import j2.q_2
import kotlin.jvm.internal.Lambda
/** Constrains the download button against the parent and the cancel button. */
internal class ConstrainCancelButtonLambda(val cancelButton: b_2) : Lambda<h20.m_2>(1), Function1<ConstrainScope, h20.m_2> {

    /**
     * Three links anchor to the parent; only the f() link targets cancelButton, so changing one
     * side of the pair alone breaks it.
     */
    fun constrain(constrainScope: ConstrainScope) {
        m_2.a_2.a(constrainScope.g(), constrainScope.e().e(), 0f, 0f, 6, null)
        q_2.a_2.a(constrainScope.f(), cancelButton.b(), 0f, 0f, 6, null)
        m_2.a_2.a(constrainScope.b(), constrainScope.e().a(), 0f, 0f, 6, null)
        q_2.a_2.a(constrainScope.c(), constrainScope.e().b(), 0f, 0f, 6, null)
        constrainScope.h(Dimension.a.a())
    }

    override fun h(constrainScope: ConstrainScope): h20.m_2 {
        constrain(constrainScope)
        return h20.m_2.a
    }
}
