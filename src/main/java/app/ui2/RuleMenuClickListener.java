/*
 * Handles clicks on two TrackingControlPanel rows, chosen by kind. Both branches flash the
 * container first and then do nothing more while the activity reports it is busy. Kind 0 gates on
 * login and membership and shows an access gate when either is missing. When access is allowed, it
 * reads the current game and builds a rule map from the "tracker_rules" preferences.
 * PreferenceSaver and the layout builder both receive that same map. Any other kind opens a bottom
 * sheet whose content comes from SheetContentBuilder kind 0, wrapped in a scroll view.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.api.DialogCancelAction;
import app.config.DialogShowAnimator;
import app.config.Refreshable;
import app.format.ViewHelpers;
import app.payment.PreferenceStore;
import app.settings.AccessGateReason;
import app.settings.UserProfile;
import app.ui.builders.ScreenBuilder;
import app.ui.kit.UiComponents;
import com.evdador.android.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class RuleMenuClickListener implements View.OnClickListener {
    public final LinearLayout container;
    public final int kind;
    public final TrackingControlPanel host;
    public RuleMenuClickListener(LinearLayout layout, TrackingControlPanel trackingControlPanel, int i) {
        this.kind = i;
        this.container = layout;
        this.host = trackingControlPanel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The flash runs before the busy check, so every tap gives visual feedback even
                // when nothing opens.
                UiComponents.flashForeground(this.container);
                MainActivity mainActivity2 = this.host.activity;
                if (!mainActivity2.isBusy()) {
                    UserProfile userProfile = mainActivity2.appContainer().account.profile.getValue();
                    // The time is in whole seconds, obtained by dividing milliseconds by 1000,
                    // before it is passed to isValidAt.
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    Intrinsics.checkNotNullParameter(userProfile, "profile");
                    // The order matters. A profile without credentials gets LOGIN_REQUIRED even if
                    // its entitlement is also invalid. Only a signed-in profile whose entitlement
                    // is not valid now gets MEMBERSHIP_REQUIRED, and null means access is allowed.
                    AccessGateReason accessGateReason = !userProfile.hasCredentials() ? AccessGateReason.LOGIN_REQUIRED : !userProfile.getEntitlement().isValidAt(currentTimeMillis) ? AccessGateReason.MEMBERSHIP_REQUIRED : null;
                    if (accessGateReason != null) {
                        // Open sheets are dismissed before the gate is shown.
                        mainActivity2.dismissSheets();
                        mainActivity2.showAccessGate(accessGateReason);
                    } else {
                        String str = mainActivity2.appContainer().preferences.getModeConfig().game;
                        // One DialogCancelAction (kind 7) is created here and handed to whichever
                        // PreferenceSaver the chosen branch builds.
                        DialogCancelAction dialogCancelAction = new DialogCancelAction(7);
                        Intrinsics.checkNotNullParameter(str, "game");
                        // An exact string match selects the larger sectioned rule set; every other
                        // game value falls through to the two-rule branch.
                        if (str.equals("\u8dd1\u5f97\u5feb")) {
                            SharedPreferences sharedPreferences =
                                    mainActivity2.getSharedPreferences("tracker_rules", 0);
                            // Keys in this set default to true when no value has been saved yet;
                            // every other key defaults to false.
                            Set set = ViewHelpers.setOf(new String[]{"pao_3_2", "pao_serial_3_2", "pao_4_3"});
                            Pair[] sectionArr = new Pair[3];
                            List threeCardRules =
                                    CollectionsKt.listOf(new Pair[]{
                                            new Pair("pao_3", "\u4e09\u4e0d\u5e26"),
                                            new Pair("pao_3_1", "\u4e09\u5e26\u4e00"),
                                            new Pair("pao_3_2", "\u4e09\u5e26\u4e8c"),
                                            new Pair("pao_3_pair", "\u4e09\u5e26\u4e00\u5bf9"),
                                            new Pair("pao_serial_triple", "\u98de\u673a\u4e0d\u5e26\u7fc5\u8180"),
                                            new Pair("pao_serial_3_2", "\u98de\u673a\u5e26\u7fc5\u8180"),
                                    });
                            // Each section pairs a heading with a list of (key, label) pairs. The
                            // three sections hold 6, 3 and 2 rules, 11 keys in all.
                            sectionArr[0] = new Pair("3 \u5f20\u724c\u578b", threeCardRules);
                            List fourCardRules =
                                    CollectionsKt.listOf(new Pair[]{
                                            new Pair("pao_4_2", "\u56db\u5e26\u4e8c"),
                                            new Pair("pao_4_3", "\u56db\u5e26\u4e09"),
                                            new Pair("pao_4_3_is_bomb", "\u56db\u5e26\u4e09\u7b97\u70b8\u5f39"),
                                    });
                            sectionArr[1] = new Pair("4 \u5f20\u724c\u578b", fourCardRules);
                            List specialRules =
                                    CollectionsKt.listOf(new Pair[]{
                                            new Pair("pao_pass", "\u5141\u8bb8\u4e0d\u51fa"),
                                            new Pair("pao_aaa_bomb", "AAA\u7b97\u70b8\u5f39"),
                                    });
                            sectionArr[2] = new Pair("\u7279\u6b8a\u89c4\u5219", specialRules);
                            List sections = CollectionsKt.listOf(sectionArr);
                            // Sections are flattened in order, so the map below is filled in
                            // section order.
                            ArrayList allRules = new ArrayList();
                            for (Object obj : sections) {
                                CollectionsKt.addAll(allRules, (Iterable) ((Pair) obj).getSecond());
                            }
                            // The LinkedHashMap keeps the display order. For example, an unsaved
                            // pao_3_2 reads as true because it is in the default set, while an
                            // unsaved pao_3 reads as false.
                            LinkedHashMap linkedHashMap = new LinkedHashMap();
                            for (Object obj2 : allRules) {
                                String str2 = (String) ((Pair) obj2).getFirst();
                                linkedHashMap.put(str2, sharedPreferences.getBoolean(str2, set.contains(str2)));
                            }
                            // The empty list and the same map instance go to RuleLayoutBuilder, so
                            // the layout and PreferenceSaver work on one shared map.
                            ArrayList list2 = new ArrayList();
                            ViewHelpers.showRuleDialog(
                                    mainActivity2,
                                    "\u8dd1\u5f97\u5feb\u89c4\u5219",
                                    new PreferenceSaver(sharedPreferences, linkedHashMap, dialogCancelAction),
                                    new RuleLayoutBuilder(mainActivity2, sections, linkedHashMap, list2, set, 2)
                            );
                        } else {
                            MainActivity mainActivity3 = mainActivity2;
                            Pair[] sectionArr2 = new Pair[2];
                            SharedPreferences sharedPreferences = mainActivity3.getSharedPreferences("tracker_rules", 0);
                            // Both keys default to true when unsaved. mapCapacity(2) sizes the map
                            // so the two entries fit without rehashing.
                            sectionArr2[0] = new Pair("dou_3_2", Boolean.valueOf(sharedPreferences.getBoolean("dou_3_2", true)));
                            sectionArr2[1] = new Pair("dou_4_2", Boolean.valueOf(sharedPreferences.getBoolean("dou_4_2", true)));
                            LinkedHashMap mapLinkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(2));
                            MapsKt.putAll(mapLinkedHashMap, sectionArr2);
                            ViewHelpers.showRuleDialog(
                                    mainActivity3,
                                    "\u6597\u5730\u4e3b\u89c4\u5219",
                                    new PreferenceSaver(mapLinkedHashMap, dialogCancelAction, sharedPreferences),
                                    new ScreenBuilder(8, mainActivity3, mapLinkedHashMap)
                            );
                        }
                    }
                }
                break;
            default:
                UiComponents.flashForeground(this.container);
                MainActivity mainActivity4 = this.host.activity;
                if (!mainActivity4.isBusy()) {
                    PreferenceStore preferenceStore = mainActivity4.appContainer().preferences;
                    // Refreshable kind 2 becomes the rules callback of SheetContentBuilder kind 0,
                    // which passes it to the position-change handler.
                    Refreshable refreshable = new Refreshable(mainActivity4, 2);
                    Intrinsics.checkNotNullParameter(preferenceStore, "settings");
                    SheetContentBuilder sheetContentBuilder = new SheetContentBuilder(mainActivity4, preferenceStore, refreshable, 0);
                    BottomSheetDialog dialog = new BottomSheetDialog(mainActivity4);
                    // DialogContentBuilder kind 5 fills the vertical layout and receives both the
                    // sheet builder and the dialog.
                    LinearLayout linearLayoutCreateVerticalLayout =
                            UiComponents.createVerticalLayout(
                                    mainActivity4,
                                    new DialogContentBuilder(mainActivity4, sheetContentBuilder, dialog, 5)
                            );
                    // The content is wrapped in a NestedScrollView so tall content can scroll
                    // inside the bottom sheet; its scroll bar is hidden.
                    NestedScrollView nestedScrollView = new NestedScrollView(mainActivity4, null);
                    nestedScrollView.setVerticalScrollBarEnabled(false);
                    nestedScrollView.addView(linearLayoutCreateVerticalLayout);
                    dialog.setContentView(nestedScrollView);
                    // The show listener is set before show(), so it runs on this first showing.
                    dialog.setOnShowListener(new DialogShowAnimator(dialog, 1));
                    dialog.show();
                }
                break;
        }
    }
}
