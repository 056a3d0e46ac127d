/*
 * The common config from the server, stored as a Parcelable. marketReview is on while the app is
 * under market review.
 */
package com.bradero.hhxbt.entity

import android.os.Parcel
import android.os.Parcelable

data class CommonConfig(val marketReview: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (marketReview) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CommonConfig> {
        override fun createFromParcel(parcel: Parcel) = CommonConfig(parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<CommonConfig>(size)
    }
}
