package overlay;

/**
 * Colours of the card-count overlay, chosen once by the "light_overlay" preference.
 */
public enum ThemePalette {
    DARK(0xE6161D22, 0xFF354147, 0xFFE5D3A5, 0x33FFFFFF, 0xFFF6F2E9, 0xFF6F7A80, 0xFFFF8A65, 0x14FFFFFF,
            0x1FFFFFFF, 0xFFADB7BC, 0x26FFFFFF, 0xFFADB7BC),
    LIGHT(0xF2FFFFFF, 0xFFD5DADD, 0xFF8A6D2B, 0x1F000000, 0xFF1F262B, 0xFFA3ABB0, 0xFFD84315, 0x0A000000,
            0x12000000, 0xFF5C676D, 0x14000000, 0xFF5C676D);

    public final int background;
    public final int stroke;
    public final int accent;
    public final int divider;
    public final int text;
    public final int textMuted;
    public final int warning;
    public final int rankBackground;
    public final int seatBackground;
    public final int seatText;
    public final int tagColor;
    public final int statusText;

    ThemePalette(int background, int stroke, int accent, int divider, int text, int textMuted, int warning,
                 int rankBackground, int seatBackground, int seatText, int tagColor, int statusText) {
        this.background = background;
        this.stroke = stroke;
        this.accent = accent;
        this.divider = divider;
        this.text = text;
        this.textMuted = textMuted;
        this.warning = warning;
        this.rankBackground = rankBackground;
        this.seatBackground = seatBackground;
        this.seatText = seatText;
        this.tagColor = tagColor;
        this.statusText = statusText;
    }
}
