package com.evdador.android.tracking.network

import java.io.IOException

/**
 * Chooses the region a new lease asks the control plane for: the debug choice when one is set,
 * else a recent latency-probe result, else a fresh probe of the placement candidates (lowest
 * handshake plus round trip wins), else the region of the last lease.
 */
class TrackerRegionHintResolver(
    private val store: TrackerRegionPreferenceStore,
    private val candidates: suspend () -> List<TrackerPlacementCandidate>,
    private val probe: suspend (List<TrackerPlacementCandidate>) -> List<TrackerWssLatencyProbe.Sample>,
    private val debugRegion: () -> String?,
    private val debugProbe: () -> Boolean,
    private val onProbeDebug: (ProbeDebugSnapshot) -> Unit = {},
) {
    data class RuntimeRegion(val region: String)

    /** What one probe round measured and chose, for the debug view. */
    data class ProbeDebugSnapshot(val samples: List<TrackerWssLatencyProbe.Sample>, val chosenRegion: String?)

    suspend fun resolve(): RuntimeRegion? {
        debugRegion()?.takeIf { TrackerRegionPreferenceStore.isValidRegion(it) }?.let { return RuntimeRegion(it) }
        val now = System.currentTimeMillis()
        store.probedRegion(now, PROBE_MAX_AGE_MILLIS)?.let { return RuntimeRegion(it) }
        val listed = try {
            candidates()
        } catch (e: IOException) {
            emptyList()
        }
        val samples = probe(listed)
        val best = samples
            .filter { it.totalMillis() != null && TrackerRegionPreferenceStore.isValidRegion(it.region) }
            .minByOrNull { it.totalMillis()!! }
        if (debugProbe()) onProbeDebug(ProbeDebugSnapshot(samples, best?.region))
        if (best != null) {
            store.rememberProbe(best.region, now)
            return RuntimeRegion(best.region)
        }
        return store.lastRegion()?.let { RuntimeRegion(it) }
    }

    private companion object {
        const val PROBE_MAX_AGE_MILLIS = 10L * 60L * 1000L
    }
}
