/*
 * Holds one content package's data: parent and optional child IDs, display text, expiry and
 * live-class flags, schedule, batch start time, last page and access time.
 */
package com.torvador.feature.myContent.domain.entities

import androidx.annotation.Keep
import java.util.Date

/**
 * Keep stops shrinking from removing or renaming this class; thumbnail alone has no default, and
 * lastAccessedAt defaults to construction time.
 */
@Keep
data class PackageDomainModel(
    var isChildPackagePinned: Boolean? = false,
    var isPackageSelected: Boolean? = false,
    var childPackageId: Int? = 0,
    val parentPackageId: Int = 0,
    var packageCat: String? = null,
    var title: String? = null,
    var thumbnail: String?,
    var expiryDate: Long = 0,
    var isExpired: Boolean = false,
    var examName: String? = null,
    var packageName: String? = null,
    var isLiveNow: Boolean = false,
    var isComingSoon: Boolean = false,
    var isLiveClass: Boolean = false,
    var isNotification: Boolean = false,
    val scheduleId: Int? = 0,
    var batchStartTime: Long?  = 0,
    var contentId: Int? = 0,
    var onPageNumber: Int? = 0,
    val lastAccessedAt: Date = Date(),
)
