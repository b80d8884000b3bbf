package app.ui2;

import android.app.Dialog;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * Callback for the puzzle captcha. Type 0 receives the loaded puzzle data with an error message,
 * and any other type receives the verification result with a message.
 */
public final class CaptchaCallback implements Function2 {
    public final int type;
    public final PuzzleController host;

    public CaptchaCallback(PuzzleController host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                JSONObject data = (JSONObject) obj;
                String message = (String) obj2;
                Dialog dialog = this.host.dialog;
                // Results that arrive after the dialog has closed or been hidden are dropped.
                if (dialog != null && dialog.isShowing()) {
                    JSONObject tile = data != null ? data.optJSONObject("tile") : null;
                    // Without data or a tile object the puzzle cannot be drawn. The loading
                    // indicator is hidden and the given message is shown, or a default text when
                    // it is blank.
                    if (data == null || tile == null) {
                        this.host.loading.setVisibility(8);
                        PuzzleController puzzleController = this.host;
                        String str = message;
                        if (StringsKt.isBlank(str)) {
                            str = "加载失败，请重试";
                        }
                        puzzleController.showMessage(str, false);
                    } else {
                        this.host.payload = data;
                        this.host.puzzle.setPuzzleData(data);
                        SliderView sliderView = this.host.slider;
                        // The slider may only move the tile within the 300 wide image
                        int maxX = (300 - tile.optInt("width")) - tile.optInt("x");
                        // For example, a tile 60 wide at x 40 gives a max of 200. A tile wider
                        // than the remaining room gives a negative value, which is clamped to 0.
                        int i = 0;
                        int maxX2 = maxX < 0 ? 0 : maxX;
                        if (maxX2 >= 0) {
                            i = maxX2;
                        }
                        sliderView.max = i;
                        SliderView sliderView2 = this.host.slider;
                        int num = sliderView2.progress;
                        // Progress is first clamped to the new max, then reset to 0 for the new
                        // puzzle.
                        if (num <= i) {
                            i = num;
                        }
                        sliderView2.setProgress(i);
                        this.host.slider.setProgress(0);
                        this.host.slider.setEnabled(true);
                        this.host.loading.setVisibility(8);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean boolValue = (Boolean) obj;
                String str2 = (String) obj2;
                Dialog dialog2 = this.host.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    boolean ok = boolValue;
                    PuzzleController puzzleController2 = this.host;
                    String str3 = str2;
                    if (StringsKt.isBlank(str3)) {
                        str3 = ok ? "验证通过" : "验证失败，请重试";
                    }
                    puzzleController2.showMessage(str3, ok);
                    // The result message stays visible for one second before the dialog closes or
                    // the puzzle resets.
                    this.host.handler.postDelayed(new DialogDismissTask(ok, this.host), 1000L);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
