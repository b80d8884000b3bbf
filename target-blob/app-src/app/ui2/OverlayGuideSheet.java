package app.ui2;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evdador.android.MainActivity;
import com.evdador.android.R;

import java.util.ArrayList;

import app.config.OrientationSetter;
import app.rules.Direction;
import app.ui.kit.UiComponents;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import color.AnimMath;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Builds the orientation sheet contents into the sheet layout. The dialog argument is passed to
 * the header and to the confirm action.
 */
public final class OverlayGuideSheet implements Function2 {
    public final MainActivity $context;
    public final Direction $direction;
    public final Ref.ObjectRef $choices;
    public final OrientationSetter $onDone;

    public OverlayGuideSheet(MainActivity mainActivity, Direction direction, Ref.ObjectRef choices, OrientationSetter doneCallback) {
        this.$context = mainActivity;
        this.$direction = direction;
        this.$choices = choices;
        this.$onDone = doneCallback;
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        LinearLayout linearLayout = (LinearLayout) receiver;
        BottomSheetDialog sectionData = (BottomSheetDialog) argument;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$showPaperSheet");
        Intrinsics.checkNotNullParameter(sectionData, "dialog");
        MainActivity mainActivity = this.$context;
        linearLayout.addView(UiComponents.createHorizontalLayout(mainActivity, new DialogContentBuilder(mainActivity, "悬浮窗", sectionData, 4)));
        ImageView imageView = new ImageView(mainActivity);
        Direction direction = this.$direction;
        // Icon and content description both come from the direction given at construction.
        imageView.setImageResource(AnimMath.directionIcon(direction));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        StringBuilder sb = new StringBuilder();
        sb.append(AnimMath.directionLabel(direction));
        sb.append("方向示意图");
        imageView.setContentDescription(sb.toString());
        FrameLayout frameLayout = new FrameLayout(mainActivity);
        frameLayout.setBackground(UiComponents.buildBackgroundWithDefaults(mainActivity, 0, 0, null, 15));
        frameLayout.setPadding(0, UiComponents.dpToPx(mainActivity, 14), 0, UiComponents.dpToPx(mainActivity, 14));
        // Full width and a fixed 220dp height. Neither depends on the image's own size.
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(-1, UiComponents.dpToPx(mainActivity, 220)));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = UiComponents.dpToPx(mainActivity, 8);
        linearLayout.addView(frameLayout, layoutParams);
        TextView titleView = UiComponents.createStyledText(mainActivity, "游戏画面朝向", 17.0f, 0, 12);
        UiComponents.applyFontWeight(titleView, 600);
        UiComponents.applyVerticalMargins(titleView, 20, 2);
        linearLayout.addView(titleView);
        TextView descriptionView = UiComponents.createStyledText(mainActivity, "方向要与游戏画面一致，才能正确识别手牌、正常显示悬浮窗。", 13.0f, R.color.text_secondary, 8);
        descriptionView.setLineSpacing(UiComponents.dpToPxFloat(mainActivity, 3.0f), 1.0f);
        UiComponents.applyVerticalMargins(descriptionView, 6, 2);
        linearLayout.addView(descriptionView);
        // Starts empty and is handed to RuleLayoutBuilder together with imageView, direction and
        // choices.
        ArrayList arrayList = new ArrayList();
        Ref.ObjectRef choices = this.$choices;
        LinearLayout createHorizontalLayout = UiComponents.createHorizontalLayout(mainActivity, new RuleLayoutBuilder(mainActivity, arrayList, direction, choices, imageView, 1));
        UiComponents.applyVerticalMargins(createHorizontalLayout, 20, 2);
        linearLayout.addView(createHorizontalLayout);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("对照屏幕底部的");
        // Recorded before appending the highlighted word, so both spans cover only that word. The
        // prefix is 7 characters, so the spans run from 7 to 10.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append("小横条");
        spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
        int color = mainActivity.getColor(R.color.text_primary);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), length, spannableStringBuilder.length(), 33);
        spannableStringBuilder.append("，选择与游戏画面一致的朝向。\n大部分游戏为「横向」。");
        TextView hintView = UiComponents.createStyledText(mainActivity, spannableStringBuilder, 12.0f, R.color.text_secondary, 8);
        hintView.setLineSpacing(UiComponents.dpToPxFloat(mainActivity, 3.0f), 1.0f);
        UiComponents.applyVerticalMargins(hintView, 20, 2);
        linearLayout.addView(hintView);
        // The action receives the direction given at construction, along with choices, the dialog
        // and onDone.
        MaterialButton button = UiComponents.createToneButton(mainActivity, "完成", ButtonStyle.DARK, new ConfirmOrientationAction(choices, direction, sectionData, this.$onDone, mainActivity));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, UiComponents.dpToPx(mainActivity, 48));
        buttonParams.topMargin = UiComponents.dpToPx(mainActivity, 20);
        linearLayout.addView(button, buttonParams);
        return Unit.INSTANCE;
    }
}
