/*
 * Round-trips every ServerEnvelope variant through its serialized bytes and checks the fields the
 * client reads from each. roundTrip parses the bytes back, asserts the result equals what was
 * sent, and returns the parsed copy, so every later check works on decoded data. Further tests
 * cover a bid candidate holding zero, an unavailable reason, enum numbers the generated code does
 * not know, and an empty envelope. The last test shows that truncated input must fail to parse
 * rather than yield a partial message.
 */
package com.evdador.android.tracking.protocol;

import static org.junit.Assert.*;

import com.evdador.android.tracking.protocol.v1.*;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

/** What the tracking server sends: each ServerEnvelope kind through bytes and back, as the session reads it. */
public class ServerEnvelopeTest {
    /**
     * Only its length is checked later, where it serves as the decision key and the usage event
     * id.
     */
    private static final ByteString KEY = ByteString.copyFrom(new byte[32]);

    private static ServerEnvelope roundTrip(ServerEnvelope sent) throws InvalidProtocolBufferException {
        ServerEnvelope read = ServerEnvelope.parseFrom(sent.toByteArray());
        // Message equality covers every field, so a field lost in encoding fails here before any
        // field-specific check runs.
        assertEquals(sent, read);
        return read;
    }

    @Test public void everyKindRoundTripsWithItsFields() throws Exception {
        // Repeated lists are filled and scalars are set away from their zero defaults, because
        // proto3 leaves default values off the wire and they would then go untested.
        GameSnapshot snapshot = GameSnapshot.newBuilder().addAllHandCards(Arrays.asList(0, 0, 12, 14))
                .addAllPrevPlayerHistory(Arrays.asList(PlayRecord.newBuilder().addAllCards(Arrays.asList(5, 5)).build()))
                .addAllRemainingCards(Arrays.asList(CardCount.newBuilder().setCardType(13).setCount(1).build()))
                .addAllPlaySequence(Arrays.asList(PlaySequenceItem.newBuilder().setPosition(2).addAllCards(Arrays.asList(5, 5)).build()))
                .setLandlordPosition(1).setNeedOperate(true).addAllBids(Arrays.asList(1, 3)).setStatus(3).setResetVersion(2).build();
        // The same advice reference is reused in READY and REAUTH_OK.
        AiAdviceRef advice = AiAdviceRef.newBuilder().setDecisionKey(KEY).setSourceRevision(4).setOperation(AiOperationKind.AI_OPERATION_KIND_PLAY).build();
        // LinkedHashMap keeps insertion order, so the variants are checked in the order they were
        // built.
        Map<ServerEnvelope.MessageCase, ServerEnvelope> sent = new LinkedHashMap<>();
        sent.put(ServerEnvelope.MessageCase.READY, ServerEnvelope.newBuilder().setReady(Ready.newBuilder().setServerId("node-a")
                .setServerInstanceGeneration(7).setSessionGeneration(3).setConnectionGeneration(2).setTokenExpiresAtMs(1_700_000_000_000L)
                .setAckSeq(5).setRevision(4).setSnapshot(snapshot).setCanStartNextGame(true).setCapsule(ByteString.copyFromUtf8("cp"))
                .setCheckpointSeq(5).setCapsuleGeneration(9).setAiAdvice(advice).build()).build());
        sent.put(ServerEnvelope.MessageCase.ACK, ServerEnvelope.newBuilder().setAck(Ack.newBuilder().setSessionGeneration(3).setAckSeq(6)
                .setRevision(5).setCapsule(ByteString.copyFromUtf8("cp2")).setCheckpointSeq(6).setCapsuleGeneration(10).build()).build());
        sent.put(ServerEnvelope.MessageCase.REAUTH_OK, ServerEnvelope.newBuilder().setReauthOk(ReauthOk.newBuilder().setTokenExpiresAtMs(1_700_000_600_000L)
                .setCanStartNextGame(true).setMinUsageTransitionSeq(2).setAiAdviceEnabled(true).setAiAdvice(advice).build()).build());
        sent.put(ServerEnvelope.MessageCase.USAGE_UPDATE, ServerEnvelope.newBuilder().setUsageUpdate(UsageUpdate.newBuilder().setUsageEventId(KEY)
                .setBusinessDate("2025-01-02").setDecision(UsageDecision.USAGE_DECISION_ALLOWED).setGrantKind(UsageGrantKind.USAGE_GRANT_KIND_FREE)
                .setConsumed(true).setRemaining(0).setStopAfterCurrentGame(true).setCapsule(ByteString.copyFromUtf8("cp3")).setCheckpointSeq(6)
                .setCapsuleGeneration(11).setRevision(5).setGameCounted(GameCounted.newBuilder().setGameCount(1).build()).build()).build());
        // SERVER_DRAIN carries a region hint along with the same capsule, checkpoint and
        // generation fields that ACK and USAGE_UPDATE carry.
        sent.put(ServerEnvelope.MessageCase.SERVER_DRAIN, ServerEnvelope.newBuilder().setServerDrain(ServerDrain.newBuilder().setRegionHint("cn-east")
                .setCapsule(ByteString.copyFromUtf8("cp4")).setCheckpointSeq(6).setSessionGeneration(3).setCapsuleGeneration(12).setRevision(5).build()).build());
        sent.put(ServerEnvelope.MessageCase.ERROR, ServerEnvelope.newBuilder().setError(ErrorResponse.newBuilder().setCode(ErrorCode.ERROR_CODE_NODE_DRAINING)
                .setAction(ClientAction.CLIENT_ACTION_REROUTE).setRetryAfterMs(1500).build()).build());
        sent.put(ServerEnvelope.MessageCase.AI_RECOMMENDATION_UPDATE, ServerEnvelope.newBuilder().setAiRecommendationUpdate(AiRecommendationUpdate.newBuilder()
                .setSessionGeneration(3).setRevision(4).setDecisionKey(KEY).setOperation(AiOperationKind.AI_OPERATION_KIND_PLAY)
                .setStatus(AiRecommendationStatus.AI_RECOMMENDATION_STATUS_READY).addAllCandidates(Arrays.asList(
                        AiRecommendationCandidate.newBuilder().setPlay(AiCardAction.newBuilder().addAllCards(Arrays.asList(7, 7)).build()).setWinProbabilityPpm(612_000).build(),
                        AiRecommendationCandidate.newBuilder().setPlay(AiCardAction.newBuilder().setPass(true).build()).setWinProbabilityPpm(400_000).build())).build()).build());
        sent.put(ServerEnvelope.MessageCase.LATENCY_PROBE_ACK, ServerEnvelope.newBuilder().setLatencyProbeAck(LatencyProbeAck.newBuilder()
                .setNonce(ByteString.copyFrom(new byte[]{1, 2, 3})).setServerId("node-b").build()).build());
        // There is one envelope per message case; values() also holds MESSAGE_NOT_SET, hence the
        // minus one. A variant added to the schema fails this until the map covers it.
        assertEquals(ServerEnvelope.MessageCase.values().length - 1, sent.size());

        for (Map.Entry<ServerEnvelope.MessageCase, ServerEnvelope> e : sent.entrySet()) {
            assertEquals(e.getKey(), roundTrip(e.getValue()).getMessageCase());
        }
        Ready ready = roundTrip(sent.get(ServerEnvelope.MessageCase.READY)).getReady();
        // hasServerId exists only because server_id has explicit presence; a plain proto3 string
        // field would generate no has method.
        assertTrue(ready.hasSnapshot() && ready.hasAiAdvice() && ready.hasServerId());
        assertEquals(5, ready.getAckSeq());
        assertEquals(4, ready.getSnapshot().getHandCardsCount());
        assertEquals(Arrays.asList(5, 5), ready.getSnapshot().getPrevPlayerHistory().get(0).getCards());
        assertEquals(2, ready.getSnapshot().getPlaySequence().get(0).getPosition());
        assertEquals(AiOperationKind.AI_OPERATION_KIND_PLAY, ready.getAiAdvice().getOperation());
        Ack ack = roundTrip(sent.get(ServerEnvelope.MessageCase.ACK)).getAck();
        assertEquals(6, ack.getAckSeq());
        // Sub-messages that were never set stay absent after parsing rather than turning into
        // empty messages.
        assertFalse("an ack without snapshot or advice carries neither", ack.hasSnapshot() || ack.hasAiAdvice());
        UsageUpdate usage = roundTrip(sent.get(ServerEnvelope.MessageCase.USAGE_UPDATE)).getUsageUpdate();
        assertEquals(UsageGrantKind.USAGE_GRANT_KIND_FREE, usage.getGrantKind());
        assertTrue(usage.hasGameCounted() && usage.hasUsageEventId());
        // The 32 is KEY's length carried through unchanged; the bytes themselves are not examined.
        assertEquals(32, usage.getUsageEventId().size());
        ErrorResponse error = roundTrip(sent.get(ServerEnvelope.MessageCase.ERROR)).getError();
        assertEquals(ClientAction.CLIENT_ACTION_REROUTE, error.getAction());
        assertEquals(1500, error.getRetryAfterMs());
        AiRecommendationUpdate update = roundTrip(sent.get(ServerEnvelope.MessageCase.AI_RECOMMENDATION_UPDATE)).getAiRecommendationUpdate();
        assertEquals(AiRecommendationStatus.AI_RECOMMENDATION_STATUS_READY, update.getStatus());
        // The second candidate was built as a play with pass set.
        AiRecommendationCandidate pass = update.getCandidatesList().get(1);
        // A pass has no oneof arm of its own: it sits in the PLAY arm and is told apart by the
        // pass flag and an empty card list.
        assertEquals(AiRecommendationCandidate.ActionCase.PLAY, pass.getActionCase());
        assertTrue(pass.getPlay().getPass() && pass.getPlay().getCards().isEmpty());
        assertEquals("node-b", roundTrip(sent.get(ServerEnvelope.MessageCase.LATENCY_PROBE_ACK)).getLatencyProbeAck().getServerId());
    }

