package com.evdador.android.tracking.session;

/**
 * ordinal() and values() follow this order, so reordering constants changes both.
 */
public enum TrackerConnectionState {
   OPENING,
   CONNECTING,
   AUTHENTICATING,
   RESTORING,
   ACTIVE,
   RECONNECTING,
   PAUSED_NETWORK,
   AUTH_DENIED,
   RESTART_REQUIRED,
   CLOSED;
}
