/*
 * Routes player events to the shared playback manager. Subtitle changes go through its controller
 * and are dropped when there is no controller, while quality and speed changes go to the manager
 * directly.
 */
package com.fenvaro.ellatia.ui.featured

import kotlinx.coroutines.flow.FlowCollector
import app.player.ChangeQuality
import app.player.ChangeSpeed
import app.player.ChangeSubtitle
import app.player.PlayerAction
import app.player.EllatiaPlaybackManager

/**
 * 播放器事件：切换字幕、清晰度、倍速。
 */
object PlayerActionCollector : FlowCollector<PlayerAction> {
    override suspend fun emit(action: PlayerAction) {
        when (action) {
            is ChangeSubtitle -> EllatiaPlaybackManager.controller?.selectSubtitleTrack(action.subtitle?.lang_code)
            is ChangeQuality -> EllatiaPlaybackManager.selectVideoTrack(action.videoSource.id)
            is ChangeSpeed -> EllatiaPlaybackManager.setPlaybackSpeed(action.speed)
        }
    }
}
