package com.torvador.modules.login.register

import androidx.compose.ui.geometry.Offset

// Inner lambda classes for RegistrationUserDetailsDialogFragment

// Receives a pointer offset and forwards it to the fragment; the offset itself is not used
internal class QuitOnTickListener(
    private val fragment: RegistrationUserDetailsDialogFragment
) : Function1<Offset, Unit> {
    /**
     * Any pointer offset sends the same quit request; where the user tapped makes no difference.
     */
    override fun invoke(offset: Offset) {
        RegistrationUserDetailsDialogFragment.requestQuitDialog(fragment)
    }
}
