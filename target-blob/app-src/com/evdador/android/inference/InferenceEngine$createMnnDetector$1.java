package com.evdador.android.inference;

import android.graphics.Bitmap;

/**
 * Adapts an MnnDetector to DetectorRunner. The backend name is fixed when the detector is wrapped.
 */
public final class InferenceEngine$createMnnDetector$1 implements InferenceEngine.DetectorRunner {
    public final String name;
    public final MnnDetector detector;

    public InferenceEngine$createMnnDetector$1(MnnDetector detector) {
        super();
        this.detector = detector;
        this.name = detector.backendName;
    }

    @Override
    public LetterboxTransform preprocess(Bitmap bitmap) {
        // The transform depends only on the bitmap size. prepareInput fills the model input from
        // the bitmap.
        var transform = new LetterboxTransform(bitmap.getWidth(), bitmap.getHeight());
        this.detector.prepareInput(bitmap, transform);
        return transform;
    }

    @Override
    public float[] run() {
        return this.detector.run();
    }

    @Override
    public String backendName() {
        return this.name;
    }

    @Override
    public void close() {
        this.detector.close();
    }
}
