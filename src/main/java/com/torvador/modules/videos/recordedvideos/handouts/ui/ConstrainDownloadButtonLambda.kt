package com.torvador.modules.videos.recordedvideos.handouts.ui

import kotlin.jvm.functions.Function1
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import j2.b_2
import j2.m_2
import j2.q_2
import kotlin.jvm.internal.Lambda
/** Constrains the cancel button against the parent and the download button. */
internal class ConstrainDownloadButtonLambda(val downloadButton: b_2) : Lambda<h20.m_2>(1), Function1<ConstrainScope, h20.m_2> {

    /**
     * Three links anchor to the parent; only the c() link targets downloadButton, mirroring
     * ConstrainCancelButtonLambda's link back to the cancel button.
     */
    fun constrain(constrainScope: ConstrainScope) {
        m_2.a_2.a(constrainScope.g(), constrainScope.e().e(), 0f, 0f, 6, null)
        q_2.a_2.a(constrainScope.f(), constrainScope.e().d(), 0f, 0f, 6, null)
        m_2.a_2.a(constrainScope.b(), constrainScope.e().a(), 0f, 0f, 6, null)
        q_2.a_2.a(constrainScope.c(), downloadButton.d(), 0f, 0f, 6, null)
        constrainScope.h(Dimension.a.a())
    }

    override fun h(constrainScope: ConstrainScope): h20.m_2 {
        constrain(constrainScope)
        return h20.m_2.a
    }
}
