package model;

/**
 * Where the AI suggestions show: as a strip just above the game's action buttons, or as a panel
 * at the right edge of the screen. Stored by name under "ai_recommendation_position".
 */
public enum AiPosition {
    ABOVE_ACTIONS,
    RIGHT_SIDE
}
