// Measurer and designInfoProvider are internal to constraintlayout-compose; this semantics block
// reaches them as the library's own ConstraintLayout does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Semantics block for the bottom bar layout. It sets only the design info provider and no other
 * semantics property.
 */
class HandoutsBottomBarMeasurer(private val measurer: Measurer) :
    Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        applyMeasurer(p1)
    }

    fun applyMeasurer(semantics: SemanticsPropertyReceiver) {
        // Exposes the layout's measurer on the semantics node as its design info provider.
        semantics.designInfoProvider = measurer
    }
}
