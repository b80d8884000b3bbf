package app.rules;

public enum GameAlgorithm {
    DOU_DIZHU("dou_dizhu"),
    PAO_DE_KUAI("pao_de_kuai"),
    CUSTOM("custom");

    /**
     * Lowercase snake_case key, kept apart from the constant name.
     */
    public final String label;

    GameAlgorithm(String label) {
        this.label = label;
    }
}
