/*
 * Holds one short drama's data in fields mapped to JSON keys through Gson annotations, and passes
 * it between Android components as a Parcelable. writeToParcel writes the fields in a fixed order.
 * Each Tag or Episodes list is written as a count followed by its elements.
 * Creator.createFromParcel reads the values back in exactly the same order, so the two methods
 * must always change together. equals and hashCode each cover all fifteen fields, which keeps
 * equal objects at equal hashes.
 */
package com.fenvaro.ellatia.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 短剧信息
 * @param id 短剧 ID
 * @param title 短剧标题
 * @param coverUrl 短剧封面图地址
 * @param posterLandscape 横版海报图地址
 * @param episodeCount 剧集总数
 * @param isOngoing 是否连载中
 * @param tags 标签列表
 * @param actors 演员列表
 * @param introduction 剧情简介
 * @param star 评分
 * @param views 播放量
 * @param rank 排名
 * @param feature 信息数组
 * @param episodes 单集数据
 * @param userEllatia 用户与此短剧的交互状态
 */
data class Ellatia(
    @SerializedName("ellatia_id") var id: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("cover") var coverUrl: String = "",// 短剧封面图地址
    @SerializedName("poster_landscape") var posterLandscape: String = "",// 横版海报图地址
    @SerializedName("episode_count") var episodeCount: Int = 0,
    @SerializedName("is_ongoing") var isOngoing: Boolean = false,
    @SerializedName("tags") var tags: List<Tag> = emptyList(),
    @SerializedName("actors") var actors: List<String> = listOf(""),
    @SerializedName("synopsis") var introduction: String = "",// 剧情简介
    @SerializedName("feature") var feature: List<String> = listOf(""),// 信息数组
    @SerializedName("star") var star: Float = 0f,// 评分
    @SerializedName("views") var views: Int = 0,// 播放量
    @SerializedName("rank") var rank: Int = 0,// 排名
    @SerializedName("episodes") var episodes: List<Episodes> = emptyList(),
    // 用户与此短剧的交互状态
    @SerializedName("last_play") var userEllatia: UserEllatia = UserEllatia(),
): Parcelable {

    /**
     * 相等：比较全部字段
     */
    override fun equals(other: Any?): Boolean {
        // The same instance is equal at once; a different class or null fails the next check.
        if (this === other) return true
        if (other !is Ellatia) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (coverUrl != other.coverUrl) return false
        if (posterLandscape != other.posterLandscape) return false
        if (episodeCount != other.episodeCount) return false
        if (isOngoing != other.isOngoing) return false
        if (tags != other.tags) return false
        if (actors != other.actors) return false
        if (introduction != other.introduction) return false
        if (feature != other.feature) return false
        // compareTo is used rather than ==, so two NaN ratings count as equal while 0f and -0f
        // differ; this matches Float.hashCode below.
        if (star.compareTo(other.star) != 0) return false
        if (views != other.views) return false
        if (rank != other.rank) return false
        if (episodes != other.episodes) return false
        if (userEllatia != other.userEllatia) return false

        return true
    }

    /**
     * 哈希：基于全部字段生成
     */
    override fun hashCode(): Int {
        // The hash starts from id, and each later field is folded in as 31 * result + hash. For
        // example, result 2 and a next hash of 5 give 67.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + posterLandscape.hashCode()
        result = 31 * result + episodeCount.hashCode()
        result = 31 * result + isOngoing.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + actors.hashCode()
        result = 31 * result + introduction.hashCode()
        result = 31 * result + feature.hashCode()
        result = 31 * result + star.hashCode()
        result = 31 * result + views.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + episodes.hashCode()
        result = 31 * result + userEllatia.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(coverUrl)
        dest.writeString(posterLandscape)
        dest.writeInt(episodeCount)
        // The boolean is stored as 1 or 0; createFromParcel treats any non-zero value as true.
        dest.writeInt(if (isOngoing) 1 else 0)
        // The size goes first so that the reader knows how many Tag records follow before actors
        // begins.
        dest.writeInt(tags.size)
        tags.forEach { it.writeToParcel(dest, flags) }
        dest.writeStringList(actors)
        dest.writeString(introduction)
        dest.writeStringList(feature)
        dest.writeFloat(star)
        dest.writeInt(views)
        dest.writeInt(rank)
        // Like tags, episodes is written as a count followed by that many records.
        dest.writeInt(episodes.size)
        episodes.forEach { it.writeToParcel(dest, flags) }
        // userEllatia is written last, and createFromParcel reads it last as well.
        userEllatia.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<Ellatia> {
        override fun createFromParcel(parcel: Parcel): Ellatia {
            // Arguments are positional, in constructor order, which is the same as the write
            // order. Each !! throws if the parcel yields a null string or list.
            return Ellatia(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                mutableListOf<Tag>().apply {
                    // A count of 0 leaves the list empty, and no Tag record is read.
                    repeat(parcel.readInt()) {
                        add(Tag.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                mutableListOf<Episodes>().apply {
                    repeat(parcel.readInt()) {
                        add(Episodes.CREATOR.createFromParcel(parcel))
                    }
                },
                UserEllatia.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * The array is filled with nulls, as Parcelable.Creator requires, and the caller fills it.
         */
        override fun newArray(size: Int): Array<Ellatia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ellatia> = Creator()
    }
}
