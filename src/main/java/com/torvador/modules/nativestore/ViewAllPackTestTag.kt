package com.torvador.modules.nativestore

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics for the view-all mahapack entry.
 */
internal object ViewAllPackTestTag : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Passes the fixed "viewAllMahapack" string along with this entry's semantics receiver.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        s1.p_2.z(semantics, "viewAllMahapack")
    }
}
