/*
 * Runs each field test in turn and passes true to the matching update call for each failing field.
 * It then reads the four error states back through the check calls and submits only when none
 * reports an error. This method only ever passes true, and the change listeners pass false for the
 * same states.
 */
package com.torvador.modules.login.register

import androidx.compose.runtime.MutableState
import com.torvador.utils.Utils

// Marks every invalid field and submits the registration only when no field has an error
internal class ValidateFormAction(
    private val email: MutableState<String>?,
    private val password: MutableState<String>,
    private val fullName: MutableState<String>,
    private val confirmPass: MutableState<String>,
    private val fragment: RegistrationUserDetailsDialogFragment,
    private val emailError: MutableState<Boolean>,
    private val passError: MutableState<Boolean>,
    private val nameError: MutableState<Boolean>,
    private val confirmPassError: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // A null email state skips this test, and it also blocks submission below.
        if (email != null && (email.value == "" || !Utils.isValidEmail(email.value))) {
            RegistrationUserDetailsDialogFragment.updateEmailError(emailError, true)
        }
        if (password.value == "") {
            RegistrationUserDetailsDialogFragment.updateConfirmError(passError, true)
        }
        if (fullName.value == "") {
            RegistrationUserDetailsDialogFragment.updatePasswordError(nameError, true)
        }
        // && binds tighter than ||. So password "" with confirmation "x" is not flagged here,
        // because the empty password is already flagged above.
        if (confirmPass.value == "" || password.value != "" && password.value != confirmPass.value) {
            RegistrationUserDetailsDialogFragment.updateNameError(confirmPassError, true)
        }
        // Submission rests on what the check calls report, not on the tests just run.
        if (!RegistrationUserDetailsDialogFragment.checkEmailError(emailError) &&
            !RegistrationUserDetailsDialogFragment.checkPasswordError(passError) &&
            !RegistrationUserDetailsDialogFragment.checkNameError(nameError) &&
            !RegistrationUserDetailsDialogFragment.checkConfirmError(confirmPassError) &&
            email != null
        ) {
            // Here email is smart-cast to non-null, because the condition requires it.
            RegistrationUserDetailsDialogFragment.submitRegistrationStatic(
                fragment,
                fullName.value,
                email.value,
                password.value
            )
        }
    }
}
