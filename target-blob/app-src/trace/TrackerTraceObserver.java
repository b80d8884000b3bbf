package trace;

import com.evdador.android.tracking.protocol.v1.GameSnapshot;
import com.evdador.android.tracking.session.TrackerAiRecommendationResult;
import com.google.protobuf.ByteString;

/**
 * Watches the tracking session's traffic: each snapshot it receives, each AI recommendation it
 * shows or drops, and each frame or reset it sends.
 */
public interface TrackerTraceObserver {
   void onSnapshot(GameSnapshot snapshot);

   void onAiShown(TrackerAiRecommendationResult result);

   void onAiSuppressed();

   void onFrameSent(ByteString packedObservations);

   void onResetSent();
}
