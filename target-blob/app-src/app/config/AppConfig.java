package app.config;

/** Takes the game picked in the all-games sheet. */
public interface AppConfig {
    void select(String game);
}
