/*
 * Serves as a keyboard action callback. Each call ignores its scope, moves focus down through the
 * FocusManager, and then hides the soft keyboard.
 */
package com.torvador.modules.login.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Keyboard action: moves the focus on and hides the keyboard
internal class ClearFocusAndHideKeyboard(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
        // The controller is nullable, so when none is given only the focus move happens.
        keyboardController?.hide()
    }
}
