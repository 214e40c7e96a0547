/*
 * Gson fills four strings for key material from JSON, and the Parcelable code passes them through
 * a Parcel in a fixed order.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Drm(
    @SerializedName("key_uri") var keyUri: String,
    @SerializedName("key_base64") var keyBase64: String,
    @SerializedName("iv_hex") var ivHex: String,
    @SerializedName("key_obfuscation") var keyObfuscation: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These are written in constructor order, and createFromParcel reads them back in that
        // same order, so any change here must also be made there.
        dest.writeString(keyUri)
        dest.writeString(keyBase64)
        dest.writeString(ivHex)
        dest.writeString(keyObfuscation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Drm> = object : Parcelable.Creator<Drm> {
            override fun createFromParcel(parcel: Parcel): Drm {
                // Each !! throws a NullPointerException if a null string comes back, for example
                // from a parcel that writeToParcel did not produce.
                return Drm(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Drm?> = arrayOfNulls(size)
        }
    }
}
