package com.evdador.android.inference;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import app.inference.creators.DetectorCreator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import org.json.JSONException;

/**
 * Builds its detector runner lazily and keeps it until close.
 */
public final class InferenceEngine implements AutoCloseable {
    public final Function0 config;
    public final Context context;
    
    public volatile FallbackDetectorRunner runner;

    public InferenceEngine(Context context, Function0 config) {
        super();
        this.context = context;
        this.config = config;
    }

    /**
     * Creating a runner reads the manifest again and eagerly builds the first backend that works.
     * List order is fallback order, OpenCL before CPU.
     */
    public DetectorRunner getOrCreateRunner() throws IOException, JSONException {
        var runner = this.runner;
        if (runner == null) {
            var currentContext = this.context;
            var loader = new AssetModelLoader(this.context);
            var factories = new ListBuilder<DetectorFactory>(10);
            factories.add(new DetectorFactory("MNN OpenCL", new DetectorCreator(this, currentContext, loader, 0)));
            factories.add(new DetectorFactory("MNN CPU", new DetectorCreator(this, currentContext, loader, 1)));
            return this.runner = new FallbackDetectorRunner(CollectionsKt.build(factories));
        }
        return runner;
    }

    @Override
    public void close() {
        var previous = this.runner;
        if (previous != null) {
            previous.close();
        }
        // Cleared after closing, so the next detect builds a fresh runner and reloads the
        // manifest.
        this.runner = null;
    }

    public InferenceResult detect(Bitmap bitmap) throws IOException, JSONException {
        SystemClock.elapsedRealtimeNanos();
        SystemClock.elapsedRealtimeNanos();
        // Both calls return the same runner unless close runs in between.
        var preprocessTransform = getOrCreateRunner().preprocess(bitmap);
        SystemClock.elapsedRealtimeNanos();
        // Taken after preprocessing, so detectorMillis covers run and decoding only.
        var detectorStartedAt = SystemClock.elapsedRealtime();
        var output = getOrCreateRunner().run();
        // 1800 = 300 rows × 6 floats.
        if (output.length != 1800) {
            throw new IllegalStateException(("detector 输出数量错误: " + output.length).toString());
        }
        
        // 300 rows of [x1, y1, x2, y2, confidence, classId] in letterboxed model coordinates.
        var detections = new ArrayList<Detection>(300);
        for (var index = 0; index < 300; index += 1) {
            var offset = index * 6;
            var x1 = output[offset];
            var y1 = output[offset + 1];
            var x2 = output[offset + 2];
            var y2 = output[offset + 3];
            var confidence = output[offset + 4];
            var rawClassId = output[offset + 5];
            // The cast truncates toward zero, so a raw 3.9 becomes class 3. A confidence of
            // exactly 0.25 is kept.
            var classId = (int) rawClassId;
            if (confidence < 0.25f || classId < 0 || classId >= labels.size()) {
                continue;
            }
            
            // Map back to source bitmap coordinates, then normalize; empty boxes are dropped.
            var padX = preprocessTransform.padX;
            var scale = preprocessTransform.scale;
            var sourceWidth = preprocessTransform.sourceWidth;
            // This undoes the letterbox. With padX 0 and scale 0.5, a model x of 320 becomes
            // source x 640.
            var left = RangesKt.coerceIn((x1 - padX) / scale, 0.0f, sourceWidth);
            var padY = preprocessTransform.padY;
            var sourceHeight = preprocessTransform.sourceHeight;
            var top = RangesKt.coerceIn((y1 - padY) / scale, 0.0f, sourceHeight);
            var right = RangesKt.coerceIn((x2 - padX) / scale, 0.0f, sourceWidth);
            var bottom = RangesKt.coerceIn((y2 - padY) / scale, 0.0f, sourceHeight);
            NormalizedBox normalizedBox;
            if (!(right <= left) && !(bottom <= top)) {
                // Example: left 100, right 300 and sourceWidth 1000 give centerX 0.2 and width
                // 0.2.
                normalizedBox = new NormalizedBox((left + right) / 2.0f / sourceWidth,
                        (top + bottom) / 2.0f / sourceHeight,
                        (right - left) / sourceWidth,
                        (bottom - top) / sourceHeight);
            } else {
                normalizedBox = null;
            }
            if (normalizedBox != null) {
                detections.add(new Detection(classId, 
                        labels.get(classId), 
                        confidence, 
                        normalizedBox.centerX, 
                        normalizedBox.centerY, 
                        normalizedBox.width, 
                        normalizedBox.height));
            }
        }

        var elapsed = SystemClock.elapsedRealtime() - detectorStartedAt;
        var cards = new ArrayList<Detection>();
        for (var detection : detections) {
            // Class 24 falls in neither range. It is counted in rawDetectionCount but returned in
            // neither list.
            if (InferenceResult.cardRange.getFirst() <= detection.classId && detection.classId <= InferenceResult.cardRange.getLast()) {
                cards.add(detection);
            }
        }
        var objectList = new ArrayList<Detection>();
        List<Detection> objects = objectList;
        for (var detection : detections) {
            if (InferenceResult.objectRange.getFirst() <= detection.classId
                    && detection.classId <= InferenceResult.objectRange.getLast()) {
                objectList.add(detection);
            }
        }
        // Below the cap, both lists keep model output order and detectionComparator is not used.
        if (objectList.size() + cards.size() <= 128) {
            return new InferenceResult(cards, objects, detections.size(), elapsed);
        }
        // At most 128 results in total; objects take priority over cards.
        if (objectList.size() > 128) {
            objects = CollectionsKt.take(CollectionsKt.sortedWith(objects, InferenceResult.detectionComparator), 128);
        }
        // If objects already reach 128, no card slots remain. For example, 10 objects leave 118
        // slots for cards.
        var remaining = 128 - objects.size();
        return new InferenceResult(CollectionsKt.take(CollectionsKt.sortedWith(cards, InferenceResult.detectionComparator), remaining), objects,
                detections.size(), elapsed);
    }

