package com.torvador.modules.nativestore.searchNew.repo.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torvador.modules.nativestore.model.StoreProductData
import com.torvador.modules.nativestore.model.TagData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.storeutils.StoreUtils

@Keep
data class ProductData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName(value = "imgUrl", alternate = ["imageUrl"])
    val imageUrl: String? = null,
    @SerializedName("price")
    val sellingPrice: Int = 0,
    @SerializedName("categories")
    val categories: String? = null,
    @SerializedName("tags")
    val tags: ArrayList<TagData>? = null,
    @SerializedName("freeContentAvailable")
    val freeContent: Boolean? = null,
    @SerializedName("defaultCoupons")
    val defaultCoupons: StoreProductData.DefaultCoupon? = null,
    @SerializedName("dualValidity")
    val dualValidity: Boolean? = null
) {

    /**
     * Returns 0 when the date fails to parse; 0 is always below the current time, so such a coupon
     * reads as expired.
     */
    private fun expiry(dateString: String): Long {
        val sdf = SimpleDateFormat("dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)
        return try {
            // shifts the parsed time back by 5.5 hours
            (sdf.parse(dateString).time - 1.98E7).toLong() // returns time in milliseconds
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Returns the raw Int price with no coupon, else the formatted amount. Example: price 200,
     * coupon 45 gives 200 - 0.45 * 200 = 110.
     */
    fun getDiscountedPrice():Any{
        if (defaultCoupons == null) return sellingPrice
        // Example: Coupon value is 45%. 45% of sellingPrice will be discounted on sellingPrice. So finalDiscountedPrice = totalPrice - 45% of totalPrice.
        val discountedPrice = sellingPrice - (defaultCoupons.discountValue!!.toInt()
            .toFloat()
            .div(100)) * sellingPrice
        return StoreUtils.formatAmount(discountedPrice)
    }

    /**
     * Expired only when the expiry instant is strictly before now; with no coupon there is none
     * to apply, so the card shows the plain price as for an expired one (it showed the coupon
     * row, reading '"null" coupon applied' and '(null% off)').
     */
    fun isDefaultCouponExpired():Boolean{
        defaultCoupons?.also {
            val currentTime = System.currentTimeMillis()
            // validityExpire is the expiry instant in ms, not the date text expiry() parses (which
            // read every coupon as expired).
            val couponValidity = defaultCoupons.validityExpire ?: 0L
            val diff: Long = couponValidity - currentTime

            return if (diff < 0) {
                true
            } else{
                false
            }
        } ?: run{
            return true
        }
    }

    /**
     * A null flag gives null, false falls back to the product tag, and true returns the argument.
     */
    fun getDualValidityValue(DualValidity: String): String? {
        return when (dualValidity) {
            null -> null
            false -> getProductTag()
            true -> DualValidity
        }
    }

    /**
     * Uses the last tag's name; null when tags are null or empty.
     */
    fun getProductTag(): String? {
        return tags?.takeIf { it.isNotEmpty() }?.let {
            it[it.size - 1].title
        }
    }

    fun isDualValidity(): Boolean? {
        return dualValidity
    }
}
