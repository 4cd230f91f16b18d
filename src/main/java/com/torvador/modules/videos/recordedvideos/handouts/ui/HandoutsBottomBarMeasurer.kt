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
