/*
 * Counters that pace full-screen ads: the first chance always fires; later ones need counter to
 * reach interval, which grows by one after each show. skipRemaining calls are skipped outright,
 * and promotionDisabled turns the in-house promotion screen off.
 */
package frequency

class FrequencyState(@JvmField var interval: Int) {
    @JvmField var counter = 0
    @JvmField var isFirst = true
    @JvmField var skipRemaining = 0
    @JvmField var promotionDisabled = false
}
