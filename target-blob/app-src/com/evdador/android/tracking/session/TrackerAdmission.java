package com.evdador.android.tracking.session;

/**
 * ordinal() and values() follow declaration order, so reordering these constants changes both.
 */
public enum TrackerAdmission {
   ACCEPTED,
   BACKPRESSURED,
   RESTART_REQUIRED;
}
