package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.Measurer
import h20.m_2
import kotlin.jvm.internal.Lambda
import s1.q_2
import t20.l_2

/**
 * Holds only the measurer, so every semantics block this is applied to receives that same
 * instance.
 */
class HandoutsDialogSemanticsLambda(val measurer: Measurer) : Lambda<m_2>(1), l_2<q_2, m_2> {

    // Attaches the layout measurer to the semantics for design tooling.
    fun applySemantics(semantics: q_2) {
        j2.p_2.a(semantics, measurer)
    }

    override fun h(semantics: q_2): m_2 {
        applySemantics(semantics)
        return m_2.a
    }
}
