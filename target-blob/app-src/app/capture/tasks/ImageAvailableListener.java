package app.capture.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;

import com.evdador.android.capture.CaptureRect;
import com.evdador.android.capture.ImageFrameConverter;
import com.evdador.android.capture.OverlayCaptureRegion;
import com.evdador.android.capture.OverlayCaptureRegions;
import com.evdador.android.capture.ScreenCaptureService;
import com.evdador.android.diagnostics.TrackerFailureCode;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.ranges.RangesKt;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final ScreenCaptureService service;

    public ImageAvailableListener(ScreenCaptureService screenCaptureService) {
        this.service = screenCaptureService;
    }

    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        ScreenCaptureService service = this.service;
        ScreenCaptureService.Companion companion = ScreenCaptureService.companion;
        // acquireLatestImage skips older queued frames; null means no frame is ready.
        Image image = imageReader.acquireLatestImage();
        if (image != null) {
            long elapsedNanos = SystemClock.elapsedRealtimeNanos();
            // Elapsed-realtime nanoseconds to milliseconds, e.g. 3,250,000,000 ns -> 3250 ms.
            long nowMillis = elapsedNanos / 1000000;
            OverlayCaptureRegions overlayRegions = service.overlayRegions;
            int width = image.getWidth();
            int height = image.getHeight();
            ArrayList arrayList = null;
            synchronized (overlayRegions) {
                collect:
                {
                    if (width <= 0 || height <= 0) {
                        break collect;
                    }
                    // Masks are only built once every overlay window has reported its region.
                    Iterator it = overlayRegions.windows.values().iterator();
                    while (it.hasNext()) {
                        if (((OverlayCaptureRegion) it.next()) == null) {
                            break collect;
                        }
                    }
                    // Regions updated less than 200 ms ago count as still moving, so the frame is
                    // skipped.
                    if (nowMillis - overlayRegions.lastUpdateTime < 200) {
                        break collect;
                    }
                    Iterable iterableValues = overlayRegions.windows.values();
                    ArrayList regions = new ArrayList();
                    for (Object value : iterableValues) {
                        if (value != null) {
                            regions.add(value);
                        }
                    }
                    // Regions measured on a screen of another aspect ratio cannot be mapped onto this frame.
                    for (Object value : regions) {
                        OverlayCaptureRegion overlayCaptureRegion = (OverlayCaptureRegion) value;
                        int screenWidth = overlayCaptureRegion.screenWidth;
                        if (screenWidth <= 0) {
                            break collect;
                        }
                        int screenHeight = overlayCaptureRegion.screenHeight;
                        // E.g. a 1080x2400 frame (0.45) against a 1080x2340 screen (0.4615)
                        // differs by 0.0115, over the 0.01 tolerance.
                        if (screenHeight <= 0 || Math.abs((double) width / height - (double) screenWidth / screenHeight) > 0.01d) {
                            break collect;
                        }
                    }
                    // A pending render consumes this frame and clears the flag, so the next
                    // settled frame is used.
                    if (overlayRegions.needsRender) {
                        overlayRegions.needsRender = false;
                        break collect;
                    }
                    arrayList = new ArrayList();
                    for (Object value : regions) {
                        OverlayCaptureRegion overlayCaptureRegion = (OverlayCaptureRegion) value;
                        CaptureRect captureRect = overlayCaptureRegion.bounds;
                        CaptureRect mappedRect;
                        if (captureRect != null) {
                            // Scale from overlay coordinates to frame pixels, clamped to the frame.
                            double scaleX = (double) width / overlayCaptureRegion.screenWidth;
                            double scaleY = (double) height / overlayCaptureRegion.screenHeight;
                            // Floor on left/top and ceil on right/bottom widen the rect so partly
                            // covered pixels are masked too. E.g. scale 1.5: left 101 -> 151,
                            // right 201 -> 302.
                            int left = RangesKt.coerceIn((int) Math.floor(captureRect.left * scaleX), 0, width);
                            int top = RangesKt.coerceIn((int) Math.floor(captureRect.top * scaleY), 0, height);
                            int right = RangesKt.coerceIn((int) Math.ceil(captureRect.right * scaleX), 0, width);
                            int bottom = RangesKt.coerceIn((int) Math.ceil(captureRect.bottom * scaleY), 0, height);
                            mappedRect = new CaptureRect(left, top, right, bottom);
                            // Rects that collapse to zero width or height after clamping are
                            // dropped.
                            if (left >= right || top >= bottom) {
                                mappedRect = null;
                            }
                        } else {
                            mappedRect = null;
                        }
                        if (mappedRect != null) {
                            arrayList.add(mappedRect);
                        }
                    }
                }
            }
            // null means a check above failed. An empty list means no region had usable bounds,
            // and the frame goes on unmasked.
            if (arrayList == null) {
                image.close();
                return;
            }
            // The account and interval checks come first, so the in-flight flag is claimed only
            // for a frame that will be used. FrameInferenceTask releases it, or the failure path
            // below does.
            if (!service.accountReady.get() || nowMillis - service.lastCaptureTime < 500 || !service.running.compareAndSet(false, true)) {
                image.close();
                return;
            }
            Bitmap rotatedBitmap;
            try {
                Bitmap bitmap = ImageFrameConverter.toBitmap(image);
                if (!arrayList.isEmpty()) {
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    // Opaque black (0xFF000000) paints over each overlay region so its pixels
                    // don't reach inference.
                    paint.setColor(-16777216);
                    Iterator rects = arrayList.iterator();
                    while (rects.hasNext()) {
                        CaptureRect captureRect2 = (CaptureRect) rects.next();
                        canvas.drawRect(captureRect2.left, captureRect2.top, captureRect2.right, captureRect2.bottom, paint);
                    }
                }
                // Normalises rotation to 0..359, e.g. -90 -> 270 and 450 -> 90.
                int degrees = ((int) service.gameConfig.orientation.degrees.intValue()) % 360;
                if (degrees < 0) {
                    degrees += 360;
                }
                if (degrees == 0) {
                    rotatedBitmap = bitmap;
                } else {
                    int width2 = bitmap.getWidth();
                    int height2 = bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width2, height2, matrix, true);
                }
                // createBitmap may hand back its source, so the original is recycled only when a
                // distinct bitmap came back.
                if (rotatedBitmap != bitmap) {
                    bitmap.recycle();
                }
                // Set only on success, so a failed read does not delay the next attempt.
                service.lastCaptureTime = nowMillis;
            } catch (Throwable error) {
                // On failure the in-flight flag is released before reporting. The image is closed
                // whether or not reporting throws.
                try {
                    service.running.set(false);
                    service.reportFailure(TrackerFailureCode.FRAME_READ_FAILED, error);
                } catch (Throwable failure) {
                    try {
                        image.close();
                    } catch (Throwable closeError) {
                        ResultKt.createFailure(closeError);
                    }
                    throw failure;
                }
                try {
                    image.close();
                } catch (Throwable closeError) {
                    ResultKt.createFailure(closeError);
                }
                return;
            }
            try {
                image.close();
            } catch (Throwable closeError) {
                ResultKt.createFailure(closeError);
            }
            // The image is already closed. The task now owns rotatedBitmap and the in-flight flag.
            service.captureExecutor.execute(new FrameInferenceTask(service, rotatedBitmap, nowMillis, elapsedNanos));
        }
    }
}
