package app.ui.toast

/**
 * Implementations return their state, for example Loading or FailedState.
 */
interface UpdateSource {
    suspend fun fetchRelease(): UpdateResult
}
