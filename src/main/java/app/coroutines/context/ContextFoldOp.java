package app.coroutines.context;

import kotlin.jvm.functions.Function2;
import model.Seat;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads entry index of a stored JSON order: kind 3 a Seat by its name, kind 4 a card label.
 */
public final class ContextFoldOp implements Function2 {
    public final int kind;

    public ContextFoldOp(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object array, Object index) {
        try {
            String value = ((JSONArray) array).getString(((Integer) index).intValue());
            return this.kind == 3 ? Seat.valueOf(value) : value;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
