/*
 * Schedules a single weather-update broadcast to AlarmReceiver. The delay is the interval in
 * seconds stored under sync_frequency, with 3600 as the default. A value of -1 only cancels the
 * pending alarm. The alarm fires once, and repeating it takes another call to scheduleSync.
 */
package app.selravio.launcher.theme.skyscraperview.weather.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.selravio.launcher.theme.skyscraperview.weather.receiver.AlarmReceiver;

import java.util.Calendar;

public final class AlarmScheduler {

  public static void scheduleSync(Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // Integer.decode also accepts hex and signs, and a non-numeric string throws
    // NumberFormatException; 1800 puts the alarm about thirty minutes ahead.
    int intervalSeconds = Integer.decode(preferences.getString("sync_frequency", "3600"));
    if (intervalSeconds == -1) {
      cancelSync(context);
    } else {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(System.currentTimeMillis());
      calendar.add(Calendar.SECOND, intervalSeconds);
      // Cancelling first drops any alarm still pending for the same intent before the new time is
      // set.
      cancelSync(context);
      AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      PendingIntent intent = createAlarmIntent(context);
      // RTC uses wall-clock time and does not wake a sleeping device; the alarm is delivered when
      // it next wakes.
      am.set(AlarmManager.RTC, calendar.getTimeInMillis(), intent);
    }
  }

  private static void cancelSync(Context context) {
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    PendingIntent sender = createAlarmIntent(context);
    am.cancel(sender);
  }

  private static PendingIntent createAlarmIntent(Context context) {
    // The same class, action and request code 0 make every call yield an equal PendingIntent,
    // which is how cancelSync finds the scheduled one.
    Intent intent = new Intent(context, AlarmReceiver.class);
    intent.setAction("com.gridapp.gridwidget.action.ACTION_UPDATE_WEATHER_WIDGET");
    return PendingIntent.getBroadcast(context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }
}
