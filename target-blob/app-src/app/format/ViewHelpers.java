package app.format;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evdador.android.ui.DetailActivity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import binding.Holder;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.evdador.android.MainActivity;
import app.ui.kit.UiComponents;
import app.ui2.RuleLayoutBuilder;

public abstract class ViewHelpers {
    public abstract void onError(Throwable throwable);

    /**
     * Both steps use integer division by 1024. For example, 1536 bytes gives "1 KB" and 1572864
     * bytes gives "1.5 MB". Anything under 1024 bytes is "0 KB". Locale.US keeps the decimal point
     * a period.
     */
    public static final String formatSize(long bytes) {
        long kilobytes = bytes / 1024;
        if (kilobytes >= 1024) {
            Object[] objArr = new Object[1];
            Locale locale = Locale.US;
            objArr[0] = bytes / 1048576.0d;
            return String.format(locale, "%.1f MB", Arrays.copyOf(objArr, 1));
        }
        return kilobytes + " KB";
    }

    public static void addSuppressedCompat(Throwable throwable, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(throwable, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Throwable.addSuppressed rejects self-suppression, so a throwable is never added to
            // itself.
            if (throwable != exception) {
                Integer num = android.os.Build.VERSION.SDK_INT;
                // An unknown SDK level (null) is treated as 19 or higher. Below 19 the reflective
                // method is used. If that method is absent, getMethod throws.
                if (num == null || num.intValue() >= 19) {
                    throwable.addSuppressed(exception);
                    return;
                }
                Method method = Throwable.class.getMethod("addSuppressed", Throwable.class);
                if (method == null) {
                    return;
                }
                method.invoke(throwable, exception);
            }
        } catch (Throwable thrown) {
            // Any failure, including one from the reflective call, propagates without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A transform, when given, wins over every type check. A null element is appended as the text
     * "null".
     */
    public static void appendElement(StringBuilder builder, Object obj, Function1 transform) throws IOException {
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            builder.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            builder.append(((Character) obj).charValue());
        } else {
            builder.append((CharSequence) obj.toString());
        }
    }

    /**
     * toIndex equal to size is allowed, since it is an exclusive end.
     */
    public static final void checkBounds(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    public abstract View findViewById(int id);

    public abstract boolean isReady();

    public abstract void bindHolder(Holder holder);

    public static Intent detailIntent(Context context, String screen) {
        Intent putExtra = new Intent(context, DetailActivity.class).putExtra("screen", screen);
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    public static final TextView createLineSpacedTextView(Context context, CharSequence text, float size, int color, boolean bold) {
        TextView createText = UiComponents.createText(context, text, size, color, bold);
        createText.setLineSpacing(UiComponents.dpToPx(context, 2), 1.0f);
        return createText;
    }

    /**
     * The result's type depends on the count. Zero elements give the shared EmptySet.INSTANCE. One
     * element gives an immutable singleton. Otherwise a LinkedHashSet keeps first-occurrence order
     * and drops duplicates.
     */
    public static Set setOf(Object... elements) {
        int length = elements.length;
        if (length == 0) {
            return EmptySet.INSTANCE;
        } else if (length != 1) {
            LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(elements.length));
            for (Object obj : elements) {
                linkedHashSet.add(obj);
            }
            return linkedHashSet;
        } else {
            Set singleton = Collections.singleton(elements[0]);
            Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
            return singleton;
        }
    }

    public static void showRuleDialog(MainActivity context, String str, Function0 clock, Function1 unaryAction) {
        Dialog dialog = new Dialog(context);
        RuleLayoutBuilder ruleLayoutBuilder = new RuleLayoutBuilder(context, str, unaryAction, dialog, clock, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setContentDescription("规则设置对话框");
        frameLayout.setBackground(UiComponents.buildBackgroundWithDefaults(context, 14, 0, null, 14));
        frameLayout.setClipToOutline(true);
        frameLayout.setElevation((float) UiComponents.dpToPx(context, 12));
        View createVerticalLayout = UiComponents.createVerticalLayout(context, ruleLayoutBuilder);
        frameLayout.addView(createVerticalLayout, new FrameLayout.LayoutParams(-1, -2));

        // FEATURE_NO_TITLE has to be requested before setContentView; a later request throws.
        dialog.requestWindowFeature(1);
        NestedScrollView nestedScrollView = new NestedScrollView(context, null);
        nestedScrollView.setVerticalScrollBarEnabled(false);
        nestedScrollView.addView(frameLayout);
        dialog.setContentView(nestedScrollView, new ViewGroup.LayoutParams(-1, -2));
        // Tapping outside does not dismiss the dialog, so it closes only through its own controls
        // or back.
        dialog.setCanceledOnTouchOutside(false);
        // 90% of the screen width, capped at 360dp. For example, a 1080px screen at density 3
        // gives min(972, 1080) = 972px.
        int min = Math.min((int) (((float) context.getResources().getDisplayMetrics().widthPixels) * 0.9f), UiComponents.dpToPx(context, 360));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the frame's rounded, clipped background show.
            // Flag 2 dims the content behind the dialog.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.addFlags(2);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.5f;
            attributes.gravity = 17;
            attributes.width = min;
            attributes.height = -2;
            attributes.windowAnimations = 0;
            window.setAttributes(attributes);
        }
        dialog.show();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
