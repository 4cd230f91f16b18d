package com.torvador.modules.videos.recordedvideos.handouts.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda
import s1.q_2
class BottomBarButtonsSemanticsLambda(val measurer: Measurer) : Lambda<Unit>(1), Function1<q_2, Unit> {

    // Attaches the layout measurer to the semantics for design tooling.
    fun applySemantics(semantics: q_2) {
        j2.p_2.a(semantics, measurer)
    }

    override fun h(semantics: q_2): Unit {
        applySemantics(semantics)
        return Unit.a
    }
}
