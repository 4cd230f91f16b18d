/*
 * Copies each full-name edit into its state, then hands nameError and false to the fragment's
 * static updatePasswordError.
 */
package com.torvador.modules.login.register

import androidx.compose.runtime.MutableState

// Handles the FullName TextField onValueChange
internal class FullNameChangeListener(
    private val fullName: MutableState<String>,
    private val nameError: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        fullName.value = it
        RegistrationUserDetailsDialogFragment.updatePasswordError(nameError, false)
    }
}
