package app.ui2;

import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.evdador.android.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.CounterMode;

/**
 * The tracker settings' handlers by kind: 0 and 1 fill the 悬浮窗 and 重置 cards, 2 and 3 take the
 * chosen counter mode and theme, 4 to 6 the auto-snap, hide-my-plays and manual-reset switches, 7
 * and 8 the new card and seat orders (a seat order lists only the seats of the current game). Every change is saved in the tracker settings and shown in
 * the preview.
 */
public final class OverlaySettingsHandler implements Function1 {
    public final CardOrderView owner;
    public final int kind;

    public OverlaySettingsHandler(CardOrderView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        CardOrderView owner = this.owner;
        SharedPreferences prefs = owner.settings.prefs;
        switch (this.kind) {
            case 0:
                ((LinearLayout) obj).addView(owner.createToggleRow(R.drawable.ic_md_grid_view, "自动贴边", "松手后悬浮窗自动贴到不挡牌的角落",
                        prefs.getBoolean("auto_snap_overlay", true), new OverlaySettingsHandler(owner, 4)));
                break;
            case 1:
                ((LinearLayout) obj).addView(owner.createToggleRow(R.drawable.ic_overlay_reset, "手动重置", "在悬浮窗上显示重置按钮，新一局时点它清空记牌",
                        prefs.getBoolean("manual_reset", false), new OverlaySettingsHandler(owner, 6)));
                break;
            case 2:
                for (CounterMode mode : CounterMode.values()) {
                    if (mode.label.equals(obj)) {
                        prefs.edit().putString("counter_mode", mode.name()).apply();
                    }
                }
                owner.sortPanel.refresh();
                break;
            case 3:
                prefs.edit().putBoolean("light_overlay", "浅色".equals(obj)).apply();
                owner.sortPanel.refresh();
                break;
            case 4:
                prefs.edit().putBoolean("auto_snap_overlay", (Boolean) obj).apply();
                break;
            case 5:
                prefs.edit().putBoolean("hide_self_plays", (Boolean) obj).apply();
                owner.sortPanel.refresh();
                break;
            case 6:
                prefs.edit().putBoolean("manual_reset", (Boolean) obj).apply();
                break;
            case 7:
                owner.settings.setCardOrder((List) obj);
                owner.updateResetVisibility();
                break;
            default:
                // Only the seats of the current game are listed; the others keep their places.
                List moved = (List) obj;
                ArrayList seats = new ArrayList(owner.settings.getSeatOrder());
                int next = 0;
                for (int i = 0; i < seats.size(); i++) {
                    if (moved.contains(seats.get(i))) {
                        seats.set(i, moved.get(next++));
                    }
                }
                owner.settings.setSeatOrder(seats);
                owner.updateResetVisibility();
                break;
        }
        return Unit.INSTANCE;
    }
}
