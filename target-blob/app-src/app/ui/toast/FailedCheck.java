package app.ui.toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Check result for a failed check. installedBuild is rejected if null, but reason is not checked.
 */
public final class FailedCheck implements CheckResult {
    public final InstalledBuild installedBuild;
    public final FailureReason reason;

    public FailedCheck(InstalledBuild installedBuild, FailureReason failureReason) {
        Intrinsics.checkNotNullParameter(installedBuild, "installedBuild");
        this.installedBuild = installedBuild;
        this.reason = failureReason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedCheck)) {
            return false;
        }
        FailedCheck other = (FailedCheck) obj;
        if (!Intrinsics.areEqual(this.installedBuild, other.installedBuild)) {
            return false;
        }
        return this.reason == other.reason;
    }

    /**
     * Throws on a null reason because it is dereferenced here.
     */
    @Override
    public final int hashCode() {
        return this.reason.hashCode() + (this.installedBuild.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Failed(installedBuild=" + this.installedBuild + ", reason=" + this.reason + ")";
    }
}
