package com.torvador.feature.myContent.ui.core.activity

import android.view.View
import com.torvador.app.R
import com.torvador.utils.Utils
import result.Result

/**
 * Handles the result event for the Courses section.
 *
 * Success Result:
 *   - Sets ViewFlipper index to show the Success state
 *   - Renders the package tabs from the received list
 *
 * Error Result:
 *   - Hides loading bar
 *   - Updates the empty/error text
 *   - Sets ViewFlipper to the "Empty / Error" index (4)
 */
internal suspend fun PurchaseActivity.handleCoursesSectionResult(
    result: Result<List<String>>
) {
    // Any Result subtype other than Success or Error is ignored, so the displayed child stays as
    // it is.
    when (result) {
        // Success State
        is Result.Success -> {

            // Switch UI to Success state (ViewFlipper index 0)
            getBinding().viewFlipper.setDisplayedChild(0)

            // Render modules tab Layout
            renderPackageTabs(result.data)
        }

        // Error State
        is Result.Error -> {

            // Without an active network the error changes nothing on screen; only with network is
            // the empty state at index 4 shown.
            if (Utils.hasActiveNetwork()) {
                // Hide loader
                getBinding().emptyLayout.progressBar.setVisibility(View.GONE)

                // Assign error message text
                getBinding().emptyLayout.messageText.text = resources.getText(R.string.no_content_found)

                // Set fallback Empty/Error state (Index 4)
                getBinding().viewFlipper.setDisplayedChild(4)
            }
        }

        else -> Unit
    }
}
