/*
 * Implements the app's analytics tracker by forwarding every call unchanged to the static
 * MobclickAgent API, so callers depend only on AnalyticsTracker.
 */
package app.selravio.launcher.theme.skyscraperview.weather.alarm;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import app.selravio.launcher.analytics.AnalyticsTracker;

public final class UmengAnalytics implements AnalyticsTracker {

    @Override
    public final void disableDebugMode() {
        MobclickAgent.setDebugMode(false);
    }

    @Override
    public final void onResume(Context context) {
        // MobclickAgent measures sessions from paired onResume and onPause calls, so both are
        // expected from the same activity's matching lifecycle methods.
        MobclickAgent.onResume(context);
    }

    @Override
    public final void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public final void onEvent(Context context, String event, String label) {
        MobclickAgent.onEvent(context, event, label);
    }

    @Override
    public final void reportError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }

    @Override
    public final void reportError(Context context, Throwable e) {
        MobclickAgent.reportError(context, e);
    }
}
