package app.ui.toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Check result for an update that must be installed. Both fields are rejected if null, and the
 * prompt offers only a download button.
 */
public final class RequiredUpdate implements CheckResult {
    public final InstalledBuild installedBuild;
    public final ProductionRelease production;

    public RequiredUpdate(InstalledBuild installedBuild, ProductionRelease production) {
        Intrinsics.checkNotNullParameter(installedBuild, "installedBuild");
        Intrinsics.checkNotNullParameter(production, "production");
        this.installedBuild = installedBuild;
        this.production = production;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequiredUpdate)) {
            return false;
        }
        RequiredUpdate other = (RequiredUpdate) obj;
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
        return "RequiredUpdate(installedBuild=" + this.installedBuild + ", production=" + this.production + ")";
    }
}
