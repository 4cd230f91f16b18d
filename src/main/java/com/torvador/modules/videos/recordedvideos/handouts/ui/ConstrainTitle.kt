package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope

import j2.b_2
import j2.m_2
import j2.q_2

internal class ConstrainTitle(private val title: b_2) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        constrainTitle(scope = scope)
    }

    private fun constrainTitle(scope: ConstrainScope) {
        // Ties scope.f() to scope.e().d() and the other three anchors to title's e, a and d. Every
        // call passes 0.0f for both float arguments.
        q_2.a_2.a(scope.f(), scope.e().d(), 0.0f, 0.0f, 6, null)
        m_2.a_2.a(scope.g(), title.e(), 0.0f, 0.0f, 6, null)
        m_2.a_2.a(scope.b(), title.a(), 0.0f, 0.0f, 6, null)
        q_2.a_2.a(scope.c(), title.d(), 0.0f, 0.0f, 6, null)
    }
}
