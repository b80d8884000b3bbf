package app.ui.toast;

import app.dispatch.DimensionHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Whether an update exists, whether it is required, and the release if any. production may be
 * null.
 */
public final class UpdateAvailability {
    /**
     * No update, not required, no release.
     */
    public static final UpdateAvailability NONE = new UpdateAvailability(false, false, null);
    public final boolean hasUpdate;
    public final boolean required;
    public final ProductionRelease production;

    public UpdateAvailability(boolean hasUpdate, boolean required, ProductionRelease production) {
        this.hasUpdate = hasUpdate;
        this.required = required;
        this.production = production;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UpdateAvailability)) {
                return false;
            }
            UpdateAvailability other = (UpdateAvailability) obj;
            if (this.hasUpdate != other.hasUpdate || this.required != other.required || !Intrinsics.areEqual(this.production, other.production)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null production adds 0, so NONE hashes from the two false flags alone.
     */
    public final int hashCode() {
        int mixBoolean = DimensionHelpers.mixBoolean(Boolean.hashCode(this.hasUpdate) * 31, 31, this.required);
        ProductionRelease release = this.production;
        return mixBoolean + (release == null ? 0 : release.hashCode());
    }

    public final String toString() {
        return "UpdateAvailability(hasUpdate=" + this.hasUpdate + ", required=" + this.required + ", production=" + this.production + ")";
    }
}
