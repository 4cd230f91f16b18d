package com.torvador.modules.login

import androidx.compose.ui.geometry.Offset

/**
 * The Offset argument is ignored. Each invoke opens the terms screen.
 */
class MainUiOpenTermsCallback(private val activity: LoginActivity) : (Offset) -> Unit {
    fun onDelayFinished(nextPage: Offset) {
        LoginActivity.openTermsStatic(activity)
    }

    override fun invoke(nextPage: Offset) {
        onDelayFinished(nextPage)
    }
}
