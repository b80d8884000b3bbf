/*
 * Drives one tracker session against a server from a single actor coroutine that drains the
 * actions channel, so the mutable fields below are touched only from that loop; submitCommand,
 * close and the timer coroutines reach it through atomics and posted actions. Each accepted frame
 * or reset becomes a sequenced replay command that is journaled, persisted and sent stop-and-wait,
 * and the next is admitted only after the server's ACK. Server messages are validated, folded into
 * local state and republished as TrackerSessionUpdate events, and checkpoints plus the
 * unacknowledged journal go to the recovery store so a later session can resume. Timers post
 * actions tagged with generation counters, and any whose counters no longer match are dropped.
 */
@file:JvmName("AuthoritativeTrackerSessionTimers")

package com.evdador.android.tracking.session

import android.system.Os
import com.google.protobuf.ByteString
import com.evdador.android.inference.InferenceResult
import com.evdador.android.tracking.network.TrackerControlFailure
import com.evdador.android.tracking.network.TrackerControlPlaneClient
import com.evdador.android.tracking.network.TrackerLease
import com.evdador.android.tracking.network.TrackerRoutePlan
import com.evdador.android.tracking.network.`TrackerWebSocketClient$connect$3` as TrackerSocketHandle
import com.evdador.android.tracking.network.TrackerWebSocketClient
import com.evdador.android.tracking.protocol.ObservationCodec
import com.evdador.android.tracking.protocol.TrackerAiAdviceConfig
import com.evdador.android.tracking.protocol.TrackerAiRules
import com.evdador.android.tracking.protocol.TrackerWireConfig
import com.evdador.android.tracking.protocol.v1.AiAdviceConfig
import com.evdador.android.tracking.protocol.v1.AiAdviceRef
import com.evdador.android.tracking.protocol.v1.AiOperationKind
import com.evdador.android.tracking.protocol.v1.AiRecommendationCandidate
import com.evdador.android.tracking.protocol.v1.AiUnavailableReason
import com.evdador.android.tracking.protocol.v1.ClientAction
import com.evdador.android.tracking.protocol.v1.ClientEnvelope
import com.evdador.android.tracking.protocol.v1.DouDizhuAiRules
import com.evdador.android.tracking.protocol.v1.ErrorCode
import com.evdador.android.tracking.protocol.v1.FrameCommand
import com.evdador.android.tracking.protocol.v1.GameSnapshot
import com.evdador.android.tracking.protocol.v1.Keepalive
import com.evdador.android.tracking.protocol.v1.OpenRequest
import com.evdador.android.tracking.protocol.v1.PaoDeKuaiAiRules
import com.evdador.android.tracking.protocol.v1.ReauthRequest
import com.evdador.android.tracking.protocol.v1.RecoveryBundle
import com.evdador.android.tracking.protocol.v1.ReplayCommand
import com.evdador.android.tracking.protocol.v1.ResetCommand
import com.evdador.android.tracking.protocol.v1.ServerEnvelope
import com.evdador.android.tracking.protocol.v1.UsageDecision
import com.evdador.android.tracking.protocol.v1.UsageGrantKind
import com.evdador.android.tracking.session.AuthoritativeTrackerSessionKt.sha256
import com.evdador.android.tracking.session.AuthoritativeTrackerSessionKt.toHex
import com.evdador.android.tracking.trackedRanks
import app.rules.TrackerModeConfig as TrackerGameConfig
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okio.ByteString.Companion.toByteString
import tracker.TrackerRecoveryState as TrackerRecoveryRecord
import tracker.TrackerRecoveryStore
import tracking.state.PlaySequenceState as PlaySequenceEntry
import tracking.state.TrackingSnapshot as TrackerSnapshot
import tracking.state.GamePhase as TrackingStatus
import trace.TrackerTraceObserver
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * All collaborators arrive through the constructor; elapsedRealtime is internal so the file-level
 * timer helpers below read the same monotonic clock as the actor.
 */
