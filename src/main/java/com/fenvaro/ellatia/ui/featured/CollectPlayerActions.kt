/*
 * Suspends while passing every EllatiaEvents event to the shared PlayerActionCollector object.
 */
package com.fenvaro.ellatia.ui.featured

import app.player.EllatiaEvents

/**
 * 收集 EllatiaEvents.eventSender，交给 PlayerActionCollector 处理。
 */
suspend fun collectPlayerActions() {
    EllatiaEvents.eventSender.collect(PlayerActionCollector)
}
