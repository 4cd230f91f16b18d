/*
 * Gives the shape into which Gson parses the order list reply, whose "data" array becomes
 * myOrderList.
 */
package com.torvador.modules.myorder

import androidx.annotation.Keep
import com.torvador.modules.nativestore.model.order.MyOrderData
import com.google.gson.annotations.SerializedName

@Keep
data class MyOrderListModelResponse(
    @field:SerializedName("data")
    val myOrderList: List<MyOrderData>
)
