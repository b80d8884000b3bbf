package app.ui2;

/** The host of the Me tab's customer-service row (MainActivity). */
public interface ContactActions {
    void contactDeveloper();
}
