/*
 * Time-change callback that asks UpdateService, through its proxy context, for a widget redraw
 * without a weather fetch.
 */
package app.selravio.launcher.theme.skyscraperview.weather.service;

import app.selravio.launcher.theme.lib.timechange.TimeListener;

final class WidgetUpdateCallback implements TimeListener {

    final UpdateService service;

    WidgetUpdateCallback(UpdateService service) {
        this.service = service;
    }

    @Override
    public final void onTimeChanged() {
        UpdateService.startWidgetUpdate(service.mProxyService);
    }
}
