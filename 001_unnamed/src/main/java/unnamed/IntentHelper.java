/*
 * Static helpers that launch activities: a view intent for a URL, a store details page for a
 * package, or any given intent. The URL and store helpers start from the application object and
 * return false instead of throwing when the launch fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.selravio.locker.LockerApp;

public class IntentHelper
{

	public static boolean openUrl(String uri)
	{
		boolean result = false;
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(uri));
			// The application object is not an activity, so it needs FLAG_ACTIVITY_NEW_TASK to
			// start one.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			LockerApp.getInstance().startActivity(intent);
			result = true;
		}
		catch (Exception e)
		{
		}
		return result;
	}

	public static boolean openMarketApp(String packageName)
	{
		boolean result = false;
		try
		{
			LockerApp.getInstance().startActivity(buildMarketIntent(packageName, null));
			result = true;
		}
		catch (Exception e)
		{

		}
		return result;
	}

	public static Intent buildMarketIntent(String packageName, String channel)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage("com.android.vending");
		if (TextUtils.isEmpty(channel))
		{
			intent.setData(Uri.parse("market://details?id=" + packageName));
		}
		else
		{
			intent.setData(Uri.parse("market://details?id=" + packageName + "&referrer=utm_source%3D" + channel));
		}
		return intent;
	}

	public static boolean startActivitySafely(Context context, Intent intent)
	{
		// A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, and that flag is added
		// to the caller's own intent object.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		boolean succeed = true;
		try
		{
			context.startActivity(intent);
		}
		catch (Throwable e)
		{
			// Any Throwable, not only an Exception, is logged with its stack trace and turned into
			// a false result.
			Logger.error("test_activity", Log.getStackTraceString(e));
			succeed = false;
		}
		return succeed;
	}

}
