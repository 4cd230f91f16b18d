package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope

import j2.b_2
import j2.m_2
import j2.q_2

internal class ConstrainIcon(private val icon: b_2) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        constrainIcon(scope = scope)
    }

    private fun constrainIcon(scope: ConstrainScope) {
        // Ties scope.f() and scope.c() to scope.e() and only scope.g() to icon, with 0.0f for
        // every float argument.
        q_2.a_2.a(scope.f(), scope.e().d(), 0.0f, 0.0f, 6, null)
        m_2.a_2.a(scope.g(), icon.a(), 0.0f, 0.0f, 6, null)
        q_2.a_2.a(scope.c(), scope.e().b(), 0.0f, 0.0f, 6, null)
    }
}
