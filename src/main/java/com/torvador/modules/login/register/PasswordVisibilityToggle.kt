/*
 * Draws an icon button that inverts the shared password visibility state on every click. The icon
 * is chosen from that state while composing, so a click makes Compose redraw the button with the
 * other drawable.
 */
package com.torvador.modules.login.register

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.torvador.app.R

// Handles the Password visibility toggle
internal class PasswordVisibilityToggle(
    private val passVisibility: MutableState<Boolean>,
    private val dirty: Int
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = {
                passVisibility.value = !passVisibility.value
            }
        ) {
            Icon(
                painter = painterResource(
                    id = if (passVisibility.value) {
                        // A true state shows ic_password_show and a false state shows
                        // ic_password_hide.
                        R.drawable.ic_password_show
                    } else {
                        R.drawable.ic_password_hide
                    }
                ),
                contentDescription = null,
                tint = colorResource(id = R.color.payment_grey)
            )
        }
    }
}
