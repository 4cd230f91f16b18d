/*
 * Resumes the cart of the hosting ProductDetailActivity when the dialog is attached to it, then
 * dismisses the dialog.
 */
package com.torvador.modules.nativestore.popups

import com.torvador.modules.nativestore.ProductDetailActivity

internal class CloseProductDetailAndDismiss(
    private val dialog: RepurchaseOptionDialog
) : () -> Unit {
    override fun invoke() {
        closeProductDetailAndDismiss()
    }

    private fun closeProductDetailAndDismiss() {
        if (dialog.activity != null && dialog.isAdded &&
            dialog.activity is ProductDetailActivity
        ) {
            (dialog.activity as ProductDetailActivity).resumeCart()
        }
        // This call sits outside the check, so the dialog closes even when it is detached or
        // hosted by another activity.
        dialog.dismissAllowingStateLoss()
    }
}
