package app.ui2;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;

import app.rules.TrackerModeConfig;
import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Kind 0 is made by the DetailActivity constructor and builds a numbered word row. Kind 1 is made
 * by the TrackerModeConfig constructor and receives a new count for one card slot.
 */
public final class RowBuilder implements Function1 {
    public final /* synthetic */ Object context;
    public final /* synthetic */ int index;
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object value;

    public /* synthetic */ RowBuilder(int i, DetailActivity detailActivity, String str) {
        this.kind = 0;
        this.context = detailActivity;
        this.index = i;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.index;
        Object obj3 = this.value;
        Object obj2 = this.context;
        switch (i) {
            case 0:
                DetailActivity context = (DetailActivity) obj2;
                String word = (String) obj3;
                LinearLayout horizontal = (LinearLayout) obj;
                int i3 = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(horizontal, "$this$horizontal");
                // Gravity 16 is CENTER_VERTICAL, which lines up the badge and the word.
                horizontal.setGravity(16);
                String index = String.valueOf(i2);
                // numbered circle badge
                TextView createText = UiComponents.createText(context, index, 12.0f, R.color.on_brand_primary, true);
                createText.setGravity(17);
                int i4 = UiComponents.dpToPx(context, 20);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 1 is OVAL. With equal 20 dp width and height the badge is a circle.
                gradientDrawable.setShape(1);
                gradientDrawable.setColor(context.getColor(R.color.brand_primary));
                createText.setBackground(gradientDrawable);
                createText.setLayoutParams(new LinearLayout.LayoutParams(i4, i4));
                horizontal.addView(createText);
                TextView createText2 = UiComponents.createText(context, word, 14.0f, R.color.text_primary, true);
                createText2.setPadding(UiComponents.dpToPx(context, 9), 0, 0, 0);
                horizontal.addView(createText2);
                return unit;
            default:
                ArrayList arrayList;
                TrackerModeConfig trackerModeConfig = (TrackerModeConfig) obj2;
                TrackingControlPanel trackingControlPanel = (TrackingControlPanel) obj3;
                Integer invoke = (Integer) obj;
                // Calling getClass() throws at once if the callback receives a null Integer.
                invoke.getClass();
                arrayList = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) trackerModeConfig.cardCounts);
                // The index must be within cardCounts, or set throws IndexOutOfBoundsException.
                arrayList.set(i2, invoke);
                // Only the card counts list changes. The rest comes from the current config, and
                // the result is handed to the activity.
                trackingControlPanel.activity.applyConfig(TrackerModeConfig.copy(trackerModeConfig, 0, 0, 0, 0, arrayList, null, 479));
                return unit;
        }
    }

    public /* synthetic */ RowBuilder(int i, TrackerModeConfig trackerModeConfig, TrackingControlPanel trackingControlPanel) {
        this.kind = 1;
        this.context = trackerModeConfig;
        this.value = trackingControlPanel;
        this.index = i;
    }
}
