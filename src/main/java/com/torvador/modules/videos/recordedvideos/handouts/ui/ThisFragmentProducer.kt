/*
 * Returns the fragment it was built with, as a fragment producer callback.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.fragment.app.Fragment

private class ThisFragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
