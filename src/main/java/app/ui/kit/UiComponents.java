/*
 * Builds the app's views in code: text, rows, sections, cards, buttons, dividers, backgrounds and
 * a switch. Every size is given in dp and turned into pixels by dpToPx, which truncates. Colors
 * are resource ids resolved through the context, so a color id of 0 must be replaced before it
 * reaches getColor. Methods that take a mask read each bit as "use this default instead of the
 * argument" and apply the bits first. ButtonStyle ordinals map to colors in toneTextColor,
 * applyButtonTone and toneBackground, so the three must change together.
 */
package app.ui.kit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.evdador.android.MainActivity;
import com.evdador.android.R;

import app.listeners.CheckedChangeListener;
import overlay.ClickDispatcher;
import overlay.StyleUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import app.dispatch.TaskRunner;
import app.ui2.ButtonStyle;
import app.ui2.DialogContentBuilder;
import app.ui2.LinkSpan;
import app.ui2.PuzzleColor;
import app.ui2.RoundOutline;
import app.ui2.RowBuilder2;
import app.ui2.SettingRowBuilder;
import app.ui2.TouchFeedbackListener;


/** The app's UI kit: view builders and dp helpers that the screens share. */
public final class UiComponents {
    /**
     * The LinearLayout params mean this only fits a LinearLayout parent. createIndentedDivider
     * draws the same line but takes its start margin as an argument.
     */
    public static final View createDivider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(context.getColor(R.color.divider));
        // Full width minus 50 dp start and 16 dp end margins. The 1 dp height truncates to 0 px
        // below density 1.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dpToPx(context, 1));
        layoutParams.setMarginStart(dpToPx(context, 50));
        layoutParams.setMarginEnd(dpToPx(context, 16));
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Shape 1 makes the drawable an oval, so the equal 8 dp width and height give a circle in the
     * danger color, with 6 dp left free after it.
     */
    public static final View createErrorDot(AppCompatActivity context) {
        View view = new View(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(context.getColor(R.color.danger));
        view.setBackground(gradientDrawable);
        // Keeps the dot out of the accessibility tree, since it carries no text.
        view.setImportantForAccessibility(2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(context, 8), dpToPx(context, 8));
        layoutParams.setMarginEnd(dpToPx(context, 6));
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Nothing changes before the delay. TaskRunner kind 7 gets the view and its old foreground,
     * and a view with no foreground passes null.
     */
    public static void flashForeground(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Drawable foreground = view.getForeground();
        // The current foreground is captured now, before the 180 ms delay, and handed to the
        // posted task.
        view.postDelayed(new TaskRunner(7, view, foreground), 180L);
    }

    /**
     * Restyles an existing TextView as a small tag without touching its text. Any color other than
     * PURPLE gets the blue text and fill.
     */
    public static final void styleTag(TextView textView, PuzzleColor puzzleColor, boolean withDot) {
        Context context = textView.getContext();
        textView.setTextSize(11.0f);
        textView.setIncludeFontPadding(false);
        applyFontWeight(textView, 500);
        Intrinsics.checkNotNull(context);
        textView.setTextColor(context.getColor(puzzleColor == PuzzleColor.PURPLE ? R.color.tag_purple_text : R.color.tag_blue_text));
        // The dot variant gets 7 dp side padding instead of 6. The dot uses tag_blue_dot for both
        // tag colors.
        textView.setPadding(dpToPx(context, withDot ? 7 : 6), dpToPx(context, 2), dpToPx(context, withDot ? 7 : 6), dpToPx(context, 3));
        // Mask 8 only selects a 1 dp stroke width, and with num null no stroke is drawn, so the
        // tag is a plain fill with 4 dp corners.
        textView.setBackground(buildBackgroundWithDefaults(context, 4, puzzleColor == PuzzleColor.PURPLE ? R.color.tag_purple_background : R.color.tag_blue_background, null, 8));
        if (withDot) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(1);
            gradientDrawable.setColor(context.getColor(R.color.tag_blue_dot));
            gradientDrawable.setSize(dpToPx(context, 6), dpToPx(context, 6));
            // The dot is the start compound drawable, so it moves to the right in right-to-left
            // layouts. It needs the setSize above because compound drawables take their intrinsic
            // bounds.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(gradientDrawable, null, null, null);
            textView.setCompoundDrawablePadding(dpToPx(context, 5));
        }
    }

    /**
     * textSize is in sp, because setTextSize with one argument uses scaled pixels. Font padding is
     * off so the text box fits the glyphs closely.
     */
    public static final TextView createText(Context context, CharSequence charSequence, float textSize, int colorRes, boolean bold) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(charSequence, "value");
        TextView textView = new TextView(context);
        textView.setText(charSequence);
        textView.setTextSize(textSize);
        textView.setTextColor(context.getColor(colorRes));
        if (bold) {
            // Style 1 applies bold to the current typeface; a later applyFontWeight call replaces
            // it.
            textView.setTypeface(textView.getTypeface(), 1);
        }
        textView.setIncludeFontPadding(false);
        return textView;
    }

