/*
 * Process-wide BroadcastReceiver that carries a ready-made filter for minute ticks and for clock,
 * time-zone, locale and date changes, and forwards each of these to one TimeListener. The class
 * does not register itself: a caller uses the stored context and filter to do so. The registered
 * flag starts false and no code here changes it.
 */
package app.selravio.launcher.theme.lib.timechange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * 监听时间变化
 */
public class TimeChangeReceiver extends BroadcastReceiver {
	public Context context;
	public IntentFilter filter;
	public boolean registered;
	private static TimeChangeReceiver instance;
    public TimeListener listener;

	/**
	 * Only the first caller's context is kept; later contexts are ignored.
	 */
	public static TimeChangeReceiver getInstance(Context context){
		synchronized (TimeChangeReceiver.class){
			if(instance == null){
				instance = new TimeChangeReceiver(context);
			}
		}
		return instance;
	}
	
	private TimeChangeReceiver(Context context) {
		this.context = context;
		registered = false;
		filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_LOCALE_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Logs every broadcast, including the tick sent each minute.
		Log.d("TimeChangeReceiver", "onReceive: action = " + intent.getAction());
		String action = intent.getAction();
		// All three branches do the same thing; broadcasts that arrive while listener is null are
		// dropped.
		if (Intent.ACTION_TIME_TICK.equals(action)) {
            //每隔一段时间调用
            if(listener != null){
                listener.onTimeChanged();
            }
		} else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
            //当时间改变时调用
            if(listener != null){
                listener.onTimeChanged();
            }
		} else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action) || Intent.ACTION_LOCALE_CHANGED.equals(action)
				|| Intent.ACTION_DATE_CHANGED.equals(action)) {
            if(listener != null){
                listener.onTimeChanged();
            }
		}
	}


}
