package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope

import j2.b_2
import j2.m_2
import j2.q_2

internal class ConstrainIconModifier(private val title: b_2) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        constrainIconModifier(scope = scope)
    }

    private fun constrainIconModifier(scope: ConstrainScope) {
        // Makes the same three calls as ConstrainTextRow, so a change to one is not reflected in
        // the other.
        m_2.a_2.a(scope.g(), title.e(), 0.0f, 0.0f, 6, null)
        m_2.a_2.a(scope.b(), title.a(), 0.0f, 0.0f, 6, null)
        q_2.a_2.a(scope.c(), scope.e().b(), 0.0f, 0.0f, 6, null)
    }
}
