/*
 * Orders ParentPackageResponse values by createdAt, oldest first, using compareValues from the
 * Kotlin standard library.
 */
package com.torvador.feature.myContent.data.remotemediator

import com.torvador.feature.myContent.data.api.data.ParentPackageResponse
import kotlin.comparisons.compareValues

class CreatedAtComparator : Comparator<ParentPackageResponse> {
    /**
     * A null createdAt sorts before any non-null value, and two nulls compare equal.
     */
    override fun compare(
        o1: ParentPackageResponse,
        o2: ParentPackageResponse
    ): Int = compareValues(o1.createdAt, o2.createdAt)
}
