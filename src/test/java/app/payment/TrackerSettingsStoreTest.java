/*
 * Checks PreferenceStore against the SharedPreferences it exposes. Each test either writes raw
 * keys or saves through the store, then reads back through the getters and compares the result
 * with ModeConfigFactory's own configs. The setup clears the preferences before every test, so
 * each test starts empty and nothing carries over from an earlier one.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;
import app.rules.Direction;
import app.rules.ModeConfigFactory;
import app.rules.TrackerModeConfig;
import java.util.Collections;
import java.util.List;
import model.CardOrder;
import model.Seat;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tracker settings store behind the home panel: what it reads back, corrects and refuses. */
@RunWith(RobolectricTestRunner.class)
public class TrackerSettingsStoreTest {
    private PreferenceStore store;
    private SharedPreferences prefs;

    @Before
    public void open() {
        Context app = RuntimeEnvironment.getApplication();
        store = new PreferenceStore(app, 1);
        // prefs is the store's own preference file, so raw writes here are exactly what its
        // getters read.
        prefs = store.prefs;
        // commit rather than apply makes the clear finish before the test writes its own keys.
        prefs.edit().clear().commit();
    }

    @Test
    public void storedValuesTheGameDoesNotOfferFallBack() {
        // Neither the game nor the orientation is one the store offers, so the whole config falls
        // back to three-player 斗地主 with its 默认 variant.
        prefs.edit().putString("selected_game", "桥牌").putString("orientation", "SIDEWAYS").commit();
        assertEquals(ModeConfigFactory.resolveConfig("斗地主", 3, "默认"), store.getModeConfig());
        prefs.edit().putString("selected_game", "跑得快").putInt("player_count", 4).putString("variant", "无 34").putString("orientation", "PORTRAIT").commit();
        TrackerModeConfig pao = store.getModeConfig();
        // 跑得快 has no four-player table and no variant named 无 34, so the read keeps the portrait
        // orientation but expects 2 players and the 16张 variant.
        assertEquals(List.of(2, "16张", Direction.PORTRAIT), List.of(pao.playerCount, pao.variant, pao.orientation));
        // Custom: decks clamp to 1..2, players to 2..4, a count list of the wrong length is dropped.
        prefs.edit().putString("selected_game", "自定义").putInt("custom_decks", 5).putInt("custom_player", 9).putString("custom_counts", "[1,2,3]").commit();
        TrackerModeConfig custom = store.getModeConfig();
        assertEquals(List.of(2, 4), List.of(custom.deckCopies, custom.playerCount));
        // Only the first 13 counts are compared: the three-entry list is dropped and every one of
        // those ranks gets the default of 8.
        assertEquals(Collections.nCopies(13, 8), custom.cardCounts.subList(0, 13));
    }

    @Test
    public void aSavedConfigReadsBackTheSame() {
        TrackerModeConfig custom = TrackerModeConfig.copy(ModeConfigFactory.resolveConfig("自定义", 3, null), 3, 20, 4, 1,
                ModeConfigFactory.buildCardCounts(4, 1), Direction.ROTATED_RIGHT, 0);
        // Saving and reading back must round-trip both a custom config built with copy and a
        // built-in 跑得快 variant, compared whole with equals.
        store.saveModeConfig(custom);
        assertEquals(custom, store.getModeConfig());
        TrackerModeConfig pao = ModeConfigFactory.resolveConfig("跑得快", 2, "15张");
        store.saveModeConfig(pao);
        assertEquals(pao, store.getModeConfig());
    }

    @Test
    public void favouritesAreThreeKnownGamesWithTheSelectedOneAndAreWrittenBackCorrected() throws Exception {
        // The stored list repeats 斗地主 and lacks the selected 掼蛋; the read puts the selected game
        // first and drops the duplicate, leaving three entries.
        prefs.edit().putString("favorite_modes", "[\"斗地主\",\"斗地主\",\"跑得快\"]").putString("selected_game", "掼蛋").commit();
        List favourites = store.getFavoriteModes();
        assertEquals(List.of("掼蛋", "斗地主", "跑得快"), favourites);
        // The corrected list is also written back, in the same JSON array form the store reads.
        assertEquals(new JSONArray(favourites).toString(), prefs.getString("favorite_modes", null));
    }

    @Test
    public void seatOrdersMustBeAPermutation() {
        // SELF twice is not a permutation of the four seats, so the setter throws instead of
        // storing it.
        assertThrows(IllegalArgumentException.class, () -> store.setSeatOrder(List.of(Seat.SELF, Seat.SELF, Seat.NEXT, Seat.PREVIOUS)));
        prefs.edit().putString("seat_order", "[\"SELF\",\"NEXT\"]").commit();
        // A stored order with only two seats is ignored on read in favour of
        // CardOrder.DEFAULT_SEAT_ORDER.
        assertEquals(CardOrder.DEFAULT_SEAT_ORDER, store.getSeatOrder());
        store.setSeatOrder(List.of(Seat.SELF, Seat.NEXT, Seat.OPPOSITE, Seat.PREVIOUS));
        assertEquals(List.of(Seat.SELF, Seat.NEXT, Seat.OPPOSITE, Seat.PREVIOUS), store.getSeatOrder());
    }
}
