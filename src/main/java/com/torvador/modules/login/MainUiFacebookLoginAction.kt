package com.torvador.modules.login

import y.h_2
import y0.f_2

class MainUiFacebookLoginAction(private val activity: LoginActivity) {
    fun invokeSuspend(result: Any?) {
        activity.onFacebookLoginClicked()
    }

    /**
     * Both invoke paths ignore scope and nextPage and end in onFacebookLoginClicked.
     */
    suspend operator fun invoke(scope: h_2, nextPage: f_2) {
        invokeAction(scope, nextPage)
    }

    suspend fun invokeAction(scope: h_2, nextPage: f_2) {
        invokeSuspend(Unit)
    }
}
