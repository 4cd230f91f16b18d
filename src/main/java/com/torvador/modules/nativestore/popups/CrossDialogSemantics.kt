package com.torvador.modules.nativestore.popups

import s1.p_2
import s1.q_2

internal object CrossDialogSemantics : (q_2) -> Unit {
    override fun invoke(semantics: q_2) {
        applyCrossDialogTag(semantics)
    }

    private fun applyCrossDialogTag(semantics: q_2) {
        // The tag text "crossDialog" is fixed; anything that matches on it must use the same
        // string.
        p_2.z(semantics, "crossDialog")
    }
}
