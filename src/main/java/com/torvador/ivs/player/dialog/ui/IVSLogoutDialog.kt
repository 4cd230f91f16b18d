/*
 * Shows a logout prompt as a Compose AlertDialog inside a DialogFragment and reports the user's
 * choice as a Boolean through a callback that the caller supplies. onCreateView hosts
 * CustomAlertDialog in a ComposeView. Its confirm slot holds BottomBarButtons, whose two buttons
 * pass true or false up to logOutCallback. The right button reports only when the activity is
 * connected and otherwise shows a toast. Nothing in this class dismisses the fragment.
 */
package com.torvador.ivs.player.dialog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.DialogFragment
import network.isConnected
import com.torvador.app.R

class IVSLogoutDialog : DialogFragment() {

    /**
     * Null until setLogOutCallback runs, and while it is null, button taps are dropped. The field
     * is read at tap time, so the setter may run before or after the view is built.
     */
    private var logOutCallback: (
        (logOutFromCurrentDeviceSession: Boolean) -> Unit
    )? = null

    @Composable
    private fun CustomAlertDialog(logOutFromCurrentDeviceSession: (Boolean) -> Unit) {
        // onDismissRequest is empty, so an outside tap or back press does not close this dialog,
        // and only the buttons lead anywhere.
        AlertDialog(
            onDismissRequest = {
                // Do nothing.
            },
            confirmButton = {
                BottomBarButtons { logOutFromCurrentDeviceSession.invoke(it) }
                Spacer(modifier = Modifier.height(18.dp))
            },
            title = {
                Text(text = stringResource(id = R.string.logout))
            },
            text = {
                Text(text = stringResource(id = R.string.logout_message))
            },
            shape = RoundedCornerShape(8),
        )
    }

    @Composable
    private fun BottomBarButtons(logOutFromCurrentDeviceSession: (Boolean) -> Unit) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {

            // downloadButton refers to the logout button. The two buttons link start-to-end into a
            // horizontal chain, and with fillToConstraints widths they split the row equally.
            val (cancelButton, downloadButton) = createRefs()

            // The left button passes true to the callback with no connectivity check.
            Button(
                onClick = { logOutFromCurrentDeviceSession.invoke(true) },
                modifier = Modifier
                    .height(40.dp)
                    .constrainAs(cancelButton) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(downloadButton.start)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = 18.dp,
                        end = 8.dp
                    ),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.btn_bg_grey)
                ),
            ) {
                Text(text = stringResource(id = R.string.cancel))
            }

            // The right button passes false, but only while the activity reports a connection.
            Button(
                onClick = {
                    val context = requireActivity()
                    // Logging out other sessions needs a connection.
                    if (!context.isConnected) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.internet_is_not_connected_ivs),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        logOutFromCurrentDeviceSession.invoke(false)
                    }
                },
                modifier = Modifier
                    .height(40.dp)
                    .constrainAs(downloadButton) {
                        top.linkTo(parent.top)
                        start.linkTo(cancelButton.end)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = 8.dp,
                        end = 18.dp
                    ),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.colorPrimary)
                ),
            ) {
                Text(text = stringResource(id = R.string.logout))
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate because the style must be set before the fragment builds its dialog. It
        // drops the title area and applies the transparent dialog theme.
        setStyle(
            STYLE_NO_TITLE, R.style.DialogTheme_transparent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Forwards the Boolean unchanged, and the ?. call turns a missing callback into a
            // no-op.
            CustomAlertDialog {
                logOutCallback?.invoke(it)
            }
        }
    }

    fun setLogOutCallback(logOutCallback: ((logOutFromCurrentDeviceSession: Boolean) -> Unit)?) {
        this.logOutCallback = logOutCallback
    }
}
