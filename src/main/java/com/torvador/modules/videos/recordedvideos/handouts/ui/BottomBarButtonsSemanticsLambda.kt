package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.designInfoProvider
class BottomBarButtonsSemanticsLambda(val measurer: Measurer) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    // Attaches the layout measurer to the semantics for design tooling.
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        applySemantics(semantics)
    }
}
