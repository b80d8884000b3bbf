package com.evdador.android.tracking.session

import kotlinx.coroutines.delay

private suspend fun AuthoritativeTrackerSession.scheduleCredentialRefresh(
    credentialEpoch: Long,
    credentialGeneration: Long,
    refreshAtElapsedMs: Long,
) {
    // A refresh time already in the past fires at once instead of waiting.
    delay((refreshAtElapsedMs - elapsedClock()).coerceAtLeast(0L))
    postAction(
        AuthoritativeTrackerSession.Action.RefreshDue(
            credentialEpoch,
            credentialGeneration,
        ),
    )
}

private suspend fun AuthoritativeTrackerSession.scheduleCredentialExpiry(
    credentialEpoch: Long,
    credentialGeneration: Long,
    expiresAtElapsedMs: Long,
) {
    delay((expiresAtElapsedMs - elapsedClock()).coerceAtLeast(0L))
    // Checks again after waking: if the credential was replaced while waiting, the epoch has moved
    // on and this expiry does nothing.
    if (elapsedClock() >= expiresAtElapsedMs &&
        credentialEpochCounter.get() == credentialEpoch
    ) {
        // Both flags are cleared before TokenExpired is posted, so frames stop being admitted
        // before that action is handled.
        credentialValid.set(false)
        frameAdmissionOpen.set(false)
        postAction(
            AuthoritativeTrackerSession.Action.TokenExpired(
                credentialGeneration,
                credentialEpoch,
            ),
        )
    }
}

private suspend fun AuthoritativeTrackerSession.scheduleReconnectAttempt(
    backoffMs: Long,
    minIntervalMs: Long,
    reason: String,
) {
    // The wait never drops below minIntervalMs; for example, a 200 ms backoff with a 1000 ms
    // minimum waits 1000 ms.
    delay(maxOf(backoffMs, minIntervalMs))
    postAction(AuthoritativeTrackerSession.Action.RetryConnect(reason))
}
