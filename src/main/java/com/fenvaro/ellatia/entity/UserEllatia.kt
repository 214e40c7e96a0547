/*
 * The user's own state for one series, as the server sends it under last_play: favorite and
 * my-list flags, the unlocked episode indexes and where the last episode was left.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.gson.annotations.SerializedName

data class UserEllatia(
    @SerializedName("ellatia_id") var ellatiaId: String = "",
    @SerializedName("is_favorite") var isFavorite: Boolean = false,
    @SerializedName("is_in_my_list") var isInMyList: Boolean = false,
    @SerializedName("unlocked_episodes") var unlockedEpisodes: MutableList<Int> = mutableListOf(),
    @SerializedName("last_episode_id") var lastEpisodeId: String = "",
    @SerializedName("last_episode_index") var lastEpisodeIndex: Int = 0,
    @SerializedName("last_episode_progress") var lastEpisodeProgress: Long = 0L,
    @SerializedName("last_episode_duration") var lastEpisodeDuration: Long = 0L,
    @SerializedName("last_episode_play_time") var lastEpisodePlayTime: Long = 0L,
) : Parcelable {

    /** Replaces the unlocked set (without repeats) and traces it under the caller's tag. */
    fun setUnlockedEpisodesChecked(episodes: List<Int>, tag: String, episode: Int = -1) {
        // Logged before the assignment, so it shows the old size and the new deduplicated size,
        // e.g. 3 old entries and episodes [1, 2, 2, 5] log sz:3->3.
        Log.d("unlockTrace", "$tag id=$ellatiaId ep=$episode sz:${unlockedEpisodes.size}->${episodes.distinct().size}")
        // distinct keeps the first of each repeated index in its place, and toMutableList gives
        // the entity its own list rather than the caller's.
        unlockedEpisodes = episodes.distinct().toMutableList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ellatiaId)
        // Booleans travel as ints, 1 for true and 0 for false; createFromParcel reads any non-zero
        // value as true.
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(if (isInMyList) 1 else 0)
        // The size goes first so createFromParcel's MutableList(size) reads exactly that many ints
        // back.
        dest.writeInt(unlockedEpisodes.size)
        unlockedEpisodes.forEach { dest.writeInt(it) }
        dest.writeString(lastEpisodeId)
        dest.writeInt(lastEpisodeIndex)
        dest.writeLong(lastEpisodeProgress)
        dest.writeLong(lastEpisodeDuration)
        dest.writeLong(lastEpisodePlayTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserEllatia> {
        /**
         * Arguments are read in the exact order writeToParcel writes them: id, two flags, the
         * unlocked list, last episode id and index, then progress, duration and play time; a new
         * field must take the same place on both sides.
         */
        override fun createFromParcel(parcel: Parcel) = UserEllatia(
            parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0,
            MutableList(parcel.readInt()) { parcel.readInt() },
            parcel.readString()!!, parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readLong()
        )

        override fun newArray(size: Int): Array<UserEllatia?> = arrayOfNulls(size)
    }
}
