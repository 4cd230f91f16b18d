/*
 * Wraps a MahaPackData result together with a success flag, a message and response text, and
 * parcels them in a fixed order. Nullable fields use an int presence flag before their value. The
 * nested data is written inline, so its bytes follow this class's own fields in the same parcel.
 */
package com.torvador.modules.nativestore.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MahaPackDataResponse(
    val success: Boolean?,
    val message: String?,
    val response: String,
    val data: MahaPackData?,

    ): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) MahaPackData.createFromParcel(parcel) else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
        parcel.writeString(message)
        parcel.writeString(response)
        // The flag lets the constructor skip MahaPackData.createFromParcel when there is no data,
        // so reading stays aligned.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MahaPackDataResponse> {
        override fun createFromParcel(parcel: Parcel): MahaPackDataResponse {
            return MahaPackDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<MahaPackDataResponse?> {
            return arrayOfNulls(size)
        }
    }


}