    /**
     * Bit 4 forces text_primary over colorRes. Text is bold unless bit 8 is set. Example: mask 8
     * keeps colorRes and uses normal weight.
     */
    public static TextView createStyledText(Context context, CharSequence charSequence, float textSize, int colorRes, int mask) {
        int color;
        if ((mask & 4) != 0) {
            color = R.color.text_primary;
        } else {
            color = colorRes;
        }
        boolean bold = true;
        if ((mask & 8) != 0) {
            bold = false;
        }
        return createText(context, charSequence, textSize, color, bold);
    }

    /**
     * Truncates toward zero. For example, 50 dp at density 2.625 gives 131, and 1 dp at density
     * 0.75 gives 0.
     */
    public static final int dpToPx(Context context, int dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Negative dp also truncates toward zero: -1 dp at density 2.625 gives -2.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Keeps the fraction, unlike dpToPx.
     */
    public static final float dpToPxFloat(Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Below API 28 only normal and bold exist, so weights of 600 and up become bold and 500
     * renders as normal.
     */
    public static final void applyFontWeight(TextView textView, int weight) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Typeface create;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            create = StyleUtils.createTypeface(weight);
        } else {
            // Below API 28 the new typeface starts from Typeface.DEFAULT, so a family or bold
            // style set earlier, as createText does, is dropped.
            int style = 0;
            if (weight >= 600) {
                style = 1;
            }
            create = Typeface.create(Typeface.DEFAULT, style);
        }
        textView.setTypeface(create);
    }

    /**
     * Colors follow the ButtonStyle declaration order, so reordering the enum changes them. Any
     * ordinal above 3 throws.
     */
    public static final int toneTextColor(ButtonStyle buttonStyle) {
        Intrinsics.checkNotNullParameter(buttonStyle, "<this>");
        int ordinal = buttonStyle.ordinal();
        // Returns a color resource id, not a color; callers resolve it with getColor.
        if (ordinal == 0) {
            return R.color.text_primary;
        }
        if (ordinal == 1) {
            return R.color.on_brand_primary;
        }
        if (ordinal == 2) {
            return R.color.text_tertiary;
        }
        if (ordinal == 3) {
            return R.color.danger;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The builder runs before the layout is returned, so any children it adds are already in
     * place.
     */
    public static final LinearLayout createVerticalLayout(Context context, Function1 builder) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // No layout params are set here, so the parent's defaults apply when the layout is added
        // unless the builder or the caller sets params.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        builder.invoke(linearLayout);
        return linearLayout;
    }

    public static final TextView createTitle(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // A null title passes this method but fails the non-null check in createText.
        return createText(context, str, 22.0f, R.color.text_primary, true);
    }

    public static final View createIndentedDivider(AppCompatActivity activity, int marginStart) {
        View view = new View(activity);
        view.setBackgroundColor(activity.getColor(R.color.divider));
        // Full width and 1 dp tall. marginStart is in dp; for example, 16 at density 3 gives 48
        // px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dpToPx(activity, 1));
        layoutParams.setMarginStart(dpToPx(activity, marginStart));
        view.setLayoutParams(layoutParams);
        return view;
    }

    public static final LinearLayout createHorizontalLayout(Context context, Function1 builder) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        // Gravity 16 centers children vertically, so an icon and text of different heights line up
        // on their middles.
        linearLayout.setGravity(16);
        builder.invoke(linearLayout);
        return linearLayout;
    }

