package com.evdador.android.tracking.session;

/**
 * Declares no members and serves only as a common type for implementations.
 */
public interface TrackerSession {
}
