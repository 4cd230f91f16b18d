/*
 * Marks the view-all entry's semantics with a fixed test tag so UI tests can locate it.
 */
package com.torvador.modules.nativestore

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics for the view-all mahapack entry.
 */
internal object ViewAllPackTestTag : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The tag string is constant, so tests must match it exactly.
        semantics.testTag = "viewAllMahapack"
    }
}
