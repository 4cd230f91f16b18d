/*
 * Describes one pack as listed in the store, including ranks, prices, coupons, HLS entries and the
 * card fields, and parcels it by hand. The Parcel constructor reads values in the exact order
 * writeToParcel writes them, so a field added, removed or moved must change both places. Nullable
 * Int fields and the HLS list go out as an int flag (0 absent, 1 present) before the value.
 * Non-null ranks and floats are written bare. MahaPackData writes and reads these items inline, so
 * this order is also part of its format.
 */
package com.torvador.modules.nativestore.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.torvador.modules.nativestore.model.CouponData
import com.torvador.modules.nativestore.model.StoreProductData

@Keep
data class MahaPackItem(
    val id: Int?,
    val title: String?,
    val hotSellingRank7D: Int?,
    val hotSellingRank1M: Int,
    val topSearchedRank7D: Int,
    val topSearchedRank1M: Int,
    val imgUrl: String?,
    val maxPrice: Int?,
    val sellPrice: Float,
    val courseList: List<String>?,
    val createdAt: String?,
    val updatedAt: String?,
    val description: String?,
    val defaultCoupons: CouponData?,
    val hlsJson: List<StoreProductData.HLSObj>?,
    val btnText: String? = null,
    // The recommendation screen's card fields: ranking score, label images, bullets, labels and
    // the price against the MRP.
    val score: Double = 0.0,
    val packLabel: String? = null,
    val singleLabel: String? = null,
    val tag: String? = null,
    val contentBullets: ContentBullets = ContentBullets(),
    val courseName: String? = null,
    val batchDescription: String? = null,
    val validityTag: String? = null,
    val thumbnail: String? = null,
    val productLabel: String? = null,
    val validity: String? = null,
    val groupName: String? = null,
    val price: Float = 0f,
    val mrp: Float = 0f,
) : Parcelable {
    /**
     * Each argument reads the next value in write order. For example, the ints 1 and 42 give id =
     * 42, while a single 0 gives id = null and the next read is title.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readFloat(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MahaPackItem::class.java.classLoader),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Every element is asserted non-null, so an HLS list that held a null entry fails here
            // with an exception.
            parcel.readParcelable<StoreProductData.HLSObj>(MahaPackItem::class.java.classLoader)!!
        },
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ContentBullets(parcel.createStringArrayList()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag comes first so that a missing id takes a single int and the reader stays
            // aligned.
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        if (hotSellingRank7D == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hotSellingRank7D)
        }
        // These three ranks are non-null Ints, so they are written with no presence flag.
        parcel.writeInt(hotSellingRank1M)
        parcel.writeInt(topSearchedRank7D)
        parcel.writeInt(topSearchedRank1M)
        parcel.writeString(imgUrl)
        if (maxPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxPrice)
        }
        parcel.writeFloat(sellPrice)
        parcel.writeStringList(courseList)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(description)
        parcel.writeParcelable(defaultCoupons, flags)
        if (hlsJson == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the entries so the reader can build List(size) and read that
            // many parcelables.
            parcel.writeInt(hlsJson.size)
            for (hls in hlsJson) {
                parcel.writeParcelable(hls, flags)
            }
        }
        parcel.writeString(btnText)
        // score is written as a double to match readDouble; a float here would shift every later
        // read.
        parcel.writeDouble(score)
        parcel.writeString(packLabel)
        parcel.writeString(singleLabel)
        parcel.writeString(tag)
        // Only the bullet list is stored, because ContentBullets itself is Serializable rather
        // than Parcelable.
        parcel.writeStringList(contentBullets.importantBullets)
        parcel.writeString(courseName)
        parcel.writeString(batchDescription)
        parcel.writeString(validityTag)
        parcel.writeString(thumbnail)
        parcel.writeString(productLabel)
        parcel.writeString(validity)
        parcel.writeString(groupName)
        parcel.writeFloat(price)
        // mrp is written last and read last, after price.
        parcel.writeFloat(mrp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MahaPackItem> {
        override fun createFromParcel(parcel: Parcel): MahaPackItem {
            return MahaPackItem(parcel)
        }

        override fun newArray(size: Int): Array<MahaPackItem?> {
            return arrayOfNulls(size)
        }
    }
}

/** The bullet points a pack lists about its content; importantBullets are the ones shown first. */
@Keep
data class ContentBullets(
    val importantBullets: List<String>? = null,
) : java.io.Serializable
