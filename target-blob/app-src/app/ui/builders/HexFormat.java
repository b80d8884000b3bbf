package app.ui.builders;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdador.android.R;
import com.evdador.android.inference.AssetModelLoader;
import com.evdador.android.tracking.GameModeKt;
import com.evdador.android.tracking.network.TrackerControlPlaneClient;
import com.evdador.android.tracking.network.TrackerRegionHintResolver;
import com.evdador.android.tracking.protocol.CustomRuntimeProfile;
import com.evdador.android.tracking.protocol.TrackerAiAdviceConfig;
import com.evdador.android.tracking.session.TrackerRuntimeBinding;

import okhttp3.MediaType;

import app.dispatch.DimensionHelpers;
import app.ui.kit.UiComponents;

import java.util.Arrays;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineDispatcher;

import model.Seat;

/**
 * Single-argument callback whose body is selected by {@link #kind}.
 */
public final class HexFormat implements Function1 {
    /**
     * Fixed at construction; each value selects one branch of invoke.
     */
    public final int kind;

    public HexFormat(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Branches that run only for their effects return this shared value.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Yields null when the throwable has no cause.
                return it.getCause();
            case 1:
                String className = ((StackTraceElement) obj).getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "getClassName(...)");
                return StringsKt.startsWith(className, "com.evdador.android.", false);
            case 2:
                Object[] args = new Object[1];
                byte byteValue = (Byte) obj;
                int version = AssetModelLoader.VERSION;
                // Masking widens the signed byte to 0..255, so (byte) -1 becomes 255 and prints as
                // "ff" rather than a sign-extended value.
                args[0] = byteValue & 0xff;
                return String.format("%02x", Arrays.copyOf(args, 1));
            case 3:
                return (CharSequence) GameModeKt.labels.get(((Integer) obj).intValue());
            case 4:
                String it2 = (String) obj;
                MediaType jsonMediaType = TrackerControlPlaneClient.JSON_MEDIA_TYPE;
                Intrinsics.checkNotNullParameter(it2, "it");
                // The input string is only checked; every call yields a new random UUID.
                return UUID.randomUUID().toString();
            case 5:
                Object[] args2 = new Object[1];
                byte byteValue2 = (Byte) obj;
                CustomRuntimeProfile customRuntimeProfile = CustomRuntimeProfile.instance;
                args2[0] = byteValue2 & 0xff;
                return String.format("%02x", Arrays.copyOf(args2, 1));
            case 6:
                // This passes the Byte unmasked; the formatter prints a negative Byte as its
                // unsigned value, so output matches kinds 2 and 5.
                Object[] args3 = new Object[1];
                Byte boxedByte = (Byte) obj;
                args3[0] = boxedByte;
                boxedByte.byteValue();
                TrackerAiAdviceConfig.Companion companion = TrackerAiAdviceConfig.Companion;
                return String.format("%02x", Arrays.copyOf(args3, 1));
            case 7:
                Intrinsics.checkNotNullParameter(obj, "it");
                Random.Default.getClass();
                // The bound is exclusive, so results run from 65536 up to 2147418111 + 65536 =
                // 2147483647, which is Integer.MAX_VALUE; the sum never overflows and never falls
                // below 65536.
                return Random.Default.nextInt(2147418112) + 65536;
            case 8:
                // True only for a null argument.
                return Boolean.valueOf(obj == null);
            case 9:
                TrackerRegionHintResolver.ProbeDebugSnapshot result = (TrackerRegionHintResolver.ProbeDebugSnapshot) obj;
                TrackerRuntimeBinding trackerRuntimeBinding = TrackerRuntimeBinding.INSTANCE;
                Intrinsics.checkNotNullParameter(result, "result");
                return unit;
            case 10:
                LinearLayout vertical = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(vertical, "$this$vertical");
                // 17 is Gravity.CENTER, the vertical and horizontal centre flags combined.
                vertical.setGravity(17);
                Context context = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                vertical.setBackgroundColor(context.getColor(R.color.surface_card));
                vertical.setAlpha(0.94f);
                // The spinner is a fixed 32dp square, converted from dp through the layout's own
                // context.
                vertical.addView(new ProgressBar(vertical.getContext()), new LinearLayout.LayoutParams(DimensionHelpers.layoutDp(vertical, "getContext(...)", 32), DimensionHelpers.layoutDp(vertical, "getContext(...)", 32)));
                Context context2 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                TextView createStyledText = UiComponents.createStyledText(context2, "加载中", 14.0f, R.color.text_secondary, 8);
                // -2 is WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams layoutParamsWw = new LinearLayout.LayoutParams(-2, -2);
                layoutParamsWw.topMargin = DimensionHelpers.layoutDp(vertical, "getContext(...)", 6);
                vertical.addView(createStyledText, layoutParamsWw);
                return unit;
            case 11:
                LinearLayout horizontal = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(horizontal, "$this$horizontal");
                Context context3 = horizontal.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                horizontal.addView(UiComponents.createIcon(context3, R.drawable.ic_md_warning, 13, R.color.notice_accent));
                Context context4 = horizontal.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                TextView createStyledText2 = UiComponents.createStyledText(context4, "请与游戏内每人手牌数一致，否则无法记牌", 12.0f, R.color.notice_accent, 8);
                // Left padding of 5dp keeps the text off the icon added just before it.
                createStyledText2.setPadding(DimensionHelpers.viewDp(createStyledText2, "getContext(...)", 5), 0, 0, 0);
                horizontal.addView(createStyledText2);
                return unit;
            case 12:
                ((Integer) obj).getClass();
                return unit;
            case 13:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 14:
                LinearLayout menuSection = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(menuSection, "$this$menuSection");
                Intrinsics.checkNotNullExpressionValue(menuSection.getContext(), "getContext(...)");
                return unit;
            case 15:
                return (String) GameModeKt.labels.get(((Integer) obj).intValue());
            case 16:
                Seat seat = (Seat) obj;
                Intrinsics.checkNotNullParameter(seat, "seat");
                return seat.label;
            // Any kind outside 0 to 16 lands here; it yields null unless the element is a
            // CoroutineDispatcher.
            default:
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
        }
    }
}
