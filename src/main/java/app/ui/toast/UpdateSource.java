package app.ui.toast;

/**
 * Implementations return their state as Object, for example Loading or FailedState. The
 * continuation carries resume state.
 */
public interface UpdateSource {
    Object resolve(ResolveContinuation continuation);
}
