package com.evdador.android.tracking.session;

/**
 * NONE is a constant like the others, not a null. Declaration order fixes ordinal().
 */
public enum TrackerUsageGrantKind {
   PAID,
   FREE,
   NONE;
}
