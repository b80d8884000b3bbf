package com.evdador.android.tracking

/**
 * Table size of a tracked game: players, the cards dealt to each seat and the landlord's extra
 * (bottom) cards. Ordinals 0, 1 and 2 are the two-, three- and four-player tables.
 */
enum class GameMode(@JvmField val playerCount: Int, @JvmField val handCards: Int, @JvmField val landlordExtra: Int) {
    TWO_PLAYERS(2, 17, 3),
    THREE_PLAYERS(3, 17, 3),
    FOUR_PLAYERS(4, 25, 8),
}

/**
 * The tracked card kinds, indexed by detector class id and by the tracker's rank number: the
 * thirteen ranks from 3 up to 2, then the two jokers.
 */
@JvmField
val trackedRanks: List<String> = listOf("3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2", "小王", "大王")
