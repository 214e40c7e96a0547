/*
 * The actions and notices that travel on EllatiaEvents.eventFlow between the player screens, their
 * controls and dialogs. Subclasses elsewhere (ChangeQuality, ChangeSpeed, RequestUnlockPrompt, ...)
 * are Java, so the base is an open abstract class rather than a sealed one.
 */
package app.player

import com.fenvaro.ellatia.entity.Ellatia

abstract class PlayerAction

/** No action; collectors ignore it. */
object NoneEvent : PlayerAction()

/** Asks the open player dialogs to close. */
object DismissEvent : PlayerAction()

/** Jump the series pager to [position] of [ellatia] (from the episode list). */
data class EpisodeSelectedEvent(val ellatia: Ellatia, val position: Int) : PlayerAction()

/** An episode's like flag changed locally; the play screen sends it to the server. */
data class EpisodeIndexEvent(val ellatia: Ellatia, val episodeIndex: Int, val price: Boolean) : PlayerAction()

/** The series' my-list flag changed locally; the play screen sends it to the server. */
data class EllatiaFavoriteEvent(val ellatia: Ellatia) : PlayerAction()
