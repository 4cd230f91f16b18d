/*
 * A semantics lambda that gives a Compose node the test tag "crossDialog" so UI tests can find it;
 * being an object, it is a single shared instance.
 */
package com.torvador.modules.nativestore.popups

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object CrossDialogSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        applyCrossDialogTag(semantics)
    }

    private fun applyCrossDialogTag(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "crossDialog"
    }
}
