package com.evdador.android.tracking;

/**
 * Table size of the tracked game: players, the cards dealt to each seat and the landlord's extra
 * (bottom) cards. The order (two, three, four players) is the order the tracking session's seat
 * mapping switches on.
 */
public enum GameMode {
    TWO_PLAYERS(2, 17, 3),
    THREE_PLAYERS(3, 17, 3),
    FOUR_PLAYERS(4, 25, 8);

    public static final GameMode[] entries = values();

    public final int playerCount;
    public final int handCards;
    public final int landlordExtra;

    GameMode(int playerCount, int handCards, int landlordExtra) {
        this.playerCount = playerCount;
        this.handCards = handCards;
        this.landlordExtra = landlordExtra;
    }
}
