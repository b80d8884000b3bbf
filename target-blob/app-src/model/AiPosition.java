package model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Where the AI suggestions show: as a strip just above the game's action buttons, or as a panel
 * at the right edge of the screen. Stored by name under "ai_recommendation_position".
 */
public enum AiPosition {
    ABOVE_ACTIONS("操作按钮上方"),
    RIGHT_SIDE("屏幕右侧");

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    /** The name the home panel and its position sheet show. */
    public final String label;

    AiPosition(String label) {
        this.label = label;
    }
}
