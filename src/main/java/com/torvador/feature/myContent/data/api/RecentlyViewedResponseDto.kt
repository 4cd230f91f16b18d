package com.torvador.feature.myContent.data.api

import androidx.annotation.Keep
import com.torvador.feature.myContent.data.api.data.RecentlyViewedResponse
import com.torvador.modules.nativestore.searchNew.repo.response.BaseResponse
import hk.c_2

/**
 * Kept from removal and renaming when shrunk; the entries arrive as the list under "data".
 */
@Keep
data class RecentlyViewedResponseDto(
    @c_2("data")
    val data: List<RecentlyViewedResponse>
) :
    BaseResponse()
