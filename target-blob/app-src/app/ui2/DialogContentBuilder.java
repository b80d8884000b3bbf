package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evdador.android.MainActivity;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;

import app.api.ErrorState;
import app.config.ActionClickListener;
import app.config.DialogActionListener;
import app.config.Refreshable;
import app.dispatch.DimensionHelpers;
import app.payment.PreferenceStore;
import app.ui.kit.UiComponents;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import model.AiPosition;
import overlay.ChangeListener;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Content builders for dialogs and sheets. Mode picks the layout, and host, primary and secondary
 * change type with it. Each mode must be constructed with matching argument types, or the casts
 * throw ClassCastException. Any mode above 8 falls to the update-prompt branch.
 */
public final class DialogContentBuilder implements Function1 {
    public final int mode;
    public final Object host;
    public final Object primary;
    public final Object secondary;

    public DialogContentBuilder(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.host = obj;
        this.primary = obj2;
        this.secondary = obj3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ButtonStyle buttonStyle = ButtonStyle.PLAIN;
        Object obj2 = this.secondary;
        Object obj3 = this.primary;
        Object obj4 = this.host;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                DetailActivity host = (DetailActivity) obj4;
                String str = (String) obj3;
                String str2 = (String) obj2;
                LinearLayout card = (LinearLayout) obj;
                int i = DetailActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(card, "$this$card");
                card.addView(UiComponents.createText(host, str, 16.0f, R.color.text_primary, true));
                TextView createStyledText = UiComponents.createStyledText(host, str2, 14.0f, R.color.text_secondary, 8);
                createStyledText.setPadding(0, UiComponents.dpToPx(host, 10), 0, 0);
                card.addView(createStyledText);
                return unit;
            case 1:
                DetailActivity host2 = (DetailActivity) obj4;
                ErrorState errorState = (ErrorState) obj3;
                LinearLayout root = (LinearLayout) obj2;
                LinearLayout vertical = (LinearLayout) obj;
                int i2 = DetailActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(vertical, "$this$vertical");
                vertical.setGravity(1);
                vertical.addView(UiComponents.createIcon(host2, R.drawable.ic_md_refresh, 38, R.color.text_secondary));
                String str3 = errorState.message;
                // A blank message (empty or whitespace only) is replaced by a fixed "load failed,
                // try again later" text, so the error view never shows an empty line.
                if (StringsKt.isBlank(str3)) {
                    str3 = "加载失败，请稍后重试";
                }
                TextView createStyledText2 = UiComponents.createStyledText(host2, str3, 15.0f, R.color.text_secondary, 8);
                createStyledText2.setGravity(17);
                createStyledText2.setPadding(0, UiComponents.dpToPx(host2, 12), 0, 0);
                vertical.addView(createStyledText2);
                MaterialButton createDarkButton = UiComponents.createDarkButton(host2, "重新加载", new MultiAction(3, host2, root));
                UiComponents.applyVerticalMargins(createDarkButton, 18, 2);
                vertical.addView(createDarkButton);
                return unit;
            case 2:
                PreferenceStore preferenceStore = (PreferenceStore) obj4;
                ChangeListener changeListener = (ChangeListener) obj3;
                Refreshable refreshable = (Refreshable) obj2;
                // Here the argument is a title string, not a layout, and it is matched against
                // each AiPosition's title.
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(value, "title");
                EnumEntries aiPositions = AiPosition.entries;
                aiPositions.getClass();
                Iterator aiPositionsIterator = aiPositions.iterator();
                while (aiPositionsIterator.hasNext()) {
                    AiPosition aiPosition = (AiPosition) aiPositionsIterator.next();
                    if (aiPosition.label.equals(value)) {
                        preferenceStore.getClass();
                        // Stores the constant's name(), not its title, so renaming a constant
                        // changes the stored value while retitling does not. apply() writes
                        // asynchronously but updates the in-memory preferences at once.
                        preferenceStore.prefs.edit().putString("ai_recommendation_position", aiPosition.name()).apply();
                        changeListener.showPosition(preferenceStore.getAiRecommendationPosition());
                        refreshable.invoke();
                        return unit;
                    }
                }
                // A title matching no AiPosition throws, so callers may only pass titles taken
                // from AiPosition.entries.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 3:
                Context host3 = (Context) obj4;
                Dialog dialog = (Dialog) obj3;
                Function0 onSave = (Function0) obj2;
                LinearLayout horizontal = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(horizontal, "$this$horizontal");
                // Both buttons use width 0 with weight 1 and a fixed 48dp height, so they split
                // the row evenly. Only the save button gets a 10dp start margin, which forms the
                // gap.
                horizontal.addView(UiComponents.createToneButton(host3, "取消", buttonStyle, new DialogActionListener(4, dialog)), new LinearLayout.LayoutParams(0, UiComponents.dpToPx(host3, 48), 1.0f));
                MultiAction multiAction = new MultiAction(5, onSave, dialog);
                MaterialButton createToneButton = UiComponents.createToneButton(host3, "保存", ButtonStyle.DARK, multiAction);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(0, UiComponents.dpToPx(host3, 48), 1.0f);
                layoutParams.setMarginStart(UiComponents.dpToPx(host3, 10));
                horizontal.addView(createToneButton, layoutParams);
                return unit;
            case 4:
                Context host4 = (Context) obj4;
                String str4 = (String) obj3;
                Dialog sheet = (Dialog) obj2;
                LinearLayout horizontal2 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(horizontal2, "$this$horizontal");
                // The title gets width 0 with weight 1, so it fills the row and pushes the close
                // button to the end.
                horizontal2.addView(UiComponents.createTitle(host4, str4), new LinearLayout.LayoutParams(0, -2, 1.0f));
                AppCompatImageView closeButton = UiComponents.createIcon(host4, R.drawable.ic_md_xmark, 44, R.color.text_secondary);
                // Equal 12dp padding on all sides shrinks the drawn glyph while the whole button
                // stays the touch area; FIT_CENTER keeps the glyph centred.
                closeButton.setPadding(UiComponents.dpToPx(host4, 12), UiComponents.dpToPx(host4, 12), UiComponents.dpToPx(host4, 12), UiComponents.dpToPx(host4, 12));
                closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                closeButton.setContentDescription("关闭");
                closeButton.setClickable(true);
                closeButton.setFocusable(true);
                closeButton.setBackground(UiComponents.createRippleBackground(host4, 22, 2));
                closeButton.setOnClickListener(new ActionClickListener(10, sheet));
                horizontal2.addView(closeButton);
                return unit;
            case 5:
                Context host5 = (Context) obj4;
                Function2 builder = (Function2) obj3;
                BottomSheetDialog session = (BottomSheetDialog) obj2;
                LinearLayout vertical3 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(vertical3, "$this$vertical");
                // A 36×5dp bar centred at the top of the sheet serves as a grab handle. It is
                // hidden from accessibility because it carries no action.
                View view = new View(host5);
                view.setBackground(UiComponents.buildBackgroundWithDefaults(host5, 2, R.color.text_tertiary, null, 8));
                view.setImportantForAccessibility(2);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(UiComponents.dpToPx(host5, 36), UiComponents.dpToPx(host5, 5));
                layoutParams2.gravity = 1;
                layoutParams2.topMargin = UiComponents.dpToPx(host5, 8);
                vertical3.addView(view, layoutParams2);
                LinearLayout vertical4 = new LinearLayout(host5);
                vertical4.setOrientation(1);
                vertical4.setPadding(UiComponents.dpToPx(host5, 20), UiComponents.dpToPx(host5, 15), UiComponents.dpToPx(host5, 20), UiComponents.dpToPx(host5, 16));
                // The caller's builder fills the padded container before it is attached, receiving
                // the section data as its second argument.
                builder.invoke(vertical4, session);
                vertical3.addView(vertical4);
                return unit;
            case 6:
                Iterable actions = (List) obj4;
                DialogBuilder dialogBuilder = (DialogBuilder) obj3;
                Dialog sheet2 = (Dialog) obj2;
                LinearLayout horizontal3 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(horizontal3, "$this$horizontal");
                // The first button has no start margin and each later one has 10dp, so gaps appear
                // only between buttons. An empty action list leaves the row empty.
                Iterator it = actions.iterator();
                int i3 = 0;
                while (it.hasNext()) {
                    int i4 = i3 + 1;
                    // This check only fails if the counter wraps past Integer.MAX_VALUE, which
                    // then throws.
                    if (i3 >= 0) {
                        MaterialButton createButton = dialogBuilder.createButton((Action) it.next(), sheet2);
                        ViewGroup.MarginLayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, DimensionHelpers.dimen(horizontal3, "getContext(...)", 46), 1.0f);
                        if (i3 > 0) {
                            Context context = horizontal3.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            layoutParams3.setMarginStart(UiComponents.dpToPx(context, 10));
                        }
                        horizontal3.addView(createButton, layoutParams3);
                        i3 = i4;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                return unit;
            case 7:
                MainActivity host6 = (MainActivity) obj4;
                String str5 = (String) obj3;
                String str6 = (String) obj2;
                LinearLayout vertical5 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(vertical5, "$this$vertical");
                TextView createStyledText3 = UiComponents.createStyledText(host6, str5, 16.0f, 0, 12);
                UiComponents.applyFontWeight(createStyledText3, 600);
                vertical5.addView(createStyledText3);
                TextView createStyledText4 = UiComponents.createStyledText(host6, str6, 13.0f, R.color.text_secondary, 8);
                createStyledText4.setPadding(0, UiComponents.dpToPx(host6, 4), 0, 0);
                vertical5.addView(createStyledText4);
                return unit;
            case 8:
                Context host7 = (Context) obj4;
                String str7 = (String) obj3;
                View trackButton = (View) obj2;
                LinearLayout horizontal4 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(horizontal4, "$this$horizontal");
                horizontal4.setMinimumHeight(UiComponents.dpToPx(host7, 50));
                TextView createStyledText5 = UiComponents.createStyledText(host7, str7, 14.0f, R.color.text_secondary, 8);
                // A fixed 40dp label column with a 12dp gap; the track button takes the remaining
                // width.
                ViewGroup.MarginLayoutParams layoutParams4 = new LinearLayout.LayoutParams(UiComponents.dpToPx(host7, 40), -2);
                layoutParams4.setMarginEnd(UiComponents.dpToPx(host7, 12));
                horizontal4.addView(createStyledText5, layoutParams4);
                horizontal4.addView(trackButton, new LinearLayout.LayoutParams(0, -2, 1.0f));
                return unit;
            default:
                Context host8 = (Context) obj4;
                MultiAction later = (MultiAction) obj3;
                MultiAction download = (MultiAction) obj2;
                LinearLayout horizontal5 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(horizontal5, "$this$horizontal");
                MaterialButton createToneButton2 = UiComponents.createToneButton(host8, "稍后", buttonStyle, new DialogActionListener(6, later));
                // Fixed ids let the two update-prompt buttons be found by id.
                createToneButton2.setId(R.id.update_prompt_later);
                horizontal5.addView(createToneButton2, new LinearLayout.LayoutParams(0, UiComponents.dpToPx(host8, 46), 1.0f));
                MaterialButton createDarkButton2 = UiComponents.createDarkButton(host8, "下载更新", new DialogActionListener(7, download));
                createDarkButton2.setId(R.id.update_prompt_download);
                ViewGroup.MarginLayoutParams layoutParams5 = new LinearLayout.LayoutParams(0, UiComponents.dpToPx(host8, 46), 1.0f);
                layoutParams5.setMarginStart(UiComponents.dpToPx(host8, 10));
                horizontal5.addView(createDarkButton2, layoutParams5);
                return unit;
        }
    }
}
