/*
 * Carries out the two answers to the consent bottom sheet as a Kotlin Function0 built from a kind,
 * the activity and the sheet. Kind 0 dismisses the sheet and finishes every activity in the task.
 * Any other kind records acceptance and moves the activity on to onboarding.
 */
package app.config;

import com.evdador.android.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentDecisionAction implements Function0 {

    public final int kind;
    public final MainActivity activity;
    public final BottomSheetDialog sheet;

    public ConsentDecisionAction(int kind, MainActivity appCompatActivity, BottomSheetDialog sheet) {
        this.kind = kind;
        this.sheet = sheet;
        this.activity = appCompatActivity;
    }

    @Override
    public final Object invoke() {
        final int i = this.kind;
        Unit unit = Unit.INSTANCE;
        BottomSheetDialog sheet = this.sheet;
        MainActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = MainActivity.CLASS_INIT;
                sheet.dismiss();
                activity.finishAffinity();
                return unit;
            default:
                int i3 = MainActivity.CLASS_INIT;
                sheet.dismiss();
                // Stores 4 as the accepted version and removes the older privacy_agreed flag in
                // one apply(), before onPrivacyAccepted and navigation run.
                activity.appContainer().preferences.prefs.edit().putInt("accepted_privacy_version", 4).remove("privacy_agreed").apply();
                activity.onPrivacyAccepted();
                activity.navigate("onboarding");
                return unit;
        }
    }
}
