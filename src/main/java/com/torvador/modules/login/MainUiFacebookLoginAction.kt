/*
 * Acts as a press gesture handler for the Facebook login control: invoking it with any scope and
 * offset ignores both and calls the activity's onFacebookLoginClicked through invokeAction and
 * invokeSuspend.
 */
package com.torvador.modules.login

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

class MainUiFacebookLoginAction(private val activity: LoginActivity) {
    fun invokeSuspend(result: Any?) {
        activity.onFacebookLoginClicked()
    }

    suspend operator fun invoke(scope: PressGestureScope, nextPage: Offset) {
        invokeAction(scope, nextPage)
    }

    suspend fun invokeAction(scope: PressGestureScope, nextPage: Offset) {
        invokeSuspend(Unit)
    }
}
