package app.coroutines.context;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.jvm.functions.Function2;
import model.Seat;

/**
 * Reads entry (array, index) of a stored order list, chosen by kind: 3 a seat by its name, 4 a
 * card label.
 */
public final class ContextFoldOp implements Function2 {
    public final int kind;

    public ContextFoldOp(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object array, Object index) {
        try {
            String name = ((JSONArray) array).getString(((Integer) index).intValue());
            return this.kind == 3 ? Seat.valueOf(name) : name;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