internal class AuthoritativeTrackerSession(
    private val config: TrackerGameConfig,
    private val wireConfig: TrackerWireConfig,
    private val aiAdviceConfig: TrackerAiAdviceConfig,
    private val controlPlane: TrackerControlPlaneClient,
    private val webSocketClient: TrackerWebSocketClient,
    private val recoveryStore: TrackerRecoveryStore,
    internal val elapsedRealtime: () -> Long,
    private val traceObserver: TrackerTraceObserver,
) : TrackerSession {
    /**
     * SupervisorJob keeps one failing timer or postAction coroutine from cancelling the actor or
     * its siblings; the IO dispatcher suits the blocking file writes and control-plane calls the
     * actor makes inline.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Bounded to 64 actions: submitCommand's trySend can fail when it is full, which is reported
     * as backpressure for frames, while postAction suspends in its own coroutine until there is
     * room.
     */
    @JvmField internal val actions = Channel<Action>(64)
    /**
     * Unlimited capacity means emit's trySend can only fail once the channel is closed, which emit
     * turns into an exception.
     */
    private val updateQueue = Channel<TrackerSessionUpdate>(Channel.UNLIMITED)
    override fun getUpdates(): Flow<TrackerSessionUpdate> = updateQueue.receiveAsFlow()
    /**
     * Written by the actor through markFrameStatus and cleared by the expiry timer; read and
     * consumed with compareAndSet on caller threads in submitCommand, so it is atomic rather than
     * a plain field.
     */
    @JvmField internal val frameAdmissionOpen = AtomicBoolean(false)
    /**
     * True only between scheduleCredential and the next teardown or expiry; credentialUsable also
     * checks the elapsed-time deadline, so a true flag alone does not make the credential usable.
     */
    internal val credentialValid = AtomicBoolean(false)
    /**
     * Set to the credential epoch by scheduleCredential and bumped by reconnect and
     * scheduleReconnect, so an expiry timer armed for an older epoch finds a mismatch and does
     * nothing.
     */
    internal val credentialGeneration = AtomicLong(0L)
    /**
     * Cleared whenever a socket end is handled, so a flag left from a previous socket does not
     * carry over to the next connection.
     */
    @JvmField internal val socketBackpressured = AtomicBoolean(false)
    /**
     * Set from any thread by close(); once true, reconnects are refused, the actor's catch no
     * longer reports protocol errors and submitCommand answers RESTART_REQUIRED.
     */
    internal val stopRequested = AtomicBoolean(false)
    /**
     * Completed by closeActor after the lease release attempt, just before the action channel is
     * closed.
     */
    val closed: CompletableJob = Job()
    /**
     * SHA-256 of the serialized wire config; a recovery record is reused only if its stored config
     * hash equals this, and every persisted record must keep matching it.
     */
    private val configDigest = sha256(wireConfig.toProto().toByteArray())
    /**
     * Compared against the recovery record's and every route plan's aiProfileDigest, so advice
     * settings cannot change under an existing lease.
     */
    private val wireKey = aiAdviceConfig.fingerprint(wireConfig)

    private var routePlan: TrackerRoutePlan? = null
    private var socket: TrackerSocketHandle? = null
    /**
     * Incremented by every connectRoute; socket callbacks and protocol and keepalive timers carry
     * it, and handlers ignore any that name an older connection.
     */
    private var connectionId = 0L
    /**
     * Moves DISCONNECTED to CONNECTING in connectRoute, to OPENING or RESTORING when the socket
     * opens, and to READY on the server's READY message; teardowns set it back to DISCONNECTED.
     */
    private var phase = ConnectionPhase.DISCONNECTED
    private var reconnectAttempts = 0
    /**
     * True while a backoff retry is scheduled; scheduleReconnect and reconnect return early while
     * it is set, so only one retry is outstanding. RetryConnect and READY clear it.
     */
    private var reconnecting = false
    /**
     * Lets error action 7 trigger one reassigning retry; it is reset on each READY, so the second
     * consecutive such error ends the session.
     */
    private var upgradeRetryUsed = false
    /**
     * Whether the next createLease should replace an active server session; null once a route was
     * accepted or the open was rejected outright.
     */
    private var openIntent: OpenIntent? = null
    /**
     * Recovery record loaded at start, kept until resumeRoute succeeds so that retries resume the
     * same lease instead of opening a new one.
     */
    private var storedRecovery: TrackerRecoveryRecord? = null
    /**
     * Volatile because submitCommand reads it on caller threads; set once by requireAction or
     * closeActor and never cleared.
     */
    @Volatile private var terminated = false
    /**
     * Sequence of the last command issued; commands are numbered from 1, so 0 means nothing was
     * sent on this lease.
     */
    private var nextClientSeq = 0L
    /**
     * Highest sequence the server confirmed; stop-and-wait keeps nextClientSeq - ackedSequence at
     * 0 or 1.
     */
    private var ackedSequence = 0L
    /**
     * Starts at -1 meaning no snapshot yet; snapshots and checkpoints may only keep or raise it.
     */
    private var semanticRevision = -1L
    private var leaseGeneration = 0L
    /**
     * Frame-only counters: frameOrdinal counts frames sent, confirmedOrdinal the ordinal of the
     * newest acknowledged entry; resets do not advance either.
     */
    private var confirmedOrdinal = 0L
    private var frameOrdinal = 0L
    private var lastObservation: InferenceResult? = null
    /**
     * The single in-flight journal entry awaiting its ACK; while set, no new frame or reset is
     * sent and admission stays closed.
     */
    private var pendingEntry: JournalEntry? = null
    /**
     * At most one frame held while the connection is not ready or a command is in flight;
     * pumpQueue sends it before any pending reset.
     */
    private var queuedFrame: TrackerCommand.Frame? = null
    /**
     * A reset was requested but not yet acknowledged; it is persisted so a restart still sends it,
     * and AI advice is suppressed while it is set.
     */
    private var resetPending = false
    /**
     * Commands after the latest checkpoint, in contiguous sequence order; storeCapsule trims the
     * head and journalBytes tracks the sum of their encoded lengths.
     */
    private val journal = ArrayDeque<JournalEntry>()
    private var journalBytes = 0
    /**
     * Latest server checkpoint blob with its sequence, generation and revision; its presence makes
     * a new socket restore rather than open fresh.
     */
    private var capsule: StoredCapsule? = null
    /**
     * Storage generation written into each recovery record; it must strictly increase per write,
     * which storeRecovery checks against the file on disk.
     */
    private var recoveryWriteSequence = 0L
    /**
     * Insertion-ordered set of the last 64 usage event ids, so a usage update repeated after
     * reconnect is stored but not emitted twice.
     */
    private val seenUsageKeys = LinkedHashSet<String>()
    private var usageState: TrackerUsageState? = null
    private var aiCapable = false
    private var activeAdvice: ActiveAiAdvice? = null
    /**
     * Only narrows within a session: route plans, READY, REAUTH_OK, usage updates and errors can
     * turn it false, and each combines with AND.
     */
    private var nextGameAvailable = true
    /**
     * Highest minUsageTransitionSequence seen from routes and reauth responses; persisted with
     * each recovery record.
     */
    private var policyEpoch = 0L
    /**
     * Refreshed lease whose REAUTH_OK is still awaited; non-null blocks another refresh and is
     * what REAUTH_OK validates against.
     */
    private var lease: TrackerLease? = null
    private var refreshJob: Job? = null
    private var expiryJob: Job? = null
    /**
     * Bumped per scheduleCredential; refresh, expiry and reauth timers carry it and are ignored
     * once a newer credential was scheduled.
     */
    private var credentialEpoch = 0L
    private var credentialDeadlineMs = 0L
    /**
     * Each deadline below posts its generation with the action; cancelling or re-arming bumps the
     * counter, so an action that fired before cancellation is discarded by its handler.
     */
    private var reauthGeneration = 0L
    private var reauthJob: Job? = null
    private var protocolGeneration = 0L
    private var protocolJob: Job? = null
    private var keepaliveGeneration = 0L
    private var keepaliveJob: Job? = null

    init {
        // The actor is launched before Start is queued; with an empty 64-slot channel the trySend
        // cannot fail for capacity.
        scope.launch { actorLoop() }
        actions.trySend(Action.Start)
    }

    /** Processes actions one at a time; any failure ends the session with a protocol error. */
    private suspend fun actorLoop() {
        // The loop ends when closeActor closes the channel, so actions posted after Close are
        // never handled.
        for (action in actions) {
            try {
                when (action) {
                    Action.Start -> startActor()
                    is Action.Client -> handleClientCommandAction(action.command)
                    is Action.SocketOpened -> handleSocketOpened(action.id)
                    is Action.SocketMessage -> handleSocketMessage(action.id, action.bytes)
                    is Action.SocketOverflow -> handleSocketOverflow(action.id)
                    is Action.SocketEnded -> handleSocketEnded(action.id)
                    is Action.RefreshDue -> refreshCredential(action.connectionGeneration, action.credentialEpoch)
                    is Action.TokenExpired -> {
                        val plan = routePlan
                        if (plan != null &&
                            plan.connectionGeneration == action.connectionGeneration &&
                            credentialEpoch == action.credentialEpoch
                        ) {
                            // A timer from a newer credential or route leaves this mismatch and is
                            // ignored; otherwise the expired credential forces a reconnect.
                            reconnect("connect_failed")
                        }
                    }
                    is Action.ReauthTimeout -> handleReauthTimeout(action)
                    is Action.ProtocolTimeout -> handleProtocolTimeout(action)
                    is Action.KeepaliveDue -> handleKeepalive(action)
                    is Action.RetryConnect -> {
                        // Cleared first because reconnect returns early while the flag is set;
                        // with no route yet the earlier failure came before any lease, so the
                        // control-plane path is retried.
                        reconnecting = false
                        if (routePlan == null) connectControl() else reconnect(action.reason)
                    }
                    Action.Close -> closeActor()
                }
            } catch (t: Throwable) {
                // Failures during shutdown are swallowed so closing does not surface as a protocol
                // error.
                if (!stopRequested.get()) {
                    requireAction("PROTOCOL_ERROR", "记牌服务协议异常，请重新开始")
                }
            }
        }
    }

    /**
     * Runs on caller threads and reads only atomics and the volatile flag; the command itself is
     * handled later by the actor.
     */
    override fun submitCommand(command: TrackerCommand): TrackerAdmission {
        if (stopRequested.get() || terminated) return TrackerAdmission.RESTART_REQUIRED
        // Resets are never refused for backpressure: admission closes at once so no frame races
        // ahead, and if the channel is full the reset is posted through a suspending send instead
        // of dropped.
        if (command == TrackerCommand.Reset.INSTANCE) {
            frameAdmissionOpen.set(false)
            val resetResult = actions.trySend(Action.Client(command))
            return if (resetResult.isClosed) {
                TrackerAdmission.RESTART_REQUIRED
            } else {
                if (resetResult.isFailure) postAction(Action.Client(command))
                TrackerAdmission.ACCEPTED
            }
        }
        // Admission is a one-shot gate: compareAndSet lets exactly one frame through per opening,
        // and only the actor reopens it through markFrameStatus(true) once nothing is pending. If
        // the actor channel is closed, the gate is reopened and the caller is told to restart; if
        // it is full, the gate is reopened and the caller is told to back off.
        if (credentialUsable() && frameAdmissionOpen.compareAndSet(true, false)) {
            val frameResult = actions.trySend(Action.Client(command))
            if (frameResult.isSuccess) return TrackerAdmission.ACCEPTED
            frameAdmissionOpen.set(true)
            return if (frameResult.isClosed) TrackerAdmission.RESTART_REQUIRED else TrackerAdmission.BACKPRESSURED
        }
        // A closed gate or unusable credential rejects the frame outright; nothing is queued for
        // the caller.
        return TrackerAdmission.BACKPRESSURED
    }

    /**
     * Launches a coroutine per action so callers never block; two posted actions therefore carry
     * no ordering guarantee between them.
     */
    fun postAction(action: Action) {
        scope.launch { actions.send(action) }
    }

    override fun close() {
        // No reconnect or command starts after this; the actor releases the lease and clears the
        // recovery file when it handles Close.
        stopRequested.set(true)
        postAction(Action.Close)
    }

    private suspend fun startActor() {
        // Loading happens under the store lock; if it throws, the store is wiped and recreated and
        // the session starts without recovery.
        recoveryStore.prepare()
        val record = try {
            synchronized(recoveryStore.lock) { recoveryStore.load() }
        } catch (t: Throwable) {
            recoveryStore.clear()
            recoveryStore.prepare()
            null
        }
        // A record is reused only when its format versions equal these constants and both the AI
        // digest and config hash match this session's configuration.
        if (record != null &&
            record.protocolVersion == 2 &&
            record.observationEncodingVersion == 2 &&
            record.stateSchemaVersion == 3 &&
            record.aiProfileDigest == wireKey &&
            MessageDigest.isEqual(record.trackerConfigSha256, configDigest)
        ) {
            val acked = record.acknowledgedSequence
            val totalFrames = record.sentFrameCount
            val next = record.nextSequence
            val checkpointSeq = record.checkpointSequence
            // Replay commands must cover exactly (checkpoint, next]; for example checkpoint 10,
            // acked 12, next 13 needs three commands with sequences 11, 12 and 13, where only 13
            // is unacknowledged.
            require(record.replayCommands.size.toLong() == next - checkpointSeq)
            require(checkpointSeq <= acked && acked <= next)
            require(next - acked <= 1L) { "stop-and-wait recovery contains more than one unacknowledged command" }
            var expectedSeq = checkpointSeq + 1L
            // Each stored command must be 1 to 8704 bytes and carry the next contiguous sequence
            // after the checkpoint, else the require throws and the actor ends the session.
            val commands = (record.replayCommands as List<ByteArray>).map { bytes ->
                require(bytes.size in 1..8704)
                val command = ReplayCommand.parseFrom(bytes)
                require(commandSequence(command) == expectedSeq)
                expectedSeq++
                command
            }
            // Frame ordinals are rebuilt backwards: with 20 frames sent and two frames plus one
            // reset in the journal, counting starts at 18, the frames become 19 and 20 and the
            // reset keeps the ordinal of whatever precedes it.
            var ordinal = totalFrames - commands.count { it.commandCase == ReplayCommand.CommandCase.FRAME }
            require(ordinal >= 0L)
            for (command in commands) {
                if (command.commandCase == ReplayCommand.CommandCase.FRAME) ordinal += 1L
                val entry = createJournalEntry(commandSequence(command), command, null, ordinal)
                journal.addLast(entry)
                journalBytes += entry.encodedLength
            }
            require(journalBytes <= 262144)
            nextClientSeq = next
            ackedSequence = acked
            // The earlier require guarantees at most one entry beyond the ack; singleOrNull picks
            // it and it must be the tail.
            val unacknowledged = journal.singleOrNull { it.seq > ackedSequence }
            pendingEntry = unacknowledged
            require(unacknowledged == null || unacknowledged.seq == nextClientSeq) {
                "unacknowledged recovery command must be the journal tail"
            }
            // A pending reset survives either as the stored flag or as an unacknowledged reset in
            // the journal.
            resetPending = record.pendingReset ||
                journal.any { it.seq > ackedSequence && it.replay.commandCase == ReplayCommand.CommandCase.RESET }
            semanticRevision = record.revision
            leaseGeneration = record.sessionGeneration
            confirmedOrdinal = record.confirmedFrameCount
            frameOrdinal = totalFrames
            nextGameAvailable = record.canStartNextGame
            aiCapable = record.aiAdviceEnabled
            policyEpoch = record.minUsageTransitionSequence
            recoveryWriteSequence = record.storageGeneration
            // The capsule bytes are copied so the session does not share the record's array.
            capsule = StoredCapsule(
                record.capsule.copyOf(),
                record.checkpointSequence,
                record.capsuleGeneration,
                record.revision,
            )
            // Seeding the last usage id means a usage update the server repeats after restore is
            // stored but not emitted again.
            if (record.lastUsageEventId.isNotEmpty()) seenUsageKeys.add(toHex(record.lastUsageEventId))
            storedRecovery = record
            publishConnectionState(TrackerConnectionState.RESTORING, "正在恢复上次进度")
        } else if (record != null) {
            // An incompatible record still names a lease, so it is released best-effort and the
            // store is wiped before opening fresh.
            runCatching { controlPlane.releaseLease(record.sessionId) }
            recoveryStore.clear()
            recoveryStore.prepare()
        }
        // Only a fresh start needs an open intent; a restored session resumes its lease in
        // connectControl instead.
        if (storedRecovery == null) openIntent = OpenIntent(false)
        connectControl()
    }

    private suspend fun closeActor() {
        // Set first so handlers still running and submitCommand stop touching the session.
        terminated = true
        markFrameStatus(false)
        clearAiAdvice()
        refreshJob?.cancel()
        expiryJob?.cancel()
        cancelReauthDeadline()
        credentialValid.set(false)
        cancelProtocolDeadline()
        cancelKeepalive()
        socket?.closeQuietly()
        socket = null
        runCatching { recoveryStore.clear() }
        val plan = routePlan
        if (plan != null) {
            val leaseId = plan.sessionId
            // Release is bounded to 2000 ms so a slow control plane cannot hold up shutdown; its
            // outcome is ignored.
            withTimeoutOrNull(2000L) { runCatching { controlPlane.releaseLease(leaseId) } }
        }
        phase = ConnectionPhase.DISCONNECTED
        publishConnectionState(TrackerConnectionState.CLOSED)
        // closed completes before the channel closes; closing ends the actor's loop and cancelling
        // the scope stops any pending timer coroutines.
        closed.complete()
        actions.close()
        scope.cancel()
    }

    /**
     * Asks the control plane for a new lease and connects to the route it returns; a retryable
     * failure leaves openIntent set so RetryConnect can call this again.
     */
    private suspend fun openSession() {
        val intent = openIntent ?: throw IllegalStateException("open retry without intent")
        val replace = intent.replaceActive
        publishConnectionState(TrackerConnectionState.OPENING, if (replace) "正在替换原会话" else null)
        val plan = try {
            controlPlane.createLease(wireConfig, aiAdviceConfig, replace)
        } catch (failure: TrackerControlFailure) {
            when (failure.code) {
                // Code 10002 without replacement retries once asking to replace the active
                // session; a second 10002 with replaceActive set ends the session, so the
                // recursion goes one level deep.
                10002 -> if (intent.replaceActive) {
                    openIntent = null
                    requireAction("CONTROL_REJECTED", failure.message ?: "已有记牌会话无法替换，请稍后再试")
                } else {
                    openIntent = OpenIntent(true)
                    openSession()
                }
                10004 -> requireAction("FREE_QUOTA_EXHAUSTED", "今日免费记牌次数已用完")
                10005 -> requireAction("UNSUPPORTED_CONFIG", "当前玩法暂未开放云端记牌")
                10006 -> requireAction("VERSION_UNSUPPORTED", "当前版本过低，请升级后继续")
                else -> if (failure.retryable) {
                    scheduleReconnect("connect_failed", 0L)
                } else {
                    openIntent = null
                    requireAction("CONTROL_REJECTED", failure.message ?: "记牌会话创建失败")
                }
            }
            return
        } catch (e: IOException) {
            // Transport failures always back off and retry.
            scheduleReconnect("connect_failed", 0L)
            return
        } catch (t: Throwable) {
            openIntent = null
            requireAction("PROTOCOL_ERROR", "记牌服务协议异常，请重新开始")
            return
        }
        connectRoute(plan)
        // Cleared only after connectRoute accepted the plan, so if it throws the intent is kept
        // for a retry.
        openIntent = null
    }

    /**
     * With no stored recovery this is a fresh open; otherwise it resumes the stored lease so the
     * journal and checkpoint can be replayed.
     */
    private suspend fun connectControl() {
        val record = storedRecovery
        if (record == null) {
            openSession()
            return
        }
        val plan = try {
            controlPlane.resumeRoute(record.sessionId)
        } catch (failure: TrackerControlFailure) {
            when {
                // Code 10003 discards recovery and opens a fresh lease instead of ending the
                // session.
                failure.code == 10003 -> discardRecoveryAndOpenFresh(record.sessionId)
                failure.retryable -> scheduleReconnect("connect_failed", 0L)
                else -> requireAction("CONTROL_REJECTED", failure.message ?: "会话恢复失败")
            }
            return
        } catch (e: IOException) {
            scheduleReconnect("connect_failed", 0L)
            return
        } catch (t: Throwable) {
            requireAction("PROTOCOL_ERROR", "记牌服务协议异常，请重新开始")
            return
        }
        // The resumed route must name the stored session and carry the same runtime and AI
        // digests, or the stored journal would be replayed against a different configuration.
        require(plan.sessionId == record.sessionId && plan.runtimeProfileDigest == record.runtimeProfileDigest)
        require(plan.aiProfileDigest == record.aiProfileDigest)
        connectRoute(plan)
        // Cleared only after connectRoute accepted the plan, so a failed resume retries against
        // the same record.
        storedRecovery = null
    }

    /**
     * Resets every sequence, journal, checkpoint and usage field to its initial value so the new
     * lease starts at sequence 0 and revision -1 with nothing to replay.
     */
    private suspend fun discardRecoveryAndOpenFresh(leaseId: String) {
        runCatching { controlPlane.releaseLease(leaseId) }
        recoveryStore.clear()
        recoveryStore.prepare()
        storedRecovery = null
        journal.clear()
        journalBytes = 0
        capsule = null
        recoveryWriteSequence = 0L
        nextClientSeq = 0L
        ackedSequence = 0L
        semanticRevision = -1L
        leaseGeneration = 0L
        confirmedOrdinal = 0L
        frameOrdinal = 0L
        lastObservation = null
        pendingEntry = null
        activeAdvice = null
        aiCapable = false
        seenUsageKeys.clear()
        usageState = null
        nextGameAvailable = true
        policyEpoch = 0L
        openIntent = OpenIntent(false)
        openSession()
    }

    private suspend fun reconnect(reason: String) {
        // Returns while a backoff retry is already scheduled; the retry itself clears reconnecting
        // first.
        if (terminated || stopRequested.get() || reconnecting) return
        val plan = routePlan
        if (plan == null) {
            connectControl()
            return
        }
        // Admission, credential and all timers are torn down before the route call; bumping
        // credentialGeneration stops an armed expiry timer from acting on the new connection.
        markFrameStatus(false)
        credentialValid.set(false)
        credentialGeneration.incrementAndGet()
        refreshJob?.cancel()
        expiryJob?.cancel()
        cancelReauthDeadline()
        lease = null
        cancelProtocolDeadline()
        cancelKeepalive()
        phase = ConnectionPhase.DISCONNECTED
        socket?.closeQuietly()
        socket = null
        publishConnectionState(TrackerConnectionState.RECONNECTING)
        // Counted before the route call, so the first two ordinary failures resume the same server
        // (attempts 1 and 2) and the third reassigns; server_drain and idle_timeout always
        // reassign.
        reconnectAttempts++
        val next = try {
            if (reason !in setOf("server_drain", "idle_timeout") && reconnectAttempts < 3) {
                controlPlane.resumeRoute(plan.sessionId)
            } else {
                controlPlane.reassignRoute(plan.sessionId, plan.serverId, reason)
            }
        } catch (failure: TrackerControlFailure) {
            // Retryable failures back off, except codes 10004 and 10003, which end the session
            // like non-retryable ones.
            if (failure.retryable && failure.code !in setOf(10004, 10003)) {
                scheduleReconnect(reason, 0L)
            } else {
                requireAction("CONTROL_REJECTED", failure.message ?: "会话恢复失败")
            }
            return
        } catch (e: IOException) {
            scheduleReconnect(reason, 0L)
            return
        } catch (t: Throwable) {
            requireAction("PROTOCOL_ERROR", "记牌服务协议异常，请重新开始")
            return
        }
        connectRoute(next)
    }

    /**
     * Validates a route plan against the expected protocol and profile, adopts it and opens a
     * websocket; any failed require throws into the actor loop and ends the session.
     */
    private fun connectRoute(plan: TrackerRoutePlan) {
        val previous = routePlan
        val generation = plan.sessionGeneration
        require(plan.protocolVersion == 2)
        require(plan.observationEncodingVersion == 2)
        require(ROUTE_DIGEST.matches(plan.runtimeProfileDigest))
        require(plan.aiProfileDigest == wireKey)
        // A later route for the same lease must keep its session and profiles, may keep or raise
        // the session generation, and must raise the connection generation.
        require(plan.connectionGeneration > 0L && generation > 0L)
        if (previous != null) {
            require(plan.sessionId == previous.sessionId)
            require(generation >= previous.sessionGeneration)
            require(plan.connectionGeneration > previous.connectionGeneration)
            require(plan.runtimeProfileReleaseIdentity == previous.runtimeProfileReleaseIdentity)
            require(plan.runtimeProfileIdentity == previous.runtimeProfileIdentity)
            require(plan.clientProfileId == previous.clientProfileId)
            require(plan.runtimeProfileDigest == previous.runtimeProfileDigest)
            require(plan.aiProfileDigest == previous.aiProfileDigest)
        }
        // A route that demands restore is refused when commands were already sent but no
        // checkpoint is held to restore from.
        require(!(plan.restoreRequired && capsule == null && nextClientSeq != 0L))
        routePlan = plan
        val capable = plan.aiAdviceEnabled
        // Losing AI capability on a new route clears any shown advice reference first.
        if (aiCapable && !capable) clearAiAdvice()
        aiCapable = capable
        nextGameAvailable = nextGameAvailable && plan.canStartNextGame
        policyEpoch = maxOf(policyEpoch, plan.minUsageTransitionSequence)
        // The route's session generation becomes the one every ACK and drain must carry.
        leaseGeneration = generation
        // A reauth in flight on the previous socket is abandoned.
        lease = null
        cancelReauthDeadline()
        // A new id makes callbacks and timers from the previous socket stale.
        connectionId += 1L
        phase = ConnectionPhase.CONNECTING
        emit(
            TrackerSessionUpdate.ConnectionChanged(
                TrackerConnectionState.CONNECTING,
                "已连接 ${plan.region}",
                TrackerAssignedRoute(plan.serverId, plan.region, plan.endpoint),
            ),
        )
        // The socket client receives this session and the new connection id.
        socket = webSocketClient.connect(plan.endpoint, this, connectionId)
        // The connect deadline lasts 8000 ms; the sequence argument plays no part for this kind.
        armProtocolDeadline(ProtocolDeadlineKind.CONNECT, 0L)
    }

    private fun handleSocketOpened(connectionId: Long) {
        // Only the current socket, still connecting, may move on.
        if (connectionId != this.connectionId || phase != ConnectionPhase.CONNECTING || terminated) return
        cancelProtocolDeadline()
        val plan = routePlan ?: return
        // A plan whose credential already expired by the monotonic clock is not sent; the session
        // backs off and asks for a new route.
        if (elapsedRealtime() >= plan.expiresAtElapsedMillis) {
            scheduleReconnect("connect_failed", 0L)
            return
        }
        // Holding a capsule decides between restoring and a fresh open.
        val restoring = capsule != null
        phase = if (restoring) ConnectionPhase.RESTORING else ConnectionPhase.OPENING
        publishConnectionState(if (restoring) TrackerConnectionState.RESTORING else TrackerConnectionState.AUTHENTICATING)
        val open = OpenRequest.newBuilder()
        val credential = plan.credential
        // Each plan's credential may be sent once; a second open with the same plan fails this
        // check and ends the session.
        check(credential.consumed.compareAndSet(false, true)) { "tracker credential is single-use" }
        open.setToken(credential.value)
        open.setWireMajor(plan.protocolVersion)
        open.setWireMinor(plan.observationEncodingVersion)
        open.setRulesDigest(plan.runtimeProfileDigest)
        open.setClientInstanceId(plan.clientProfileId)
        open.setConfig(wireConfig.toProto())
        val adviceBuilder = AiAdviceConfig.newBuilder()
        val enabled = aiAdviceConfig.requested
        adviceBuilder.setRequested(enabled)
        // AI rules are attached only when advice is requested; a request without rules throws.
        val adviceConfig = if (!enabled) {
            adviceBuilder.build()
        } else {
            when (val rules = aiAdviceConfig.rules) {
                is TrackerAiRules.DouDizhu -> adviceBuilder.setDouDizhu(
                    DouDizhuAiRules.newBuilder()
                        .setEnable32(rules.enableThreeWithPair)
                        .setEnable42(rules.enableFourWithTwo)
                        .build(),
                )
                is TrackerAiRules.PaoDeKuai -> adviceBuilder.setPaoDeKuai(
                    PaoDeKuaiAiRules.newBuilder()
                        .setEnable3(rules.enableThree)
                        .setEnable31(rules.enableThreeWithOne)
                        .setEnable32(rules.enableThreeWithTwo)
                        .setEnable3Pair(rules.enableThreeWithPair)
                        .setEnableAaaBomb(rules.enableAaaBomb)
                        .setEnableSerialTriple(rules.enableSerialTriple)
                        .setEnableSerial32(rules.enableSerialThreeWithTwo)
                        .setEnable42(rules.enableFourWithTwo)
                        .setEnable43(rules.enableFourWithThree)
                        .setEnable43IsBomb(rules.enableFourWithThreeAsBomb)
                        .setEnablePass(rules.enablePass)
                        .setIs15(rules.isFifteenCard)
                        .build(),
                )
                is TrackerAiRules.None -> throw IllegalStateException("requested AI advice requires rules")
            }
            adviceBuilder.build()
        }
        open.setAiAdvice(adviceConfig)
        val carriedCapsule = capsule
        if (carriedCapsule != null) {
            // The bundle is bounded to 240 entries and 262144 bytes, and each entry is re-checked
            // against its checksum and for sequence continuity from checkpoint + 1 before being
            // replayed.
            require(journal.size <= 240 && journalBytes <= 262144)
            var expectedSeq = carriedCapsule.checkpointSequence + 1L
            for (entry in journal) {
                verifyJournalEntry(entry)
                require(entry.seq == expectedSeq)
                expectedSeq++
            }
            val bundle = RecoveryBundle.newBuilder()
                .setCapsule(ByteString.copyFrom(carriedCapsule.bytes))
                .addAllReplay(journal.map { it.replay })
                .build()
            open.setRecovery(bundle)
        }
        // A refused send means the socket is unusable, so the session backs off instead of waiting
        // for READY.
        val sent = sendEnvelope(ClientEnvelope.newBuilder().setOpen(open.build()).build())
        if (!sent) {
            scheduleReconnect("connect_failed", 0L)
            return
        }
        // Credential timers start only once the token was sent; this also marks the credential
        // usable.
        scheduleCredential(
            plan.connectionGeneration,
            plan.serverTimeSeconds,
            plan.refreshAfterSeconds,
            plan.expiresAtSeconds,
            plan.refreshAtElapsedMillis,
            plan.expiresAtElapsedMillis,
        )
        // READY must arrive within 8000 ms or the session reconnects.
        armProtocolDeadline(ProtocolDeadlineKind.READY, 0L)
    }

    private suspend fun handleSocketMessage(connectionId: Long, bytes: ByteArray) {
        // Messages from an older socket, or after termination, are ignored.
        if (connectionId != this.connectionId || terminated) return
        val envelope = try {
            ServerEnvelope.parseFrom(bytes)
        } catch (t: Throwable) {
            requireAction("PROTOCOL_ERROR", "记牌服务返回了无效数据")
            return
        }
        when (envelope.messageCase) {
            null, ServerEnvelope.MessageCase.MESSAGE_NOT_SET ->
                requireAction("PROTOCOL_ERROR", "记牌服务返回了空消息")
            // READY starts or restores a connection; it must echo the route's identity and expiry
            // and acknowledge a sequence between the local ack and the last sent command.
            ServerEnvelope.MessageCase.READY -> {
                val ready = envelope.ready
                require(phase in setOf(ConnectionPhase.OPENING, ConnectionPhase.RESTORING))
                val plan = routePlan ?: throw IllegalStateException("ready without route")
                require(ready.serverId == plan.serverId)
                require(ready.serverInstanceGeneration == plan.serverInstanceGeneration)
                require(ready.sessionGeneration == plan.sessionGeneration)
                require(ready.connectionGeneration == plan.connectionGeneration)
                require(ready.tokenExpiresAtMs == Math.multiplyExact(plan.expiresAtSeconds, 1000L))
                val acked = ready.ackSeq
                require(ackedSequence <= acked && acked <= nextClientSeq)
                val pending = pendingEntry
                // With nothing pending the server must have acknowledged everything; with a
                // pending entry it may acknowledge either before or including it.
                if (pending == null) {
                    require(ready.ackSeq == nextClientSeq)
                } else {
                    require(pending.seq == nextClientSeq)
                }
                // The server may not report an older revision than already applied, and must send
                // a snapshot and a checkpoint taken exactly at the acknowledged sequence.
                require(ready.revision >= maxOf(semanticRevision, 0L))
                require(ready.hasSnapshot())
                require(ready.capsule.size() != 0)
                require(ready.checkpointSeq == ready.ackSeq)
                require(ready.capsuleGeneration > 0L)
                cancelProtocolDeadline()
                leaseGeneration = ready.sessionGeneration
                phase = ConnectionPhase.READY
                reconnecting = false
                upgradeRetryUsed = false
                nextGameAvailable = nextGameAvailable && ready.canStartNextGame
                // A reset counts as acknowledged if any journal entry at or below the ack is one.
                val resetAcked = journal.any {
                    it.seq <= ready.ackSeq && it.replay.commandCase == ReplayCommand.CommandCase.RESET
                }
                val advice = toActiveAdvice(ready.hasAiAdvice(), ready.aiAdvice, ready.revision)
                require(!(resetAcked && advice != null)) { "reset acknowledgement must not carry AI advice" }
                // While a reset is still pending, any advice the server sends is dropped.
                activeAdvice = if (resetPending) null else advice
                // Runs before the snapshot and capsule because applySnapshot reads the confirmed
                // ordinal and metrics, and storeCapsule requires the checkpoint not to exceed the
                // updated ack.
                confirmFrames(ready.ackSeq)
                if (resetAcked) resetPending = false
                // The reconnect counter resets only when nothing is left in flight; a pending
                // entry may still fail again.
                if (pendingEntry == null) reconnectAttempts = 0
                traceObserver.onSnapshot(ready.snapshot)
                applySnapshot(ready.snapshot, ready.sessionGeneration, ready.ackSeq, ready.revision)
                storeCapsule(
                    ready.capsule.toByteArray(),
                    ready.checkpointSeq,
                    ready.capsuleGeneration,
                    ready.revision,
                )
                // Persisted after the capsule trimmed the journal, so the stored replay matches
                // the new checkpoint.
                storeRecovery()
                publishConnectionState(TrackerConnectionState.ACTIVE)
                armKeepalive()
                // A command that survived reconnect unacknowledged gets the longer 60000 ms
                // deferred deadline.
                pendingEntry?.let { armProtocolDeadline(ProtocolDeadlineKind.DEFERRED_ACK, it.seq) }
                // Sends a queued frame or pending reset, or reopens admission if nothing waits.
                pumpQueue()
            }
            ServerEnvelope.MessageCase.ACK -> {
                val ack = envelope.ack
                // ACKs arrive only on a ready connection for the current session generation.
                require(phase == ConnectionPhase.READY)
                val generation = ack.sessionGeneration
                val acked = ack.ackSeq
                require(generation == leaseGeneration && generation > 0L)
                require(acked <= nextClientSeq && ackedSequence <= acked)
                require(ack.revision >= maxOf(semanticRevision, 0L))
                val pending = pendingEntry
                // Stop-and-wait: with a command in flight, the ACK must name exactly its sequence.
                if (pending != null) require(ack.ackSeq == pending.seq)
                val revisionAdvanced = ack.revision > semanticRevision
                val resetAcked = pending != null &&
                    pending.seq <= ack.ackSeq &&
                    pending.replay.commandCase == ReplayCommand.CommandCase.RESET
                // A revision increase must carry a checkpoint and a snapshot; with an unchanged
                // revision the snapshot is optional.
                require(!(revisionAdvanced && ack.capsule.size() == 0)) { "semantic revision requires checkpoint" }
                if (pendingEntry != null) cancelProtocolDeadline()
                // Confirmation runs before the capsule is stored because storeCapsule requires the
                // checkpoint not to exceed the updated ack.
                val confirmed = confirmFrames(ack.ackSeq)
                // Advice is replaced only when the ACK carries new state; a plain ACK keeps the
                // current advice.
                if (revisionAdvanced || ack.hasSnapshot() || ack.hasAiAdvice()) {
                    val advice = toActiveAdvice(ack.hasAiAdvice(), ack.aiAdvice, ack.revision)
                    require(!(resetAcked && advice != null)) { "reset acknowledgement must not carry AI advice" }
                    activeAdvice = if (resetPending) null else advice
                }
                // An acknowledged reset clears advice and the pending flag, letting pumpQueue
                // admit frames again.
                if (resetAcked) {
                    activeAdvice = null
                    resetPending = false
                }
                if (revisionAdvanced) {
                    require(ack.hasSnapshot()) { "semantic revision requires snapshot" }
                    applySnapshot(ack.snapshot, ack.sessionGeneration, ack.ackSeq, ack.revision)
                } else {
                    require(ack.revision == semanticRevision)
                    if (ack.hasSnapshot()) {
                        applySnapshot(ack.snapshot, ack.sessionGeneration, ack.ackSeq, ack.revision)
                    }
                }
                // An ACK without a checkpoint must leave both checkpoint fields at zero.
                if (ack.capsule.size() == 0) {
                    require(ack.checkpointSeq == 0L && ack.capsuleGeneration == 0L)
                } else {
                    require(ack.checkpointSeq == ack.ackSeq)
                    storeCapsule(
                        ack.capsule.toByteArray(),
                        ack.checkpointSeq,
                        ack.capsuleGeneration,
                        ack.revision,
                    )
                }
                traceObserver.onSnapshot(ack.snapshot)
                // State is persisted before the confirmed frame metrics are emitted and the next
                // command is pumped.
                storeRecovery()
                if (confirmed != null) emit(confirmed)
                pumpQueue()
            }
            // REAUTH_OK answers the ReauthRequest sent by refreshCredential and is validated
            // against the refreshed lease held since then.
            ServerEnvelope.MessageCase.REAUTH_OK -> {
                val ok = envelope.reauthOk
                val currentLease = lease ?: throw IllegalStateException("unexpected reauth response")
                require(ok.tokenExpiresAtMs == Math.multiplyExact(currentLease.expiresAtSeconds, 1000L))
                // The server may not grant more than the refreshed lease allows for next-game, AI
                // advice or the usage policy sequence.
                require(!(ok.canStartNextGame && !currentLease.canStartNextGame))
                require(!(ok.aiAdviceEnabled && !currentLease.aiAdviceEnabled))
                require(ok.minUsageTransitionSeq >= currentLease.minUsageTransitionSequence)
                lease = null
                cancelReauthDeadline()
                nextGameAvailable = nextGameAvailable && ok.canStartNextGame
                require(!(ok.hasAiAdvice() && !ok.aiAdviceEnabled))
                val previousAdvice = activeAdvice
                aiCapable = ok.aiAdviceEnabled
                val advice = toActiveAdvice(ok.hasAiAdvice(), ok.aiAdvice, semanticRevision)
                // On a change, an existing reference is cleared first (which emits a null
                // reference), then the new key or null is emitted.
                if (previousAdvice != advice) {
                    if (previousAdvice != null) clearAiAdvice()
                    emit(TrackerSessionUpdate.AiAdviceReferenceChanged(leaseGeneration, semanticRevision, advice?.decisionKey))
                }
                activeAdvice = advice
                policyEpoch = maxOf(policyEpoch, ok.minUsageTransitionSeq)
                storeRecovery()
                // The refreshed lease's times start a new credential epoch, which makes the
                // previous refresh and expiry timers stale.
                scheduleCredential(
                    currentLease.connectionGeneration,
                    currentLease.serverTimeSeconds,
                    currentLease.refreshAfterSeconds,
                    currentLease.expiresAtSeconds,
                    currentLease.refreshAtElapsedMillis,
                    currentLease.expiresAtElapsedMillis,
                )
            }
            ServerEnvelope.MessageCase.USAGE_UPDATE -> {
                val update = envelope.usageUpdate
                // A usage update must carry a 32-byte event id, known decision and grant kinds, a
                // date shaped like 2024-01-31, a checkpoint, and a revision not older than the
                // current one.
                require(phase == ConnectionPhase.READY)
                require(update.usageEventId.size() == 32)
                require(update.decision !in setOf(UsageDecision.USAGE_DECISION_UNSPECIFIED, UsageDecision.UNRECOGNIZED))
                require(update.grantKind !in setOf(UsageGrantKind.USAGE_GRANT_KIND_UNSPECIFIED, UsageGrantKind.UNRECOGNIZED))
                require(BUSINESS_DATE.matches(update.businessDate))
                require(update.capsule.size() != 0)
                require(update.revision >= semanticRevision)
                val key = toHex(update.usageEventId.toByteArray())
                // Ordinals 1 and 2 are the two defined decisions.
                val decision = when (update.decision.ordinal) {
                    1 -> TrackerUsageDecision.ALLOWED
                    2 -> TrackerUsageDecision.EXHAUSTED
                    else -> throw IllegalStateException("unsupported usage decision")
                }
                // Ordinals 1, 2 and 3 are the paid, free and empty grants.
                val grantKind = when (update.grantKind.ordinal) {
                    1 -> TrackerUsageGrantKind.PAID
                    2 -> TrackerUsageGrantKind.FREE
                    3 -> TrackerUsageGrantKind.NONE
                    else -> throw IllegalStateException("unsupported usage grant")
                }
                // The server's consumed flag is held here as allowed.
                val remaining = update.remaining
                val allowed = update.consumed
                val blockNext = update.stopAfterCurrentGame
                val state = TrackerUsageState(key, update.businessDate, decision, grantKind, remaining, allowed, blockNext)
                val combination = decision to grantKind
                // Only three combinations pass: ALLOWED/PAID with consumed, remaining 0 and no
                // block; ALLOWED/FREE with consumed and block exactly when remaining is 0
                // (remaining 3 needs no block); EXHAUSTED/NONE with not consumed, remaining 0 and
                // block.
                val invalid = when (combination) {
                    TrackerUsageDecision.ALLOWED to TrackerUsageGrantKind.PAID ->
                        !allowed || remaining != 0 || blockNext
                    TrackerUsageDecision.ALLOWED to TrackerUsageGrantKind.FREE ->
                        !allowed || remaining < 0 || blockNext != (remaining == 0)
                    else -> combination != (TrackerUsageDecision.EXHAUSTED to TrackerUsageGrantKind.NONE) ||
                        allowed || remaining != 0 || !blockNext
                }
                require(!invalid)
                // A counted game is accepted only on an allowed, consumed update with a positive
                // count.
                val counted = if (update.hasGameCounted()) update.gameCounted else null
                if (counted != null) {
                    require(decision == TrackerUsageDecision.ALLOWED && allowed)
                    require(counted.gameCount > 0L)
                }
                // Exhaustion or a stop-after-current-game flag blocks the next game for the rest
                // of the session.
                if (decision == TrackerUsageDecision.EXHAUSTED || blockNext) nextGameAvailable = false
                usageState = state
                // LinkedHashSet keeps insertion order, so the loop evicts the oldest ids once more
                // than 64 are held.
                val added = seenUsageKeys.add(key)
                while (seenUsageKeys.size > 64) seenUsageKeys.remove(seenUsageKeys.first())
                // The checkpoint is stored even for a repeated event; only the emitted updates
                // depend on whether the id is new.
                storeCapsule(
                    update.capsule.toByteArray(),
                    update.checkpointSeq,
                    update.capsuleGeneration,
                    update.revision,
                )
                storeRecovery()
                if (added) {
                    emit(TrackerSessionUpdate.UsageChanged(state))
                    if (counted != null) emit(TrackerSessionUpdate.GameCounted(counted.gameCount, state))
                }
            }
            // Recommendations are shown only if they match the active advice reference exactly;
            // anything else is suppressed rather than treated as an error.
            ServerEnvelope.MessageCase.AI_RECOMMENDATION_UPDATE -> {
                val update = envelope.aiRecommendationUpdate
                val advice = activeAdvice
                if (advice == null) {
                    traceObserver.onAiSuppressed()
                    return
                }
                val operation = advice.operation
                // The update must carry the current session generation and revision and the same
                // 32-byte decision key, operation and source revision as the active advice.
                if (!aiCapable ||
                    update.sessionGeneration != leaseGeneration ||
                    update.revision != semanticRevision ||
                    update.decisionKey.size() != 32 ||
                    toHex(update.decisionKey.toByteArray()) != advice.decisionKey ||
                    update.operation != operation ||
                    update.revision != advice.sourceRevision
                ) {
                    traceObserver.onAiSuppressed()
                    return
                }
                // Mapping runs inside runCatching, so a malformed recommendation is only
                // suppressed; a throw here would otherwise reach the actor's catch and end the
                // session.
                val mapped = runCatching {
                    require(update.candidatesCount <= 8)
                    // Ordinal 1 is a ready recommendation, ordinal 2 an unavailable one.
                    when (update.status.ordinal) {
                        1 -> {
                            require(update.unavailableReason == AiUnavailableReason.AI_UNAVAILABLE_REASON_UNSPECIFIED)
                            require(update.candidatesCount > 0)
                            // Each candidate needs a win probability in parts per million, from 0
                            // to 1000000, and an action of the kind the advice expects.
                            val candidates = update.candidatesList.map { candidate ->
                                val winRate = candidate.winProbabilityPpm
                                require(winRate in 0..1_000_000)
                                when (operation) {
                                    AiOperationKind.AI_OPERATION_KIND_BID -> {
                                        require(candidate.actionCase == AiRecommendationCandidate.ActionCase.BID)
                                        // Bids must lie in 0..3.
                                        require(candidate.bid in 0..3)
                                        TrackerAiCandidate.Bid(candidate.bid, candidate.winProbabilityPpm)
                                    }
                                    AiOperationKind.AI_OPERATION_KIND_PLAY -> {
                                        require(candidate.actionCase == AiRecommendationCandidate.ActionCase.PLAY)
                                        val cards = candidate.play.cards
                                        // A play holds at most 20 card values, each in 0..14, and
                                        // is a pass exactly when it holds no cards.
                                        require(cards.size <= 20 && cards.all { it in 0..14 })
                                        require(candidate.play.pass == cards.isEmpty())
                                        TrackerAiCandidate.Play(cards, candidate.play.pass, candidate.winProbabilityPpm)
                                    }
                                    else -> throw IllegalStateException("unsupported AI operation")
                                }
                            }
                            TrackerAiRecommendationResult.Ready(ArrayList(candidates))
                        }
                        2 -> {
                            // An unavailable result carries no candidates and one of the known
                            // reasons.
                            require(update.candidatesCount == 0)
                            require(
                                update.unavailableReason !in setOf(
                                    AiUnavailableReason.AI_UNAVAILABLE_REASON_UNSPECIFIED,
                                    AiUnavailableReason.UNRECOGNIZED,
                                ),
                            )
                            val reason = when (update.unavailableReason.ordinal) {
                                1 -> TrackerAiUnavailableReason.OVERLOADED
                                2 -> TrackerAiUnavailableReason.TIMEOUT
                                3 -> TrackerAiUnavailableReason.UPSTREAM
                                4 -> TrackerAiUnavailableReason.INVALID_RESPONSE
                                else -> throw IllegalStateException("invalid AI unavailable reason")
                            }
                            TrackerAiRecommendationResult.Unavailable(reason)
                        }
                        else -> throw IllegalStateException("invalid AI recommendation status")
                    }
                }
                if (mapped.exceptionOrNull() == null) {
                    val result = mapped.getOrThrow()
                    traceObserver.onAiShown(result)
                    emit(
                        TrackerSessionUpdate.AiRecommendationChanged(
                            update.sessionGeneration,
                            update.revision,
                            advice.decisionKey,
                            result,
                        ),
                    )
                } else {
                    traceObserver.onAiSuppressed()
                }
            }
            // A draining server hands over a checkpoint first; it is stored and persisted before
            // the reconnect, which the server_drain reason routes to another server.
            ServerEnvelope.MessageCase.SERVER_DRAIN -> {
                val drain = envelope.serverDrain
                val generation = drain.sessionGeneration
                require(generation == leaseGeneration && generation > 0L)
                require(drain.capsule.size() != 0)
                storeCapsule(
                    drain.capsule.toByteArray(),
                    drain.checkpointSeq,
                    drain.capsuleGeneration,
                    drain.revision,
                )
                storeRecovery()
                reconnect("server_drain")
            }
            ServerEnvelope.MessageCase.ERROR -> {
                val response = envelope.error
                // Errors must carry a known code and action; the code name without its ERROR_CODE_
                // prefix becomes the reported code.
                require(response.code !in setOf(ErrorCode.ERROR_CODE_UNSPECIFIED, ErrorCode.UNRECOGNIZED))
                require(response.action !in setOf(ClientAction.CLIENT_ACTION_UNSPECIFIED, ClientAction.UNRECOGNIZED))
                val codeText = response.code.name.removePrefix("ERROR_CODE_")
                // The server's retry delay is capped at 30000 ms and acts as a floor for the
                // backoff; a request of 45000 ms waits 30000 ms even if the backoff is 2000 ms.
                val delayMs = minOf(response.retryAfterMs.toLong(), 30000L)
                // Ordinals 1..7 are the client actions the server may request.
                when (response.action.ordinal) {
                    // Actions 1 and 4 retry with resume, 3 retries with reassignment, 2 and 6 end
                    // the session, 5 blocks the next game but keeps the session, and 7 allows one
                    // reassigning retry per READY.
                    1 -> scheduleReconnect("connect_failed", delayMs)
                    2 -> requireAction(codeText, "登录凭证已失效，请重新登录")
                    3 -> scheduleReconnect("server_drain", delayMs)
                    4 -> scheduleReconnect("connect_failed", delayMs)
                    5 -> {
                        nextGameAvailable = false
                        storeRecovery()
                        emit(TrackerSessionUpdate.NextGameBlocked(codeText))
                    }
                    6 -> requireAction(codeText, "当前局面无法继续恢复，请重新开始")
                    7 -> if (!upgradeRetryUsed) {
                        upgradeRetryUsed = true
                        scheduleReconnect("server_drain", delayMs)
                    } else {
                        requireAction(codeText, "当前版本或运行配置不受支持，请升级后重试")
                    }
                    else -> throw IllegalStateException("unsupported client action")
                }
            }
            else -> requireAction("PROTOCOL_ERROR", "记牌服务返回了意外的测速响应")
        }
    }

    /**
     * Called when the refresh timer fires; it fetches a new lease from the control plane and sends
     * its token over the open socket as a reauth.
     */
    private suspend fun refreshCredential(connectionGeneration: Long, epoch: Long) {
        val plan = routePlan
        // Stale timers, a non-ready connection or a reauth already in flight make this a no-op.
        if (plan == null ||
            terminated ||
            phase != ConnectionPhase.READY ||
            plan.connectionGeneration != connectionGeneration ||
            credentialEpoch != epoch ||
            lease != null
        ) {
            return
        }
        val refreshed = try {
            controlPlane.refreshLease(plan.sessionId)
        } catch (failure: TrackerControlFailure) {
            // Retryable failures retry after 2000 ms with the same epoch; a non-retryable failure
            // ends the session.
            if (failure.retryable) {
                retryRefresh(plan.connectionGeneration, epoch)
            } else {
                requireAction("AUTH_DENIED", "登录凭证刷新失败")
            }
            return
        } catch (e: IOException) {
            retryRefresh(plan.connectionGeneration, epoch)
            return
        } catch (t: Throwable) {
            requireAction("PROTOCOL_ERROR", "记牌服务协议异常，请重新开始")
            return
        }
        // The refreshed lease must describe the same route in every identity, version and digest
        // field.
        require(refreshed.sessionId == plan.sessionId && refreshed.serverId == plan.serverId)
        require(refreshed.sessionGeneration == plan.sessionGeneration)
        require(refreshed.connectionGeneration == plan.connectionGeneration)
        require(refreshed.protocolVersion == plan.protocolVersion)
        require(refreshed.observationEncodingVersion == plan.observationEncodingVersion)
        require(refreshed.runtimeProfileReleaseIdentity == plan.runtimeProfileReleaseIdentity)
        require(refreshed.runtimeProfileIdentity == plan.runtimeProfileIdentity)
        require(refreshed.clientProfileId == plan.clientProfileId)
        require(refreshed.runtimeProfileDigest == plan.runtimeProfileDigest)
        require(refreshed.aiProfileDigest == plan.aiProfileDigest)
        lease = refreshed
        val credential = refreshed.credential
        // The refreshed token is single-use like the plan's.
        check(credential.consumed.compareAndSet(false, true)) { "tracker credential is single-use" }
        val request = ReauthRequest.newBuilder().setToken(credential.value).build()
        if (sendEnvelope(ClientEnvelope.newBuilder().setReauth(request).build())) {
            val generation = plan.connectionGeneration
            // The reauth deadline is tagged with route, credential epoch and its own generation;
            // REAUTH_OK cancels it by bumping that generation.
            val deadlineEpoch = ++reauthGeneration
            reauthJob?.cancel()
            reauthJob = scope.launch {
                delay(10_000L)
                actions.send(Action.ReauthTimeout(generation, epoch, deadlineEpoch))
            }
            return
        }
        // A refused send drops the refreshed lease and reconnects.
        lease = null
        reconnect("connect_failed")
    }

    /**
     * Posts through a suspending send after 2000 ms; refreshCredential rechecks staleness when it
     * runs.
     */
    private fun retryRefresh(connectionGeneration: Long, epoch: Long) {
        scope.launch {
            delay(2_000L)
            actions.send(Action.RefreshDue(connectionGeneration, epoch))
        }
    }

    private suspend fun handleReauthTimeout(action: Action.ReauthTimeout) {
        val plan = routePlan
        // Acts only if the same reauth is still unanswered on the same route and credential epoch.
        if (plan != null &&
            action.connectionGeneration == plan.connectionGeneration &&
            action.credentialEpoch == credentialEpoch &&
            action.deadlineEpoch == reauthGeneration &&
            lease != null &&
            !terminated
        ) {
            lease = null
            cancelReauthDeadline()
            reconnect("connect_failed")
        }
    }

    private suspend fun handleProtocolTimeout(action: Action.ProtocolTimeout) {
        // Any later arm or cancel bumps protocolGeneration, so only the latest deadline on the
        // current connection counts.
        if (action.connectionId != connectionId || action.epoch != protocolGeneration || terminated) return
        // A deadline expires only if the session is still in the state it guarded; the ACK kinds
        // also require the same entry to be pending.
        val expired = when (action.kind) {
            ProtocolDeadlineKind.CONNECT -> phase == ConnectionPhase.CONNECTING
            ProtocolDeadlineKind.READY -> phase in setOf(ConnectionPhase.OPENING, ConnectionPhase.RESTORING)
            ProtocolDeadlineKind.ACK -> pendingEntry?.seq == action.expectedSequence
            ProtocolDeadlineKind.DEFERRED_ACK ->
                phase == ConnectionPhase.READY && pendingEntry?.seq == action.expectedSequence
        }
        if (expired) reconnect("connect_failed")
    }

    private suspend fun handleKeepalive(action: Action.KeepaliveDue) {
        // Stale or superseded keepalives are ignored, as are those outside a ready connection.
        if (action.connectionId != connectionId ||
            action.epoch != keepaliveGeneration ||
            phase != ConnectionPhase.READY ||
            terminated ||
            stopRequested.get()
        ) {
            return
        }
        // A successful send re-arms the keepalive through sendEnvelope; an unusable credential or
        // refused send reconnects.
        if (credentialUsable()) {
            val envelope = ClientEnvelope.newBuilder().setKeepalive(Keepalive.getDefaultInstance()).build()
            if (sendEnvelope(envelope)) return
        }
        reconnect("connect_failed")
    }

    private suspend fun handleSocketEnded(connectionId: Long) {
        // Cleared for any socket, current or stale.
        socketBackpressured.set(false)
        if (connectionId == this.connectionId && !stopRequested.get() && !terminated) {
            cancelProtocolDeadline()
            reconnect("connect_failed")
        }
    }

    private suspend fun handleSocketOverflow(connectionId: Long) {
        if (connectionId == this.connectionId && !stopRequested.get() && !terminated) {
            // An overflowing socket is closed and then treated like one that ended.
            socket?.closeQuietly()
            handleSocketEnded(connectionId)
        }
    }

    private suspend fun handleClientCommandAction(command: TrackerCommand) {
        when (command) {
            is TrackerCommand.Frame -> {
                // A frame is sent at once only when ready and idle; otherwise one frame is held,
                // and a second while one waits fails the require and ends the session.
                if (credentialUsable()) {
                    if (phase == ConnectionPhase.READY && pendingEntry == null && !resetPending && !terminated) {
                        sendFrame(command)
                        return
                    }
                    require(queuedFrame == null)
                    queuedFrame = command
                    return
                }
                // Without a usable credential the frame is held and a reconnect fetches a new one.
                require(queuedFrame == null)
                queuedFrame = command
                reconnect("connect_failed")
            }
            TrackerCommand.Reset.INSTANCE -> {
                if (!terminated) {
                    // The reset is recorded and persisted before any send, so it survives a
                    // restart; if a command is in flight, pumpQueue sends it after the ACK.
                    resetPending = true
                    clearAiAdvice()
                    storeRecovery()
                    if (!credentialUsable()) {
                        reconnect("connect_failed")
                    } else if (phase == ConnectionPhase.READY && pendingEntry == null) {
                        sendReset()
                    }
                }
            }
        }
    }

    private fun sendFrame(frame: TrackerCommand.Frame) {
        // An observation the codec rejects ends the session.
        val packed = try {
            ObservationCodec.encode(frame.result)
        } catch (e: IllegalArgumentException) {
            requireAction("INVALID_OBSERVATION", "视觉识别结果异常，请重新开始")
            return
        }
        val builder = FrameCommand.newBuilder()
        // The counter advances before use, so the first command gets sequence 1.
        val seq = nextClientSeq
        require(seq < Long.MAX_VALUE)
        nextClientSeq = seq + 1L
        builder.setSeq(nextClientSeq)
        builder.setPackedObservations(ByteString.copyFrom(packed))
        val command = builder.build()
        // Only frames advance the ordinal; sendReset journals with the current value.
        frameOrdinal += 1L
        appendJournal(
            createJournalEntry(
                command.seq,
                ReplayCommand.newBuilder().setFrame(command).build(),
                frame.result,
                frameOrdinal,
            ),
        )
    }

    /**
     * Journals a reset with the next sequence; callers must have set resetPending.
     */
    private fun sendReset() {
        require(resetPending)
        val builder = ResetCommand.newBuilder()
        val seq = nextClientSeq
        require(seq < Long.MAX_VALUE)
        nextClientSeq = seq + 1L
        builder.setSeq(nextClientSeq)
        val command = builder.build()
        appendJournal(
            createJournalEntry(
                command.seq,
                ReplayCommand.newBuilder().setReset(command).build(),
                null,
                frameOrdinal,
            ),
        )
    }

    /**
     * Adds a command to the journal, persists it and sends it; persisting first keeps a sent
     * command available for replay after a crash.
     */
    private fun appendJournal(entry: JournalEntry) {
        verifyJournalEntry(entry)
        val length = entry.encodedLength
        val replay = entry.replay
        // The journal holds at most 240 entries and 262144 bytes, including this one.
        require(journal.size < 240 && journalBytes + length <= 262144)
        journal.addLast(entry)
        journalBytes += length
        pendingEntry = entry
        markFrameStatus(false)
        storeRecovery()
        val envelope = when (replay.commandCase) {
            ReplayCommand.CommandCase.FRAME -> ClientEnvelope.newBuilder().setFrame(replay.frame).build()
            ReplayCommand.CommandCase.RESET -> ClientEnvelope.newBuilder().setReset(replay.reset).build()
            else -> throw IllegalStateException("empty journal command")
        }
        // Trace calls run even when the send failed.
        val sent = sendEnvelope(envelope)
        when (replay.commandCase) {
            ReplayCommand.CommandCase.FRAME -> traceObserver.onFrameSent(replay.frame.packedObservations)
            ReplayCommand.CommandCase.RESET -> traceObserver.onResetSent()
            else -> Unit
        }
        if (!sent) {
            scheduleReconnect("connect_failed", 0L)
            return
        }
        // Waits 35000 ms for the ACK before reconnecting.
        armProtocolDeadline(ProtocolDeadlineKind.ACK, entry.seq)
    }

    /**
     * Decides what the actor does once nothing is in flight: send the queued frame, else send a
     * pending reset, else reopen frame admission.
     */
    private fun pumpQueue() {
        if (phase != ConnectionPhase.READY || pendingEntry != null || terminated) return
        // The 253440-byte threshold leaves room for one more command of up to 8704 bytes under the
        // 262144-byte cap (253440 + 8704 = 262144).
        if (journal.size < 240 && journalBytes <= 253440) {
            val queued = queuedFrame
            if (queued != null) {
                queuedFrame = null
                sendFrame(queued)
                return
            }
            if (resetPending) {
                sendReset()
                return
            }
            markFrameStatus(true)
            return
        }
        // A full journal pauses admission until a new checkpoint trims it.
        markFrameStatus(false)
        publishConnectionState(TrackerConnectionState.PAUSED_NETWORK, "正在等待服务端保存恢复点")
    }

    /**
     * Advances the ack and returns metrics for the newest newly acknowledged frame, or null if
     * none carried metrics.
     */
    private fun confirmFrames(acknowledged: Long): TrackerSessionUpdate.FrameMetricsConfirmed? {
        val previous = ackedSequence
        require(acknowledged <= nextClientSeq && previous <= acknowledged)
        ackedSequence = acknowledged
        // Entries at or below the ack may still sit in the journal until a checkpoint trims them;
        // the last such entry sets the confirmed ordinal and the latest observation.
        val newlyConfirmed = journal.filter { it.seq <= acknowledged }
        newlyConfirmed.lastOrNull()?.let {
            confirmedOrdinal = maxOf(confirmedOrdinal, it.frameOrdinal)
            val metrics = it.metrics
            if (metrics != null) lastObservation = metrics
        }
        // Only entries in (previous, acknowledged] count as newly confirmed: with previous 4 and
        // ack 5, only entry 5 can supply the returned metrics.
        val latest = journal.lastOrNull {
            it.seq > previous && it.seq <= acknowledged && it.metrics != null
        }?.metrics
        val pending = pendingEntry
        // A pending entry covered by the ack is complete, which lets pumpQueue move on.
        if (pending != null && pending.seq <= acknowledged) pendingEntry = null
        return if (latest != null) TrackerSessionUpdate.FrameMetricsConfirmed(latest, confirmedOrdinal) else null
    }

    /**
     * Converts the server snapshot into a TrackerSnapshot and emits it with metadata naming the
     * route digest and current advice key.
     */
    private fun applySnapshot(snapshot: GameSnapshot, generation: Long, ackedSeq: Long, revision: Long) {
        // Revisions never decrease; an older snapshot fails here.
        require(revision >= 0L && revision >= semanticRevision)
        semanticRevision = revision
        // Detection metrics come from the newest acknowledged frame still journaled, else the last
        // confirmed observation.
        val metrics = journal.lastOrNull { it.seq <= ackedSeq && it.metrics != null }?.metrics ?: lastObservation
        // A snapshot with no hand cards is treated as waiting for the hand.
        val running = snapshot.handCardsCount > 0
        val mode = config.toGameMode()
        // Seat keys per game mode: two, three or four players.
        val histories: Map<Int, List<List<Int>>> = when (mode.ordinal) {
            0 -> mapOf(
                1 to snapshot.oppositePlayerHistory.map { it.cards },
                2 to snapshot.selfHistory.map { it.cards },
            )
            1 -> mapOf(
                2 to snapshot.prevPlayerHistory.map { it.cards },
                3 to snapshot.selfHistory.map { it.cards },
                4 to snapshot.nextPlayerHistory.map { it.cards },
            )
            2 -> mapOf(
                0 to snapshot.oppositePlayerHistory.map { it.cards },
                2 to snapshot.prevPlayerHistory.map { it.cards },
                3 to snapshot.selfHistory.map { it.cards },
                4 to snapshot.nextPlayerHistory.map { it.cards },
            )
            else -> throw NoWhenBranchMatchedException()
        }
        // Remaining counts are keyed by card type and looked up by index into trackedRanks, with 0
        // for absent types.
        val remaining = snapshot.remainingCards.associate { it.cardType to it.count }
        val status = if (running) TrackingStatus.RUNNING else TrackingStatus.WAITING_FOR_HAND
        val message = when {
            !running -> "等待识别完整手牌"
            snapshot.status == 3 -> "记牌中"
            else -> "已识别手牌，等待出牌"
        }
        // While waiting for the hand, rank counts are all null rather than 0.
        val rankCounts: List<Int?> = if (running) {
            trackedRanks.indices.map { remaining[it] ?: 0 }
        } else {
            List(trackedRanks.size) { null }
        }
        val historyCounts = histories.mapValues { (_, plays) -> plays.sumOf { it.size } }
        // A negative bid order means no landlord seat.
        val landlordSeat = snapshot.bidOrder.takeIf { it >= 0 }
        val mapped = TrackerSnapshot(
            status,
            mode,
            message,
            rankCounts,
            historyCounts,
            histories,
            snapshot.handCardsCount,
            metrics?.rawDetectionCount ?: 0,
            metrics?.detectorMillis ?: 0L,
            confirmedOrdinal,
            snapshot.resetVersion,
            snapshot.gameCount,
            snapshot.needOperate,
            snapshot.status,
            snapshot.currentHandCards,
            snapshot.bottomCards,
            snapshot.bids,
            landlordSeat,
            snapshot.selfDizhuPosition,
            snapshot.landlordPosition,
            snapshot.playSequence.map { PlaySequenceEntry(it.position, it.cards) },
            null,
        )
        val plan = routePlan ?: throw IllegalStateException("snapshot without route")
        val metadata = TrackerSnapshotMetadata(generation, ackedSeq, revision, plan.runtimeProfileDigest, activeAdvice?.decisionKey)
        emit(TrackerSessionUpdate.ConfirmedSnapshot(mapped, metadata))
    }

    /**
     * Stores a server checkpoint and drops journal entries it covers; the checkpoint may not lie
     * beyond the acknowledged sequence.
     */
    private fun storeCapsule(bytes: ByteArray, sequence: Long, generation: Long, revision: Long) {
        require(bytes.size in 1..65536)
        require(sequence in 0L..ackedSequence)
        require(generation > 0L && revision >= semanticRevision)
        val current = capsule
        // An older generation is ignored; the same generation must repeat the identical checkpoint
        // and only raises the revision.
        if (current != null && generation < current.generation) return
        if (current != null && generation == current.generation) {
            require(
                sequence == current.checkpointSequence &&
                    revision == current.revision &&
                    MessageDigest.isEqual(bytes, current.bytes),
            )
            semanticRevision = maxOf(semanticRevision, revision)
            return
        }
        // A newer generation may not move the checkpoint backwards.
        if (current != null) require(sequence >= current.checkpointSequence)
        capsule = StoredCapsule(bytes.copyOf(), sequence, generation, revision)
        semanticRevision = maxOf(semanticRevision, revision)
        // Entries covered by the new checkpoint leave the journal.
        while (journal.isNotEmpty() && journal.first().seq <= sequence) {
            // With a checkpoint at 12 and journal entries 11, 12 and 13, only entry 13 remains.
            journalBytes -= journal.removeFirst().encodedLength
        }
        require(journalBytes >= 0)
    }

    /**
     * Writes the current state as a recovery record; nothing is written before the first
     * checkpoint, and identity fields come from the route or else the stored record.
     */
    private fun storeRecovery() {
        val current = capsule ?: return
        val plan = routePlan
        val record = storedRecovery
        val leaseId = plan?.sessionId ?: record?.sessionId ?: return
        val rulesDigest = plan?.runtimeProfileDigest ?: record?.runtimeProfileDigest ?: return
        val adviceKey = plan?.aiProfileDigest ?: record?.aiProfileDigest ?: return
        val wireMajor = plan?.protocolVersion ?: record?.protocolVersion ?: return
        val wireMinor = plan?.observationEncodingVersion ?: record?.observationEncodingVersion ?: return
        // The journal must hold exactly the commands after the checkpoint, and journalBytes must
        // equal their real total.
        require(journal.size.toLong() == nextClientSeq - current.checkpointSequence)
        require(journalBytes == journal.sumOf { it.encodedLength } && journalBytes <= 262144)
        recoveryWriteSequence = Math.addExact(recoveryWriteSequence, 1L)
        val digestCopy = configDigest.copyOf()
        // The hex usage event id is turned back into bytes, two hex digits per byte, or an empty
        // array when none is known.
        val usageKeyBytes = usageState?.usageEventId?.let { hex ->
            require(hex.length % 2 == 0)
            ByteArray(hex.length / 2) { index ->
                ((hex[index * 2].digitToInt(16) shl 4) or hex[index * 2 + 1].digitToInt(16)).toByte()
            }
        } ?: ByteArray(0)
        val updated = TrackerRecoveryRecord(
            leaseId,
            rulesDigest,
            adviceKey,
            aiCapable,
            digestCopy,
            wireMajor,
            wireMinor,
            3,
            recoveryWriteSequence,
            leaseGeneration,
            current.checkpointSequence,
            current.generation,
            semanticRevision,
            nextClientSeq,
            ackedSequence,
            confirmedOrdinal,
            frameOrdinal,
            policyEpoch,
            nextGameAvailable,
            resetPending,
            usageKeyBytes,
            sha256(current.bytes),
            current.bytes.copyOf(),
            ArrayList(journal.map { it.replay.toByteArray() }),
        )
        // Under the store lock, the new record is validated and must not move the on-disk one
        // backwards in any generation or sequence; same session generation adds per-field checks.
        synchronized(recoveryStore.lock) {
            require(recoveryStore.recoveryDir.isDirectory) { "tracker recovery store is not initialized" }
            TrackerRecoveryStore.validate(updated)
            val previous = recoveryStore.load()
            if (previous != null) {
                require(leaseId == previous.sessionId && rulesDigest == previous.runtimeProfileDigest)
                require(adviceKey == previous.aiProfileDigest)
                require(MessageDigest.isEqual(digestCopy, previous.trackerConfigSha256))
                require(updated.sessionGeneration >= previous.sessionGeneration)
                require(updated.storageGeneration > previous.storageGeneration)
                if (updated.sessionGeneration == previous.sessionGeneration) {
                    require(updated.capsuleGeneration >= previous.capsuleGeneration)
                    require(updated.checkpointSequence >= previous.checkpointSequence)
                    require(updated.nextSequence >= previous.nextSequence)
                    require(updated.acknowledgedSequence >= previous.acknowledgedSequence)
                    require(updated.revision >= previous.revision)
                }
            }
            val encoded = TrackerRecoveryStore.serialize(updated)
            require(encoded.size <= 335872)
            // The record is written to a temporary file and synced, renamed over the state file,
            // and the directory is synced, so a reader sees either the old or the new record.
            FileOutputStream(recoveryStore.tempFile).use { stream ->
                stream.write(encoded)
                stream.fd.sync()
            }
            Os.rename(recoveryStore.tempFile.absolutePath, recoveryStore.stateFile.absolutePath)
            recoveryStore.syncDirectory()
        }
    }

    private fun sendEnvelope(envelope: ClientEnvelope): Boolean {
        val current = socket
        var sent = false
        // Envelopes over 524288 bytes are not sent; false means no socket, too large or refused.
        if (current != null && envelope.serializedSize <= 524288) {
            if (current.socket.send(envelope.toByteArray().toByteString())) sent = true
        }
        // Any successful send on a ready connection pushes the keepalive back, so keepalives go
        // out only after 15 s without traffic.
        if (sent && phase == ConnectionPhase.READY) armKeepalive()
        return sent
    }

    /**
     * Validates the credential window in both wall-clock seconds and elapsed time, then starts a
     * new credential epoch with fresh refresh and expiry timers.
     */
    private fun scheduleCredential(
        connectionGeneration: Long,
        issuedAtEpochSeconds: Long,
        refreshAtEpochSeconds: Long,
        expiresAtEpochSeconds: Long,
        refreshAtElapsedMs: Long,
        expiresAtElapsedMs: Long,
    ) {
        // Refresh must fall strictly inside the lifetime, which is at most 300 s: issued 1000,
        // refresh 1240 and expiry 1300 pass; expiry 1400 fails.
        require(refreshAtEpochSeconds > issuedAtEpochSeconds && refreshAtEpochSeconds < expiresAtEpochSeconds)
        require(expiresAtEpochSeconds > issuedAtEpochSeconds && expiresAtEpochSeconds - issuedAtEpochSeconds <= 300L)
        // The refresh must still lie at least 1 ms ahead on the monotonic clock.
        require(elapsedRealtime() + 1L <= refreshAtElapsedMs && refreshAtElapsedMs < expiresAtElapsedMs)
        val epoch = credentialEpoch + 1L
        credentialEpoch = epoch
        credentialDeadlineMs = expiresAtElapsedMs
        // Matching the atomic to the epoch is what lets this epoch's expiry timer act.
        credentialGeneration.set(epoch)
        credentialValid.set(true)
        refreshJob?.cancel()
        expiryJob?.cancel()
        refreshJob = scope.launch { scheduleCredentialRefresh(epoch, connectionGeneration, refreshAtElapsedMs) }
        expiryJob = scope.launch { scheduleCredentialExpiry(epoch, connectionGeneration, expiresAtElapsedMs) }
    }

    /**
     * Pauses the session and schedules one retry after a backoff; the socket and credential are
     * torn down only if a socket exists.
     */
    private fun scheduleReconnect(reason: String, serverDelayMs: Long) {
        if (terminated || stopRequested.get() || reconnecting) return
        reconnecting = true
        markFrameStatus(false)
        cancelKeepalive()
        if (socket != null) {
            credentialValid.set(false)
            credentialGeneration.incrementAndGet()
            refreshJob?.cancel()
            expiryJob?.cancel()
            cancelReauthDeadline()
            cancelProtocolDeadline()
            phase = ConnectionPhase.DISCONNECTED
            socket?.closeQuietly()
            socket = null
        }
        publishConnectionState(TrackerConnectionState.PAUSED_NETWORK, "网络不稳定，正在恢复")
        // Backoff doubles from 500 ms with the attempt count clamped to 0..4: 500, 1000, 2000,
        // 4000, then 8000 ms.
        val backoff = 500L shl reconnectAttempts.coerceIn(0, 4)
        val backoffMs = if (backoff > 8000L) 8000L else backoff
        scope.launch { scheduleReconnectAttempt(backoffMs, serverDelayMs, reason) }
    }

    /**
     * Replaces any keepalive timer with one that fires after 15000 ms on this connection.
     */
    private fun armKeepalive() {
        val epoch = ++keepaliveGeneration
        val id = connectionId
        keepaliveJob?.cancel()
        keepaliveJob = scope.launch {
            delay(15_000L)
            actions.send(Action.KeepaliveDue(id, epoch))
        }
    }

    /**
     * Replaces any protocol deadline; only the newest epoch survives the handler's check.
     */
    private fun armProtocolDeadline(kind: ProtocolDeadlineKind, expectedSequence: Long) {
        val epoch = ++protocolGeneration
        protocolJob?.cancel()
        protocolJob = scope.launch {
            delay(kind.timeoutMs)
            actions.send(Action.ProtocolTimeout(connectionId, epoch, kind, expectedSequence))
        }
    }

    /**
     * The generation bump also discards an action already sent before the job was cancelled.
     */
    private fun cancelKeepalive() {
        keepaliveGeneration += 1L
        keepaliveJob?.cancel()
        keepaliveJob = null
    }

    private fun cancelProtocolDeadline() {
        protocolGeneration += 1L
        protocolJob?.cancel()
        protocolJob = null
    }

    private fun cancelReauthDeadline() {
        reauthGeneration += 1L
        reauthJob?.cancel()
        reauthJob = null
    }

    /**
     * Needs both the flag and the monotonic deadline, so an expiry the timer has not yet reported
     * is still caught.
     */
    private fun credentialUsable(): Boolean =
        credentialValid.get() && elapsedRealtime() < credentialDeadlineMs

    /**
     * A request to open succeeds only when every condition holds; closing always succeeds. The
     * change is emitted even when the value did not change.
     */
    private fun markFrameStatus(open: Boolean) {
        val admitted = open &&
            !terminated &&
            !stopRequested.get() &&
            phase == ConnectionPhase.READY &&
            credentialUsable() &&
            pendingEntry == null &&
            queuedFrame == null &&
            !resetPending &&
            journal.size < 240 &&
            journalBytes <= 253440
        frameAdmissionOpen.set(admitted)
        emit(TrackerSessionUpdate.FrameAdmissionChanged(admitted))
    }

    /**
     * Emits a null reference only if advice was shown.
     */
    private fun clearAiAdvice() {
        if (activeAdvice != null) {
            emit(TrackerSessionUpdate.AiAdviceReferenceChanged(leaseGeneration, semanticRevision, null))
        }
        activeAdvice = null
    }

    /**
     * Builds the advice reference from a message, or null when absent; advice without capability,
     * a key not 32 bytes, a mismatched revision or an unknown operation throws.
     */
    private fun toActiveAdvice(present: Boolean, ref: AiAdviceRef, revision: Long): ActiveAiAdvice? {
        if (!present) return null
        require(aiCapable) { "AI advice was emitted without capability" }
        require(ref.decisionKey.size() == 32)
        require(ref.sourceRevision == revision)
        require(ref.operation in setOf(AiOperationKind.AI_OPERATION_KIND_BID, AiOperationKind.AI_OPERATION_KIND_PLAY))
        return ActiveAiAdvice(toHex(ref.decisionKey.toByteArray()), ref.sourceRevision, ref.operation)
    }

    /**
     * Ends the session once: tears down socket, credential and timers, wipes recovery so a restart
     * begins fresh, and reports the code and message.
     */
    private fun requireAction(code: String, message: String) {
        if (terminated) return
        terminated = true
        phase = ConnectionPhase.DISCONNECTED
        markFrameStatus(false)
        clearAiAdvice()
        refreshJob?.cancel()
        expiryJob?.cancel()
        cancelReauthDeadline()
        credentialValid.set(false)
        cancelProtocolDeadline()
        cancelKeepalive()
        socket?.closeQuietly()
        socket = null
        runCatching { recoveryStore.clear() }
        publishConnectionState(TrackerConnectionState.RESTART_REQUIRED, message)
        emit(TrackerSessionUpdate.ActionRequired(code, message))
    }

    /**
     * Every connection state carries the current route, if any.
     */
    private fun publishConnectionState(state: TrackerConnectionState, message: String? = null) {
        val plan = routePlan
        val route = if (plan != null) TrackerAssignedRoute(plan.serverId, plan.region, plan.endpoint) else null
        emit(TrackerSessionUpdate.ConnectionChanged(state, message, route))
    }

    /**
     * Updates go out without suspending; a closed queue throws into the actor.
     */
    private fun emit(update: TrackerSessionUpdate) {
        if (updateQueue.trySend(update).isClosed) {
            throw IllegalStateException("tracker update channel is closed")
        }
    }

    /**
     * Everything the actor handles; timer actions carry the counters their handlers compare to
     * drop stale ones.
     */
    sealed interface Action {
        data class Client(val command: TrackerCommand) : Action

        data object Close : Action

        data class KeepaliveDue(val connectionId: Long, val epoch: Long) : Action

        data class ProtocolTimeout(
            val connectionId: Long,
            val epoch: Long,
            val kind: ProtocolDeadlineKind,
            val expectedSequence: Long,
        ) : Action

        data class ReauthTimeout(
            val connectionGeneration: Long,
            val credentialEpoch: Long,
            val deadlineEpoch: Long,
        ) : Action

        data class RefreshDue(val connectionGeneration: Long, val credentialEpoch: Long) : Action

        data class RetryConnect(val reason: String) : Action

        data class SocketEnded(val id: Long) : Action

        data class SocketMessage(val id: Long, val bytes: ByteArray) : Action

        data class SocketOpened(val id: Long) : Action

        data class SocketOverflow(val id: Long) : Action

        data object Start : Action

        data class TokenExpired(val connectionGeneration: Long, val credentialEpoch: Long) : Action
    }

    /**
     * decisionKey is the hex form of the 32-byte key; sourceRevision is the revision the advice
     * was computed for.
     */
    data class ActiveAiAdvice(
        val decisionKey: String,
        val sourceRevision: Long,
        val operation: AiOperationKind,
    )

    enum class ConnectionPhase {
        DISCONNECTED,
        CONNECTING,
        OPENING,
        RESTORING,
        READY,
    }

    /**
     * checksum is the SHA-256 of the serialized replay command and encodedLength its size; both
     * are rechecked before replay.
     */
    data class JournalEntry(
        val seq: Long,
        val replay: ReplayCommand,
        val encodedLength: Int,
        val checksum: ByteArray,
        val metrics: InferenceResult?,
        val frameOrdinal: Long,
    )

    data class OpenIntent(val replaceActive: Boolean)

    /**
     * Deadlines in milliseconds for each kind.
     */
    enum class ProtocolDeadlineKind(val timeoutMs: Long) {
        CONNECT(8000L),
        READY(8000L),
        ACK(35000L),
        DEFERRED_ACK(60000L),
    }

    data class StoredCapsule(
        val bytes: ByteArray,
        val checkpointSequence: Long,
        val generation: Long,
        val revision: Long,
    )

    private companion object {
        /**
         * A route digest is "sha256:" plus 64 lowercase hex digits.
         */
        val ROUTE_DIGEST = Regex("^sha256:[0-9a-f]{64}$")
        val BUSINESS_DATE = Regex("^[0-9]{4}-[0-9]{2}-[0-9]{2}$")

        /**
         * Reads the sequence from whichever command is set; an empty command throws.
         */
        fun commandSequence(command: ReplayCommand): Long = when (command.commandCase) {
            ReplayCommand.CommandCase.FRAME -> command.frame.seq
            ReplayCommand.CommandCase.RESET -> command.reset.seq
            else -> throw IllegalStateException("empty replay command")
        }

        /**
         * Re-serializes the command and requires its length, checksum and sequence to match the
         * entry.
         */
        fun verifyJournalEntry(entry: JournalEntry) {
            val bytes = entry.replay.toByteArray()
            require(bytes.size == entry.encodedLength)
            require(MessageDigest.isEqual(sha256(bytes), entry.checksum))
            require(commandSequence(entry.replay) == entry.seq)
        }

        /**
         * Commands must serialize to 1..8704 bytes; the checksum is taken over exactly those
         * bytes.
         */
        fun createJournalEntry(
            seq: Long,
            command: ReplayCommand,
            result: InferenceResult?,
            ordinal: Long,
        ): JournalEntry {
            val bytes = command.toByteArray()
            require(bytes.size in 1..8704)
            return JournalEntry(seq, command, bytes.size, sha256(bytes), result, ordinal)
        }
    }
}

