package app.ui.toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Check result for an update the user may skip. Automatic checks skip versions already in the
 * dismissed set.
 */
public final class OptionalUpdate implements CheckResult {
    public final InstalledBuild installedBuild;
    public final ProductionRelease production;

    /**
     * production is not null-checked here, but hashCode and the prompt in UpdateChecker both
     * dereference it.
     */
    public OptionalUpdate(InstalledBuild installedBuild, ProductionRelease production) {
        Intrinsics.checkNotNullParameter(installedBuild, "installedBuild");
        this.installedBuild = installedBuild;
        this.production = production;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionalUpdate)) {
            return false;
        }
        OptionalUpdate other = (OptionalUpdate) obj;
        if (!Intrinsics.areEqual(this.installedBuild, other.installedBuild)) {
            return false;
        }
        return Intrinsics.areEqual(this.production, other.production);
    }

    @Override
    public final int hashCode() {
        return this.production.hashCode() + (this.installedBuild.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OptionalUpdate(installedBuild=" + this.installedBuild + ", production=" + this.production + ")";
    }
}
