/*
 * Serves as a keyboard action callback. Each call ignores its scope, drops focus from the current
 * field, and then hides the soft keyboard.
 */
package com.torvador.modules.login.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Keyboard action: clears the focus and hides the keyboard
internal class ClearFocusAndHideKeyboardAlt(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        // Unlike the Down move in ClearFocusAndHideKeyboard, no other field receives focus after
        // this.
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}
