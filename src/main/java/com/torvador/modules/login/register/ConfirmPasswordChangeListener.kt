/*
 * Copies each confirmation edit into its text state, then passes confirmPassError and false to the
 * fragment's static updateNameError.
 */
package com.torvador.modules.login.register

import androidx.compose.runtime.MutableState

// Handles the ConfirmPassword TextField onValueChange
internal class ConfirmPasswordChangeListener(
    private val confirmPass: MutableState<String>,
    private val confirmPassError: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        confirmPass.value = it
        RegistrationUserDetailsDialogFragment.updateNameError(confirmPassError, false)
    }
}
