/*
 * Keeps a process-wide registry of activities, keyed by each activity's toString(), so they can
 * all be finished with one call. getInstance creates the instance lazily and keeps only the
 * context passed on its first call. Soft references let a registered activity still be
 * garbage-collected.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class ActivityTracker
{

	private final HashMap<String, SoftReference<Activity>> mActivities = new HashMap<String, SoftReference<Activity>>();

	private Context mContext;

	private static ActivityTracker sInstance;

	public static ActivityTracker getInstance(Context context)
	{
		if (sInstance == null)
		{
			sInstance = new ActivityTracker(context);
		}
		return sInstance;
	}

	private ActivityTracker(Context context)
	{
		mContext = context;
	}

	public final void registerActivity(Activity activity)
	{
		String key = activity.toString();
		// Registering the same instance again replaces its entry, because the key comes from the
		// same toString().
		mActivities.put(key, new SoftReference<Activity>(activity));
	}

	public final void finishAll()
	{
		for (Map.Entry<String, SoftReference<Activity>> entry : mActivities.entrySet())
		{
			Activity act = entry.getValue().get();
			// An entry whose activity was already collected is skipped, and the map is emptied
			// afterwards either way.
			if (act != null)
			{
				act.finish();
			}
		}
		mActivities.clear();
	}

}
