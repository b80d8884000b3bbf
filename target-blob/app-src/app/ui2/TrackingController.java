package app.ui2;

/** The host of the home panel's start/stop button (MainActivity). */
public interface TrackingController {
    void onStartStop();
}
