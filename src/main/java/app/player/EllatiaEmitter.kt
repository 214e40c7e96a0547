/*
 * Emits an unlock-prompt event with the view's ellatia and position.
 */
package app.player

suspend fun emitRequestUnlockPrompt(v: EllatiaControlView) {
    EllatiaEvents.eventFlow.emit(RequestUnlockPrompt(v.ellatia, v.position))
}
