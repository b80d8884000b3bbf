package app.ui.toast;

/**
 * Source answer with no release to offer yet.
 */
public final class Loading implements UpdateResult {
    public static final Loading INSTANCE = new Loading();

    private Loading() {
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
