package app.guide;

import java.util.Objects;

public final class PageInfo {
    public final String title;
    public final String detail;

    public PageInfo(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Fields are compared with Objects.equals, so null fields are handled here.
        if (!(other instanceof PageInfo p)) return false;
        if (!Objects.equals(title, p.title)) return false;
        if (!Objects.equals(detail, p.detail)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null, or hashCode throws NullPointerException.
        return title.hashCode() * 31 + detail.hashCode();
    }

    @Override
    public final String toString() {
        return "Page(title=" + title + ", detail=" + detail + ")";
    }
}
