package app.ui2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.kit.UiComponents;

/**
 * A game's tile: its name, dark when selected. The home row's tiles are taller than those of the
 * all-games grid.
 */
public final class GameTagView extends FrameLayout {
    public String game;
    public final TextView label;

    public GameTagView(Context context, boolean inGrid) {
        super(context);
        this.game = "";
        TextView label = new TextView(context);
        label.setGravity(17);
        label.setTextSize(15.0f);
        label.setMinHeight(UiComponents.dpToPx(context, inGrid ? 40 : 48));
        this.label = label;
        addView(label, new FrameLayout.LayoutParams(-1, -2));
        setClickable(true);
        setFocusable(true);
        setGame("", false);
    }

    public final String getGame() {
        return this.game;
    }

    public final void setGame(String game, boolean selected) {
        this.game = game;
        this.label.setText(game);
        setContentDescription(game);
        setSelected(selected);
        ButtonStyle tone = selected ? ButtonStyle.DARK : ButtonStyle.PLAIN;
        Context context = getContext();
        setBackground(UiComponents.toneBackground(context, tone, 10));
        this.label.setTextColor(context.getColor(UiComponents.toneTextColor(tone)));
        UiComponents.applyFontWeight(this.label, selected ? 600 : 500);
    }
}
