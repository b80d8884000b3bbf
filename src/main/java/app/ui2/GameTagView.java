package app.ui2;

import android.content.Context;
import android.widget.TextView;

import app.ui.kit.UiComponents;

/**
 * A game's tile: its name, dark when selected. The home row's tiles are taller than those of the
 * all-games grid.
 */
public final class GameTagView extends TextView {
    public String game;

    public GameTagView(Context context, boolean inGrid) {
        super(context);
        this.game = "";
        setGravity(17);
        setTextSize(15.0f);
        setMinHeight(UiComponents.dpToPx(context, inGrid ? 40 : 48));
        setClickable(true);
        setFocusable(true);
        setGame("", false);
    }

    public final String getGame() {
        return this.game;
    }

    public final void setGame(String game, boolean selected) {
        this.game = game;
        setText(game);
        setSelected(selected);
        ButtonStyle tone = selected ? ButtonStyle.DARK : ButtonStyle.PLAIN;
        Context context = getContext();
        setBackground(UiComponents.toneBackground(context, tone, 10));
        setTextColor(context.getColor(UiComponents.toneTextColor(tone)));
        UiComponents.applyFontWeight(this, selected ? 600 : 500);
    }
}
