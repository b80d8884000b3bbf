package app.ui2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.coroutines.sync.ViewBuilder;
import app.dispatch.DimensionHelpers;
import app.ui.builders.HexFormat;
import app.ui.kit.UiComponents;
import kotlin.jvm.functions.Function1;
import com.evdador.android.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the puzzle card and, as a side effect, stores the puzzle, message, loading and slider
 * views on the controller. Those fields are unset until g runs.
 */
public final class PuzzleSectionBuilder implements Function1 {
    public final PuzzleController host;
    public final int width;
    public final int puzzleHeight;
    public final boolean compact;

    public PuzzleSectionBuilder(PuzzleController puzzleController, int i, int i2, boolean z) {
        this.host = puzzleController;
        this.width = i;
        this.puzzleHeight = i2;
        this.compact = z;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout vertical = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(vertical, "$this$vertical");
        Context context = vertical.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int padding = UiComponents.dpToPx(context, 15);
        vertical.setPadding(padding, padding, padding, padding);
        Context context2 = vertical.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        vertical.setBackground(UiComponents.buildBackgroundWithDefaults(context2, 16, 0, null, 14));
        Context context3 = vertical.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        vertical.setElevation(UiComponents.dpToPxFloat(context3, 18.0f));
        PuzzleController puzzleController = this.host;
        LinearLayout header = UiComponents.createHorizontalLayout(puzzleController.activity, new ViewBuilder(1, puzzleController));
        int width = this.width;
        // The header, frame and slider all use the same width in dp, so their edges line up.
        int headerWidth = DimensionHelpers.dpToPxFromView(vertical, "getContext(...)", width);
        int headerHeight = DimensionHelpers.dpToPxFromView(vertical, "getContext(...)", 44);
        vertical.addView(header, new LinearLayout.LayoutParams(headerWidth, headerHeight));
        Context context4 = vertical.getContext();
        FrameLayout frame = new FrameLayout(context4);
        Context context5 = vertical.getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
        PuzzleView puzzleView = new PuzzleView(context5);
        puzzleController.puzzle = puzzleView;
        // The frame stacks its children in insertion order: puzzle at the bottom, then the
        // message, then the loading overlay on top.
        frame.addView(puzzleView, new FrameLayout.LayoutParams(-1, -1));
        Context context6 = vertical.getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
        TextView message = UiComponents.createText(context6, "", 14.0f, R.color.white, true);
        message.setGravity(17);
        // The message starts hidden and is pinned to the bottom at 34dp high (gravity 80).
        message.setVisibility(8);
        puzzleController.message = message;
        int messageHeight = DimensionHelpers.dpToPxFromView(vertical, "getContext(...)", 34);
        frame.addView(message, new FrameLayout.LayoutParams(-1, messageHeight, 80));
        Context context7 = vertical.getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
        LinearLayout loading = UiComponents.createVerticalLayout(context7, new HexFormat(10));
        puzzleController.loading = loading;
        frame.addView(loading, new FrameLayout.LayoutParams(-1, -1));
        int frameWidth = DimensionHelpers.dpToPxFromView(vertical, "getContext(...)", width);
        int frameHeight = DimensionHelpers.dpToPxFromView(vertical, "getContext(...)", this.puzzleHeight);
        vertical.addView(frame, new LinearLayout.LayoutParams(frameWidth, frameHeight));
        Context context8 = vertical.getContext();
        Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
        PuzzleView puzzle = puzzleController.puzzle;
        if (puzzle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("puzzle");
            throw null;
        }
        // The slider reports an int to the puzzle's setOffset and to the controller's submit.
        CallbackAdapter setOffset = new CallbackAdapter(1, puzzle, PuzzleView.class, "setOffset", "setOffset(I)V", 0, 0, 0);
        CallbackAdapter submit = new CallbackAdapter(1, puzzleController, PuzzleController.class, "submit", "submit(I)V", 0, 0, 1);
        SliderView sliderView = new SliderView(context8, setOffset, submit);
        puzzleController.slider = sliderView;
        int sliderWidth = DimensionHelpers.dpToPxFromView(vertical, "getContext(...)", width);
        Context context9 = vertical.getContext();
        Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
        // Compact mode shrinks the slider from 50dp to 46dp.
        int sliderHeight = UiComponents.dpToPx(context9, this.compact ? 46 : 50);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sliderWidth, sliderHeight);
        // The 4dp top margin separates the slider from the frame.
        params.topMargin = DimensionHelpers.dpToPxFromView(vertical, "getContext(...)", 4);
        vertical.addView(sliderView, params);
        return Unit.INSTANCE;
    }
}
