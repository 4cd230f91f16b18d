/*
 * Acts as a press gesture handler for the email login control: invoking it with any scope and
 * offset ignores both and calls the activity's onEmailLoginClicked through invokeAction and
 * invokeSuspend.
 */
package com.torvador.modules.login

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

class MainUiEmailLoginAction(private val activity: LoginActivity) {
    fun invokeSuspend(result: Any?) {
        activity.onEmailLoginClicked()
    }

    suspend operator fun invoke(scope: PressGestureScope, nextPage: Offset) {
        invokeAction(scope, nextPage)
    }

    suspend fun invokeAction(scope: PressGestureScope, nextPage: Offset) {
        invokeSuspend(Unit)
    }
}
