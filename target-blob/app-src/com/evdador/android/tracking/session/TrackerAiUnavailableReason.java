package com.evdador.android.tracking.session;

/**
 * Enum constants compare by identity, and declaration order fixes ordinal() and values().
 */
public enum TrackerAiUnavailableReason {
   OVERLOADED,
   TIMEOUT,
   UPSTREAM,
   INVALID_RESPONSE;
}
