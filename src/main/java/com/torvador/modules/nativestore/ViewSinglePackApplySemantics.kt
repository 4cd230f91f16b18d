/*
 * Semantics lambda that sets the test tag singleMahapack on its node, so UI tests can locate the
 * single-pack view.
 */
package com.torvador.modules.nativestore

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import kotlin.jvm.internal.Lambda

class ViewSinglePackApplySemantics : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(p1: SemanticsPropertyReceiver) {
        applySemantics(p1)
    }

    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "singleMahapack"
    }
}
