/*
 * Tests TrackerControlPlaneClient's request ids and its handling of an error body that is not
 * JSON. The first test runs withStableRequestId five times under one name and records the id each
 * attempt receives, so the asserts compare ids across retries, a success and a final refusal. The
 * second serves a 502 HTML page from TrackerControlPlaneStandIn's mock server and expects the
 * listing call to surface a TrackerControlFailure.
 */
package com.evdador.android.tracking.network

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.TrackerControlPlaneStandIn
import java.io.IOException

/** One request id per logical control-plane request, kept while the request is retried. */
class TrackerControlPlaneClientTest {
    @Test
    fun requestIdStaysUntilTheRequestsFinalResult() = runBlocking {
        val client = TrackerControlPlaneClient({ null }, { null }, {}, {})
        val ids = mutableListOf<String>()
        // Each attempt records the id it was handed, then throws the given failure, if any, out of
        // withStableRequestId.
        suspend fun attempt(failure: Exception?) = client.withStableRequestId("create") { id ->
            ids += id
            if (failure != null) throw failure
        }
        // A lost connection or a retryable refusal leaves the request open: the retry carries the same id.
        assertThrows(IOException::class.java) { runBlocking { attempt(IOException("connection reset")) } }
        assertThrows(TrackerControlFailure::class.java) { runBlocking { attempt(TrackerControlFailure(503, true, "busy")) } }
        attempt(null)
        // After a success, and after a final refusal, the next request gets a new id.
        assertThrows(TrackerControlFailure::class.java) { runBlocking { attempt(TrackerControlFailure(10002, false, "active lease")) } }
        attempt(null)
        // Trace: ids 0..2 come from two retryable failures and a success and share one id; id 3 is
        // new after that success, and id 4 is new again after the final refusal.
        assertEquals(listOf(ids[0], ids[0], ids[0]), ids.take(3))
        assertNotEquals(ids[2], ids[3])
        assertNotEquals(ids[3], ids[4])
    }

    /** A gateway in front of the control plane answers 502 with its own HTML page. */
    @Test
    fun errorPageThatIsNotJsonIsAControlFailure() {
        val standIn = TrackerControlPlaneStandIn()
        try {
            // start() returns the mock server, and replacing its dispatcher makes every request
            // receive the 502 page.
            standIn.start().dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(502)
                    .setHeader("Content-Type", "text/html").setBody("<html><body><h1>502 Bad Gateway</h1></body></html>")
            }
            val failure = assertThrows(TrackerControlFailure::class.java) {
                runBlocking { TrackerControlPlaneClient({ null }, { null }, {}, {}).listPlacementCandidates() }
            }
            // The HTTP status becomes the failure code, and a 502 counts as retryable.
            assertEquals(502, failure.code)
            assertTrue(failure.retryable)
        } finally {
            // Shutdown runs in finally so the server stops even when an assertion fails.
            standIn.shutdown()
        }
    }
}
