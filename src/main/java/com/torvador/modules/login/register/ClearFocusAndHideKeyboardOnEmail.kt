package com.torvador.modules.login.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Handles Email TextField keyboard actions: moves the focus on and hides the keyboard
internal class ClearFocusAndHideKeyboardOnEmail(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : Function1<KeyboardActionScope, Unit> {
    /**
     * Focus moves on first; the safe call skips hiding the keyboard when no controller exists, but
     * focus still moves.
     */
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
        keyboardController?.hide()
    }
}
