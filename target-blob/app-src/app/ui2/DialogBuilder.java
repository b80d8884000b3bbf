package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.api.DialogCancelAction;
import app.config.DialogShowAnimator;
import app.ui.builders.IndexedLambda;
import app.ui.kit.UiComponents;
import com.google.android.material.button.MaterialButton;
import com.evdador.android.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the title, message, icon, content and buttons, which build() turns into a Dialog. Changes
 * made after build() do not affect that dialog.
 */
public final class DialogBuilder {

    public Function1 contentBuilder;

    public Function0 defaultAction;

    public final ArrayList actions;

    public CharSequence title;

    public CharSequence message;

    public View iconView;

    public View contentView;

    public final Context context;

    public boolean wrapContent;

    public boolean cancelable;

    public List extras;

    public int selectedIndex;

    public DialogBuilder(Context context) {
        this.context = context;
        this.wrapContent = true;
        this.extras = CollectionsKt.emptyList();
        // -1 means no item is selected.
        this.selectedIndex = -1;
        this.contentBuilder = new IndexedLambda(12);
        this.actions = new ArrayList();
        this.cancelable = true;
        this.defaultAction = new DialogCancelAction(7);
    }

    /**
     * When bit 4 of the mask is set, the given action is replaced by DialogCancelAction(7).
     */
    public static void addPrimaryButton$default(DialogBuilder dialogBuilder, String str, Function0 action, int i) {
        if ((i & 4) != 0) {
            action = new DialogCancelAction(7);
        }
        dialogBuilder.getClass();
        Intrinsics.checkNotNullParameter(str, "label");
        dialogBuilder.actions.add(new Action(str, ActionKind.PRIMARY, action, true));
    }

    /**
     * A text button always gets DialogCancelAction(7) as its action.
     */
    public static void addTextButton$default(DialogBuilder dialogBuilder, String str) {
        DialogCancelAction dialogCancelAction = new DialogCancelAction(7);
        dialogBuilder.getClass();
        dialogBuilder.actions.add(new Action(str, ActionKind.TEXT, dialogCancelAction, true));
    }

    // Bit 2 of the mask sets wrapContent; unless bit 4 is set the view is put in a height-limited scroller
    public static void setCustomView$default(DialogBuilder dialogBuilder, View value, int i) {
        boolean z = (i & 2) != 0;
        dialogBuilder.getClass();
        Intrinsics.checkNotNullParameter(value, "value");
        dialogBuilder.contentView = (i & 4) == 0 ? dialogBuilder.wrapInScroll(value) : value;
        dialogBuilder.wrapContent = z;
    }

    public static void setIconRes$default(DialogBuilder dialogBuilder, int i) {
        dialogBuilder.iconView = UiComponents.createIcon(dialogBuilder.context, i, 24, R.color.text_primary);
    }

    /**
     * The style follows the ActionKind ordinal: 0 dark, 1 plain, 2 destructive, and 3 plain with
     * no fill or stroke in the secondary text color. Any other ordinal throws.
     */
    public final MaterialButton createButton(Action action, Dialog dialog) {
        MultiAction listener = new MultiAction(6, action, dialog);
        ActionKind actionKind = action.kind;
        String str = action.label;
        int iOrdinal = actionKind.ordinal();
        float textSize = 15.0f;
        MaterialButton materialButtonCreateToneButton = null;
        Context context = this.context;
        if (iOrdinal == 0) {
            materialButtonCreateToneButton = UiComponents.createToneButton(context, str, ButtonStyle.DARK, listener);
        } else if (iOrdinal != 1) {
            if (iOrdinal != 2) {
                if (iOrdinal != 3) {
                    throw new NoWhenBranchMatchedException();
                }
                materialButtonCreateToneButton = UiComponents.createToneButton(context, str, ButtonStyle.PLAIN, listener);
                materialButtonCreateToneButton.setBackgroundTintList(ColorStateList.valueOf(0));
                materialButtonCreateToneButton.setStrokeWidth(0);
                Context context2 = materialButtonCreateToneButton.getContext();
                context2.getClass();
                materialButtonCreateToneButton.setTextColor(context2.getColor(R.color.text_secondary));
                UiComponents.applyFontWeight(materialButtonCreateToneButton, 400);
                materialButtonCreateToneButton.setTextSize(15.0f);
            } else {
                materialButtonCreateToneButton = UiComponents.createToneButton(context, str, ButtonStyle.DESTRUCTIVE, listener);
            }
        } else {
            materialButtonCreateToneButton = UiComponents.createToneButton(context, str, ButtonStyle.PLAIN, listener);
        }
        // TEXT buttons end at 15sp and all other kinds at 15.5sp.
        materialButtonCreateToneButton.setTextSize(action.kind != ActionKind.TEXT ? 15.5f : textSize);
        // Both minimum heights are cleared so each button is sized by its single text line.
        materialButtonCreateToneButton.setMinHeight(0);
        materialButtonCreateToneButton.setMinimumHeight(0);
        materialButtonCreateToneButton.setMaxLines(1);
        return materialButtonCreateToneButton;
    }

