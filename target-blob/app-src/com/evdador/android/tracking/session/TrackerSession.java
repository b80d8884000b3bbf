package com.evdador.android.tracking.session;

import kotlinx.coroutines.flow.Flow;

/**
 * What the capture service holds of a tracking session: the updates it collects, the commands it
 * submits, and closing it.
 */
public interface TrackerSession {
   Flow<TrackerSessionUpdate> getUpdates();

   TrackerAdmission submitCommand(TrackerCommand command);

   void close();
}
