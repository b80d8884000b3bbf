package app.viewmodel;

import androidx.lifecycle.w0_2;

import s.k_2;

public class StoreViewModel extends w0_2 {
    /**
     * Shared factory with kind 0, so it always yields a StoreViewModel.
     */
    public static final ViewModelFactory FACTORY = new ViewModelFactory(0);

    public final k_2 store = new k_2();

    @Override
    public final void b() {
        k_2 entries = this.store;
        int size = entries.c;
        if (size > 0) {
            // No stored entry has the expected type, so a non-empty store always fails the cast.
            entries.b[0].getClass();
            throw new ClassCastException();
        }
        Object[] values = entries.b;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        // The count is reset only after the slots are nulled.
        entries.c = 0;
    }
}
