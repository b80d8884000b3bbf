package app.inference.creators;

import android.content.Context;

import com.evdador.android.inference.AssetModelLoader;
import com.evdador.android.inference.InferenceEngine;
import com.evdador.android.inference.InferenceEngine$createMnnDetector$1;
import com.evdador.android.inference.MnnDetector;

import kotlin.jvm.functions.Function0;

/**
 * Builds one MNN detector backend for InferenceEngine: kind 0 asks for OpenCL, any other kind for
 * the CPU. The model key is taken from the engine's key supplier each time a backend is built.
 */
public final class DetectorCreator implements Function0 {
    public final InferenceEngine engine;
    public final Context context;
    public final AssetModelLoader loader;
    public final int kind;

    public DetectorCreator(InferenceEngine engine, Context context, AssetModelLoader loader, int kind) {
        this.engine = engine;
        this.context = context;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The supplier yields the 32-byte model key, or null while none has been handed out.
        byte[] key = (byte[]) this.engine.config.invoke();
        return new InferenceEngine$createMnnDetector$1(new MnnDetector(this.context, this.loader.decryptModel(key), this.kind == 0));
    }
}
