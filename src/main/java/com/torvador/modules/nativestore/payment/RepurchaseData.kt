/*
 * Holds a list of package ids, a primary package number and a validity-extension flag; this class
 * has no parcel code.
 */
package com.torvador.modules.nativestore.payment

import androidx.annotation.Keep

@Keep
data class RepurchaseData(
    val packageIds: ArrayList<String>?,
    val primaryPackage: Int? = 0,
    val validityExtensionAllowed: Boolean? = false
)
