/*
 * Exposes one fixed fragment as a no-argument function returning it on every call.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.fragment.app.Fragment

class HandoutsDialogFragmentProvider(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke() = fragment
}
