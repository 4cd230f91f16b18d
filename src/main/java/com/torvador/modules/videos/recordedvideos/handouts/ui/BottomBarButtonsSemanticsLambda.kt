// Measurer and designInfoProvider are internal to constraintlayout-compose; this semantics block
// reaches them as the library's own ConstraintLayout does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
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
