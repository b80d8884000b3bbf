/*
 * Drives ClientErrorReporter against a local ApiServer, with DiagnosticsEndpoints recording each
 * accepted report per user. The outbox lives in the outbox string through
 * JsonClientErrorReportStore. The transport posts through the container's api and logs each start
 * in virtual time. The reporter's coroutines run on a StandardTestDispatcher whose scheduler the
 * tests advance by hand, while deliveries do real network I/O, so settle polls in wall-clock time.
 * The authorization lambda gives a session only when the report's owner is the signed-in user, and
 * that is what holds back reports of other owners.
 */
package com.evdador.android.diagnostics

import android.graphics.Bitmap
import com.evdador.android.inference.InferenceEngine
import com.evdador.android.inference.MissingDetectorModelKeyException
import core.AppContainer
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.ApiServer
import standin.DiagnosticsEndpoints
import standin.ShadowMnnDetector

/** The client error outbox: tracker failures sent for the signed-in owner, 65 s apart, 20 kept. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMnnDetector::class])
class ClientErrorReporterTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server = ApiServer()
    private var endpoints = DiagnosticsEndpoints(server)
    private val container = AppContainer(app)
    private val account = container.account.store
    private val scheduler = TestCoroutineScheduler()
    private var outbox: String? = null
    /**
     * Persistence reads and writes the outbox field, so a test can seed it with raw JSON, and
     * writeJson always reports success.
     */
    private val store = JsonClientErrorReportStore(object : ClientErrorReportPersistence {
        override fun readJson() = outbox
        override fun writeJson(json: String) = true.also { outbox = json }
    })
    /**
     * The virtual time at which each send started; the 65 s spacing assertions compare against
     * these.
     */
    private val starts = mutableListOf<Long>()
    /**
     * Raised only after the call has returned, so it counts finished attempts, failed ones
     * included.
     */
    private var attempts = 0

    // Wired as the capture service's AndroidClientErrorReporter (left out) wires it: sent in the
    // background under the session of the signed-in owner, delivered when the answer says accepted.
    private val reporter = ClientErrorReporter(store, object : ClientErrorReportTransport {
        override suspend fun send(report: ClientErrorReport, authorization: ClientErrorReportAuthorization): Boolean {
            starts += scheduler.currentTime
            // The session id comes from the authorization, so the call runs under the report
            // owner's session rather than whatever the client would pick.
            val response = container.api.call("/client/error/report", "POST", report.toJson(), background = true, sessionId = authorization.sessionId)
            attempts++
            return response.isSuccess() && response.data?.optBoolean("accepted", false) == true
        }
    }, CoroutineScope(StandardTestDispatcher(scheduler))) { report ->
        account.currentSessionId().takeIf { it.isNotBlank() && report.ownerUserId == account.currentUserId() }?.let(::ClientErrorReportAuthorization)
    }

    @After
    fun stop() = server.close()

    private fun signIn(): String {
        val user = server.addUser("13800000000")
        container.account.login(JSONObject().put("user_id", user).put("session_id", server.openSession(user)))
        return user
    }

    /** The detector's first frame without its model key, as the service turns it into a report. */
    private fun keyMissingAtFirstFrame(owner: String?): ClientErrorReport {
        val cause = try {
            // A blank 1280x720 frame through an engine whose key provider gives null must throw
            // MissingDetectorModelKeyException; if detect returns instead, cause stays null and
            // the !! below fails the test.
            InferenceEngine(app) { null }.use { it.detect(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)) }
            null
        } catch (e: MissingDetectorModelKeyException) {
            e
        }
        // A random incident id on every call gives each report its own identity, which the outbox
        // dedupe and the per-incident checks rely on.
        val failure = TrackerFailure(UUID.randomUUID().toString(), TrackerFailureCode.DETECTOR_MODEL_KEY_MISSING, "doudizhu", 3, "classic", 1, 0,
            true, "connected", "first_frame", 1, cause!!, null, null, null, null)
        val code = failure.code
        // Feature, error code and stage all come from the failure code; the first test expects
        // them as tracker_startup, DETECTOR_MODEL_KEY_MISSING and model_key.
        return ClientErrorReport(failure.incidentId, owner, System.currentTimeMillis(), "0.2.5024", "Robolectric", "Android 15", code.component,
            "error", code.name, code.userMessage, JSONObject().put("incident_id", failure.incidentId).put("stage", code.detail).toString(),
            TrackerFailureReportKt.stackTraceSummary(failure.cause))
    }

    /** Runs the reporter's due work until done() holds (deliveries wait on real network I/O). */
    private fun settle(done: () -> Boolean) {
        // A 15 s wall-clock limit, because virtual time stands still while a network call is in
        // flight.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // runCurrent runs only tasks due at the current virtual time and never moves the
            // clock, so a send scheduled for later waits until the test advances time.
            scheduler.runCurrent()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun received(user: String) = endpoints.reports[user]?.keys.orEmpty()

    @Test
    fun trackerFailureIsSentForTheSignedInOwnerAtMostOncePer65s() {
        val user = signIn()
        val first = keyMissingAtFirstFrame(user)
        reporter.enqueue(first)
        // The store is emptied only once the server has answered accepted.
        settle { store.loadReports().isEmpty() }
        val sentAt = scheduler.currentTime
        assertEquals(setOf(first.incidentId), received(user))
        val sent = endpoints.reports.getValue(user).getValue(first.incidentId)
        assertEquals(listOf("DETECTOR_MODEL_KEY_MISSING", "tracker_startup", "model_key"),
            listOf(sent.getString("error_code"), sent.getString("feature"), sent.getJSONObject("extra").getString("stage")))
        assertTrue(sent.getString("stacktrace").startsWith(MissingDetectorModelKeyException::class.java.name))

        val second = keyMissingAtFirstFrame(user)
        reporter.enqueue(second)
        // At 64 999 ms after the first send, the second report is still queued and no second start
        // has been logged.
        scheduler.advanceTimeBy(64_999)
        scheduler.runCurrent()
        assertEquals(listOf(second.incidentId), store.loadReports().map { it.incidentId })
        assertEquals(1, starts.size)
        // One more millisecond makes the second send due at exactly sentAt + 65 000.
        scheduler.advanceTimeBy(1)
        settle { store.loadReports().isEmpty() }
        // The first start is at virtual 0, because nothing advanced the clock before it.
        assertEquals(listOf(0L, sentAt + 65_000), starts)
        assertEquals(setOf(first.incidentId, second.incidentId), received(user))
    }

    @Test
    fun withTheServerDownTheReportStaysAndIsRetried() {
        val user = signIn()
        val users = server.users
        // Users and sessions are saved before closing, so the replacement server accepts the same
        // signed-in session.
        val sessions = server.sessions
        server.close()
        val report = keyMissingAtFirstFrame(user)
        reporter.enqueue(report)
        settle { attempts == 1 }
        // A failed attempt leaves the report in the outbox unchanged.
        assertEquals(listOf(report), store.loadReports())

        server = ApiServer().also { it.users.putAll(users); it.sessions.putAll(sessions) }
        endpoints = DiagnosticsEndpoints(server)
        // The retry waits the same 65 s after a failed start as after a successful one.
        scheduler.advanceTimeBy(65_000)
        settle { store.loadReports().isEmpty() }
        assertEquals(listOf(0L, 65_000L), starts)
        assertEquals(setOf(report.incidentId), received(user))
    }

    @Test
    fun reportsOfAnotherOwnerStayUnsentWhileTheOwnersGoOut() {
        val user = signIn()
        val other = keyMissingAtFirstFrame("u-other")
        val own = keyMissingAtFirstFrame(user)
        reporter.enqueue(other)
        reporter.enqueue(own)
        // Only one attempt happens: the u-other report gets no authorization and stays queued,
        // while the later report of the signed-in owner goes out.
        settle { attempts == 1 }
        assertEquals(listOf(other), store.loadReports())
        assertEquals(setOf(own.incidentId), received(user))
    }

    @Test
    fun outboxKeepsTheNewest20AndEachIncidentOnce() {
        // The outbox is seeded with an entry that lacks the other report fields; it is gone after
        // the reporter writes.
        outbox = "[{\"incident_id\":\"unreadable\"}]"
        val reports = List(21) { keyMissingAtFirstFrame("u1") }
        // 21 reports, then the last one again: the oldest is dropped to keep 20, and the repeated
        // incident is stored once.
        reports.forEach(reporter::enqueue)
        reporter.enqueue(reports.last())
        scheduler.runCurrent()
        assertEquals(reports.drop(1), store.loadReports())
        // Nobody is signed in as u1, so nothing is sent.
        assertTrue(starts.isEmpty())
    }
}
