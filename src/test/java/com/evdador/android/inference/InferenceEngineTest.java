/*
 * Tests InferenceEngine's detector path under Robolectric, with ShadowMnnDetector installed as a
 * shadow. The key is read from assets, then the tests cover the backend choice, the model
 * decryption and digest checks, manifest parsing, and how detect maps boxes to labels and screen
 * coordinates. Frames are solid backgrounds with rectangles painted by block, and each rectangle
 * is expected back as one detection of the class encoded in its colour, with confidence 1.
 * openClDevice is a static flag on the shadow, so it is restored after every test.
 */
package com.evdador.android.inference;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import javax.crypto.AEADBadTagException;
import kotlin.jvm.functions.Function0;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.ShadowMnnDetector;
import standin.TrackerControlPlaneStandIn;

/** The detector: model assets, key, MNN backends (stand-in shadow) and the detect path. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMnnDetector.class)
public class InferenceEngineTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Restores the static OpenCL flag, which loadsDetectorWithKeyOpenClFirstThenCpu turns off, so
     * the next test starts with OpenCL available again.
     */
    @After public void deviceHasOpenCl() { ShadowMnnDetector.openClDevice = true; }

    /** The key as the tracker control plane hands it out: models/model_key.json's sealed_key, unsealed. */
    private byte[] modelKey() throws Exception {
        // Reads kid and sealed_key from the JSON asset and unseals them through
        // TrackerControlPlaneStandIn; the engines built below receive the resulting bytes from
        // their key supplier.
        try (InputStream in = app.getAssets().open("models/model_key.json")) {
            JSONObject sealed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return TrackerControlPlaneStandIn.unsealModelKey(sealed.getString("kid"), sealed.getString("sealed_key"));
        }
    }

    /**
     * The raw Function0 cast lets a Java lambda serve as the Kotlin key supplier; every call
     * returns the same array.
     */
    private InferenceEngine engine(byte[] key) { return new InferenceEngine(app, (Function0) () -> key); }

    /**
     * Paints a solid w×h rectangle at (x, y) in red 255, green classId*8 and blue 0; for example,
     * class 16 gives green 128 and class 31 gives green 248.
     */
    private static void block(Bitmap bitmap, int x, int y, int w, int h, int classId) {
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Color.rgb(255, classId * 8, 0));
        bitmap.setPixels(pixels, 0, w, x, y, w, h);
    }

    /**
     * A single dark background colour, so only the painted blocks should come back as detections.
     */
    private static Bitmap screen(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF203040);
        return bitmap;
    }

    /**
     * Label and confidence must match exactly, while each normalized coordinate may be off by
     * 0.004, which is about 5 px across 1280 or 3 px across 720.
     */
    private static void assertBox(Detection d, String label, float cx, float cy, float w, float h) {
        assertEquals(label, d.label);
        assertEquals(1f, d.confidence, 0f);
        assertEquals(cx, d.centerX, 0.004f);
        assertEquals(cy, d.centerY, 0.004f);
        assertEquals(w, d.width, 0.004f);
        assertEquals(h, d.height, 0.004f);
    }

    /**
     * OpenCL is chosen while the device reports it; with openClDevice false, the same key falls
     * back to the CPU backend.
     */
    @Test public void loadsDetectorWithKeyOpenClFirstThenCpu() throws Exception {
        try (InferenceEngine engine = engine(modelKey())) {
            assertEquals("OpenCL", engine.getOrCreateRunner().backendName());
        }
        ShadowMnnDetector.openClDevice = false;
        try (InferenceEngine engine = engine(modelKey())) {
            assertEquals("CPU", engine.getOrCreateRunner().backendName());
        }
    }

    @Test public void detectMapsBlocksBackToBothScreenShapes() throws Exception {
        try (InferenceEngine engine = engine(modelKey())) {
            Bitmap landscape = screen(1280, 720);
            // The block spans x 100..300 and y 200..320, so its centre is (200, 260), which is
            // expected as 200/1280 and 260/720, with size 200/1280 by 120/720.
            block(landscape, 100, 200, 200, 120, 11);
            // Class 11 lands in cards as A and class 16 lands in objects as 地主, so one detect call
            // splits its results into the two lists.
            block(landscape, 900, 500, 150, 100, 16);
            InferenceResult r = engine.detect(landscape);
            assertEquals(1, r.cards.size());
            assertEquals(1, r.objects.size());
            assertBox(r.cards.get(0), "A", 200f / 1280, 260f / 720, 200f / 1280, 120f / 720);
            assertBox(r.objects.get(0), "地主", 975f / 1280, 550f / 720, 150f / 1280, 100f / 720);

            Bitmap portrait = screen(720, 1280);
            // On the 720×1280 frame, coordinates are divided by that frame's own width and height:
            // the block at (0, 1000) sized 100×280 centres at (50, 1140).
            block(portrait, 0, 1000, 100, 280, 0);
            block(portrait, 300, 100, 400, 150, 23);
            r = engine.detect(portrait);
            assertEquals(2, r.rawDetectionCount);
            assertBox(r.cards.get(0), "3", 50f / 720, 1140f / 1280, 100f / 720, 280f / 1280);
            assertBox(r.objects.get(0), "操作区", 500f / 720, 175f / 1280, 400f / 720, 150f / 1280);
        }
    }

    @Test public void missingKeyRaisesUntilTheKeyIsHandedOut() throws Exception {
        AtomicReference<byte[]> key = new AtomicReference<>();
        // The supplier is asked on use, not at construction: while the reference is empty detect
        // throws, and after it is set the same engine loads and finds nothing on a blank frame.
        try (InferenceEngine engine = new InferenceEngine(app, (Function0) key::get)) {
            Bitmap frame = screen(1280, 720);
            assertThrows(MissingDetectorModelKeyException.class, () -> engine.detect(frame));
            key.set(modelKey());
            assertEquals(0, engine.detect(frame).rawDetectionCount);
        }
    }

    @Test public void wrongDigestKeyOrKeyLengthIsRefused() throws Exception {
        AssetModelLoader loader = new AssetModelLoader(app);
        byte[] key = modelKey();
        assertTrue(new String(loader.decryptModel(key), StandardCharsets.UTF_8).startsWith("Placeholder detector model"));
        // A 16-byte key is refused by length before any decryption, whereas a key of the right
        // length with one flipped bit fails the AEAD tag check.
        assertThrows(IllegalArgumentException.class, () -> loader.decryptModel(Arrays.copyOf(key, 16)));
        byte[] wrong = key.clone();
        wrong[0] ^= 1;
        assertThrows(AEADBadTagException.class, () -> loader.decryptModel(wrong));
        try (InferenceEngine engine = engine(wrong)) {
            // getOrCreateRunner wraps the load failure in an IllegalStateException and keeps the
            // tag failure as its cause.
            IllegalStateException all = assertThrows(IllegalStateException.class, engine::getOrCreateRunner);
            assertTrue(all.getCause() instanceof AEADBadTagException);
        }
        // Swapping the loader's manifest for one with a different digest must make decryption with
        // the correct key fail, with a message starting 模型校验失败.
        java.lang.reflect.Field manifest = AssetModelLoader.class.getField("manifest");
        manifest.setAccessible(true);
        manifest.set(loader, new DetectorModelManifest("detector.mnn", "0".repeat(64)));
        IllegalStateException digest = assertThrows(IllegalStateException.class, () -> loader.decryptModel(key));
        assertTrue(digest.getMessage().startsWith("模型校验失败"));
    }

    @Test public void manifestMustBeSchema3DetectorOnlyWithCanonicalDigest() throws Exception {
        String sha = "ab".repeat(32);
        assertEquals(new DetectorModelManifest("detector.mnn", sha), DetectorModelManifest.Companion.parse(
                "{\"schema_version\":3,\"detector\":{\"file\":\"detector.mnn\",\"sha256\":\"" + sha + "\"}}"));
        // Each bad manifest breaks exactly one rule: schema 2, an extra selectors key, a file
        // other than detector.mnn, or an uppercase digest.
        for (String bad : List.of(
                "{\"schema_version\":2,\"detector\":{\"file\":\"detector.mnn\",\"sha256\":\"" + sha + "\"}}",
                "{\"schema_version\":3,\"selectors\":[],\"detector\":{\"file\":\"detector.mnn\",\"sha256\":\"" + sha + "\"}}",
                "{\"schema_version\":3,\"detector\":{\"file\":\"other.mnn\",\"sha256\":\"" + sha + "\"}}",
                "{\"schema_version\":3,\"detector\":{\"file\":\"detector.mnn\",\"sha256\":\"" + sha.toUpperCase() + "\"}}")) {
            assertThrows(bad, IllegalArgumentException.class, () -> DetectorModelManifest.Companion.parse(bad));
        }
    }

    @Test public void classesOutsideBothRangesAndTheCapOf128() throws Exception {
        try (InferenceEngine engine = engine(modelKey())) {
            Bitmap frame = screen(1280, 720);
            // 142 blocks of 24 px are laid out in 32 columns on a 40-px grid with an 8-px margin,
            // so five rows fit in the 1280×720 frame.
            for (int i = 0; i < 142; i++) {
                // 140 cards of classes 0..15, then class 24 (counted, in neither list) and 31 (not a label).
                block(frame, (i % 32) * 40 + 8, (i / 32) * 40 + 8, 24, 24, i < 140 ? i % 16 : i == 140 ? 24 : 31);
            }
            InferenceResult r = engine.detect(frame);
            // Class 31 is not counted at all, class 24 is counted but kept in neither list, and
            // the 140 card blocks are cut down to 128.
            assertEquals(141, r.rawDetectionCount);
            assertEquals(0, r.objects.size());
            assertEquals(128, r.cards.size());
            // Equal confidence: lowest class ids first, then top to bottom, left to right.
            assertEquals(0, r.cards.get(0).classId);
            // 140 = 16×8 + 12, so classes 0..11 appear nine times and classes 12..15 eight times.
            // Sorting by class id, 0..11 fill 108 slots, 12 and 13 bring the total to 124, and
            // four of class 14 end at index 127.
            assertEquals(14, r.cards.get(127).classId);
            // Strictly increasing order shows the comparator breaks every tie among the kept cards
            // by position.
            for (int i = 1; i < 128; i++) {
                assertTrue(InferenceResult.detectionComparator.compare(r.cards.get(i - 1), r.cards.get(i)) < 0);
            }
        }
    }
}
