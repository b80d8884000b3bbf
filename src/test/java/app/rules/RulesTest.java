/*
 * Exercises ModeConfigFactory.resolveConfig and TrackerModeConfig without Android. resolveConfig
 * maps a game name, an optional player count and an optional variant to a full config, replacing
 * whatever the game does not offer. The TrackerModeConfig constructor rejects bad player counts
 * and count lists. The tests compare against fixed numbers, so any change to a built-in game's
 * table must change these expectations.
 */
package app.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** The home panel's game configs: the built-in variants, their fallbacks and the config's own checks. */
public class RulesTest {

    @Test
    public void resolveFallsBackToThreePlayersTheFirstVariantAndDouDizhu() {
        // Null player count and null variant take the defaults of 3 players and the first variant.
        // That gives 17 cards each and 3 bottom cards, since 3 × 17 + 3 = 54 cards, one deck.
        TrackerModeConfig dou = ModeConfigFactory.resolveConfig("斗地主", null, null);
        assertEquals(List.of(3, 17, 3, 1, "默认"), List.of(dou.playerCount, dou.handCount, dou.bottomCount, dou.deckCopies, dou.variant));
        assertEquals(GameAlgorithm.DOU_DIZHU, dou.algorithm);
        assertEquals(Direction.LANDSCAPE, dou.orientation);
        // 跑得快 offers 2 and 3 players; its first variant is 16 cards.
        TrackerModeConfig pao = ModeConfigFactory.resolveConfig("跑得快", null, null);
        assertEquals(List.of(3, 16, "16张"), List.of(pao.playerCount, pao.handCount, pao.variant));
        // Index 11 of the count list is expected to be 3 here, not the 4 that unplayed ranks hold.
        assertEquals(Integer.valueOf(3), pao.cardCounts.get(11));
        // Four-player Dou Dizhu has no variant names and plays two decks.
        TrackerModeConfig four = ModeConfigFactory.resolveConfig("斗地主", 4, null);
        // Two decks give 108 cards, and 4 × 25 + 8 = 108. The empty variant name is what a game
        // without variants resolves to.
        assertEquals(List.of(25, 8, 2, ""), List.of(four.handCount, four.bottomCount, four.deckCopies, four.variant));
        // An unknown game is three-player default Dou Dizhu; 掼蛋 is two decks for four.
        assertEquals(dou, ModeConfigFactory.resolveConfig("不存在", 2, "x"));
        // 掼蛋 deals 4 × 27 = 108 cards, exactly two decks with no bottom.
        assertEquals(List.of(4, 27, 2), List.of(ModeConfigFactory.resolveConfig("掼蛋", null, null).playerCount,
                ModeConfigFactory.resolveConfig("掼蛋", null, null).handCount, ModeConfigFactory.resolveConfig("掼蛋", null, null).deckCopies));
    }

    @Test
    public void customIgnoresTheVariantAndVariantsTrimTheirRanks() {
        TrackerModeConfig custom = ModeConfigFactory.resolveConfig("自定义", 2, "默认");
        assertEquals("", custom.variant);
        assertEquals(GameAlgorithm.CUSTOM, custom.algorithm);
        // 自定义 still gets 8 of each of the first 13 ranks, whatever variant is passed, and its
        // variant name is cleared.
        assertEquals(Collections.nCopies(13, 8), custom.cardCounts.subList(0, 13));
        // "无 345" drops the 3s, 4s and 5s; the jokers stay.
        List counts = ModeConfigFactory.resolveConfig("斗地主", 3, "无 345").cardCounts;
        assertEquals(List.of(0, 0, 0, 4), counts.subList(0, 4));
        assertEquals(List.of(1, 1), counts.subList(13, 15));
        // Dropping three ranks of four cards removes 12 cards, 4 per hand across 3 hands, so 17
        // falls to 13: 54 − 12 = 42 = 3 × 13 + 3.
        assertEquals(13, ModeConfigFactory.resolveConfig("斗地主", 3, "无 345").handCount);
    }

    @Test
    public void aConfigRejectsBadCountsAndCopyKeepsTheMaskedFields() {
        List<Integer> fifteen = new ArrayList<>(Collections.nCopies(15, 4));
        // Five players is refused even for 自定义.
        assertThrows(IllegalArgumentException.class, () -> new TrackerModeConfig("自定义", 5, 17, 0, 1, fifteen, "", Direction.LANDSCAPE, GameAlgorithm.CUSTOM));
        // Fourteen counts instead of fifteen are refused.
        assertThrows(IllegalArgumentException.class, () -> new TrackerModeConfig("自定义", 3, 17, 0, 1, fifteen.subList(0, 14), "", Direction.LANDSCAPE, GameAlgorithm.CUSTOM));
        List<Integer> negative = new ArrayList<>(fifteen);
        negative.set(3, -1);
        // A single negative count anywhere in the list is refused.
        assertThrows(IllegalArgumentException.class, () -> new TrackerModeConfig("自定义", 3, 17, 0, 1, negative, "", Direction.LANDSCAPE, GameAlgorithm.CUSTOM));
        TrackerModeConfig source = ModeConfigFactory.resolveConfig("斗地主", 3, null);
        // Mask 126 keeps players, hand, bottom, decks and counts; the orientation comes from the argument.
        TrackerModeConfig turned = TrackerModeConfig.copy(source, 0, 0, 0, 0, null, Direction.PORTRAIT, 126);
        assertEquals(Direction.PORTRAIT, turned.orientation);
        // Copying back with LANDSCAPE gives a config equal to the source, so orientation is the
        // only field this masked copy changed.
        assertEquals(source, TrackerModeConfig.copy(turned, 0, 0, 0, 0, null, Direction.LANDSCAPE, 126));
        // describe joins the game, the player count followed by 人, and the variant, separated by
        // middle dots.
        assertEquals("斗地主 · 3人 · 默认", source.describe());
    }
}
