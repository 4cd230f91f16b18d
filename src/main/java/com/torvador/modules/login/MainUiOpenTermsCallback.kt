package com.torvador.modules.login

import y0.f_2

/**
 * The f_2 argument is ignored. Each invoke opens the terms screen.
 */
class MainUiOpenTermsCallback(private val activity: LoginActivity) : (f_2) -> Unit {
    fun onDelayFinished(nextPage: f_2) {
        LoginActivity.openTermsStatic(activity)
    }

    override fun invoke(nextPage: f_2) {
        onDelayFinished(nextPage)
    }
}
