package com.evdador.android.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.Image;

/**
 * ImageFrameConverter
 * 将屏幕帧的首个像素平面复制为 ARGB_8888 位图；
 * 若 rowStride 含行尾填充，再裁剪为图像实际宽度。
 */
public final class ImageFrameConverter {

    public static final ImageFrameConverter instance = new ImageFrameConverter();

    private ImageFrameConverter() {
    }

    public static Bitmap toBitmap(android.media.Image image) {
        Image.Plane[] planes = image.getPlanes();
        Image.Plane plane = planes.length == 0 ? null : planes[0];
        if (plane == null) {
            throw new IllegalStateException("屏幕帧没有像素平面");
        }
        // ARGB_8888 needs 4 bytes per pixel. Any other layout cannot be copied directly.
        if (plane.getPixelStride() != 4) {
            throw new IllegalArgumentException(("不支持的 pixelStride=" + plane.getPixelStride()).toString());
        }
        // The width includes row padding. A rowStride of 4352 gives 1088 pixels, so a 1080-wide
        // frame gets cropped.
        int bitmapWidth = plane.getRowStride() / plane.getPixelStride();
        Bitmap raw = Bitmap.createBitmap(bitmapWidth, image.getHeight(), Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer reads from the current position, so the buffer is rewound first.
        plane.getBuffer().rewind();
        raw.copyPixelsFromBuffer(plane.getBuffer());
        if (bitmapWidth == image.getWidth()) {
            return raw;
        }
        // Drawing at the origin drops the padding columns on the right. Only the cropped copy
        // survives.
        Bitmap cropped = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(raw, 0.0f, 0.0f, null);
        raw.recycle();
        return cropped;
    }
}
