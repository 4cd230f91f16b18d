/*
 * Tooltip dismiss callback that does nothing when the popup closes.
 */
package com.torvador.feature.myContent.ui.core.activity

import tooltip.ToolTipPopup

class DismissListener : ToolTipPopup.DismissListener {
    override fun onDismiss() = Unit
}
