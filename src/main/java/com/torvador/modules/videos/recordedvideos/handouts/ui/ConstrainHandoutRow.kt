package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import j2.b_2
import j2.m_2
import j2.q_2

internal class ConstrainHandoutRow(private val handoutIcon: b_2, private val icon: b_2) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        constrainHandoutRow(scope = scope)
    }

    /**
     * Links two anchors to scope.e(), one to handoutIcon and one to icon, with 0.0f for both float
     * arguments each time. It then sets scope.h() to Dimension.a.a().
     */
    private fun constrainHandoutRow(scope: ConstrainScope) {
        m_2.a_2.a(scope.g(), scope.e().e(), 0.0f, 0.0f, 6, null)
        q_2.a_2.a(scope.f(), handoutIcon.b(), 0.0f, 0.0f, 6, null)
        m_2.a_2.a(scope.b(), scope.e().a(), 0.0f, 0.0f, 6, null)
        q_2.a_2.a(scope.c(), icon.d(), 0.0f, 0.0f, 6, null)
        scope.h(Dimension.a.a())
    }
}
