/*
 * Returns the same fragment on every call, for use as a view-model owner source.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import androidx.fragment.app.Fragment

class ViewModelOwnerProducer(val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
