package app.guide;

import app.dispatch.DimensionHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Timed caption value. Equality and hashing cover all four fields.
 */
public final class GuideCaption {

    public final long start;
    public final long end;
    public final String text;
    public final Severity kind;

    public GuideCaption(long start, long end, String text, Severity kind) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuideCaption)) {
            return false;
        }
        GuideCaption guideCaption = (GuideCaption) other;
        if (this.start != guideCaption.start) {
            return false;
        }
        if (this.end != guideCaption.end) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, guideCaption.text)) {
            return false;
        }
        return this.kind == guideCaption.kind;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.start) * 31;
        result = DimensionHelpers.combineLong(this.end, result, 31);
        result = DimensionHelpers.combineString(this.text, result, 31);
        // Requires a non-null kind, since a null kind throws NullPointerException here even though
        // equals accepts it.
        return this.kind.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "GuideCaption(start=" + this.start + ", end=" + this.end + ", text=" + this.text + ", kind=" + this.kind + ")";
    }
}
