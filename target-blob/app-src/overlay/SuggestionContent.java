package overlay;

import java.util.List;

/**
 * What the AI panel shows: up to three rows, and a status line (null for none).
 */
public final class SuggestionContent {
    public final List rows;
    public final String statusMessage;

    public SuggestionContent(List rows, String statusMessage) {
        this.rows = rows;
        this.statusMessage = statusMessage;
    }

    public SuggestionContent(List rows) {
        this(rows, null);
    }
}
