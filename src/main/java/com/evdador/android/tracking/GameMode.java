package com.evdador.android.tracking;

/**
 * Table size of the tracked game. The order (two, three, four players) is the order the tracking
 * session's seat mapping switches on.
 */
public enum GameMode {
    TWO_PLAYERS(2),
    THREE_PLAYERS(3),
    FOUR_PLAYERS(4);

    public static final GameMode[] entries = values();

    public final int playerCount;

    GameMode(int playerCount) {
        this.playerCount = playerCount;
    }
}
