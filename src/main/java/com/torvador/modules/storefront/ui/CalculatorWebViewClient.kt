/*
 * WebView client for the calculator page loaded by BaseQuestionFragment.loadCalculator. It
 * intercepts every navigation and treats the close address as a request to hide the calculator and
 * restore the fragment's surrounding controls.
 */
package com.torvador.modules.storefront.ui

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.torvador.app.R
import com.torvador.utils.ViewVisibility
import com.torvador.widget.BaseWebViewClient

class CalculatorWebViewClient(
    private val webView: WebView,
    private val fragment: BaseQuestionFragment<*, *>,
    private val fabNext: ExtendedFloatingActionButton?,
    private val ivCalc: AppCompatImageView?
) : BaseWebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // On close the calculator is hidden and the parent fragment's view gets next_prev_view
        // back when answering, or resView in response mode. Other URLs reload in the same WebView,
        // and true is always returned.
        if (url.contains("https://www.app.example/close")) {
            ViewVisibility.gone(webView)
            if (!fragment.baseQuestionViewModel.isResponse) {
                val parentView = fragment.parentFragment?.view
                val nextPrevView = parentView?.findViewById<View>(R.id.next_prev_view)
                nextPrevView?.visibility = View.VISIBLE
            }
            if (fragment.baseQuestionViewModel.isResponse) {
                val parentView = fragment.parentFragment?.view
                val resView = parentView?.findViewById<View>(R.id.resView)
                resView?.visibility = View.VISIBLE
            }
            // The next button comes back only in response mode, for a question not yet attempted
            // and not graded RIGHT.
            if (fragment.baseQuestionViewModel.isResponse && fragment.baseQuestionViewModel.questionData?.isAttempted == false && fragment.attemptStatus != BaseQuestionFragment.AttemptStatus.RIGHT) {
                fabNext?.let { ViewVisibility.visible(it) }
            }
            if (fragment.baseQuestionViewModel.isCalculator) ivCalc?.let { ViewVisibility.visible(it) }
        } else {
            view.loadUrl(url)
        }
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }
}
