/*
 * Adapts one Fragment into a function returning that same instance each call.
 */
package com.torvador.feature.myContent.ui.core.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
