/*
 * Stores each email edit in its state and passes emailError and false to updateEmailError. It then
 * calls setLoading(false) on whatever getOtpViewModel returns for the fragment.
 */
package com.torvador.modules.login.register

import androidx.compose.runtime.MutableState

// Handles the Email TextField onValueChange
internal class EmailChangeListener(
    private val email: MutableState<String>,
    private val fragment: RegistrationUserDetailsDialogFragment,
    private val emailError: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        email.value = it
        RegistrationUserDetailsDialogFragment.updateEmailError(emailError, false)
        RegistrationUserDetailsDialogFragment.getOtpViewModel(fragment).setLoading(false)
    }
}
