package app.ui.toast;

/**
 * Outcome of an update check (UpdateOutcome on the Kotlin side): no update, an optional or a
 * required one, or a failed check.
 */
public sealed interface CheckResult permits NoUpdate, OptionalUpdate, RequiredUpdate, FailedCheck {
}