    public interface DetectorRunner extends AutoCloseable {
        String backendName();

        LetterboxTransform preprocess(Bitmap bitmap);
        
        float[] run();
    }

    /**
     * create.a() is called only when selectRunner reaches this factory, so a later backend is
     * never built if an earlier one works.
     */
    public static final class DetectorFactory {
        public final Function0 create;
        public final String name;

        public DetectorFactory(String name, Function0 create) {
            super();
            this.name = name;
            this.create = create;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DetectorFactory)) {
                return false;
            }
            var factory = (DetectorFactory) other;
            if (!Objects.equals(name, factory.name)) {
                return false;
            }
            return Objects.equals(create, factory.create);
        }

        @Override
        public int hashCode() {
            return create.hashCode() + name.hashCode() * 31;
        }

        @Override
        public String toString() {
            return "DetectorFactory(name=" + name + ", create=" + create + ")";
        }
    }

    /**
     * Moves forward through the factories. A backend that failed is closed and never retried.
     */
    public static final class FallbackDetectorRunner implements DetectorRunner {
        public final List<DetectorFactory> factories;
        public int currentIndex = -1;
        public DetectorRunner current;
        public Bitmap lastBitmap;

        public FallbackDetectorRunner(List<DetectorFactory> factories) {
            super();
            this.factories = factories;
            // currentIndex is still -1, so there is no previous backend to close. If every backend
            // fails, construction throws.
            this.current = selectRunner(null);
        }

        /**
         * lastError is the cause logged for the backend being abandoned. It becomes the cause of
         * the final exception when no backend is left.
         */
        public DetectorRunner selectRunner(Throwable lastError) {
            if (currentIndex >= 0) {
                Log.w("SuperTrackerPerf",
                        "detector 后端 " + factories.get(currentIndex).name + " 失败，尝试下一个后端", lastError);
                try {
                    current.close();
                } catch (Throwable ignored) {
                    // Failures while closing the broken backend are ignored.
                }
            }

            while (++currentIndex < factories.size()) {
                var factory = factories.get(currentIndex);
                try {
                    var runner = (DetectorRunner) factory.create.invoke();
                    Log.i("SuperTrackerPerf", "detector 使用 " + runner.backendName());
                    return runner;
                } catch (Throwable t) {
                    // A missing model key fails every backend alike: it reaches the caller as it is.
                    if (t instanceof MissingDetectorModelKeyException) {
                        throw (MissingDetectorModelKeyException) t;
                    }
                    lastError = t;
                    Log.w("SuperTrackerPerf", "detector 后端 " + factory.name + " 初始化失败", t);
                }
            }
            throw new IllegalStateException("所有 detector 后端均不可用", lastError);
        }

        @Override
        public LetterboxTransform preprocess(Bitmap bitmap) {
            // Stored first so that run can replay this input on a fallback backend.
            lastBitmap = bitmap;
            while (true) {
                try {
                    return current.preprocess(bitmap);
                } catch (Throwable t) {
                    // Retries the same bitmap until some backend succeeds or selectRunner throws.
                    current = selectRunner(t);
                }
            }
        }

        @Override
        public float[] run() {
            var bitmap = lastBitmap;
            if (bitmap == null) {
                throw new IllegalStateException("detector 尚未预处理输入");
            }
            while (true) {
                try {
                    return current.run();
                } catch (Throwable t) {
                    // A fallback backend has to preprocess the last input before it can run.
                    while (true) {
                        current = selectRunner(t);
                        try {
                            // The returned transform is discarded; detect keeps the transform from
                            // its own preprocess call.
                            current.preprocess(bitmap);
                            break;
                        } catch (Throwable t2) {
                            t = t2;
                        }
                    }
                }
            }
        }

        @Override
        public String backendName() {
            return current.backendName();
        }

        @Override
        public void close() {
            // Cleared so that a run after close fails the preprocess check.
            lastBitmap = null;
            try {
                current.close();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    
    static {
        new Companion();
    }

    /**
     * Index equals classId, so the valid class ids are 0 to 24.
     */
    public static final List<String> labels = CollectionsKt.listOf(new String[]{
            "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2", "小", "大", "不出", "地主", 
            "记牌器", "1分", "2分", "3分", "不叫", "抢地主", "操作区", "黑屏提示"});

    public static final class Companion {
        private Companion() {
        }
    }
}
