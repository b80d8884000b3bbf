package com.evdador.android.tracking.session;

/**
 * ordinal() and values() follow declaration order.
 */
public enum TrackerUsageDecision {
   ALLOWED,
   EXHAUSTED;
}
