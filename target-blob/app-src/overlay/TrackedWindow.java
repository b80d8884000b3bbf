package overlay;

/**
 * 被跟踪的 overlay window：当前布局与其预绘制监听器。
 */
public final class TrackedWindow {

    /**
     * layout is mutable so the window can be moved. Reassigning it changes equals and hashCode, so
     * do not change it while the instance is a hash key.
     */
    public OverlayLayout layout;

    public final WindowPositionListener listener;

    public TrackedWindow (OverlayLayout layout, WindowPositionListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TrackedWindow) {
                TrackedWindow other = (TrackedWindow) o;
                // listener is compared by identity because WindowPositionListener keeps
                // Object.equals.
                if (layout.equals(other.layout) && listener.equals(other.listener)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = layout.hashCode() * 31;
        return listener.hashCode() + result;
    }

    @Override
    public String toString() {
        return "TrackedWindow(layout=" + layout + ", listener=" + listener + ")";
    }
}
