package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Base64;
import android.view.View;

import org.json.JSONObject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

/**
 * Draws the captcha background and the movable tile, scaling coordinates from the 300 x 240 image
 * space to the view's size.
 */
public final class PuzzleView extends View {
    public Bitmap backgroundImage;
    public Bitmap tileImage;
    public int tileX;
    public int tileY;
    public int tileWidth;
    public int tileHeight;
    public int xOffset;
    /**
     * Flags 3 combine anti-aliasing and bitmap filtering, which smooths the scaled bitmaps.
     */
    public final Paint paint = new Paint(3);
    public final RectF viewRect = new RectF();
    public final RectF tileRect = new RectF();

    public PuzzleView(Context context) {
        super(context);
    }

    public static Bitmap decodeImage(String value) {
        // Accepts both data URIs and plain base64 payloads
        String base64 = StringsKt.substringAfter(value, "base64,", value);
        Object result;
        // Invalid base64 makes decode throw. That failure becomes a null bitmap instead of an
        // exception.
        try {
            result = Base64.decode(base64, 0);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        byte[] bytes = (byte[]) (result instanceof Result.Failure ? null : result);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Puzzle coordinates are given for a 300 x 240 image
        float scaleX = ((float) getWidth()) / 300.0f;
        float scaleY = ((float) getHeight()) / 240.0f;
        this.viewRect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        Bitmap background = this.backgroundImage;
        if (background != null) {
            canvas.drawBitmap(background, null, this.viewRect, this.paint);
        }
        Bitmap tile = this.tileImage;
        if (tile != null) {
            // xOffset is the slider movement in image units, added before scaling. For example, a
            // view 600 wide gives scaleX 2, so tileX 40 with an offset of 100 is drawn at left
            // 280.
            float left = ((float) (this.tileX + this.xOffset)) * scaleX;
            float top = ((float) this.tileY) * scaleY;
            this.tileRect.set(left, top, (((float) this.tileWidth) * scaleX) + left, (((float) this.tileHeight) * scaleY) + top);
            canvas.drawBitmap(tile, null, this.tileRect, this.paint);
        }
    }

    /**
     * Null data clears both images and all tile geometry. Every new puzzle starts with xOffset 0.
     */
    public final void setPuzzleData(JSONObject data) {
        this.backgroundImage = data != null ? decodeImage(data.optString("image")) : null;
        JSONObject tile = data != null ? data.optJSONObject("tile") : null;
        this.tileImage = (tile == null || tile.optString("image") == null) ? null : decodeImage(tile.optString("image"));
        this.tileX = tile != null ? tile.optInt("x") : 0;
        this.tileY = tile != null ? tile.optInt("y") : 0;
        this.tileWidth = tile != null ? tile.optInt("width") : 0;
        this.tileHeight = tile != null ? tile.optInt("height") : 0;
        this.xOffset = 0;
        invalidate();
    }
}
