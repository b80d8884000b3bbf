package overlay;

/**
 * A window position in pixels: the target of a snap.
 */
public final class OrderStore {
    public final int x;
    public final int y;

    public OrderStore(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
