package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope

import j2.b_2
import j2.m_2
import j2.q_2

internal class ConstrainTextRow(private val title: b_2) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        constrainTextRow(scope = scope)
    }

    private fun constrainTextRow(scope: ConstrainScope) {
        // Both vertical anchors follow title, and scope.c() ties to scope.e().b(). These are the
        // same three calls made by ConstrainIconModifier.
        m_2.a_2.a(scope.g(), title.e(), 0.0f, 0.0f, 6, null)
        m_2.a_2.a(scope.b(), title.a(), 0.0f, 0.0f, 6, null)
        q_2.a_2.a(scope.c(), scope.e().b(), 0.0f, 0.0f, 6, null)
    }
}
