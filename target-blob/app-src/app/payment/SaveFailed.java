package app.payment;

import app.gallery.SaveResult;

/**
 * Stateless marker, so every instance equals every other.
 */
public final class SaveFailed implements SaveResult {
    public SaveFailed() {
    }

    public int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, which treats all instances alike.
        return 1687127204;
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SaveFailed);
    }

    public String toString() {
        return "Failed(message=保存失败，请截图后在扫一扫里从相册选择)";
    }
}
