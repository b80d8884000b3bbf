package com.evdador.android.inference;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Owns one native detector. nativeHandle is 0 once closed; after that, prepareInput and run throw
 * IllegalStateException and close does nothing.
 */
public final class MnnDetector implements AutoCloseable {
    public static final boolean openClAvailable;
    public final String backendName;
    public long nativeHandle;

    public MnnDetector(Context context, byte[] modelBytes, boolean openClEnabled) {
        String absolutePath = new File(context.getFilesDir(), "supertracker-detector-opencl.cache").getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        // OpenCL is requested only when the caller enables it and MNN_CL loaded. The cache file
        // lives in the app files directory.
        long nativeCreate = nativeCreate(modelBytes, absolutePath, openClEnabled && openClAvailable);
        // Native creation reports failure as a 0 handle.
        if (nativeCreate == 0) {
            throw new IllegalArgumentException("MNN detector \u521d\u59cb\u5316\u5931\u8d25");
        }
        this.nativeHandle = nativeCreate;
        this.backendName = nativeBackendName(nativeCreate);
    }

    public final void prepareInput(Bitmap bitmap, LetterboxTransform geometry) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        long j = this.nativeHandle;
        if (j == 0) {
            throw new IllegalStateException("MNN detector \u5df2\u5173\u95ed");
        }
        // Scale and padding let the native side place the bitmap where the letterbox geometry puts
        // it.
        nativePrepare(j, bitmap, geometry.scale, geometry.padX, geometry.padY);
    }

    public final float[] run() {
        long j = this.nativeHandle;
        if (j == 0) {
            throw new IllegalStateException("MNN detector \u5df2\u5173\u95ed");
        }
        return nativeRun(j);
    }

    @Override
    public final void close() {
        long j = this.nativeHandle;
        if (j == 0) {
            return;
        }
        nativeClose(j);
        // Zeroing the handle makes a second close a no-op. Later calls then fail in Java instead
        // of passing a closed handle to native code.
        this.nativeHandle = 0;
    }

    private final native long nativeCreate(byte[] modelBytes, String openClCachePath, boolean enableOpenCl);

    private final native void nativePrepare(long handle, Bitmap bitmap, float scale, float padX, float padY);

    private final native float[] nativeRun(long handle);

    private final native String nativeBackendName(long handle);

    private final native void nativeClose(long handle);

    public static final class Companion {
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }
    }

    static {
        new Companion(0);
        // MNN is required. Any failure here propagates and the class fails to initialise.
        System.loadLibrary("MNN");
        // The OpenCL backend is optional; remember whether its library could be loaded.
        Object loadResult;
        try {
            System.loadLibrary("MNN_CL");
            loadResult = Unit.INSTANCE;
        } catch (Throwable th) {
            loadResult = ResultKt.createFailure(th);
        }
        // Any Throwable from loading MNN_CL, link errors included, only clears this flag.
        openClAvailable = !(loadResult instanceof Result.Failure);
        System.loadLibrary("supertracker_mnn");
    }
}
