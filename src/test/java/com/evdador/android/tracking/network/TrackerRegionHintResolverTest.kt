/*
 * Checks how TrackerRegionHintResolver picks a region. Each resolver gets a preference store, a
 * fixed pair of candidates, a probe lambda that counts its calls, a debug region the test can
 * change, and a flag that is always false. The first test shows that one probe result serves
 * repeated resolve calls and that a debug region overrides it. The second shows that when no
 * sample has any timing, the region stored under last_region is asked for.
 */
package com.evdador.android.tracking.network

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The region a new lease asks for: debug choice, recent probe, fresh probe, last lease's region. */
@RunWith(RobolectricTestRunner::class)
class TrackerRegionHintResolverTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val candidates = listOf(
        TrackerPlacementCandidate("sh-1", 1, "ap-shanghai", "wss://realtime-sh.tracker.example/tracker/v1", 10),
        TrackerPlacementCandidate("bj-1", 1, "ap-beijing", "wss://realtime-bj.tracker.example/tracker/v1", 10),
    )

    /**
     * Only region and the two timings vary between samples, so the other fields stay empty or
     * null.
     */
    private fun sample(region: String, handshake: Long?, rtt: Long?) = TrackerWssLatencyProbe.Sample(region, "", "", handshake, rtt, null)

    @Test
    fun fastestProbedRegionIsChosenAndKept() = runBlocking {
        val store = TrackerRegionPreferenceStore(app)
        var probes = 0
        var debug: String? = null
        val resolver = TrackerRegionHintResolver(store, { candidates }, {
            probes++
            // Beijing has no round trip: its handshake alone (40) still beats Shanghai's 30 + 25.
            listOf(sample("ap-shanghai", 30, 25), sample("ap-beijing", 40, null))
        }, { debug }, { false })
        assertEquals("ap-beijing", resolver.resolve()?.region)
        assertEquals("ap-beijing", resolver.resolve()?.region)
        // Two resolve calls ran only one probe: the second call reused the first probe's result.
        assertEquals(1, probes)
        debug = "ap-guangzhou"
        // The debug region wins even though it is not among the candidates and was never probed.
        assertEquals("ap-guangzhou", resolver.resolve()?.region)
    }

    @Test
    fun withoutAnyTimingTheLastLeaseRegionIsAsked() = runBlocking {
        val store = TrackerRegionPreferenceStore(app)
        store.preferences.edit().putString("last_region", "ap-shanghai").commit()
        val resolver = TrackerRegionHintResolver(store, { candidates }, { listOf(sample("ap-beijing", null, null)) }, { null }, { false })
        assertEquals("ap-shanghai", resolver.resolve()?.region)
    }
}
