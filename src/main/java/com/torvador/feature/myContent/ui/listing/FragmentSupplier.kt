/*
 * Returns the same fragment, fixed at construction, on every invocation.
 */
package com.torvador.feature.myContent.ui.listing

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
