package com.evdador.android.diagnostics;

import app.dispatch.DimensionHelpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Snapshot of device and OS. toString and hashCode also embed fixed build values, so only device
 * and osVersion differ between instances.
 */
public final class TrackerFailureEnvironment {
    public final String device;
    public final String osVersion;

    public TrackerFailureEnvironment(String device, String osVersion) {
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        this.device = device;
        this.osVersion = osVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TrackerFailureEnvironment) {
                if (!this.device.equals(((TrackerFailureEnvironment) obj).device)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.osVersion, ((TrackerFailureEnvironment) obj).osVersion)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The build constants hash the same for every instance. Equal device and osVersion
        // therefore give equal hashes, as equals requires.
        return "release".hashCode() + ((this.osVersion.hashCode() + DimensionHelpers.j(this.device, DimensionHelpers.d(5024, "0.2.5024".hashCode() * 31, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TrackerFailureEnvironment(appVersion=0.2.5024, versionCode=5024, device=" + this.device + ", osVersion=" + this.osVersion + ", buildType=release)";
    }
}
