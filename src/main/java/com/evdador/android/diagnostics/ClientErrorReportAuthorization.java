package com.evdador.android.diagnostics;

import app.dispatch.DimensionHelpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a non-null session id. Two instances are equal exactly when their ids match.
 */
public final class ClientErrorReportAuthorization {
    public final String sessionId;

    public ClientErrorReportAuthorization(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClientErrorReportAuthorization)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((ClientErrorReportAuthorization) obj).sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        // The id is printed in full, so any log of this object carries the session id.
        return DimensionHelpers.concat("ClientErrorReportAuthorization(sessionId=", this.sessionId, ")");
    }
}
