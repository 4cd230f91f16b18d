/*
 * Carries one pack's display fields plus an optional list of MahaPackItem entries, and copies them
 * across an Android Parcel by hand. The Parcel constructor must read values in exactly the order
 * writeToParcel writes them. A nullable Boolean, list or ContentBullets goes out as an int flag (0
 * absent, 1 present) followed by the value. Nested items are written inline by
 * MahaPackItem.writeToParcel and read back by MahaPackItem.createFromParcel, so that class's field
 * order is part of this format too.
 */
package com.torvador.modules.nativestore.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MahaPackData(
    val hasMahaPack: Boolean? = false,
    val mahaPacks: List<MahaPackItem>? = null,
    // One pack's details, handed to the screen that a recommendation card opens.
    val importantBullets: List<String>? = null,
    val packLabel: String? = null,
    val singleLabel: String? = null,
    val tag: String? = null,
    val contentBullets: ContentBullets? = null,
    val courseName: String? = null,
    val batchDescription: String? = null,
    val validityTag: String? = null,
    val thumbnail: String? = null,
    val productLabel: String? = null,
    val validity: String? = null,
    val groupName: String? = null,
    val price: Float = 0f,
): Parcelable {

    /**
     * Each argument consumes the next value in write order. For example, ints 1 then 0 give
     * hasMahaPack = false, while a single 0 gives null and leaves the next read for the list flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { MahaPackItem.createFromParcel(parcel) },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ContentBullets(parcel.createStringArrayList()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (hasMahaPack == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as 1 or 0; the reader treats any non-zero int as true.
            parcel.writeInt(if (hasMahaPack) 1 else 0)
        }
        if (mahaPacks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader can build List(size) and call
            // MahaPackItem.createFromParcel once per element.
            parcel.writeInt(mahaPacks.size)
            for (item in mahaPacks) {
                item.writeToParcel(parcel, flags)
            }
        }
        // writeStringList accepts null, and createStringArrayList returns null for it, so this
        // list needs no separate flag.
        parcel.writeStringList(importantBullets)
        parcel.writeString(packLabel)
        parcel.writeString(singleLabel)
        parcel.writeString(tag)
        if (contentBullets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only the bullet list is stored; the reader rebuilds ContentBullets around it.
            parcel.writeStringList(contentBullets.importantBullets)
        }
        parcel.writeString(courseName)
        parcel.writeString(batchDescription)
        parcel.writeString(validityTag)
        parcel.writeString(thumbnail)
        parcel.writeString(productLabel)
        parcel.writeString(validity)
        parcel.writeString(groupName)
        parcel.writeFloat(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks up this companion under the name CREATOR. MahaPackDataResponse also calls
     * createFromParcel from it to read a nested value.
     */
    companion object CREATOR : Parcelable.Creator<MahaPackData> {
        override fun createFromParcel(parcel: Parcel): MahaPackData {
            return MahaPackData(parcel)
        }

        override fun newArray(size: Int): Array<MahaPackData?> {
            return arrayOfNulls(size)
        }
    }
}
