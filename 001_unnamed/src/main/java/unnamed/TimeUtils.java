package unnamed;

public class TimeUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Whole days from the given time (milliseconds since the epoch) to now. */
    public static long daysSince(long time) {
        return (System.currentTimeMillis() - time) / DAY_MILLIS;
    }
}
