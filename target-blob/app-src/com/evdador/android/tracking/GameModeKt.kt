@file:JvmName("GameModeKt")

package com.evdador.android.tracking

import com.evdador.android.inference.InferenceEngine

/**
 * The tracked card ranks 3 … 2, small and big joker: the detector's card classes 0..14, so a
 * rank's index is its card number on the wire and its place in a config's card counts.
 */
@JvmField val trackedRanks: List<String> = InferenceEngine.labels.subList(0, 15)

// The names under which callers read the same rank list.
@JvmField val GAME_MODES: List<String> = trackedRanks
@JvmField val gameModes: List<String> = trackedRanks
@JvmField val labels: List<String> = trackedRanks
@JvmField val cardTypes: List<String> = trackedRanks
@JvmField val cardLabels: List<String> = trackedRanks
