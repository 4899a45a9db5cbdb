/*
 * Forwards one specific broadcast action to UpdateService.startWeatherUpdate, which starts the
 * update service for a full weather refresh; it ignores every other action.
 */
package app.selravio.launcher.theme.skyscraperview.weather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.selravio.launcher.theme.skyscraperview.weather.service.UpdateService;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.gridapp.gridwidget.action.ACTION_UPDATE_WEATHER_WIDGET".equals(intent.getAction()))
            UpdateService.startWeatherUpdate(context);
    }

}
