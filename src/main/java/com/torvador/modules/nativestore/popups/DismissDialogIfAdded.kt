/*
 * A callback that dismisses the dialog only while it has an activity and is added; otherwise
 * calling it does nothing.
 */
package com.torvador.modules.nativestore.popups

internal class DismissDialogIfAdded(
    private val dialog: RepurchaseOptionDialog
) : () -> Unit {
    override fun invoke() {
        dismissIfAdded()
    }

    private fun dismissIfAdded() {
        if (dialog.activity != null && dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
