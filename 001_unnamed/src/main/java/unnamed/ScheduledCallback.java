package unnamed;

/** A RefreshLayout was pulled down: refresh. */
public interface ScheduledCallback {
    void onScheduled();
}
