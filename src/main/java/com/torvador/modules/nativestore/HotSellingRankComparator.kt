/*
 * Orders pack items by hotSellingRank1M, largest first, by passing the two items to compareValues
 * in reverse order.
 */
package com.torvador.modules.nativestore

import com.torvador.modules.nativestore.payment.MahaPackItem
import java.util.Comparator

class HotSellingRankComparator : Comparator<MahaPackItem> {
    // Descending by hot-selling rank
    override fun compare(o1: MahaPackItem, o2: MahaPackItem): Int {
        // With ranks 7 and 3, compareValues(3, 7) is negative, so the item ranked 7 sorts first; a
        // null rank counts as smallest and goes last.
        return compareValues(
            o2.hotSellingRank1M,
            o1.hotSellingRank1M
        )
    }
}
