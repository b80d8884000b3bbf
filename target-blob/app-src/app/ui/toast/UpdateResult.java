package app.ui.toast;

/**
 * What an UpdateSource answers (AppUpdateResult on the Kotlin side): a release, nothing yet, or a
 * failure.
 */
public sealed interface UpdateResult permits AvailableState, Loading, FailedState {
}
