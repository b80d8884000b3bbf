package app.format;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * state is 0 when the next line is not yet computed, 1 when it is ready, and 2 when iteration has
 * finished.
 */
public final class LineIterator implements Iterator, KMappedMarker {
    public final CharSequence input;
    public int state;
    public int currentStart;
    public int nextItemEnd;
    public int delimiterLength;

    public LineIterator(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "string");
        this.input = charSequence;
    }

    @Override
    public final boolean hasNext() {
        int currentState = this.state;
        if (currentState != 0) {
            return currentState == 1;
        }
        int delimiter = 2;
        // A delimiter length of -1 means the last line ended at the end of the input. A trailing
        // newline still yields one empty line: "a\n" gives "a" and "". Empty input gives a single
        // "".
        if (this.delimiterLength < 0) {
            this.state = 2;
            return false;
        }
        CharSequence charSequence = this.input;
        int end = charSequence.length();
        int index = this.currentStart;
        int length = charSequence.length();
        // Finds the next line break; "\r\n" counts as one two-character delimiter, -1 marks the last line.
        while (true) {
            if (index >= length) {
                delimiter = -1;
                break;
            }
            char charAt = charSequence.charAt(index);
            if (charAt != '\n' && charAt != '\r') {
                index++;
                continue;
            }
            int following;
            // A '\n', a lone '\r', or a '\r' at the very end is a one-character delimiter.
            if (charAt != '\r' || (following = index + 1) >= charSequence.length() || charSequence.charAt(following) != '\n') {
                delimiter = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.delimiterLength = delimiter;
        this.nextItemEnd = end;
        return true;
    }

    @Override
    public final Object next() {
        // next() works without a preceding hasNext() because it computes the line itself.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        int end = this.nextItemEnd;
        int start = this.currentStart;
        // After the last line this is end - 1. It is never read, because hasNext() stops first.
        this.currentStart = this.delimiterLength + end;
        return this.input.subSequence(start, end).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
