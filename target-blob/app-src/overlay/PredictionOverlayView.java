package overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import app.coroutines.context.ContextFoldOp;
import app.payment.PreferenceStore;
import app.ui.kit.UiComponents;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import model.CardOrder;
import com.evdador.android.tracking.GameMode;
import tracking.state.GamePhase;
import tracking.state.IdleRecommendations;
import tracking.state.TrackingSnapshot;

/**
 * The tracker settings' preview of the card-count overlay: the panel bound to a sample three-player
 * hand with the stored card order, seat order, hide-my-plays, counter mode and theme.
 */
public final class PredictionOverlayView extends FrameLayout {
    public final PreferenceStore store;
    public SupertrackerPanel panel;

    public PredictionOverlayView(Context context, PreferenceStore store) {
        super(context);
        this.store = store;
    }

    /** Rebuilds the panel from the stored settings. */
    public final void refresh() {
        PreferenceStore store = this.store;
        SharedPreferences prefs = store.prefs;
        SupertrackerPanel panel = new SupertrackerPanel(getContext(), prefs.getBoolean("light_overlay", false), LayoutMode.TWO_ROW, () -> Unit.INSTANCE);
        CardOrder order = new CardOrder(store.readOrderedList("card_order", CardOrder.DEFAULT_CARD_ORDER, new ContextFoldOp(4)),
                store.getSeatOrder(), prefs.getBoolean("hide_self_plays", false));
        panel.bind(sample(), order, store.getCounterMode(), 17, 3);
        GradientDrawable background = new GradientDrawable();
        background.setColor(panel.palette.background);
        background.setStroke(UiComponents.dpToPx(getContext(), 1), panel.palette.stroke);
        background.setCornerRadius(UiComponents.dpToPxFloat(getContext(), 12.0f));
        panel.root.setBackground(background);
        removeAllViews();
        addView(panel.root, new FrameLayout.LayoutParams(-1, UiComponents.dpToPx(getContext(), 132)));
        this.panel = panel;
    }

    /** A hand in progress: the previous seat (landlord) led a pair of 3s, self and next answered. */
    private static TrackingSnapshot sample() {
        Map<Integer, List<List<Integer>>> history = new HashMap<>();
        history.put(2, Arrays.asList(Arrays.asList(0, 0), Arrays.asList(7)));
        history.put(3, Arrays.asList(Arrays.asList(4, 4), Collections.emptyList()));
        history.put(4, Arrays.asList(Arrays.asList(9, 9)));
        Map<Integer, Integer> played = new HashMap<>();
        history.forEach((seat, plays) -> played.put(seat, plays.stream().mapToInt(List::size).sum()));
        List<Integer> remaining = Arrays.asList(2, 4, 4, 4, 2, 4, 4, 3, 4, 2, 4, 4, 4, 1, 1);
        return new TrackingSnapshot(GamePhase.RUNNING, GameMode.THREE_PLAYERS, "记牌中", remaining, played, history, 17, 0, 0L, 0L,
                0L, 0L, false, 0, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null, 1, 2,
                Collections.emptyList(), IdleRecommendations.INSTANCE);
    }
}
