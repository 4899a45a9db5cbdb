/*
 * Keeps the locker running while the locker setting is on. It registers a lock receiver and a
 * screen monitor around one shared LockScreenMediator, binds to the launcher's remote service,
 * disables the keyguard and attaches a full-screen detector to the window manager. The started
 * flag makes onStartCommand do this setup at most once per service instance. onDestroy undoes it
 * through stopLocking. The static accessors give outside code, holding the service instance,
 * access to the binder and to the ILauncherService field.
 */
package app.selravio.locker;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

import app.selravio.launcher.ILauncherService;
import app.selravio.locker.monitor.LockScreenReceiver;
import app.selravio.locker.views.FullScreenDetector;

import unnamed.KeyguardHelper;
import unnamed.LockScreenMediator;
import unnamed.LockServiceConnection;
import unnamed.Logger;
import unnamed.ScreenMonitor;
import unnamed.LockerSettings;

public class LockScreenService extends Service {
	private Context context;
	/**
	 * Set by startLocking. It stops repeated start commands from registering the receiver and
	 * monitor twice, and tells onDestroy whether there is anything to tear down.
	 */
	private boolean started = false;
	private LockScreenReceiver lockReceiver;
	private ScreenMonitor screenMonitor;
	private LockScreenMediator lockStateManager;
	private LockerSettings settings;

	private ILauncherService remoteService = null;
	private IBinder binder = new Binder();
	private ServiceConnection connection = new LockServiceConnection(this);
	/**
	 * Holds the result of bindService, so stopLocking calls unbindService only for a binding that
	 * was made.
	 */
	private boolean bound = false;

	@Override
	public void onCreate() {
		super.onCreate();

		settings = LockerSettings.getInstance(getApplicationContext());
	}

	/**
	 * Each start looks at the setting again, so turning the locker on while the service runs
	 * starts locking too.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, so even the
		// disabled path keeps it able to re-check the setting later.
		if (!settings.isLockerEnabled()) {
			Log.d("LockScreenService", "Locker status  off, do nothing");
			return START_STICKY;
		}
		if (started) {
			return START_STICKY;
		}

		// Must run before disableKeyguard, because startLocking is where lockStateManager is first
		// assigned.
		startLocking();

		Logger.log("LockScreenService", "LockScreenService has been created");
		// The implicit action is restricted by setPackage to the launcher package, and
		// BIND_AUTO_CREATE creates that service if it is not already running.
		bound = bindService(new Intent("app.selravio.launcher.remote_service").setPackage("app.selravio.launcher"),
				connection, BIND_AUTO_CREATE);

		lockStateManager.disableKeyguard();

		showFullScreenDetector();
		return START_STICKY;
	}

	public static IBinder getBinder(LockScreenService service) {
		return service.binder;
	}

	public static ILauncherService setRemoteService(LockScreenService service,
	                                                  ILauncherService remoteService) {
		service.remoteService = remoteService;
		return remoteService;
	}

	public static ILauncherService getRemoteService(LockScreenService service) {
		return service.remoteService;
	}

	@Override
	public void onDestroy() {
		Logger.log("LockScreenService", "LockScreenService onDestroy");
		if (started) {
			stopLocking();
			started = false;
		}

		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void startLocking() {
		started = true;
		context = getApplicationContext();

		// Below API 18 the service goes to the foreground with an empty notification. stopLocking
		// makes the matching stopForeground call under the same version check.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
			this.startForeground(100, new Notification());
		// register receiver
		lockStateManager = LockScreenMediator.getInstance(context);
		lockReceiver = new LockScreenReceiver(context, lockStateManager);
		screenMonitor = new ScreenMonitor(context, lockStateManager);

		lockReceiver.register();
		screenMonitor.start();
	}

	private void showFullScreenDetector() {
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		FullScreenDetector.getInstance(getApplicationContext()).attach(windowManager);
	}

	public void stopLocking() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
			this.stopForeground(true);
		// The receiver and monitor are null-checked because stopLocking is public and fields stay
		// null until startLocking has run.
		if (lockReceiver != null) {
			lockReceiver.unregister();
		}
		if (screenMonitor != null) {
			screenMonitor.stop();
		}
		if (bound) {
			unbindService(connection);
			bound = false;
		}
		FullScreenDetector.getInstance(getApplicationContext()).detach();

		// Only after every listener is removed is the system keyguard handed back: the keyguard
		// lock is acquired first, then restored.
		KeyguardHelper.getInstance(context).acquireKeyguardLock();
		KeyguardHelper.getInstance(context).restoreKeyguard();

	}

}
