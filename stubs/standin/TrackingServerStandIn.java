package standin;

import com.evdador.android.tracking.protocol.TrackerAiAdviceConfig;
import com.evdador.android.tracking.protocol.TrackerAiRules;
import com.evdador.android.tracking.protocol.TrackerWireConfig;
import com.evdador.android.tracking.protocol.v1.Ack;
import com.evdador.android.tracking.protocol.v1.AiAdviceConfig;
import com.evdador.android.tracking.protocol.v1.AiAdviceRef;
import com.evdador.android.tracking.protocol.v1.AiCardAction;
import com.evdador.android.tracking.protocol.v1.AiOperationKind;
import com.evdador.android.tracking.protocol.v1.AiRecommendationCandidate;
import com.evdador.android.tracking.protocol.v1.AiRecommendationStatus;
import com.evdador.android.tracking.protocol.v1.AiRecommendationUpdate;
import com.evdador.android.tracking.protocol.v1.AiUnavailableReason;
import com.evdador.android.tracking.protocol.v1.CardCount;
import com.evdador.android.tracking.protocol.v1.ClientAction;
import com.evdador.android.tracking.protocol.v1.ClientEnvelope;
import com.evdador.android.tracking.protocol.v1.ErrorCode;
import com.evdador.android.tracking.protocol.v1.ErrorResponse;
import com.evdador.android.tracking.protocol.v1.GameCounted;
import com.evdador.android.tracking.protocol.v1.GameSnapshot;
import com.evdador.android.tracking.protocol.v1.LatencyProbeAck;
import com.evdador.android.tracking.protocol.v1.OpenRequest;
import com.evdador.android.tracking.protocol.v1.PlayRecord;
import com.evdador.android.tracking.protocol.v1.Ready;
import com.evdador.android.tracking.protocol.v1.ReauthOk;
import com.evdador.android.tracking.protocol.v1.ReplayCommand;
import com.evdador.android.tracking.protocol.v1.ServerEnvelope;
import com.evdador.android.tracking.protocol.v1.TrackerConfig;
import com.evdador.android.tracking.protocol.v1.UsageDecision;
import com.evdador.android.tracking.protocol.v1.UsageGrantKind;
import com.evdador.android.tracking.protocol.v1.UsageUpdate;
import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import standin.TrackerControlPlaneStandIn.Grant;
import standin.TrackerControlPlaneStandIn.Lease;

/**
 * Stands in for the tracking server, binary protobuf (tracker.v1) over
 * wss://realtime-{sh,bj,gz}.tracker.example/tracker/v1, with the leases and credentials of
 * {@link TrackerControlPlaneStandIn}. OPEN (a single-use credential of the lease's current
 * connection, the lease's rules digest, config and AI profile digest, recomputed with the project's
 * own registry) gets READY; the game state travels in an HMAC-signed capsule, so a recovery bundle
 * restores it and its commands are replayed. Each FRAME gets an ACK whose snapshot counts the cards
 * decoded from the packed observations (remaining = config card_counts minus the most of each rank
 * seen in one frame since the last reset; cards that left the hand since the last frame are the
 * player's own play, its history), the first frame with cards charges a game (USAGE_UPDATE,
 * free games per day, refused once used up). RESET starts a new game (refused with
 * STOP_AFTER_CURRENT_GAME when no game is left), REAUTH gets REAUTH_OK, KEEPALIVE nothing,
 * LATENCY_PROBE its ack; a connection whose credential ran out without REAUTH is closed. With AI advice granted, each frame's ACK names a decision and
 * AI_RECOMMENDATION_UPDATE follows: plays from the hand (lowest single, lowest pair, highest single,
 * pass) or UNAVAILABLE without a hand.
 */
public final class TrackingServerStandIn {
    private final TrackerControlPlaneStandIn control;
    private final byte[] capsuleKey = new byte[32];
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    /** Test hook: rewrites each envelope before it is sent; null sends what was computed. */
    public volatile UnaryOperator<ServerEnvelope> tamper;

    TrackingServerStandIn(TrackerControlPlaneStandIn control) {
        this.control = control;
        control.random.nextBytes(capsuleKey);
    }

