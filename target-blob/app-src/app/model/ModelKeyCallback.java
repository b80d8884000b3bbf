package app.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the key it was built with; ModelStartTask builds kind 1 with the model key it starts
 * the tracker session with.
 */
public final class ModelKeyCallback implements Function0 {
    public final int kind;
    public final String key;

    public ModelKeyCallback(int kind, String key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        return this.key;
    }
}