    /** A bid candidate and an unavailable update: the other arms the session switches on. */
    @Test public void bidCandidateAndUnavailableReasonKeepTheirArms() throws Exception {
        AiRecommendationUpdate sent = AiRecommendationUpdate.newBuilder().setOperation(AiOperationKind.AI_OPERATION_KIND_BID)
                .setStatus(AiRecommendationStatus.AI_RECOMMENDATION_STATUS_UNAVAILABLE)
                .setUnavailableReason(AiUnavailableReason.AI_UNAVAILABLE_REASON_TIMEOUT)
                .addAllCandidates(Arrays.asList(AiRecommendationCandidate.newBuilder().setBid(0).build())).build();
        AiRecommendationUpdate read = roundTrip(ServerEnvelope.newBuilder().setAiRecommendationUpdate(sent).build()).getAiRecommendationUpdate();
        assertEquals(AiUnavailableReason.AI_UNAVAILABLE_REASON_TIMEOUT, read.getUnavailableReason());
        AiRecommendationCandidate bid = read.getCandidatesList().get(0);
        assertEquals("bid 0 is set, not absent", AiRecommendationCandidate.ActionCase.BID, bid.getActionCase());
        assertEquals(0, bid.getBid());
    }

    /** Numbers this client does not know read as UNRECOGNIZED, which the session refuses; an empty envelope has no kind. */
    @Test public void unknownEnumNumbersAndEmptyEnvelope() throws Exception {
        // ErrorResponse {code: 99, action: 42}
        ServerEnvelope e = ServerEnvelope.parseFrom(new byte[]{0x32, 0x04, 0x08, 99, 0x10, 42});
        // Proto3 enums are open: an unknown number parses without error, and the getter returns
        // UNRECOGNIZED instead of a named constant.
        assertEquals(ErrorCode.UNRECOGNIZED, e.getError().getCode());
        assertEquals(ClientAction.UNRECOGNIZED, e.getError().getAction());
        // Zero bytes are a valid empty message, so parsing succeeds and only the oneof case shows
        // that nothing was sent.
        assertEquals(ServerEnvelope.MessageCase.MESSAGE_NOT_SET, ServerEnvelope.parseFrom(new byte[0]).getMessageCase());
        // These two lines pin the wire numbers 15 and 13, so renumbering those constants in the
        // schema breaks the test.
        assertEquals(ErrorCode.ERROR_CODE_RATE_LIMITED, ErrorCode.internalGetValueMap().findValueByNumber(15));
        assertEquals(13, ErrorCode.ERROR_CODE_PROFILE_UNSUPPORTED.getNumber());
        // UNRECOGNIZED has no number of its own, so getNumber on it throws.
        assertThrows(IllegalArgumentException.class, () -> UsageDecision.UNRECOGNIZED.getNumber());
    }

    @Test public void truncatedBytesAreRefused() {
        byte[] bytes = ServerEnvelope.newBuilder().setServerDrain(ServerDrain.newBuilder().setRegionHint("cn-east")
                .setCapsule(ByteString.copyFromUtf8("checkpoint")).build()).build().toByteArray();
        // Cutting four bytes off the end leaves a length-delimited field claiming more bytes than
        // remain, so parseFrom throws instead of returning what it read.
        assertThrows(InvalidProtocolBufferException.class, () -> ServerEnvelope.parseFrom(Arrays.copyOf(bytes, bytes.length - 4)));
        assertThrows(InvalidProtocolBufferException.class, () -> ReplayCommand.parseFrom(new byte[]{0x0a, 0x05, 0x08}));
    }
}
