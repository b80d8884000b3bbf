package standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IVirtualDisplayCallback;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Display;
import android.view.Surface;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Stands in for the device screen that MediaProjection captures. grant() is the consent dialog's
 * answer (a projection token the framework's own MediaProjection code accepts); the VirtualDisplay
 * the app creates is remembered, and push() puts a bitmap on it: the app's own ImageReader gets a
 * frame whose plane 0 holds the bitmap's pixels with padded rows, as on a device, and its
 * OnImageAvailableListener runs on the app's handler. revoke() is the user stopping the sharing.
 * Register the shadows in {@link #SHADOWS} with @Config.
 */
public final class ScreenFrameSource {
    private ScreenFrameSource() {
    }

    public static final Class<?>[] SHADOWS = {ShadowVirtualDisplaySink.class, ShadowFrameImageReader.class, ShadowFramePlanes.class};

    /** Row stride is rounded up to this many pixels. */
    static final int ROW_ALIGN_PIXELS = 64;

    private static volatile VirtualDisplay display;
    private static volatile int[] frameArgb;
    private static volatile int frameWidth;
    private static volatile int frameHeight;
    private static volatile Projection projection;

    /** Server side of the projection token: keeps the app's callback so the sharing can end. */
    static final class Projection extends IMediaProjection.Default {
        volatile IMediaProjectionCallback callback;

        @Override
        public void start(IMediaProjectionCallback cb) {
            callback = cb;
        }

        @Override
        public void stop() throws RemoteException {
            IMediaProjectionCallback cb = callback;
            callback = null;
            if (cb != null) {
                cb.onStop();
            }
        }
    }

    public static void reset() {
        display = null;
        frameArgb = null;
        projection = null;
    }

    /** The data Intent the consent dialog hands back with RESULT_OK. */
    public static Intent grant() {
        Projection granted = new Projection();
        projection = granted;
        Binder token = new Binder();
        token.attachInterface(granted, IMediaProjection.Stub.DESCRIPTOR);
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        return new Intent().putExtras(extras);
    }

    /** The virtual display the app captures into, while it lives. */
    public static VirtualDisplay display() {
        VirtualDisplay vd = display;
        return vd != null && vd.getToken() != null && vd.getSurface() != null ? vd : null;
    }

    /** The user stops the sharing: the app's MediaProjection.Callback#onStop follows. */
    public static void revoke() throws RemoteException {
        projection.stop();
    }

    /** Puts one frame on the screen; the app's ImageReader listener is posted to its handler. */
    public static void push(Bitmap frame) {
        VirtualDisplay vd = display();
        if (vd == null) {
            throw new IllegalStateException("no live virtual display");
        }
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        frameWidth = w;
        frameHeight = h;
        frameArgb = pixels;
        Surface surface = vd.getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
    }

    /**
     * Plane 0 for a reader of w x h from the last frame (outside it transparent black), in the byte
     * order this host's Bitmap.copyPixelsFromBuffer reads.
     */
    static ByteBuffer planeBytes(int w, int h, int rowStride) {
        int[] src = frameArgb;
        int fw = frameWidth;
        int fh = frameHeight;
        ByteBuffer out = ByteBuffer.allocateDirect(rowStride * h);
        int[] row = new int[w];
        Bitmap rowBitmap = Bitmap.createBitmap(w, 1, Bitmap.Config.ARGB_8888);
        ByteBuffer rowBytes = ByteBuffer.allocate(w * 4).order(ByteOrder.nativeOrder());
        for (int y = 0; y < h; y++) {
            java.util.Arrays.fill(row, 0);
            if (src != null && y < fh) {
                System.arraycopy(src, y * fw, row, 0, Math.min(w, fw));
            }
            rowBytes.clear();
            rowBitmap.setPixels(row, 0, w, 0, 0, w, 1);
            rowBitmap.copyPixelsToBuffer(rowBytes);
            out.position(y * rowStride);
            out.put(rowBytes.array(), 0, w * 4);
        }
        out.rewind();
        return out;
    }

    /** Remembers each VirtualDisplay the app creates. */
    @Implements(VirtualDisplay.class)
    public static class ShadowVirtualDisplaySink {
        @RealObject
        VirtualDisplay real;

        @Implementation
        protected void __constructor__(DisplayManagerGlobal global, Display d, IVirtualDisplayCallback token, Surface surface) {
            Shadow.invokeConstructor(VirtualDisplay.class, real,
                    ClassParameter.from(DisplayManagerGlobal.class, global), ClassParameter.from(Display.class, d),
                    ClassParameter.from(IVirtualDisplayCallback.class, token), ClassParameter.from(Surface.class, surface));
            display = real;
        }
    }

    /** Robolectric's own ImageReader shadow, whose surface posts fire the listener, in any graphics mode. */
    @Implements(value = ImageReader.class, isInAndroidSdk = false)
    public static class ShadowFrameImageReader extends ShadowImageReader {
        @Implementation(minSdk = Build.VERSION_CODES.VANILLA_ICE_CREAM)
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static void nativeClassInit() {
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                reflector(ImageReaderStatics.class).nativeClassInit();
            }
        }

        @ForType(ImageReader.class)
        interface ImageReaderStatics {
            @Static
            @Direct(format = Direct.DirectFormat.NATIVE)
            void nativeClassInit();
        }
    }

    /** Gives each acquired image its plane 0, built from the last pushed frame. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class ShadowFramePlanes extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws Exception {
            ImageReader reader = ReflectionHelpers.getField(image, "this$0");
            int w = reader.getWidth();
            int h = reader.getHeight();
            int rowStride = (w + ROW_ALIGN_PIXELS - 1) / ROW_ALIGN_PIXELS * ROW_ALIGN_PIXELS * 4;
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane", true, image.getClass().getClassLoader());
            Constructor<?> ctor = planeClass.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            ctor.setAccessible(true);
            Object planes = Array.newInstance(planeClass, 1);
            Array.set(planes, 0, ctor.newInstance(image, rowStride, 4, planeBytes(w, h, rowStride)));
            return planes;
        }
    }
}
