/*
 * Drives AuthoritativeTrackerSession end to end as TrackerRuntimeBinding.create builds it, against
 * the control plane and tracking server that TrackerControlPlaneStandIn runs. Each session's
 * update flow is collected into two lists, and await consumes one of them until an update of the
 * wanted type matches. The send helper waits for frame admission, submits detections as a Frame
 * command and returns the next confirmed snapshot, whose remaining counts show which cards were
 * taken off. Tests cover opening, the model key handover, AI advice, reset, credential refresh,
 * reconnect, free quota, restoring after process death, closing, protocol violations and server
 * error actions. Each test starts standIn with one free account and closes every session it
 * opened.
 */
package com.evdador.android.tracking.session

import android.app.Application
import android.util.Base64
import app.rules.Direction
import app.rules.GameAlgorithm
import app.rules.TrackerModeConfig
import com.evdador.android.inference.Detection
import com.evdador.android.inference.InferenceEngine
import com.evdador.android.inference.InferenceResult
import com.evdador.android.tracking.protocol.v1.ClientAction
import com.evdador.android.tracking.protocol.v1.ErrorCode
import com.evdador.android.tracking.protocol.v1.GameSnapshot
import com.evdador.android.tracking.protocol.v1.ServerEnvelope
import com.google.protobuf.ByteString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.ShadowOsFiles
import standin.TrackerControlPlaneStandIn
import trace.TrackerTraceObserver
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** The tracking session as the capture service starts it (TrackerRuntimeBinding.create), against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowOsFiles::class])
class TrackerSessionTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val standIn = TrackerControlPlaneStandIn()
    /**
     * SupervisorJob keeps one failed collector from cancelling the others; stop cancels the scope
     * only after the sessions have closed.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every opened session is listed here so stop can close the ones a test left open.
     */
    private val open = mutableListOf<AuthoritativeTrackerSession>()
    /**
     * Holds model keys in delivery order, so the restore test can compare the key given to a new
     * process with the first.
     */
    private val modelKeys = LinkedBlockingQueue<String>()
    /**
     * The state kept across process death. Tests write junk into it, expect it to exist after a
     * frame, and expect it gone after close.
     */
    private val recoveryFile get() = File(app.noBackupFilesDir, "tracker-recovery-v3/state.bin")

    /** A session with its updates: all of them, and a queue that await takes them from. */
    private class Session(val session: AuthoritativeTrackerSession) {
        // await consumes updates; all keeps the full history for failure messages and for checks
        // that some state never appeared.
        val updates = LinkedBlockingQueue<TrackerSessionUpdate>()
        val all = CopyOnWriteArrayList<TrackerSessionUpdate>()
    }

    @Before
    fun start() {
        standIn.start()
        standIn.addAccount(FREE, false)
    }

    @After
    fun stop() {
        open.forEach { it.close() }
        // All sessions are closed first and only then awaited, up to five seconds each, so they
        // shut down together rather than one after another.
        open.forEach { kotlinx.coroutines.runBlocking { kotlinx.coroutines.withTimeoutOrNull(5000) { it.closed.join() } } }
        scope.cancel()
        // The control plane stops last, so closing sessions can still release their leases against
        // it.
        standIn.shutdown()
    }

    private fun session(account: String = FREE, config: TrackerModeConfig = DOU_DIZHU_3, trace: TrackerTraceObserver = NO_TRACE): Session {
        // The account supplier always returns the given token, and each model key the session
        // delivers goes into modelKeys.
        val session = TrackerRuntimeBinding.create(app, config, { account }, { modelKeys.add(it) }, trace)
        open += session
        val s = Session(session)
        // Every update goes to both lists, so await can consume one list while the other keeps the
        // history.
        scope.launch { session.getUpdates().collect { s.all.add(it); s.updates.add(it) } }
        return s
    }

    private inline fun <reified T : TrackerSessionUpdate> Session.await(crossinline match: (T) -> Boolean = { true }): T {
        // The 15-second budget covers every update skipped on the way, not each poll.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // poll returns null once the time left runs out; a negative wait returns at once, so
            // the deadline ends the loop.
            val next = updates.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                ?: throw AssertionError("no ${T::class.simpleName} arrived after $all")
            // Updates that do not match are removed for good, so a later await only sees what
            // arrived after this match.
            if (next is T && match(next)) return next
        }
    }

    private fun Session.active() = await<TrackerSessionUpdate.ConnectionChanged> { it.state == TrackerConnectionState.ACTIVE }

    /** Waits until frames are admitted, then submits one frame with a card of each given rank. */
    private fun Session.send(vararg ranks: Int): TrackerSessionUpdate.ConfirmedSnapshot {
        // Each send consumes one accepting admission update, so consecutive sends rely on
        // admission reopening after every confirmed frame.
        await<TrackerSessionUpdate.FrameAdmissionChanged> { it.accepting }
        // One detection per rank, used as both class id and label index, placed 0.05 apart along x
        // at a fixed y.
        val cards = ranks.mapIndexed { i, rank -> Detection(rank, InferenceEngine.labels[rank], 0.9f, 0.1f + i * 0.05f, 0.8f, 0.04f, 0.1f) }
        assertEquals(TrackerAdmission.ACCEPTED, session.submitCommand(TrackerCommand.Frame(InferenceResult(cards, emptyList(), cards.size, 9L))))
        // The type argument is inferred from the return type, so this waits for the next
        // ConfirmedSnapshot.
        return await()
    }

    private fun remaining(update: TrackerSessionUpdate.ConfirmedSnapshot) = update.snapshot.remainingCards.toList()

    @Test
    fun opensSessionThroughLeaseAndReady() {
        val s = session()
        assertEquals(TrackerConnectionState.OPENING, s.await<TrackerSessionUpdate.ConnectionChanged>().state)
        val active = s.active()
        // Any of the three regions can be assigned, so the check accepts all of them.
        assertTrue(active.assignedRoute.endpoint.matches(Regex("wss://realtime-(sh|bj|gz)\\.tracker\\.example/tracker/v1")))
        // The lease hands back the detector key that models/model_key.json holds sealed.
        val sealed = JSONObject(app.assets.open("models/model_key.json").bufferedReader().readText())
        assertEquals(
            Base64.encodeToString(TrackerControlPlaneStandIn.unsealModelKey(sealed.getString("kid"), sealed.getString("sealed_key")), Base64.NO_WRAP),
            modelKeys.poll(1, TimeUnit.SECONDS),
        )
    }

    @Test
    fun framesGiveSnapshotsFollowingTheirCards() {
        val s = session()
        s.active()
        val first = s.send(0, 0, 10)
        // Full counts are 4 for ranks 0..12 and 1 for ranks 13 and 14. Two rank-0 cards and one
        // rank-10 card leave 2 at index 0 and 3 at index 10.
        assertEquals(listOf(2, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 4, 4, 1, 1), remaining(first))
        assertEquals(3, first.snapshot.handCardCount)
        val second = s.send(11, 13, 0)
        // The rank-11 and rank-13 cards take index 11 to 3 and index 13 to 0.
        assertEquals(listOf(2, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 4, 0, 1), remaining(second))
        // Each confirmed frame moves the revision forward.
        assertTrue(second.metadata.revision > first.metadata.revision)
    }

    @Test
    fun aiAdviceFollowsEachFrameWhenAskedFor() {
        // The preference is written before any session exists, so every session created in the
        // loop asks for advice.
        app.getSharedPreferences("tracker_settings", 0).edit().putBoolean("ai_enabled", true).commit()
        for (config in listOf(DOU_DIZHU_3, PAO_DE_KUAI_3)) {
            val s = session(config = config)
            s.active()
            val snapshot = s.send(0, 0, 10)
            val advice = s.await<TrackerSessionUpdate.AiRecommendationChanged>()
            // The decision key ties the advice to the snapshot it answers.
            assertEquals(snapshot.metadata.aiDecisionKey, advice.decisionKey)
            val plays = (advice.result as TrackerAiRecommendationResult.Ready).candidates.map { (it as TrackerAiCandidate.Play).cards.toList() }
            // The hand 0, 0, 10 gives the single 0, the pair of 0s, the single 10, and an empty
            // card list last.
            assertEquals(listOf(listOf(0), listOf(0, 0), listOf(10), emptyList()), plays)
            s.session.close()
            // Each session is closed and awaited before the next one opens, so two leases never
            // overlap.
            s.await<TrackerSessionUpdate.ConnectionChanged> { it.state == TrackerConnectionState.CLOSED }
        }
    }

    @Test
    fun resetBringsCountsBackToFull() {
        val s = session()
        s.active()
        s.send(3, 4, 5)
        assertEquals(TrackerAdmission.ACCEPTED, s.session.submitCommand(TrackerCommand.Reset.INSTANCE))
        val reset = s.await<TrackerSessionUpdate.ConfirmedSnapshot>()
        // The first reset gives resetVersion 1 and sends the game back to waiting for a hand.
        assertEquals(1L, reset.snapshot.resetVersion)
        assertEquals(tracking.state.GamePhase.WAITING_FOR_HAND, reset.snapshot.phase)
        // The new game counts from full again: only its own cards are taken off.
        assertEquals(listOf(4, 4, 4, 4, 4, 4, 3, 4, 4, 4, 4, 4, 4, 1, 1), remaining(s.send(6)))
    }

    /** The session is busy with a frame's answer while 64 actions wait: the reset waits for room, it is not lost. */
    @Test
    fun resetWhileTheActionQueueIsFullIsNotLost() {
        // hold makes onSnapshot block only for the frame sent below; busy reports that the session
        // is stuck there, and release frees it.
        val hold = AtomicBoolean(false)
        val busy = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The observer delegates everything to NO_TRACE except onSnapshot, which blocks the thread
        // that reports the snapshot.
        val s = session(trace = object : TrackerTraceObserver by NO_TRACE {
            override fun onSnapshot(snapshot: GameSnapshot) {
                if (hold.get()) {
                    busy.countDown()
                    release.await()
                }
            }
        })
        s.active()
        s.await<TrackerSessionUpdate.FrameAdmissionChanged> { it.accepting }
        // hold is set only after ACTIVE and open admission, so snapshots reported while opening do
        // not block.
        hold.set(true)
        val card = Detection(3, InferenceEngine.labels[3], 0.9f, 0.1f, 0.8f, 0.04f, 0.1f)
        assertEquals(TrackerAdmission.ACCEPTED, s.session.submitCommand(TrackerCommand.Frame(InferenceResult(listOf(card), emptyList(), 1, 9L))))
        assertTrue(busy.await(15, TimeUnit.SECONDS))
        hold.set(false)
        // While the session is stuck, KeepaliveDue entries fill the actions channel until trySend
        // fails, so the reset below meets a full queue.
        while (s.session.actions.trySend(AuthoritativeTrackerSession.Action.KeepaliveDue(-1L, -1L)).isSuccess) Unit
        assertEquals(TrackerAdmission.ACCEPTED, s.session.submitCommand(TrackerCommand.Reset.INSTANCE))
        release.countDown()
        // The reset takes effect once release lets the session drain the queue.
        assertEquals(1L, s.await<TrackerSessionUpdate.ConfirmedSnapshot> { it.snapshot.resetVersion == 1L }.snapshot.resetVersion)
    }

    @Test
    fun credentialIsRefreshedBeforeItRunsOut() {
        // Credentials now last 3 seconds, so the 4.5-second sleep below outlives the first one.
        standIn.credentialLifetimeSeconds = 3
        val s = session()
        s.active()
        // Past the first credential's lifetime: the server closes a connection that did not REAUTH.
        Thread.sleep(4_500)
        s.send(7)
        // No RECONNECTING was ever emitted, so the refresh kept the original connection alive.
        assertTrue(s.all.none { it is TrackerSessionUpdate.ConnectionChanged && it.state == TrackerConnectionState.RECONNECTING })
    }

    @Test
    fun serverClosingTheSocketLeadsToResume() {
        val s = session()
        s.active()
        s.send(0)
        // The server side closes every tracking connection while the session is active.
        standIn.tracking.dropConnections()
        s.await<TrackerSessionUpdate.ConnectionChanged> { it.state == TrackerConnectionState.RECONNECTING }
        s.active()
        // Index 0 at 3 shows the rank-0 card from before the drop is still counted after the
        // resume, and index 1 at 3 shows the new card.
        assertEquals(listOf(3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1), remaining(s.send(1)))
    }

    @Test
    fun freeGamesRunOutAndTheNextGameIsRefused() {
        // One free game a day, so counting the first game uses it up and leaves 0 remaining.
        standIn.freeGamesPerDay = 1
        val s = session()
        s.active()
        val counted = s.send(2, 2)
        val usage = s.await<TrackerSessionUpdate.UsageChanged>().usage
        assertEquals(TrackerUsageGrantKind.FREE, usage.grantKind)
        assertEquals(0, usage.remaining)
        assertTrue(usage.stopAfterCurrentGame)
        assertEquals(1L, s.await<TrackerSessionUpdate.GameCounted>().gameCount)
        // The reset that would start a second game is answered with NextGameBlocked instead.
        s.session.submitCommand(TrackerCommand.Reset.INSTANCE)
        assertEquals("QUOTA_EXHAUSTED", s.await<TrackerSessionUpdate.NextGameBlocked>().code)
        // The refused reset leaves the counts as they were.
        assertEquals(remaining(counted), remaining(s.send(2, 2)))
        // A new session of the same account is refused by the control plane.
        s.session.close()
        s.await<TrackerSessionUpdate.ConnectionChanged> { it.state == TrackerConnectionState.CLOSED }
        val next = session()
        // The control plane refuses the next lease with its own code, distinct from the
        // session-level QUOTA_EXHAUSTED.
        assertEquals("FREE_QUOTA_EXHAUSTED", next.await<TrackerSessionUpdate.ActionRequired>().code)
    }

    @Test
    fun sessionWhoseProcessDiedRestoresFromRecoveryFileAndCapsule() {
        val first = session()
        first.active()
        // The first key is kept to compare with the key the restored session is handed.
        val modelKey = modelKeys.poll(1, TimeUnit.SECONDS)
        val before = first.send(12, 12, 12)
        // The frame's game charge (USAGE_UPDATE) follows its ACK with a newer capsule: the process
        // dies only after both are stored, so the test does not race that write.
        first.await<TrackerSessionUpdate.GameCounted>()
        // The process dies: its coroutines stop and its socket goes; the recovery file stays.
        (AuthoritativeTrackerSession::class.java.getDeclaredField("scope").apply { isAccessible = true }
            .get(first.session) as CoroutineScope).cancel()
        // Removed so stop does not call close on it; close would release the lease and clear the
        // recovery file.
        open -= first.session
        // The socket left by the cancelled scope is dropped from the server side, as it would be
        // when a process dies.
        standIn.tracking.dropConnections()
        assertTrue(recoveryFile.isFile)
        val second = session()
        // A readable recovery file makes the new session start in RESTORING rather than OPENING.
        assertEquals(TrackerConnectionState.RESTORING, second.await<TrackerSessionUpdate.ConnectionChanged>().state)
        val restored = second.await<TrackerSessionUpdate.ConfirmedSnapshot>()
        assertEquals(remaining(before), remaining(restored))
        // The same revision shows that the restored snapshot is the last confirmed one, not a
        // newer one.
        assertEquals(before.metadata.revision, restored.metadata.revision)
        // The resumed lease hands the detector model key to the new process, as the created one did.
        assertEquals(modelKey, modelKeys.poll(1, TimeUnit.SECONDS))
        // Three rank-12 cards were already off, leaving index 12 at 1; the new rank-13 card takes
        // index 13 to 0.
        assertEquals(listOf(4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 0, 1), remaining(second.send(13)))
    }

    @Test
    fun unreadableRecoveryFileIsWipedAndTheSessionOpensFresh() {
        recoveryFile.parentFile!!.mkdirs()
        // Bytes the session cannot parse as its recovery state.
        recoveryFile.writeBytes(ByteArray(64) { it.toByte() })
        val s = session()
        // The unreadable file does not lead to RESTORING: the session opens as if no file were
        // there.
        assertEquals(TrackerConnectionState.OPENING, s.await<TrackerSessionUpdate.ConnectionChanged>().state)
        s.active()
        s.send(9)
        // The file is now longer than the 64 junk bytes, so a fresh state has replaced them.
        assertTrue(recoveryFile.length() > 64)
    }

    @Test
    fun closeReleasesTheLeaseAndClearsTheRecoveryFile() {
        val s = session()
        s.active()
        s.send(5)
        assertTrue(recoveryFile.isFile)
        // One lease is live while the session is open and none after close.
        assertEquals(1, standIn.activeLeases())
        s.session.close()
        s.await<TrackerSessionUpdate.ConnectionChanged> { it.state == TrackerConnectionState.CLOSED }
        assertEquals(0, standIn.activeLeases())
        assertFalse(recoveryFile.exists())
        // A closed session refuses further commands with RESTART_REQUIRED.
        assertEquals(TrackerAdmission.RESTART_REQUIRED, s.session.submitCommand(TrackerCommand.Reset.INSTANCE))
    }

    @Test
    fun answersThatBreakTheProtocolEndTheSession() {
        // An ACK for another sequence than the pending command.
        standIn.tracking.tamper = java.util.function.UnaryOperator { envelope ->
            if (envelope.messageCase != ServerEnvelope.MessageCase.ACK) envelope
            else envelope.toBuilder().setAck(envelope.ack.toBuilder().setAckSeq(envelope.ack.ackSeq + 1).build()).build()
        }
        // With every ACK sequence off by one, the answer to the first frame breaks the protocol.
        val wrongAck = session()
        wrongAck.active()
        wrongAck.await<TrackerSessionUpdate.FrameAdmissionChanged> { it.accepting }
        // An empty frame is enough to draw an ACK from the server.
        wrongAck.session.submitCommand(TrackerCommand.Frame(InferenceResult(emptyList(), emptyList(), 0, 1L)))
        assertEquals("PROTOCOL_ERROR", wrongAck.await<TrackerSessionUpdate.ActionRequired>().code)
        // The protocol error also removes the recovery file.
        assertFalse(recoveryFile.exists())
        wrongAck.session.close()
        wrongAck.await<TrackerSessionUpdate.ConnectionChanged> { it.state == TrackerConnectionState.CLOSED }
        // A READY from another server than the route plan names.
        standIn.tracking.tamper = java.util.function.UnaryOperator { envelope ->
            if (envelope.messageCase != ServerEnvelope.MessageCase.READY) envelope
            else envelope.toBuilder().setReady(envelope.ready.toBuilder().setServerId("elsewhere").build()).build()
        }
        val wrongReady = session()
        // The mismatched server id fails the session before it ever becomes ACTIVE.
        assertEquals("PROTOCOL_ERROR", wrongReady.await<TrackerSessionUpdate.ActionRequired>().code)
        assertTrue(wrongReady.all.none { it is TrackerSessionUpdate.ConnectionChanged && it.state == TrackerConnectionState.ACTIVE })
    }

    @Test
    fun serverErrorActions() {
        val relogin = session()
        relogin.active()
        // The update's code is the error constant's name without the ERROR_CODE_ prefix.
        standIn.tracking.sendError(ErrorCode.ERROR_CODE_TOKEN_INVALID, ClientAction.CLIENT_ACTION_RELOGIN, 0)
        assertEquals("TOKEN_INVALID", relogin.await<TrackerSessionUpdate.ActionRequired>().code)
        relogin.session.close()
        relogin.await<TrackerSessionUpdate.ConnectionChanged> { it.state == TrackerConnectionState.CLOSED }

        val s = session()
        s.active()
        standIn.tracking.sendError(ErrorCode.ERROR_CODE_QUOTA_EXHAUSTED, ClientAction.CLIENT_ACTION_STOP_AFTER_CURRENT_GAME, 0)
        // STOP_AFTER_CURRENT_GAME keeps the session running but blocks the next game.
        assertEquals("QUOTA_EXHAUSTED", s.await<TrackerSessionUpdate.NextGameBlocked>().code)
        // An upgrade-or-reroute is retried once per READY; a second one before READY ends the session.
        standIn.tracking.sendError(ErrorCode.ERROR_CODE_PROFILE_UNSUPPORTED, ClientAction.CLIENT_ACTION_UPGRADE_OR_REROUTE, 0)
        standIn.tracking.sendError(ErrorCode.ERROR_CODE_PROFILE_UNSUPPORTED, ClientAction.CLIENT_ACTION_UPGRADE_OR_REROUTE, 0)
        assertEquals("PROFILE_UNSUPPORTED", s.await<TrackerSessionUpdate.ActionRequired>().code)
    }

    @Test
    fun unknownAccountIsRejectedByTheControlPlane() {
        // An account token the control plane does not know is refused with CONTROL_REJECTED.
        assertEquals("CONTROL_REJECTED", session("nobody").await<TrackerSessionUpdate.ActionRequired>().code)
    }

    private companion object {
        const val FREE = "free-account-token"
        /**
         * The counts add up to 54 cards: 4 of each of ranks 0..12 and 1 each of ranks 13 and 14.
         */
        val DOU_DIZHU_3 = TrackerModeConfig("斗地主", 3, 17, 3, 1, listOf(4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1), "", Direction.LANDSCAPE, GameAlgorithm.DOU_DIZHU)
        /**
         * The counts add up to 48 cards: 4 each of ranks 0..10, 3 of rank 11, 1 of rank 12 and
         * none of 13 or 14. That equals three hands of 16 with 0 left over.
         */
        val PAO_DE_KUAI_3 = TrackerModeConfig("跑得快", 3, 16, 0, 1, listOf(4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 1, 0, 0), "", Direction.LANDSCAPE, GameAlgorithm.PAO_DE_KUAI)
        /**
         * An observer that ignores every event; tests override single methods by delegating the
         * rest to it.
         */
        val NO_TRACE = object : TrackerTraceObserver {
            override fun onSnapshot(snapshot: GameSnapshot) = Unit
            override fun onAiShown(result: TrackerAiRecommendationResult) = Unit
            override fun onAiSuppressed() = Unit
            override fun onFrameSent(packedObservations: ByteString) = Unit
            override fun onResetSent() = Unit
        }
    }
}
