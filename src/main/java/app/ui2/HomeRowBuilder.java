/*
 * A Function1 whose behavior depends on the id given at construction, all serving a
 * TrackingControlPanel. Id 0 handles the switch that writes the "ai_enabled" preference and lets
 * only eligible users turn it on. Ids 1 to 3 react to choosing the deck copy count, the player
 * count or a variant label: they build a new TrackerModeConfig and pass it to
 * activity.applyConfig. Ids 4 and 5 build rows of the home layout, and id 4 nests an id 5 builder
 * for its right side. Every branch returns Unit.
 */
package app.ui2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import app.config.ActionClickListener;
import app.dispatch.DimensionHelpers;
import app.rules.ModeConfigFactory;
import app.rules.TrackerModeConfig;
import app.settings.AccessGateReason;
import app.settings.UserProfile;
import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HomeRowBuilder implements Function1 {
    public final int $r8$classId;
    public final TrackingControlPanel page;

    public HomeRowBuilder(TrackingControlPanel doubleSizedTrackingPage, int i) {
        this.$r8$classId = i;
        this.page = doubleSizedTrackingPage;
    }

    @Override
    public final Object invoke(Object obj) {
        int parsed;
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                // The argument is unboxed from Boolean, so a null argument throws a
                // NullPointerException here.
                boolean enabled = (Boolean) obj;
                // Toggles are ignored while the page itself sets the switch or while the activity
                // is going away. The preference is not written then.
                if (!this.page.updatingSwitch) {
                    if (!this.page.activity.isBusy()) {
                        AccessGateReason gateReason = null;
                        // Only enabling is checked against the account. Turning the switch off
                        // always goes on to write false.
                        if (enabled) {
                            UserProfile profile = this.page.activity.appContainer().account.profile.getValue();
                            // Entitlement validity is checked in whole seconds since the epoch.
                            long nowSeconds = System.currentTimeMillis() / 1000;
                            Intrinsics.checkNotNullParameter(profile, "profile");
                            // Missing credentials are caught first and reported as LOGIN_REQUIRED.
                            // Membership is checked only for users who have credentials.
                            if (!profile.hasCredentials()) {
                                gateReason = AccessGateReason.LOGIN_REQUIRED;
                            } else if (!profile.getEntitlement().isValidAt(nowSeconds)) {
                                gateReason = AccessGateReason.MEMBERSHIP_REQUIRED;
                            }
                            // When access is blocked, the state is refreshed and the gate is
                            // shown, and the preference keeps its old value.
                            if (!(gateReason == null)) {
                                this.page.activity.refreshState();
                                this.page.activity.showAccessGate(gateReason);
                                return unit;
                            }
                        }
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background. refreshState then runs against the new value.
                        this.page.activity.appContainer().preferences.prefs.edit().putBoolean("ai_enabled", enabled).apply();
                        this.page.activity.refreshState();
                    }
                }
                return unit;
            case 1:
                String playCount = (String) obj;
                Intrinsics.checkNotNullParameter(playCount, "value");
                // An empty label throws NoSuchElementException, mirroring Kotlin's first() on an
                // empty sequence.
                if (playCount.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                // Only the first character is read, so a label starting with '2' gives 2. A first
                // character that is not a digit makes digitToInt throw IllegalArgumentException.
                parsed = CharsKt.digitToInt(playCount.charAt(0));
                // Picking the current copy count applies nothing.
                if (parsed != this.page.currentConfig.deckCopies) {
                    // Card spacing is recomputed from the new copy count and the unchanged player
                    // count.
                    int spacing = TrackingControlPanel.calcCardSpacing(parsed, this.page.currentConfig.playerCount);
                    // Thirteen ranks, each holding four cards per deck copy
                    ArrayList rankCounts = new ArrayList<>(13);
                    for (int index = 0; index < 13; index++) {
                        // Each rank count is copies times 4, so 2 copies give 8 for every rank.
                        rankCounts.add(Integer.valueOf(parsed * 4));
                    }
                    // Two more entries, each equal to the copy count, go after the 13 rank counts.
                    // For 2 copies the list is thirteen 8s followed by 2, 2, 15 entries in total.
                    this.page.activity.applyConfig(TrackerModeConfig.copy(this.page.currentConfig, 0, spacing, 0, parsed, CollectionsKt.plus(rankCounts, CollectionsKt.listOf(new Integer[]{parsed, parsed})), null, 459));
                }
                return unit;
            case 2:
                String playerIndex = (String) obj;
                Intrinsics.checkNotNullParameter(playerIndex, "value");
                if (playerIndex.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                // Same parsing as the copy count: the first character's digit value, with an empty
                // label throwing NoSuchElementException.
                parsed = CharsKt.digitToInt(playerIndex.charAt(0));
                // Choosing the current player count applies nothing.
                if (parsed != this.page.currentConfig.playerCount) {
                    // When the game name equals this literal, the current config is kept and only
                    // the player count and the spacing derived from the current copy count change.
                    if (Intrinsics.areEqual(this.page.currentConfig.game, "自定义")) {
                        this.page.activity.applyConfig(TrackerModeConfig.copy(
                                this.page.currentConfig,
                                parsed,
                                TrackingControlPanel.calcCardSpacing(
                                        this.page.currentConfig.deckCopies,
                                        parsed),
                                0,
                                0,
                                null,
                                null,
                                505));
                    } else {
                        // For any other game, the config is resolved afresh for that game and the
                        // new player count with no variant, and the current orientation is passed
                        // into the copy.
                        this.page.activity.applyConfig(
                                TrackerModeConfig.copy(
                                        ModeConfigFactory.resolveConfig(
                                                this.page.currentConfig.game,
                                                parsed,
                                                null),
                                        0,
                                        0,
                                        0,
                                        0,
                                        null,
                                        this.page.currentConfig.orientation,
                                        383));
                    }
                }
                return unit;
            case 3:
                String variantLabel = (String) obj;
                Intrinsics.checkNotNullParameter(variantLabel, "value");
                // Unlike the two cases above, this one has no equality guard. Choosing the current
                // variant resolves and applies the config again, still carrying the current
                // orientation.
                this.page.activity.applyConfig(
                        TrackerModeConfig.copy(
                                ModeConfigFactory.resolveConfig(
                                        this.page.currentConfig.game,
                                        this.page.currentConfig.playerCount,
                                        variantLabel),
                                0,
                                0,
                                0,
                                0,
                                null,
                                this.page.currentConfig.orientation,
                                383));
                return unit;
            case 4:
                LinearLayout layout = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(layout, "$this$horizontal");
                Context context = layout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // 8 dp of space above the row and 12 dp below it.
                layout.setPadding(0, UiComponents.dpToPx(context, 8), 0, DimensionHelpers.dpOf(layout, "getContext(...)", 12));
                Context context1 = layout.getContext();
                Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
                // Width 0 with weight 1 lets the caption take all width left over by the
                // right-hand part.
                layout.addView(UiComponents.createCaption(context1, "常玩"), new LinearLayout.LayoutParams(0, -2, 1.0f));
                Context context2 = layout.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                // The right-hand part is a nested id 5 builder with wrap-content width and 28 dp
                // height.
                layout.addView(UiComponents.createHorizontalLayout(context2, new HomeRowBuilder(this.page, 5)), new LinearLayout.LayoutParams(-2, DimensionHelpers.dpOf(layout, "getContext(...)", 28)));
                return unit;
            default:
                LinearLayout layout2 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(layout2, "$this$horizontal");
                Context context3 = layout2.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                // Builds the pill that lists all games: at least 28 dp tall, with 9 dp left and 10
                // dp right padding and a plain tone background.
                layout2.setMinimumHeight(UiComponents.dpToPx(context3, 28));
                Context context4 = layout2.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                layout2.setPadding(UiComponents.dpToPx(context4, 9), 0, DimensionHelpers.dpOf(layout2, "getContext(...)", 10), 0);
                Context context5 = layout2.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                layout2.setBackground(UiComponents.toneBackground(context5, ButtonStyle.PLAIN, 6));
                Context context6 = layout2.getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                layout2.addView(UiComponents.createIcon(context6, R.drawable.ic_md_grid_view, 11, R.color.text_primary));
                Context context7 = layout2.getContext();
                Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
                TextView allGamesLabel = UiComponents.createStyledText(context7, "全部玩法", 13.0f, 0, 12);
                UiComponents.applyFontWeight(allGamesLabel, 500);
                Context context8 = allGamesLabel.getContext();
                Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
                int dpToPx = UiComponents.dpToPx(context8, 5);
                allGamesLabel.setPadding(dpToPx, 0, DimensionHelpers.dpOfView(allGamesLabel, "getContext(...)", 5), 0);
                layout2.addView(allGamesLabel);
                Context context9 = layout2.getContext();
                Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
                List allGames = ModeConfigFactory.allGames;
                // The number shown comes from ModeConfigFactory.allGames. The content description
                // reuses it so screen readers announce the same count.
                layout2.addView(UiComponents.createStyledText(context9, String.valueOf(allGames.size()), 13.0f, R.color.text_secondary, 8));
                layout2.setContentDescription("全部玩法，共 " + allGames.size() + " 种");
                // Clickable and focusable so both touch and accessibility actions can activate the
                // pill. A click goes to an ActionClickListener with id 7 on the page.
                layout2.setClickable(true);
                layout2.setFocusable(true);
                UiComponents.consumeTouches(layout2);
                layout2.setOnClickListener(new ActionClickListener(7, this.page));
                return unit;
        }
    }
}
