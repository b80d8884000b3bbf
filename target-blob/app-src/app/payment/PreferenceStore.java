package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

import app.coroutines.context.ContextFoldOp;
import app.rules.Direction;
import app.rules.GameAlgorithm;
import app.rules.GameVariants;
import app.rules.ModeConfigFactory;
import app.rules.TrackerModeConfig;

import model.AiPosition;
import model.CardOrder;
import model.CounterMode;
import model.Seat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;

/**
 * Typed reads and writes over one SharedPreferences file. Unknown or malformed stored values fall
 * back to defaults.
 */
public final class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(Context context, int kind) {
        // The kind selects which preferences file backs this store.
        switch (kind) {
            case 1:
                this.prefs = context.getSharedPreferences("tracker_settings", Context.MODE_PRIVATE);
                return;
            // Only this kind null-checks the context. The other kinds fail on null when they call
            // getSharedPreferences.
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                this.prefs = context.getSharedPreferences("app_update_checker", Context.MODE_PRIVATE);
                return;
            // Any kind other than 1 or 2 uses this file.
            default:
                this.prefs = context.getSharedPreferences("pending_actions", Context.MODE_PRIVATE);
                return;
        }
    }

    /**
     * The keys here must match clearPendingOrder exactly. apply() updates memory at once and
     * writes to disk later.
     */
    public void savePendingOrder(PendingOrder pendingOrder) {
        // The method is stored by its code, not by its enum name.
        this.prefs.edit().putString("order_id", pendingOrder.orderId).putString("order_product_name", pendingOrder.productName).putInt("order_amount_fen", pendingOrder.amountFen).putString("order_payment_method", pendingOrder.method.code).putString("order_pay_qrcode", pendingOrder.payQrCode).putString("order_pay_url", pendingOrder.payUrl).putLong("order_created_at", pendingOrder.createdAtMillis).apply();
    }

    public void clearPendingOrder() {
        this.prefs.edit().remove("order_id").remove("order_product_name").remove("order_amount_fen").remove("order_payment_method").remove("order_pay_qrcode").remove("order_pay_url").remove("order_created_at").apply();
    }

    public TrackerModeConfig getModeConfig() {
        // A stored game outside ModeConfigFactory.allGames is replaced by the default game constant.
        String game = getSelectedGame();
        boolean known = ModeConfigFactory.allGames.contains(game);
        String variant = null;
        if (!known) {
            game = null;
        }
        if (game == null) {
            game = "\u6597\u5730\u4e3b";
        }
        if (game.equals("\u81ea\u5b9a\u4e49")) {
            return getCustomModeConfig();
        }
        List playerCounts = ModeConfigFactory.playerOptions(game);
        SharedPreferences prefs = this.prefs;
        // A stored count not offered for the game is replaced from the allowed list.
        int storedCount = prefs.getInt("player_count", 3);
        Integer allowedCount = storedCount;
        if (!playerCounts.contains(storedCount)) {
            allowedCount = null;
        }
        int playerCount;
        if (allowedCount != null) {
            playerCount = allowedCount;
        } else {
            playerCount = ((Number) CollectionsKt.first(playerCounts)).intValue();
        }
        List variants = ModeConfigFactory.variantNames(game, playerCount);
        // A null stored variant is treated as empty, which then only matches if the game offers an
        // empty variant.
        String storedVariant = prefs.getString("variant", "\u9ed8\u8ba4");
        String chosenVariant = "";
        if (storedVariant == null) {
            storedVariant = "";
        }
        if (variants.contains(storedVariant)) {
            variant = storedVariant;
        }
        // Falls back to the first offered variant, or an empty one if none exist.
        if (variant != null || (variant = (String) CollectionsKt.firstOrNull(variants)) != null) {
            chosenVariant = variant;
        }
        // The result always carries the stored orientation instead of the variant's own.
        return TrackerModeConfig.copy(ModeConfigFactory.resolveConfig(game, playerCount, chosenVariant), 0, 0, 0, 0, null, getOrientation(), 383);
    }

    /**
     * Stores a config so that getModeConfig reads it back: the game and orientation, the player
     * count and variant of a named game, or the decks, counts, players, hand and bottom of the
     * custom game.
     */
    public void saveModeConfig(TrackerModeConfig config) {
        SharedPreferences.Editor editor = prefs.edit().putString("selected_game", config.game).putString("orientation", config.orientation.name());
        if (config.game.equals("\u81ea\u5b9a\u4e49")) {
            editor.putInt("custom_decks", config.deckCopies).putString("custom_counts", new JSONArray(config.cardCounts).toString()).putInt("custom_player", config.playerCount).putInt("custom_hand", config.handCount).putInt("custom_bottom", config.bottomCount);
        } else {
            editor.putInt("player_count", config.playerCount).putString("variant", config.variant);
        }
        editor.apply();
    }

    public TrackerModeConfig getCustomModeConfig() {
        SharedPreferences prefs = this.prefs;
        // Decks are clamped to 1..2, so 0 reads as 1 and 5 reads as 2.
        int decks = RangesKt.coerceIn(prefs.getInt("custom_decks", 2), 1, 2);
        ArrayList rankCounts = new ArrayList<>(13);
        for (int i = 0; i < 13; i++) {
            rankCounts.add(Integer.valueOf(decks * 4));
        }
        // 13 ranks of four suits per deck, followed by the two jokers.
        List defaultCounts = CollectionsKt.plus(rankCounts, CollectionsKt.listOf(new Integer[]{decks, decks}));
        Object fallback = defaultCounts;
        Object result;
        try {
            JSONArray array = new JSONArray(prefs.getString("custom_counts", "[]"));
            int length = array.length();
            ArrayList counts = new ArrayList<>(length);
            result = counts;
            for (int i = 0; i < length; i++) {
                counts.add(Integer.valueOf(array.getInt(i)));
            }
            // Any stored list whose length is not 15 is discarded. Malformed JSON or a non-integer
            // entry also ends in the defaults.
            if (counts.size() != 15) {
                result = null;
            }
            if (result == null) {
                result = defaultCounts;
            }
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        List cardCounts = (List) (!(result instanceof Result.Failure) ? result : fallback);
        // Players are clamped to 2..4. Hand and bottom sizes are used as stored without range
        // checks.
        int players = RangesKt.coerceIn(prefs.getInt("custom_player", 4), 2, 4);
        int handSize = prefs.getInt("custom_hand", 17);
        int bottomSize = prefs.getInt("custom_bottom", 0);
        Direction orientation = getOrientation();
        return new TrackerModeConfig("\u81ea\u5b9a\u4e49", players, handSize, bottomSize, decks, cardCounts, null, orientation, GameAlgorithm.CUSTOM, 64);
    }

    public AiPosition getAiRecommendationPosition() {
        String empty = "";
        Object result;
        try {
            String stored = prefs.getString("ai_recommendation_position", "");
            // A missing key yields the empty name, and valueOf throws for it, so the default
            // position applies.
            result = AiPosition.valueOf(stored != null ? stored : empty);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return (AiPosition) (result instanceof Result.Failure ? AiPosition.ABOVE_ACTIONS : result);
    }

    public CounterMode getCounterMode() {
        Object result;
        try {
            String stored = prefs.getString("counter_mode", "OFF");
            // Missing or unrecognised names fall back to OFF.
            result = CounterMode.valueOf(stored == null ? "" : stored);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return (CounterMode) (result instanceof Result.Failure ? CounterMode.OFF : result);
    }

    /**
     * This getter can write: it persists the corrected list whenever it differs from what was
     * stored.
     */
    public List getFavoriteModes() {
        SharedPreferences prefs = this.prefs;
        Object result;
        try {
            JSONArray array = new JSONArray(prefs.getString("favorite_modes", "[]"));
            int length = array.length();
            ArrayList modes = new ArrayList<>(length);
            result = modes;
            for (int i = 0; i < length; i++) {
                modes.add(array.getString(i));
            }
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Iterable stored = (List) (result instanceof Result.Failure ? CollectionsKt.emptyList() : result);
        String selected = getSelectedGame();
        ArrayList knownModes = new ArrayList<>();
        List favorites = knownModes;
        for (Object mode : stored) {
            String name = (String) mode;
            // Names not in ModeConfigFactory.allGames are dropped before the count check.
            if (ModeConfigFactory.allGames.contains(name)) {
                knownModes.add(mode);
            }
        }
        // Exactly three distinct known modes are required, otherwise the defaults apply.
        if (knownModes.size() != 3 || CollectionsKt.toSet(favorites).size() != 3) {
            favorites = GameVariants.games;
        }
        // A known selected game is always made part of the favourites.
        if (!favorites.contains(selected) && ModeConfigFactory.allGames.contains(selected)) {
            favorites = GameVariants.buildChoices(favorites, selected);
        }
        // Writing only on change keeps repeated reads from rewriting the file.
        if (!favorites.equals(stored)) {
            prefs.edit().putString("favorite_modes", new JSONArray(favorites).toString()).apply();
        }
        return favorites;
    }

    public Direction getOrientation() {
        Object result;
        try {
            String stored = prefs.getString("orientation", "LANDSCAPE");
            // Missing or unrecognised names fall back to LANDSCAPE.
            result = Direction.valueOf(stored == null ? "" : stored);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return (Direction) (result instanceof Result.Failure ? Direction.LANDSCAPE : result);
    }

    public boolean hasAcceptedPrivacy() {
        // A missing key reads as 0, so privacy counts as accepted only from version 4 on.
        return prefs.getInt("accepted_privacy_version", 0) >= 4;
    }

    public List getSeatOrder() {
        return readOrderedList("seat_order", CardOrder.DEFAULT_SEAT_ORDER, new ContextFoldOp(3));
    }

    public String getSelectedGame() {
        // Never returns null; a stored null becomes the empty string.
        String stored = prefs.getString("selected_game", "\u6597\u5730\u4e3b");
        return stored == null ? "" : stored;
    }

    /** Reads a stored permutation of the defaults; anything else yields the defaults. */
    public List readOrderedList(String key, List defaults, Function2 parser) {
        Object fallback = defaults;
        Object result;
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            int length = array.length();
            ArrayList items = new ArrayList<>(length);
            result = items;
            for (int i = 0; i < length; i++) {
                // The parser receives the array and the boxed index of each entry.
                items.add(parser.invoke(array, Integer.valueOf(i)));
            }
            // The size check plus the element comparison both have to pass, else the defaults are
            // returned.
            if (items.size() != defaults.size() || !CollectionsKt.toSet(items).equals(CollectionsKt.toSet(defaults))) {
                result = null;
            }
            if (result == null) {
                result = defaults;
            }
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return (List) (!(result instanceof Result.Failure) ? result : fallback);
    }

    public void setCardOrder(List value) {
        Intrinsics.checkNotNullParameter(value, "value");
        int size = value.size();
        List defaults = CardOrder.DEFAULT_CARD_ORDER;
        // This mirrors the check in readOrderedList, so a value that is accepted here reads back
        // unchanged.
        if (size != defaults.size() || !CollectionsKt.toSet(value).equals(CollectionsKt.toSet(defaults))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        prefs.edit().putString("card_order", new JSONArray(value).toString()).apply();
    }

    public void setSeatOrder(List value) {
        Intrinsics.checkNotNullParameter(value, "value");
        int size = value.size();
        List seats = Seat.entries;
        // The value must pass the same count and element check against Seat.entries.
        if (size != seats.size() || !CollectionsKt.toSet(value).equals(CollectionsKt.toSet(seats))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        SharedPreferences.Editor editor = prefs.edit();
        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator iterator = value.iterator();
        while (iterator.hasNext()) {
            // Seats are stored by enum name, so renaming a Seat constant makes stored orders fall
            // back to defaults.
            names.add(((Seat) iterator.next()).name());
        }
        editor.putString("seat_order", new JSONArray(names).toString()).apply();
    }
}
