/*
 * Whether the player screen is covered (UiNone: something else is in front, playback counts as
 * paused), shown again (UiShown) or hidden with nothing to do (UiHidden); see FlowRegistry.
 */
package app.session

sealed class PlayerSession

object UiNone : PlayerSession()

class UiShown : PlayerSession()

object UiHidden : PlayerSession()