/**
 * The second parameter carries the connection generation scheduleCredential passes; both values go
 * into RefreshDue, where refreshCredential drops them if stale.
 */
private suspend fun AuthoritativeTrackerSession.scheduleCredentialRefresh(
    credentialEpoch: Long,
    credentialGeneration: Long,
    refreshAtElapsedMs: Long,
) {
    // Waits on the monotonic clock, firing at once if the refresh time has passed.
    delay((refreshAtElapsedMs - elapsedRealtime()).coerceAtLeast(0L))
    postAction(
        AuthoritativeTrackerSession.Action.RefreshDue(
            credentialGeneration,
            credentialEpoch,
        ),
    )
}

/**
 * Runs on a timer coroutine rather than the actor, so it checks only atomics before acting.
 */
private suspend fun AuthoritativeTrackerSession.scheduleCredentialExpiry(
    credentialEpoch: Long,
    credentialGeneration: Long,
    expiresAtElapsedMs: Long,
) {
    delay((expiresAtElapsedMs - elapsedRealtime()).coerceAtLeast(0L))
    // Acts only if the clock really passed expiry and no reconnect or newer credential changed the
    // atomic since this timer was armed.
    if (elapsedRealtime() >= expiresAtElapsedMs &&
        this.credentialGeneration.get() == credentialEpoch
    ) {
        // Flags are cleared here so submitCommand rejects frames before the actor handles
        // TokenExpired.
        credentialValid.set(false)
        frameAdmissionOpen.set(false)
        postAction(
            AuthoritativeTrackerSession.Action.TokenExpired(
                credentialGeneration,
                credentialEpoch,
            ),
        )
    }
}

private suspend fun AuthoritativeTrackerSession.scheduleReconnectAttempt(
    backoffMs: Long,
    minIntervalMs: Long,
    reason: String,
) {
    // Waits the longer of the backoff and the server's requested delay.
    delay(maxOf(backoffMs, minIntervalMs))
    postAction(AuthoritativeTrackerSession.Action.RetryConnect(reason))
}