    MockResponse upgrade(String host) {
        for (int i = 0; i < TrackerControlPlaneStandIn.SERVERS.length; i++) {
            if (host != null && host.startsWith(TrackerControlPlaneStandIn.SERVERS[i][2])) {
                return new MockResponse().withWebSocketUpgrade(new Connection(i));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** Closes every open tracking connection from the server side. */
    public void dropConnections() {
        for (Connection connection : connections) connection.socket.close(1001, "server going away");
    }

    /** Sends an ERROR to every open tracking connection. */
    public void sendError(ErrorCode code, ClientAction action, int retryAfterMs) {
        for (Connection connection : connections) connection.error(code, action, retryAfterMs);
    }

    void close(Lease lease, int code, String reason) {
        for (Connection connection : connections) {
            if (connection.lease == lease) connection.socket.close(code, reason);
        }
    }

    int connectionsOn(String serverId) {
        int count = 0;
        for (Connection connection : connections) {
            if (TrackerControlPlaneStandIn.SERVERS[connection.server][0].equals(serverId)) count++;
        }
        return count;
    }

    /** The game of one lease, as the capsule carries it. */
    static final class Game {
        String sessionId;
        long seq;
        long revision;
        long capsuleGeneration;
        long resetVersion;
        long gameCount;
        /** 0 not charged yet, 1 charged, 2 refused (no game left). */
        int charge;
        int[] seen = new int[15];
        List<Integer> hand = new ArrayList<>();
        List<List<Integer>> selfPlays = new ArrayList<>();
    }

    final class Connection extends WebSocketListener {
        final int server;
        WebSocket socket;
        Lease lease;
        long connectionGeneration;
        Game game;
        AiAdviceRef advice;
        long credentialExpiresAtSeconds;

        Connection(int server) {
            this.server = server;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
            socket = webSocket;
            synchronized (control) {
                ClientEnvelope envelope;
                try {
                    envelope = ClientEnvelope.parseFrom(bytes.toByteArray());
                } catch (IOException e) {
                    webSocket.close(1002, "bad envelope");
                    return;
                }
                if (game != null && System.currentTimeMillis() / 1000L >= credentialExpiresAtSeconds) {
                    // The connection's credential ran out without a REAUTH.
                    refuse(ErrorCode.ERROR_CODE_TOKEN_EXPIRED, ClientAction.CLIENT_ACTION_REOPEN_CONTROL);
                    return;
                }
                switch (envelope.getMessageCase()) {
                    case LATENCY_PROBE:
                        send(ServerEnvelope.newBuilder().setLatencyProbeAck(LatencyProbeAck.newBuilder()
                                .setNonce(envelope.getLatencyProbe().getNonce())
                                .setServerId(TrackerControlPlaneStandIn.SERVERS[server][0]).build()).build());
                        break;
                    case OPEN:
                        open(envelope.getOpen());
                        break;
                    case FRAME:
                        if (command(envelope.getFrame().getSeq())) frame(envelope.getFrame().getSeq(), envelope.getFrame().getPackedObservations());
                        break;
                    case RESET:
                        if (command(envelope.getReset().getSeq())) reset(envelope.getReset().getSeq());
                        break;
                    case REAUTH:
                        reauth(envelope.getReauth().getToken());
                        break;
                    case KEEPALIVE:
                        break;
                    default:
                        error(ErrorCode.ERROR_CODE_PROTOCOL_ERROR, ClientAction.CLIENT_ACTION_RESTART_GAME, 0);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
            connections.remove(this);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            connections.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            connections.remove(this);
        }

        private void open(OpenRequest open) {
            Grant grant = control.redeem(open.getToken(), false);
            if (grant == null) {
                refuse(ErrorCode.ERROR_CODE_TOKEN_INVALID, ClientAction.CLIENT_ACTION_REOPEN_CONTROL);
                return;
            }
            Lease lease = grant.lease;
            if (lease.server != server || grant.connectionGeneration != lease.connectionGeneration) {
                refuse(ErrorCode.ERROR_CODE_STALE_CONNECTION, ClientAction.CLIENT_ACTION_REOPEN_CONTROL);
                return;
            }
            if (open.getWireMajor() != 2 || open.getWireMinor() != 2
                    || !open.getRulesDigest().equals(lease.profile.expectedRuntimeDigest)
                    || !open.getClientInstanceId().equals(lease.clientProfileId)
                    || !Arrays.equals(open.getConfig().toByteArray(), lease.trackerConfig)
                    || !lease.aiProfileDigest.equals(aiProfileDigest(open.getConfig(), open.getAiAdvice()))) {
                refuse(ErrorCode.ERROR_CODE_PROFILE_UNSUPPORTED, ClientAction.CLIENT_ACTION_RESTART_GAME);
                return;
            }
            Game restored = new Game();
            restored.sessionId = lease.sessionId;
            if (open.hasRecovery()) {
                restored = restore(lease, open.getRecovery().getCapsule().toByteArray(), open.getRecovery().getReplayList());
                if (restored == null) {
                    refuse(ErrorCode.ERROR_CODE_RECOVERY_INVALID, ClientAction.CLIENT_ACTION_RESTART_GAME);
                    return;
                }
            }
            this.lease = lease;
            this.connectionGeneration = grant.connectionGeneration;
            this.game = restored;
            this.credentialExpiresAtSeconds = grant.expiresAtSeconds;
            connections.add(this);
            ByteString capsule = capsule();
            send(ServerEnvelope.newBuilder().setReady(Ready.newBuilder()
                    .setServerId(TrackerControlPlaneStandIn.SERVERS[server][0])
                    .setServerInstanceGeneration(1)
                    .setSessionGeneration(lease.sessionGeneration)
                    .setConnectionGeneration(connectionGeneration)
                    .setTokenExpiresAtMs(grant.expiresAtSeconds * 1000L)
                    .setAckSeq(game.seq)
                    .setRevision(game.revision)
                    .setSnapshot(snapshot())
                    .setCanStartNextGame(control.canStartNextGame(lease.account))
                    .setCapsule(capsule)
                    .setCheckpointSeq(game.seq)
                    .setCapsuleGeneration(game.capsuleGeneration).build()).build());
        }

        /** A command must come on an opened connection with the next sequence number. */
        private boolean command(long seq) {
            if (game == null) {
                refuse(ErrorCode.ERROR_CODE_PROTOCOL_ERROR, ClientAction.CLIENT_ACTION_REOPEN_CONTROL);
                return false;
            }
            if (seq != game.seq + 1) {
                error(ErrorCode.ERROR_CODE_COMMAND_CONFLICT, ClientAction.CLIENT_ACTION_RESTART_GAME, 0);
                return false;
            }
            return true;
        }

        private void frame(long seq, ByteString packed) {
            UsageUpdate.Builder usage = applyFrame(game, lease, packed);
            game.seq = seq;
            game.revision++;
            advice = lease.aiAdviceEnabled ? AiAdviceRef.newBuilder()
                    .setDecisionKey(ByteString.copyFrom(sha256(lease.sessionId + ":" + game.revision)))
                    .setSourceRevision(game.revision)
                    .setOperation(AiOperationKind.AI_OPERATION_KIND_PLAY).build() : null;
            Ack.Builder ack = Ack.newBuilder()
                    .setSessionGeneration(lease.sessionGeneration)
                    .setAckSeq(seq)
                    .setRevision(game.revision)
                    .setSnapshot(snapshot())
                    .setCapsule(capsule())
                    .setCheckpointSeq(seq)
                    .setCapsuleGeneration(game.capsuleGeneration);
            if (advice != null) ack.setAiAdvice(advice);
            send(ServerEnvelope.newBuilder().setAck(ack.build()).build());
            if (advice != null) send(ServerEnvelope.newBuilder().setAiRecommendationUpdate(recommend()).build());
            if (usage != null) {
                usage.setCapsule(capsule()).setCheckpointSeq(seq).setCapsuleGeneration(game.capsuleGeneration).setRevision(game.revision);
                send(ServerEnvelope.newBuilder().setUsageUpdate(usage.build()).build());
            }
        }

        private void reset(long seq) {
            advice = null;
            if (!applyReset(game, lease)) {
                // No game is left today: the reset is refused and acknowledged without a change.
                error(ErrorCode.ERROR_CODE_QUOTA_EXHAUSTED, ClientAction.CLIENT_ACTION_STOP_AFTER_CURRENT_GAME, 0);
                game.seq = seq;
                send(ServerEnvelope.newBuilder().setAck(Ack.newBuilder()
                        .setSessionGeneration(lease.sessionGeneration).setAckSeq(seq).setRevision(game.revision).build()).build());
                return;
            }
            game.seq = seq;
            game.revision++;
            send(ServerEnvelope.newBuilder().setAck(Ack.newBuilder()
                    .setSessionGeneration(lease.sessionGeneration)
                    .setAckSeq(seq)
                    .setRevision(game.revision)
                    .setSnapshot(snapshot())
                    .setCapsule(capsule())
                    .setCheckpointSeq(seq)
                    .setCapsuleGeneration(game.capsuleGeneration).build()).build());
        }

        private void reauth(String token) {
            Grant grant = control.redeem(token, true);
            if (lease == null || grant == null || grant.lease != lease || grant.connectionGeneration != connectionGeneration) {
                error(ErrorCode.ERROR_CODE_TOKEN_INVALID, ClientAction.CLIENT_ACTION_REOPEN_CONTROL, 0);
                return;
            }
            credentialExpiresAtSeconds = grant.expiresAtSeconds;
            ReauthOk.Builder ok = ReauthOk.newBuilder()
                    .setTokenExpiresAtMs(grant.expiresAtSeconds * 1000L)
                    .setCanStartNextGame(control.canStartNextGame(lease.account))
                    .setMinUsageTransitionSeq(0)
                    .setAiAdviceEnabled(lease.aiAdviceEnabled);
            if (advice != null && advice.getSourceRevision() == game.revision) ok.setAiAdvice(advice);
            send(ServerEnvelope.newBuilder().setReauthOk(ok.build()).build());
        }

        private AiRecommendationUpdate recommend() {
            AiRecommendationUpdate.Builder update = AiRecommendationUpdate.newBuilder()
                    .setSessionGeneration(lease.sessionGeneration)
                    .setRevision(game.revision)
                    .setDecisionKey(advice.getDecisionKey())
                    .setOperation(advice.getOperation());
            List<Integer> hand = new ArrayList<>(game.hand);
            if (hand.isEmpty()) {
                return update.setStatus(AiRecommendationStatus.AI_RECOMMENDATION_STATUS_UNAVAILABLE)
                        .setUnavailableReason(AiUnavailableReason.AI_UNAVAILABLE_REASON_UPSTREAM).build();
            }
            Collections.sort(hand);
            List<AiRecommendationCandidate> candidates = new ArrayList<>();
            candidates.add(play(Collections.singletonList(hand.get(0))));
            for (int i = 1; i < hand.size(); i++) {
                if (hand.get(i).equals(hand.get(i - 1))) {
                    candidates.add(play(Arrays.asList(hand.get(i), hand.get(i))));
                    break;
                }
            }
            if (hand.get(hand.size() - 1) > hand.get(0)) candidates.add(play(Collections.singletonList(hand.get(hand.size() - 1))));
            candidates.add(play(Collections.emptyList()));
            return update.setStatus(AiRecommendationStatus.AI_RECOMMENDATION_STATUS_READY).addAllCandidates(candidates).build();
        }

        /** A play's win chance grows with the rank it leads with; passing scores lowest. */
        private AiRecommendationCandidate play(List<Integer> cards) {
            int ppm = cards.isEmpty() ? 50_000 : (cards.get(0) + 1) * 1_000_000 / 15;
            return AiRecommendationCandidate.newBuilder()
                    .setPlay(AiCardAction.newBuilder().addAllCards(cards).setPass(cards.isEmpty()).build())
                    .setWinProbabilityPpm(ppm).build();
        }

        private void refuse(ErrorCode code, ClientAction action) {
            error(code, action, 0);
            socket.close(1008, code.name());
        }

        void error(ErrorCode code, ClientAction action, int retryAfterMs) {
            send(ServerEnvelope.newBuilder().setError(ErrorResponse.newBuilder()
                    .setCode(code).setAction(action).setRetryAfterMs(retryAfterMs).build()).build());
        }

        private void send(ServerEnvelope envelope) {
            UnaryOperator<ServerEnvelope> rewrite = tamper;
            socket.send(okio.ByteString.of((rewrite != null ? rewrite.apply(envelope) : envelope).toByteArray()));
        }

        private GameSnapshot snapshot() {
            List<CardCount> remaining = new ArrayList<>();
            List<Integer> counts = lease.profile.cardCounts;
            for (int rank = 0; rank < 15; rank++) {
                remaining.add(CardCount.newBuilder().setCardType(rank).setCount(Math.max(0, counts.get(rank) - game.seen[rank])).build());
            }
            List<Integer> hand = new ArrayList<>(game.hand);
            Collections.sort(hand);
            List<PlayRecord> plays = new ArrayList<>();
            for (List<Integer> play : game.selfPlays) plays.add(PlayRecord.newBuilder().addAllCards(play).build());
            return GameSnapshot.newBuilder()
                    .addAllHandCards(hand)
                    .addAllSelfHistory(plays)
                    .addAllCurrentHandCards(hand)
                    .addAllRemainingCards(remaining)
                    .setGameCount(game.gameCount)
                    .setLandlordPosition(-1)
                    .setBidOrder(-1)
                    .setStatus(hand.isEmpty() ? 0 : 3)
                    .setResetVersion(game.resetVersion).build();
        }

        /** Signs the game as the next capsule generation; the lease then has progress to restore. */
        private ByteString capsule() {
            game.capsuleGeneration++;
            lease.progressed = true;
            return ByteString.copyFrom(encode(game));
        }
    }

    /** Counts the cards of one frame; the first frame with cards charges the game. Returns the usage event, if any. */
    UsageUpdate.Builder applyFrame(Game game, Lease lease, ByteString packed) {
        int[] ranks = new int[15];
        List<Integer> cards = new ArrayList<>();
        byte[] bytes = packed.toByteArray();
        for (int offset = 0; offset + 11 <= bytes.length; offset += 11) {
            int classId = bytes[offset] & 0xff;
            if (classId < 15) {
                ranks[classId]++;
                cards.add(classId);
            }
        }
        UsageUpdate.Builder usage = null;
        if (game.charge == 0 && !cards.isEmpty()) {
            Long charged = control.chargeGame(lease.account);
            usage = UsageUpdate.newBuilder()
                    .setUsageEventId(ByteString.copyFrom(sha256(control.token(24))))
                    .setBusinessDate(TrackerControlPlaneStandIn.businessDate());
            if (charged == null) {
                game.charge = 2;
                usage.setDecision(UsageDecision.USAGE_DECISION_EXHAUSTED).setGrantKind(UsageGrantKind.USAGE_GRANT_KIND_NONE)
                        .setConsumed(false).setRemaining(0).setStopAfterCurrentGame(true);
            } else {
                game.charge = 1;
                game.gameCount = charged;
                int left = lease.account.paid() ? 0 : control.freeGamesLeft(lease.account);
                usage.setDecision(UsageDecision.USAGE_DECISION_ALLOWED)
                        .setGrantKind(lease.account.paid() ? UsageGrantKind.USAGE_GRANT_KIND_PAID : UsageGrantKind.USAGE_GRANT_KIND_FREE)
                        .setConsumed(true).setRemaining(left).setStopAfterCurrentGame(!lease.account.paid() && left == 0)
                        .setGameCounted(GameCounted.newBuilder().setGameCount(charged).build());
            }
        }
        if (game.charge == 1) {
            for (int rank = 0; rank < 15; rank++) game.seen[rank] = Math.max(game.seen[rank], ranks[rank]);
            List<Integer> played = new ArrayList<>(game.hand);
            for (Integer card : cards) played.remove(card);
            if (!played.isEmpty()) game.selfPlays.add(played);
            game.hand = cards;
        }
        return usage;
    }

    /** Starts a new game unless a free account has none left today; false when refused. */
    boolean applyReset(Game game, Lease lease) {
        if (!control.canStartNextGame(lease.account)) return false;
        game.resetVersion++;
        game.charge = 0;
        game.seen = new int[15];
        game.hand = new ArrayList<>();
        game.selfPlays = new ArrayList<>();
        return true;
    }

    /** The capsule's game with the bundle's later commands replayed, or null when either does not hold. */
    Game restore(Lease lease, byte[] capsule, List<?> replay) {
        Game game = decode(capsule);
        if (game == null || !game.sessionId.equals(lease.sessionId)) return null;
        for (Object item : replay) {
            ReplayCommand command = (ReplayCommand) item;
            long seq = command.getCommandCase() == ReplayCommand.CommandCase.FRAME ? command.getFrame().getSeq() : command.getReset().getSeq();
            if (seq <= game.seq) continue;
            if (seq != game.seq + 1) return null;
            if (command.getCommandCase() == ReplayCommand.CommandCase.FRAME) {
                applyFrame(game, lease, command.getFrame().getPackedObservations());
                game.revision++;
            } else if (applyReset(game, lease)) {
                game.revision++;
            }
            game.seq = seq;
        }
        return game;
    }

    /** Recomputes the AI profile digest from an OPEN's config and AI advice with the project's registry. */
    static String aiProfileDigest(TrackerConfig config, AiAdviceConfig advice) {
        try {
            TrackerWireConfig wire = new TrackerWireConfig(config.getGameCode(), config.getVariantCode(), config.getPlayerCount(),
                    config.getHandCount(), config.getBottomCount(), new ArrayList<>(config.getCardCounts()), "", "");
            TrackerAiRules rules = TrackerAiRules.None.INSTANCE;
            if (advice.getRequested() && advice.hasDouDizhu()) {
                rules = new TrackerAiRules.DouDizhu(advice.getDouDizhu().getEnable32(), advice.getDouDizhu().getEnable42());
            } else if (advice.getRequested() && advice.hasPaoDeKuai()) {
                com.evdador.android.tracking.protocol.v1.PaoDeKuaiAiRules p = advice.getPaoDeKuai();
                rules = new TrackerAiRules.PaoDeKuai(p.getEnable3(), p.getEnable31(), p.getEnable32(), p.getEnable3Pair(), p.getEnableAaaBomb(),
                        p.getEnableSerialTriple(), p.getEnableSerial32(), p.getEnable42(), p.getEnable43(), p.getEnable43IsBomb(), p.getEnablePass(), p.getIs15());
            }
            return new TrackerAiAdviceConfig(advice.getRequested(), rules).fingerprint(wire);
        } catch (Exception unsupported) {
            return "";
        }
    }

    byte[] encode(Game game) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(game.sessionId);
            out.writeLong(game.seq);
            out.writeLong(game.revision);
            out.writeLong(game.capsuleGeneration);
            out.writeLong(game.resetVersion);
            out.writeLong(game.gameCount);
            out.writeInt(game.charge);
            for (int seen : game.seen) out.writeInt(seen);
            out.writeInt(game.hand.size());
            for (int card : game.hand) out.writeInt(card);
            out.writeInt(game.selfPlays.size());
            for (List<Integer> play : game.selfPlays) {
                out.writeInt(play.size());
                for (int card : play) out.writeInt(card);
            }
            out.write(mac(bytes.toByteArray()));
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Game decode(byte[] capsule) {
        try {
            if (capsule.length <= 32) return null;
            byte[] body = Arrays.copyOf(capsule, capsule.length - 32);
            if (!MessageDigest.isEqual(mac(body), Arrays.copyOfRange(capsule, capsule.length - 32, capsule.length))) return null;
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
            Game game = new Game();
            game.sessionId = in.readUTF();
            game.seq = in.readLong();
            game.revision = in.readLong();
            game.capsuleGeneration = in.readLong();
            game.resetVersion = in.readLong();
            game.gameCount = in.readLong();
            game.charge = in.readInt();
            for (int i = 0; i < 15; i++) game.seen[i] = in.readInt();
            int size = in.readInt();
            for (int i = 0; i < size; i++) game.hand.add(in.readInt());
            int plays = in.readInt();
            for (int i = 0; i < plays; i++) {
                List<Integer> play = new ArrayList<>();
                for (int n = in.readInt(); n > 0; n--) play.add(in.readInt());
                game.selfPlays.add(play);
            }
            return game;
        } catch (Exception e) {
            return null;
        }
    }

    private byte[] mac(byte[] body) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(capsuleKey, "HmacSHA256"));
        return mac.doFinal(body);
    }

    static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