    public final FixedHeightScrollView wrapInScroll(View view) {
        Context context = this.context;
        // The scroller is capped at half the screen height, for example 1200px on a 2400px screen.
        int i = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f);
        FixedHeightScrollView fixedHeightScrollView = new FixedHeightScrollView(context, i);
        fixedHeightScrollView.setVerticalScrollBarEnabled(false);
        fixedHeightScrollView.setOverScrollMode(1);
        fixedHeightScrollView.addView(view);
        return fixedHeightScrollView;
    }

    public final Dialog build() {
        Context context = this.context;
        Dialog dialog = new Dialog(context);
        LinearLayout linearLayoutCreateVerticalLayout = UiComponents.createVerticalLayout(context, new DialogBodyBuilder(0, dialog, this));
        FrameLayout frameLayout = new FrameLayout(context);
        Context context2 = frameLayout.getContext();
        context2.getClass();
        int iDpToPx = UiComponents.dpToPx(context2, 16);
        frameLayout.setPadding(iDpToPx, iDpToPx, iDpToPx, iDpToPx);
        frameLayout.setClipToPadding(false);
        frameLayout.addView(linearLayoutCreateVerticalLayout, new FrameLayout.LayoutParams(-1, -2));
        dialog.requestWindowFeature(1);
        dialog.setContentView(frameLayout);
        dialog.setCancelable(this.cancelable);
        // Touching outside follows the same cancelable flag as the back key.
        dialog.setCanceledOnTouchOutside(this.cancelable);
        dialog.setOnDismissListener(new DismissRouter(1, this));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Flag 2 is FLAG_DIM_BEHIND, which uses the 0.45 dimAmount set below.
            window.addFlags(2);
            int widthPixels = window.getContext().getResources().getDisplayMetrics().widthPixels;
            Context context3 = window.getContext();
            context3.getClass();
            int available = widthPixels - UiComponents.dpToPx(context3, 56);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.45f;
            attributes.gravity = 17;
            Context context4 = window.getContext();
            context4.getClass();
            // The extra 32dp covers the frame's 16dp padding on each side, so the content is at
            // most 320dp wide. At 1080px and density 3: min(1080 - 168, 960) = 912, plus 96 gives
            // 1008px.
            int width = Math.min(available, UiComponents.dpToPx(context4, 320));
            Context context5 = window.getContext();
            context5.getClass();
            attributes.width = UiComponents.dpToPx(context5, 32) + width;
            attributes.height = -2;
            // The window has no animation of its own. The show listener below receives the content
            // layout.
            attributes.windowAnimations = 0;
            window.setAttributes(attributes);
        }
        dialog.setOnShowListener(new DialogShowAnimator(linearLayoutCreateVerticalLayout, 2));
        return dialog;
    }

    public final void setMessage(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "value");
        this.message = charSequence;
    }

    public final void setIconRes(int iconRes) {
        setIconRes$default(this, iconRes);
    }

    public final void addPrimaryButton(String label, Function0 action) {
        this.actions.add(new Action(label, ActionKind.PRIMARY, action, true));
    }

    public final void addTextButton(String label, Function0 action) {
        this.actions.add(new Action(label, ActionKind.TEXT, action, true));
    }

    public final void addSecondaryButton(String label, Function0 action) {
        Action action2 = new Action(label, ActionKind.SECONDARY, action, true);
        this.actions.add(action2);
    }

    /**
     * Anything thrown by show() is caught and passed to u.a_2.f instead of propagating.
     */
    public final void show() {
        Dialog dialogBuild = build();
        try {
            dialogBuild.show();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
