/*
 * Marks the multiple-pack entry's semantics with a fixed test tag so UI tests can find it.
 */
package com.torvador.modules.nativestore

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics for the multiple mahapack entry.
 */
private class ViewMultiplePackTestTag : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The tag string is constant, so tests must match it exactly.
        semantics.testTag = "multipleMahapack"
    }
}
