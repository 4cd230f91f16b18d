/*
 * Holds one primary filter's label, tag and selection state, selected by default.
 */
package com.torvador.modules.nativestore.searchNew.repo.response

import androidx.annotation.Keep

@Keep
data class PrimaryFilterModel(
    var filter: String = "",
    var filterTag: String = "",
    var isSelected: Boolean = true,
)
