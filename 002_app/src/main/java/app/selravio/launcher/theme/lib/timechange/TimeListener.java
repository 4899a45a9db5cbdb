/*
 * Callback TimeChangeReceiver invokes on each tick, time, date, zone or locale broadcast.
 */
package app.selravio.launcher.theme.lib.timechange;

public interface TimeListener {
    void onTimeChanged();
}
