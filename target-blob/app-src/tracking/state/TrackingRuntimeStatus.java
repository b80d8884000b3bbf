package tracking.state;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingRuntimeStatus {
    public final boolean started;
    public final ConnectionState connection;
    public final boolean acceptingFrames;
    /**
     * May be null; hashCode counts a null message as 0.
     */
    public final String message;

    public TrackingRuntimeStatus(boolean started, ConnectionState connection,
                                 boolean acceptingFrames, String message) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        this.started = started;
        this.connection = connection;
        this.acceptingFrames = acceptingFrames;
        this.message = message;
    }

    /**
     * Kotlin default-parameter constructor. A set mask bit selects started=false, connection=IDLE and
     * message=null; a cleared bit selects started=true, connection=OPENING and "正在启动记牌会话…".
     */
    public TrackingRuntimeStatus(int mask) {
        // acceptingFrames is always false here, so mask bit 4 has no effect.
        this(
                (mask & 1) == 0,
                (mask & 2) != 0 ? ConnectionState.IDLE : ConnectionState.OPENING,
                false,
                (mask & 8) != 0 ? null : "正在启动记牌会话…"
        );
    }

    /**
     * started is always kept, and acceptingFrames is always taken from the argument. Bit 2 keeps
     * the connection, otherwise it becomes RESTART_REQUIRED; bit 8 keeps the message, otherwise
     * the argument is used. For example, mask 8 gives RESTART_REQUIRED with the old message.
     */
    public static TrackingRuntimeStatus copy$default(TrackingRuntimeStatus instance, boolean acceptingFrames,
                                             String message, int mask) {
        boolean started = instance.started;
        ConnectionState connection;
        if ((mask & 2) != 0) {
            connection = instance.connection;
        } else {
            connection = ConnectionState.RESTART_REQUIRED;
        }
        if ((mask & 8) != 0) {
            message = instance.message;
        }
        Intrinsics.checkNotNullParameter(connection, "connection");
        return new TrackingRuntimeStatus(started, connection, acceptingFrames, message);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TrackingRuntimeStatus)) return false;
        TrackingRuntimeStatus other = (TrackingRuntimeStatus) obj;
        if (this.started != other.started) return false;
        if (this.connection != other.connection) return false;
        if (this.acceptingFrames != other.acceptingFrames) return false;
        return Intrinsics.areEqual(this.message, other.message);
    }

    public final int hashCode() {
        // started=true contributes 1231 * 31 = 38161 before connection is added; enum hashes vary
        // between runs.
        int h = Boolean.hashCode(this.started) * 31;
        h = this.connection.hashCode() + h;
        h = (h * 31) + Boolean.hashCode(this.acceptingFrames);
        String msg = this.message;
        h = (h * 31) + (msg == null ? 0 : msg.hashCode());
        return h;
    }

    public final String toString() {
        return "TrackingRuntimeStatus(started=" + this.started + ", connection=" + this.connection
                + ", acceptingFrames=" + this.acceptingFrames + ", message=" + this.message + ")";
    }
}
