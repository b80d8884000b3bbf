package app.ui.toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Check result for an up-to-date install. UpdateChecker reports it only for manual checks.
 */
public final class NoUpdate implements CheckResult {
    public final InstalledBuild installedBuild;

    public NoUpdate(InstalledBuild installedBuild) {
        Intrinsics.checkNotNullParameter(installedBuild, "installedBuild");
        this.installedBuild = installedBuild;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoUpdate)) {
            return false;
        }
        return Intrinsics.areEqual(this.installedBuild, ((NoUpdate) obj).installedBuild);
    }

    @Override
    public final int hashCode() {
        return this.installedBuild.hashCode();
    }

    @Override
    public final String toString() {
        return "NoUpdate(installedBuild=" + this.installedBuild + ")";
    }
}
