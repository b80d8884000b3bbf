package app.ui.toast;

import app.dispatch.DimensionHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resolve result carrying the release, the availability flags and the lowest supported version
 * code.
 */
public final class AvailableState implements UpdateResult {
    public final ProductionRelease production;
    public final boolean updateAvailable;
    public final boolean updateRequired;
    public final int minSupportedVersionCode;

    public AvailableState(ProductionRelease production, boolean updateAvailable, boolean updateRequired, int minSupportedVersionCode) {
        this.production = production;
        this.updateAvailable = updateAvailable;
        this.updateRequired = updateRequired;
        this.minSupportedVersionCode = minSupportedVersionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableState)) {
            return false;
        }
        AvailableState other = (AvailableState) obj;
        if (!Intrinsics.areEqual(this.production, other.production)) {
            return false;
        }
        if (this.updateAvailable != other.updateAvailable) {
            return false;
        }
        if (this.updateRequired != other.updateRequired) {
            return false;
        }
        return this.minSupportedVersionCode == other.minSupportedVersionCode;
    }

    /**
     * Fields are folded in declaration order with factor 31. A null production passes equals, but
     * it throws here.
     */
    @Override
    public final int hashCode() {
        int hash = this.production.hashCode() * 31;
        return Integer.hashCode(this.minSupportedVersionCode) + DimensionHelpers.mixBoolean(DimensionHelpers.mixBoolean(hash, 31, this.updateAvailable), 31, this.updateRequired);
    }

    @Override
    public final String toString() {
        return "Available(production=" + this.production + ", updateAvailable=" + this.updateAvailable + ", updateRequired=" + this.updateRequired + ", minSupportedVersionCode=" + this.minSupportedVersionCode + ")";
    }
}
