/*
 * Copies each password edit into its state, then hands passError and false to the fragment's
 * static updateConfirmError.
 */
package com.torvador.modules.login.register

import androidx.compose.runtime.MutableState

// Handles the Password TextField onValueChange
internal class PasswordChangeListener(
    private val password: MutableState<String>,
    private val passError: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        password.value = it
        RegistrationUserDetailsDialogFragment.updateConfirmError(passError, false)
    }
}
