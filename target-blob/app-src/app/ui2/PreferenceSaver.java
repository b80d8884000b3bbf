package app.ui2;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes each boolean in values to prefs, then calls onDone. The constructor's argument order
 * picks the mode: a map first gives id 0, and prefs first gives id 1.
 */
public final class PreferenceSaver implements Function0 {
    public final int $r8$classId;
    public final SharedPreferences prefs;
    public final LinkedHashMap values;
    public final Function0 onDone;

    public PreferenceSaver(LinkedHashMap linkedHashMap, Function0 callback, SharedPreferences sharedPreferences) {
        this.$r8$classId = 0;
        this.values = linkedHashMap;
        this.onDone = callback;
        this.prefs = sharedPreferences;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Id 0 opens a new editor per entry, so each key is applied separately. An empty
                // map writes nothing and only onDone runs.
                for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
                    this.prefs.edit().putBoolean((String) entry.getKey(), ((Boolean) entry.getValue()).booleanValue()).apply();
                }
                this.onDone.invoke();
                break;
            default:
                // Id 1 puts every key in one editor and applies them once, so all the values land
                // together.
                SharedPreferences.Editor putBoolean = this.prefs.edit();
                for (Map.Entry entry2 : (Set<Map.Entry>) this.values.entrySet()) {
                    putBoolean.putBoolean((String) entry2.getKey(), ((Boolean) entry2.getValue()).booleanValue());
                }
                putBoolean.apply();
                this.onDone.invoke();
                break;
        }
        return Unit.INSTANCE;
    }

    public PreferenceSaver(SharedPreferences sharedPreferences, LinkedHashMap linkedHashMap, Function0 callback) {
        this.$r8$classId = 1;
        this.prefs = sharedPreferences;
        this.values = linkedHashMap;
        this.onDone = callback;
    }
}