    public static final AppCompatImageView createIcon(Context context, int imageRes, int sizeDp, int tintRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        AppCompatImageView iconView = new AppCompatImageView(context);
        iconView.setImageResource(imageRes);
        iconView.setImageTintList(ColorStateList.valueOf(context.getColor(tintRes)));
        // CENTER_INSIDE only scales an image down, never up, so a small image keeps its own size
        // inside the sizeDp square. The tint colors every opaque pixel.
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(context, sizeDp), dpToPx(context, sizeDp)));
        return iconView;
    }

    /**
     * The caption is added only for a non-null title. The card gets zero inner padding.
     */
    public static final LinearLayout createSection(Context context, String str, Function1 builder) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        if (str != null) {
            TextView createCaption = createCaption(context, str);
            // The caption sits 4 dp in from both sides and 10 dp above the card; a null title
            // leaves only the card.
            createCaption.setPadding(dpToPx(context, 4), 0, dpToPx(context, 4), dpToPx(context, 10));
            linearLayout.addView(createCaption);
        }
        linearLayout.addView(createCard(context, 0, builder));
        return linearLayout;
    }

    /**
     * A caption above the given view, for sections inside a card that the caller already has.
     */
    public static final LinearLayout createSection(Context context, String str, View view) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(0, dpToPx(context, 12), 0, dpToPx(context, 12));
        linearLayout.addView(createCaption(context, str));
        // These params replace any the view already had: the view spans the full width, 8 dp below
        // the caption. A null str fails the check in createCaption.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = dpToPx(context, 8);
        linearLayout.addView(view, layoutParams);
        return linearLayout;
    }

    public static final MaterialButton createDarkButton(Context context, String str, Function0 onClick) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The DARK colors come from applyButtonTone, which createToneButton calls.
        MaterialButton createToneButton = createToneButton(context, str, ButtonStyle.DARK, onClick);
        // Raises the 48 dp minimum set by createToneButton to 52 dp.
        createToneButton.setMinHeight(dpToPx(context, 52));
        return createToneButton;
    }

    public static final MaterialButton createToneButton(Context context, String str, ButtonStyle buttonStyle, Function0 onClick) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(str, "label");
        Intrinsics.checkNotNullParameter(buttonStyle, "tone");
        MaterialButton materialButton = new MaterialButton(context, null);
        materialButton.setText(str);
        materialButton.setGravity(17);
        materialButton.setTextAlignment(4);
        materialButton.setAllCaps(false);
        materialButton.setTextSize(16.0f);
        // Weight 600 keeps the label bold below API 28 too, where applyFontWeight maps 600 and up
        // to bold.
        applyFontWeight(materialButton, 600);
        materialButton.setCornerRadius(dpToPx(context, 10));
        materialButton.setMinHeight(dpToPx(context, 48));
        // Zero insets let the background fill the whole minimum height.
        materialButton.setInsetTop(0);
        materialButton.setInsetBottom(0);
        materialButton.setIconSize(dpToPx(context, 14));
        materialButton.setIconPadding(dpToPx(context, 8));
        // Icon gravity 2 puts an icon beside the start of the text rather than at the button's
        // edge; this method sets no icon itself.
        materialButton.setIconGravity(2);
        // No state list animator and zero elevation keep the button flat in every state.
        materialButton.setStateListAnimator(null);
        materialButton.setElevation(0.0f);
        // Colors are applied after shape and sizes. applyButtonTone throws for an unknown tone, so
        // a bad tone fails before the click listener is attached.
        applyButtonTone(materialButton, buttonStyle);
        // Clicks go through ClickDispatcher with onClick and kind 6; a later setOnClickListener on
        // the button replaces it.
        materialButton.setOnClickListener(new ClickDispatcher(onClick, 6));
        return materialButton;
    }

    public static final void consumeTouches(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // A view keeps only one touch listener, so this replaces any listener set before.
        view.setOnTouchListener(new TouchFeedbackListener());
    }

    /**
     * Mask bits 4, 8 and 16 reset str2, view and onClick to null. Other bits are ignored.
     */
    public static LinearLayout createRow(Context context, int iconRes, String str, String str2, View view, Function0 onClick, int mask) {
        if ((mask & 4) != 0) {
            str2 = null;
        }
        if ((mask & 8) != 0) {
            view = null;
        }
        if ((mask & 16) != 0) {
            onClick = null;
        }
        Intrinsics.checkNotNullParameter(context, "<this>");
        // All masking runs before the context check, so SettingRowBuilder receives the nulled
        // values. Example: mask 28 (4+8+16) drops str2, view and onClick, leaving the icon and
        // str.
        return createHorizontalLayout(context, new SettingRowBuilder(context, iconRes, view, onClick, str, str2));
    }

    public static final ScrollView createScrollContainer(AppCompatActivity activity, int horizontalPadding, Function1 builder) {
        ScrollView scrollView = new ScrollView(activity);
        // Fill viewport stretches short content to full height. Unclipped padding lets content
        // scroll through the 4 dp top and 28 dp bottom padding.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setClipToPadding(false);
        scrollView.setPadding(dpToPx(activity, horizontalPadding), dpToPx(activity, 4), dpToPx(activity, horizontalPadding), dpToPx(activity, 28));
        // A ScrollView takes only one direct child, so adding another view to the result throws;
        // put content in through the builder instead.
        scrollView.addView(createVerticalLayout(activity, builder), -1, -2);
        return scrollView;
    }

    public static final TextView createCaption(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(str, "value");
        TextView createStyledText = createStyledText(context, str, 12.0f, R.color.text_tertiary, 8);
        // Mask 8 gives non-bold text in text_tertiary, and then weight 500 replaces the typeface.
        // Letter spacing is in ems, so 0.025 adds a fortieth of the text size between letters.
        applyFontWeight(createStyledText, 500);
        createStyledText.setLetterSpacing(0.025f);
        return createStyledText;
    }

    /**
     * Walks the whole subtree; the recursion depth equals the view tree depth.
     */
    public static final void setEnabledRecursive(View view, boolean enabled) {
        // The view is switched before its children, so a parent and its whole subtree end in the
        // same state; disabling a parent alone would not reach them.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                setEnabledRecursive(childAt, enabled);
            }
        }
    }

    /**
     * Replaces any existing layout params with full width and wrapped height, so earlier widths,
     * weights or gravity are lost.
     */
    public static final void setVerticalMargins(View view, int top, int bottom) {
        Context context = view.getContext();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        Intrinsics.checkNotNull(context);
        // top and bottom are in dp and truncate as in dpToPx. Any start or end margins the view
        // had are gone.
        layoutParams.topMargin = dpToPx(context, top);
        layoutParams.bottomMargin = dpToPx(context, bottom);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Bottom is not a parameter: it is 12 dp unless bit 2 is set, which makes it 0. Bit 1 resets
     * top to 0. Example: mask 1 gives top 0 and bottom 12.
     */
    public static void applyVerticalMargins(View view, int top, int mask) {
        if ((mask & 1) != 0) {
            top = 0;
        }
        int bottom;
        if ((mask & 2) == 0) {
            bottom = 12;
        } else {
            bottom = 0;
        }
        // Example: top 8 with mask 2 gives top 8 and bottom 0; mask 3 gives 0 and 0.
        setVerticalMargins(view, top, bottom);
    }

    public static final void applyButtonTone(MaterialButton materialButton, ButtonStyle buttonStyle) {
        int backgroundColor;
        Intrinsics.checkNotNullParameter(materialButton, "<this>");
        Intrinsics.checkNotNullParameter(buttonStyle, "tone");
        Context context = materialButton.getContext();
        Intrinsics.checkNotNull(context);
        // Text and icon share one single-color list, so they match and keep the same color in
        // pressed and disabled states.
        ColorStateList valueOf = ColorStateList.valueOf(context.getColor(toneTextColor(buttonStyle)));
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
        materialButton.setTextColor(valueOf);
        materialButton.setIconTint(valueOf);
        // Ordinals 0 and 3 share surface_card, and other ordinals throw as in toneTextColor.
        int ordinal = buttonStyle.ordinal();
        if (ordinal == 0) {
            backgroundColor = R.color.surface_card;
        } else if (ordinal == 1) {
            backgroundColor = R.color.brand_primary;
        } else if (ordinal == 2) {
            backgroundColor = R.color.surface_tint;
        } else if (ordinal == 3) {
            backgroundColor = R.color.surface_card;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // The tint replaces the default Material background color in every state.
        materialButton.setBackgroundTintList(ColorStateList.valueOf(context.getColor(backgroundColor)));
        // Only PLAIN and DESTRUCTIVE get a 1 dp border. The stroke color below is set for every
        // tone but shows nothing at width 0.
        materialButton.setStrokeWidth(buttonStyle == ButtonStyle.PLAIN || buttonStyle == ButtonStyle.DESTRUCTIVE ? dpToPx(context, 1) : 0);
        materialButton.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.surface_border)));
        // DARK uses a fixed translucent gray ripple at alpha 36 of 255.
        materialButton.setRippleColor(ColorStateList.valueOf(buttonStyle == ButtonStyle.DARK ? Color.argb(36, 128, 128, 128) : context.getColor(R.color.surface_tint)));
    }

    public static final LinearLayout createActionRow(View icon, TextView rightTextView, MainActivity activity, String title, String subTitle, Function0 onClick) {
        // RowBuilder2 gets every argument and fills the row; the activity also serves as the row's
        // context.
        return createHorizontalLayout(activity, new RowBuilder2(icon, rightTextView, activity, title, subTitle, onClick));
    }

    /**
     * Bit 1 resets radius to 0. The white mask only bounds the ripple; its color is never drawn.
     */
    public static RippleDrawable createRippleBackground(Context context, int radius, int mask) {
        if ((mask & 1) != 0) {
            radius = 0;
        }
        Intrinsics.checkNotNullParameter(context, "<this>");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        // The radius is in dp and truncated; with mask bit 1 set, the ripple has square corners.
        gradientDrawable.setCornerRadius((float) dpToPx(context, radius));
        gradientDrawable.setColor(-1);
        // The content layer is null, so only the ripple draws and nothing shows at rest.
        RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(context.getColor(R.color.surface_tint)), null, gradientDrawable);
        // -1 lets the ripple size itself to its bounds.
        rippleDrawable.setRadius(-1);
        return rippleDrawable;
    }

    public static final FrameLayout wrapInFrame(Context context, View view) {
        FrameLayout frameLayout = new FrameLayout(context);
        // Mask 8 only selects a 1 dp stroke width and num is null, so the frame is a plain
        // surface_tint fill with 8 dp corners. Its LinearLayout params fit only a LinearLayout
        // parent.
        frameLayout.setBackground(buildBackgroundWithDefaults(context, 8, R.color.surface_tint, null, 8));
        // 4 hides the frame and all its children from accessibility services.
        frameLayout.setImportantForAccessibility(4);
        frameLayout.addView(view, new FrameLayout.LayoutParams(-2, -2, 17));
        // A fixed 40 dp square; the child is centered at its own size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(context, 40), dpToPx(context, 40));
        frameLayout.setLayoutParams(layoutParams);
        return frameLayout;
    }

    /**
     * Focused gives a surface_card fill with a 1.5 dp accent_blue stroke. Unfocused (mask 14)
     * gives surface_card with a 1 dp surface_border stroke. The passed colorRes 0 is always
     * replaced.
     */
    public static GradientDrawable createFieldBackground(Context context, boolean focused) {
        Integer num;
        if (focused) {
            num = Integer.valueOf(R.color.accent_blue);
        } else {
            num = null;
        }
        // The radius stays 10 dp because bit 1 is never set. The focused 1.5 dp stroke is 3 px at
        // density 2 but truncates to 1 px at density 1.
        return buildBackgroundWithDefaults(context, 10, 0, num, focused ? 2 : 14);
    }

    public static final LinearLayout createContentRow(AppCompatActivity activity, String str, View view) {
        Intrinsics.checkNotNullParameter(view, "content");
        return createHorizontalLayout(activity, new DialogContentBuilder(activity, str, view, 8));
    }

    public static MaterialSwitch createSwitch(Context context, boolean checked, Function1 onCheckedChange) {
        MaterialSwitch switchMaterial = new MaterialSwitch(context);
        switchMaterial.setChecked(checked);
        // Zero minimums let the switch shrink to its content size.
        switchMaterial.setMinimumWidth(0);
        switchMaterial.setMinimumHeight(0);
        switchMaterial.setThumbTintList(ColorStateList.valueOf(context.getColor(R.color.white)));
        // The empty state set matches every state, so it must stay last or the first color never
        // applies.
        switchMaterial.setTrackTintList(new ColorStateList(new int[][]{new int[]{16842912}, new int[0]}, new int[]{context.getColor(R.color.accent_blue), context.getColor(R.color.switch_track_off)}));
        // Color 0 is fully transparent, which hides the track decoration.
        switchMaterial.setTrackDecorationTintList(ColorStateList.valueOf(0));
        // setChecked runs before the listener is attached, so the starting state never reaches
        // onCheckedChange; later changes reach it through CheckedChangeListener kind 2.
        switchMaterial.setOnCheckedChangeListener(new CheckedChangeListener(2, onCheckedChange));
        return switchMaterial;
    }

    /**
     * Ordinals 0 and 3 fall through to the bordered card background: surface_card fill with a 1 dp
     * surface_border stroke. Ordinals 1 and 2 get a plain fill with no stroke. Any other ordinal
     * throws.
     */
    public static final GradientDrawable toneBackground(Context context, ButtonStyle buttonStyle, int radius) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // radius passes through unchanged in every branch, since no mask used here sets bit 1.
        int ordinal = buttonStyle.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return buildBackgroundWithDefaults(context, radius, R.color.brand_primary, null, 8);
            }
            if (ordinal == 2) {
                return buildBackgroundWithDefaults(context, radius, R.color.surface_tint, null, 8);
            }
            if (ordinal != 3) {
                throw new NoWhenBranchMatchedException();
            }
        }
        // Mask 14 is 2+4+8: surface_card replaces the 0 color, surface_border becomes the stroke,
        // and the stroke is 1 dp wide.
        return buildBackgroundWithDefaults(context, radius, 0, null, 14);
    }

    public static final GradientDrawable buildBackground(Context context, int radius, int colorRes, Integer num, float strokeWidth) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius((float) dpToPx(context, radius));
        // getColor throws Resources.NotFoundException for an id that is not a color resource, 0
        // included. Callers that pass 0 rely on bit 2 of buildBackgroundWithDefaults to replace
        // it.
        gradientDrawable.setColor(context.getColor(colorRes));
        if (num != null) {
            int strokeColor = num.intValue();
            // The stroke is drawn only when num is non-null and is never thinner than 1 px. For
            // example, 1 dp at density 0.75 truncates to 0 and is raised to 1.
            int px = (int) dpToPxFloat(context, strokeWidth);
            gradientDrawable.setStroke(px < 1 ? 1 : px, context.getColor(strokeColor));
        }
        return gradientDrawable;
    }

    /**
     * Bit 1 sets a 12 dp radius. Bit 2 sets a surface_card fill, replacing colorRes. Bit 4 sets a
     * surface_border stroke, replacing num. Bit 8 makes the stroke 1 dp instead of 1.5 dp.
     * Example: mask 8 keeps radius, color and num, and draws any stroke at 1 dp.
     */
    public static GradientDrawable buildBackgroundWithDefaults(Context context, int radius, int colorRes, Integer num, int mask) {
        int cornerRadius;
        float strokeWidth;
        if ((mask & 1) != 0) {
            cornerRadius = 12;
        } else {
            cornerRadius = radius;
        }
        if ((mask & 2) != 0) {
            colorRes = R.color.surface_card;
        }
        // Without bit 4, a null num stays null, and buildBackground then draws no stroke whatever
        // bit 8 says.
        if ((mask & 4) != 0) {
            num = Integer.valueOf(R.color.surface_border);
        }
        if ((mask & 8) != 0) {
            strokeWidth = 1.0f;
        } else {
            strokeWidth = 1.5f;
        }
        return buildBackground(context, cornerRadius, colorRes, num, strokeWidth);
    }

    public static final ImageView createAppLogo(Context context, int sizeDp) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.app_logo);
        // CENTER_CROP fills the whole square and crops what overflows; the rounded outline then
        // clips the corners.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clipping follows the outline set below. The background and the outline both use 18 dp.
        imageView.setClipToOutline(true);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius((float) dpToPx(context, 18));
        imageView.setBackground(gradientDrawable);
        imageView.setOutlineProvider(new RoundOutline(dpToPx(context, 18)));
        imageView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(context, sizeDp), dpToPx(context, sizeDp)));
        return imageView;
    }

    public static final MaterialCardView createCard(Context context, int padding, Function1 builder) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        MaterialCardView card = new MaterialCardView(context);
        card.setRadius(dpToPx(context, 12));
        // With no elevation there is no shadow; the 1 dp surface_border stroke outlines the card
        // instead.
        card.setCardElevation(0.0f);
        card.setStrokeWidth(dpToPx(context, 1));
        card.setStrokeColor(context.getColor(R.color.surface_border));
        card.setCardBackgroundColor(context.getColor(R.color.surface_card));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        // Example: padding 16 at density 2 gives 32 px on each side; createSection passes 0.
        int px = dpToPx(context, padding);
        linearLayout.setPadding(px, px, px, px);
        // The builder fills the inner layout, which has equal padding on all sides, before it is
        // added to the card.
        builder.invoke(linearLayout);
        card.addView(linearLayout);
        return card;
    }

    /**
     * Checks run in a fixed order and the first failure picks the message. The method returns
     * normally only when all checks pass: no user name or password, and no query or fragment.
     */
    public static void validateUpdateUrl(HttpUrl httpUrl, String str) {
        if (httpUrl.isHttps()) {
            // The host must equal UpdateSources.UPDATE_HOST exactly, so a subdomain or any other
            // host fails here.
            if (Intrinsics.areEqual(httpUrl.host(), app.ui.toast.UpdateSources.UPDATE_HOST)) {
                // Compared with equals, so any difference in the string fails, even a single
                // trailing character.
                if (httpUrl.encodedPath().equals(str)) {
                    // Username and password failures share one message, so the message does not
                    // say which one was set.
                    if (httpUrl.username().length() == 0) {
                        if (httpUrl.password().length() == 0) {
                            // A bare question mark gives an empty, non-null query, so it is
                            // rejected too.
                            if (httpUrl.query() != null || httpUrl.fragment() != null) {
                                throw new IllegalArgumentException("update endpoint must not contain query or fragment");
                            }
                            return;
                        }
                        throw new IllegalArgumentException("update endpoint must not contain credentials");
                    }
                    throw new IllegalArgumentException("update endpoint must not contain credentials");
                }
                throw new IllegalArgumentException("update endpoint path is not stable");
            }
            throw new IllegalArgumentException("update endpoint host is not trusted");
        }
        throw new IllegalArgumentException("update endpoint must use HTTPS");
    }

    public static final TextView createAgreementText(Context context, String str, String str2, float textSize, Function1 onLinkClick) {
        // str and str2 must be non-null. A null would be joined in as the text null, and the
        // length() calls below would then throw.
        String str3 = str + "《用户协议》" + str2 + "《隐私政策》";
        SpannableString spannableString = new SpannableString(str3);
        int length = str.length();
        // Both links pass clicks to the same onLinkClick; each LinkSpan gets the context and its
        // own page address.
        LinkSpan linkSpan = new LinkSpan(context, "https://www.service.example/terms", onLinkClick);
        // the bracketed title is 6 characters long
        int termsEnd = length + 6;
        spannableString.setSpan(linkSpan, length, termsEnd, 33);
        // The privacy span starts after str2 and runs to the end, so only the terms title length
        // is hard-coded. Example: a 4-character str and a 1-character str2 give terms at 4 to 10
        // and privacy from 11 to the end.
        int privacyStart = str2.length() + termsEnd;
        spannableString.setSpan(new LinkSpan(context, "https://www.service.example/privacy", onLinkClick), privacyStart, str3.length(), 33);
        // Mask 8 keeps text_secondary and turns bold off, so the whole text, links included,
        // starts at normal weight.
        TextView createStyledText = createStyledText(context, str3, textSize, R.color.text_secondary, 8);
        // The spannable replaces the plain text set above but keeps its size, color and weight.
        createStyledText.setText(spannableString);
        // Lets taps on the link spans be handled.
        createStyledText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from being shaded.
        createStyledText.setHighlightColor(0);
        return createStyledText;
    }
}
