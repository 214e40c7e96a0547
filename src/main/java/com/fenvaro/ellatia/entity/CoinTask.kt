/*
 * Describes a task with a coin reward, parsed from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, and getState turns the status string into a TaskStatus.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CoinTask(
    @SerializedName("task_id") var id: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("des") var des: String = "",
    @SerializedName("reward_coin") var reward: Int = 0,
    @SerializedName("target") var target: Int = 0,
    @SerializedName("progress") var progress: Int = 0,
    @SerializedName("status") var status: String = "",
    @SerializedName("claimed") var claimed: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and the !! holds because
     * every written string comes from a non-nullable property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    // Maps the server status string to a UI state; unknown values fall back to GO.
    fun getState(): TaskStatus {
        var taskStatus=TaskStatus.GO
        // Only "completed" and "claimed" change the result, so "in_progress" gives GO, the same as
        // an unknown status.
        when(status){
            "in_progress"->taskStatus
            "completed"->taskStatus=TaskStatus.CLAIM
            "claimed"->taskStatus=TaskStatus.DONE
        }
        return taskStatus
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(des)
        parcel.writeInt(reward)
        parcel.writeInt(target)
        parcel.writeInt(progress)
        parcel.writeString(status)
        // The flag is stored as 1 or 0, and the constructor reads any nonzero value back as true.
        parcel.writeInt(if (claimed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinTask> = object : Parcelable.Creator<CoinTask> {
            override fun createFromParcel(parcel: Parcel): CoinTask = CoinTask(parcel)
            override fun newArray(size: Int): Array<CoinTask?> = arrayOfNulls(size)
        }
    }
}
