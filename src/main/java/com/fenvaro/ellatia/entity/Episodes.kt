/*
 * Holds one episode record whose fields map to JSON keys through Gson's SerializedName
 * annotations, and carries it between Android components as a Parcelable. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them. Lists go out as a count followed by
 * each element, and nullable objects as a 0/1 flag followed by the object only when present.
 * Adding, removing or reordering a field means changing both methods in step, or every later read
 * lands on the wrong bytes.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Episodes(
    @SerializedName("episode_id")
    var id: String = "",
    @SerializedName("ellatia_id")
    var ellatiaId: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("index")
    var index: Int = 0,
    @SerializedName("duration_ms")
    var durationMs: Long = 0L,
    @SerializedName("cover_url")
    var coverUrl: String = "",
    @SerializedName("synopsis")
    var introduction: String = "",
    @SerializedName("subtitle")
    var subtitle: List<Subtitle> = emptyList(),
    @SerializedName("video_source")
    var videoSources: List<VideoSource> = emptyList(),
    @SerializedName("coin_cost")
    var coinCost: Int = 0,
    @SerializedName("drm")
    var drm: Drm? = null,
    @SerializedName("unlock_price_coin")
    var unlockPriceCoin: Int = 0,
    @SerializedName("is_favorite")
    var isFavorite: Boolean = false,
    @SerializedName("favorite_time")
    var favoriteTime: String = "",
    @SerializedName("ellatia")
    var ellatia: FavoriteEllatia? = null,
    @SerializedName("ellatia_title")
    var ellatiaTitle: String = "",
    @SerializedName("ellatia_episode_count")
    var ellatiaEpisodeCount: Int = 0,
    @SerializedName("tags")
    var tags: List<Tag> = emptyList(),
    @SerializedName("cover")
    var cover: String = "",
) : Parcelable {

    /**
     * Each !! throws NullPointerException if the parcel holds a null string at that position, so
     * the read order must line up with the writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Subtitle>().apply {
            // The count read first says how many Subtitle records follow; a count of 0 gives an
            // empty list, and a count of 2 makes two createFromParcel calls over the next bytes.
            repeat(parcel.readInt()) {
                add(Subtitle.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<VideoSource>().apply {
            // Same count-then-elements scheme as subtitles, written by the videoSources loop in
            // writeToParcel.
            repeat(parcel.readInt()) {
                add(VideoSource.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Drm.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else FavoriteEllatia.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        mutableListOf<Tag>().apply {
            // Tags use the same count-prefixed layout and must stay just before the final cover
            // string.
            repeat(parcel.readInt()) {
                add(Tag.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,


        )

    /**
     * Write order here is the contract the parcel constructor reads against.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(ellatiaId)
        parcel.writeString(title)
        parcel.writeInt(index)
        parcel.writeLong(durationMs)
        parcel.writeString(coverUrl)
        parcel.writeString(introduction)
        parcel.writeInt(subtitle.size)
        subtitle.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(videoSources.size)
        videoSources.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(coinCost)
        // The flag is 1 only when drm is non-null, and the Drm body follows only then; the
        // constructor skips creating a Drm when it reads 0.
        parcel.writeInt(drm?.let { 1 } ?: 0)
        drm?.writeToParcel(parcel, flags)
        parcel.writeInt(unlockPriceCoin)
        // The Boolean is stored as an int, and on reading any nonzero value counts as true.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(favoriteTime)
        // The ellatia field uses the same presence-flag scheme as drm.
        parcel.writeInt(ellatia?.let { 1 } ?: 0)
        ellatia?.writeToParcel(parcel, flags)
        parcel.writeString(ellatiaTitle)
        parcel.writeInt(ellatiaEpisodeCount)
        parcel.writeInt(tags.size)
        tags.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(cover)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so the Android framework can find the Parcelable.Creator, and
     * Episodes(parcel) does all the reading.
     */
    companion object CREATOR : Parcelable.Creator<Episodes> {
        override fun createFromParcel(parcel: Parcel): Episodes = Episodes(parcel)
        override fun newArray(size: Int): Array<Episodes?> = arrayOfNulls(size)
    }
}
