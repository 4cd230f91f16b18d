/*
 * Wraps a primary comparator and settles its ties by createdAt, larger value first, so that a sort
 * such as by hot-selling rank gives a stable order within equal ranks.
 */
package com.torvador.modules.nativestore

import com.torvador.modules.nativestore.payment.MahaPackItem
import java.util.Comparator

class ThenByCreatedAtComparator(private val comparator: Comparator<MahaPackItem>) :
    Comparator<MahaPackItem> {
    // Falls back to descending creation time when the primary comparator ties
    override fun compare(o1: MahaPackItem, o2: MahaPackItem): Int {
        val compare = comparator.compare(o1, o2)
        // The fallback runs only on an exact 0. Any other result from the primary comparator is
        // returned as it is.
        return if (compare == 0) {
            compareValues(
                o2.createdAt,
                o1.createdAt
            )
        } else {
            compare
        }

    }
}
