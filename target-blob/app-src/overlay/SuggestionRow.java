package overlay;

/**
 * One AI suggestion row: the cards to play, the win rate (may be blank) and whether it is the
 * first choice.
 */
public final class SuggestionRow {
    public final String cards;
    public final String winRate;
    public final boolean selected;

    public SuggestionRow(String cards, String winRate, boolean selected) {
        this.cards = cards;
        this.winRate = winRate;
        this.selected = selected;
    }
}
