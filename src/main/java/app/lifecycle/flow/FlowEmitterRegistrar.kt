/*
 * Collects ellatiaDetailLive into an UnlockResultCollector built with 6 with no lifecycle gating,
 * suspending until the flow completes.
 */
package app.lifecycle.flow

suspend fun FlowEmitterRegistrar(viewModel: PlayFragment) {
    viewModel.playViewModel.ellatiaDetailLive.collect(UnlockResultCollector(viewModel, 6))
}
