package app.ads

import kotlinx.coroutines.delay

import app.model.AdInfo2

suspend fun consentDelayedTask(
    manager: AdWaterfall,
    state: RequestState,
    position: String,
    client: AdInfo2
) {
    delay(5000L)
    // Report only if the request has not been finished by another path yet
    if (!state.finished.getAndSet(true)) {
        AdWaterfall.reportC2SResult(manager, client, position)
    }
}
