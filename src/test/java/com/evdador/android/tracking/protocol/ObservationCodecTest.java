/*
 * Tests ObservationCodec.encode, which turns an InferenceResult's detections into a byte array of
 * fixed 11-byte records. The first test packs two cards and one object and wraps the bytes in a
 * FrameCommand inside a ClientEnvelope. It then parses the envelope back and decodes the records
 * by hand, as the receiving side would. The second test lists the inputs encode refuses with
 * IllegalArgumentException.
 */
package com.evdador.android.tracking.protocol;

import static org.junit.Assert.*;

import com.evdador.android.inference.Detection;
import com.evdador.android.inference.InferenceResult;
import com.evdador.android.tracking.protocol.v1.ClientEnvelope;
import com.evdador.android.tracking.protocol.v1.FrameCommand;
import com.google.protobuf.ByteString;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** Encoding a frame: the detections packed 11 bytes each, carried by a FrameCommand in a ClientEnvelope. */
public class ObservationCodecTest {
    @Test public void packsDetectionsIntoAFrameAndBack() throws Exception {
        Detection six = new Detection(3, "6", 0.5f, 0.25f, 0.75f, 0.1f, 1.0f);
        Detection bigJoker = new Detection(14, "大", 0.9f, 0.0f, 0.5f, 0.2f, 0.3f);
        Detection bid = new Detection(20, "3分", 1.0f, 0.5f, 0.5f, 0.05f, 0.05f);
        // The first list holds cards and the second holds objects; the encoded order follows the
        // lists, so bid is packed last.
        InferenceResult result = new InferenceResult(Arrays.asList(six, bigJoker), Collections.singletonList(bid), 3, 12L);

        byte[] packed = ObservationCodec.encode(result);
        ClientEnvelope sent = ClientEnvelope.newBuilder().setFrame(FrameCommand.newBuilder().setSeq(7)
                .setPackedObservations(ByteString.copyFrom(packed)).build()).build();
        ClientEnvelope read = ClientEnvelope.parseFrom(sent.toByteArray());
        assertEquals(ClientEnvelope.MessageCase.FRAME, read.getMessageCase());
        assertEquals(7, read.getFrame().getSeq());

        ByteBuffer in = read.getFrame().getPackedObservations().asReadOnlyByteBuffer().order(ByteOrder.LITTLE_ENDIAN);
        // Three detections at 11 bytes each: one class byte, then five little-endian uint16
        // values.
        assertEquals(33, in.remaining());
        List<Detection> decoded = new ArrayList<>();
        while (in.hasRemaining()) {
            int classId = in.get() & 0xff;
            float[] v = new float[5];
            // Dividing by 65535 maps each value back into 0..1. The & 0xffff keeps values above
            // 32767 from turning negative as Java shorts.
            for (int i = 0; i < 5; i++) v[i] = (in.getShort() & 0xffff) / 65535f;
            // Labels are not on the wire, so decoded detections carry an empty one and only the
            // class id identifies them.
            decoded.add(new Detection(classId, "", v[0], v[1], v[2], v[3], v[4]));
        }
        // Cards come before objects in the packed bytes, so the object detection is compared
        // third.
        List<Detection> expected = Arrays.asList(six, bigJoker, bid);
        for (int i = 0; i < 3; i++) {
            Detection e = expected.get(i), d = decoded.get(i);
            assertEquals(e.classId, d.classId);
            float[] ev = {e.confidence, e.centerX, e.centerY, e.width, e.height};
            float[] dv = {d.confidence, d.centerX, d.centerY, d.width, d.height};
            // Half a quantisation step is the largest error that rounding to the nearest uint16
            // can leave.
            for (int k = 0; k < 5; k++) assertEquals(ev[k], dv[k], 0.5f / 65535f);
        }
        // 0.5 scales to 32767.5 and rounds up; 1.0 is the full uint16.
        assertEquals(32768, ByteBuffer.wrap(packed, 1, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xffff);
        // Offset 23 is two 11-byte records plus the third record's class byte, which gives the
        // object's confidence of 1.0.
        assertEquals(65535, ByteBuffer.wrap(packed, 22 + 1, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xffff);
    }

    /** A card outside classes 0..15, an object inside them, a value that is not finite, and more than 128 detections. */
    @Test public void refusesWhatTheWireCannotCarry() {
        Detection card = new Detection(16, "不出", 0.9f, 0.5f, 0.5f, 0.1f, 0.1f);
        Detection object = new Detection(15, "不出", 0.9f, 0.5f, 0.5f, 0.1f, 0.1f);
        Detection nan = new Detection(2, "5", Float.NaN, 0.5f, 0.5f, 0.1f, 0.1f);
        List<Detection> none = Collections.emptyList();
        assertThrows(IllegalArgumentException.class, () -> ObservationCodec.encode(new InferenceResult(Collections.singletonList(card), none, 1, 0L)));
        // The same label is refused with class 16 among cards and with class 15 among objects, so
        // the check goes by list and class id, not by label.
        assertThrows(IllegalArgumentException.class, () -> ObservationCodec.encode(new InferenceResult(none, Collections.singletonList(object), 1, 0L)));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> ObservationCodec.encode(new InferenceResult(Collections.singletonList(nan), none, 1, 0L)));
        // Only the NaN case pins the message text; the other refusals check just the exception
        // type.
        assertEquals("confidence must be finite", e.getMessage());
        List<Detection> many = Collections.nCopies(129, new Detection(2, "5", 0.9f, 0.5f, 0.5f, 0.1f, 0.1f));
        assertThrows(IllegalArgumentException.class, () -> ObservationCodec.encode(new InferenceResult(many, none, 129, 0L)));
    }
}
