/*
 * First-run theme picker. It shows the bundled default themes as previews in a FancyCoverFlow,
 * with item clicks going to CoverItemClickListener, and stays bound to the launcher's remote
 * service from onCreate to onDestroy. If the user presses back or the activity pauses before a
 * theme is marked selected, it asks the launcher through applyTheme to use this locker's package,
 * but only once the connection has delivered the service. Preview bitmaps are released after
 * unbinding in onDestroy.
 */
package app.selravio.locker.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.selravio.launcher.ILauncherService;
import app.selravio.launcher.LauncherServiceStub;
import app.selravio.locker.LockerApp;
import app.selravio.locker.applocker.R;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.PluginThemeUtils;
import unnamed.CoverFlowAdapter;
import unnamed.CoverItem;
import unnamed.CoverItemClickListener;
import unnamed.DefaultThemes;
import unnamed.DisplayUtils;
import unnamed.FileNameUtils;

public class GuideActivity extends Activity {

	/**
	 * Item sizes are in dp and held statically. After setupCoverFlow has run on a small screen,
	 * these getters return 200x355 for the rest of the process.
	 */
	public static int getItemWidth() {
		return itemWidth;
	}

	public static int getItemHeight() {
		return itemHeight;
	}

	private ILauncherService remoteService = null;
	/**
	 * remoteService stays null until onServiceConnected and returns to null on disconnect. Theme
	 * calls made while it is null are skipped, not queued.
	 */
	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			remoteService = LauncherServiceStub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			remoteService = null;
		}
	};

	private static int itemWidth = 240;
	private static int itemHeight = 426;

	private FancyCoverFlow coverFlow;
	private ArrayList<CoverItem> items;
	/**
	 * Becomes true only after a successful applyTheme here, which keeps onPause from repeating the
	 * call.
	 */
	private boolean themeSelected; // used when onPause

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guide_activity_layout);

		DefaultThemes.init();

		// Must run before loadThemes: it sets the item size used for preview bitmaps and finds
		// coverFlow, which loadThemes then gives an adapter.
		setupCoverFlow();
		loadThemes();
		bindService(new Intent("app.selravio.launcher.remote_service").setPackage("app.selravio.launcher"),
				connection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unbindService(connection);
		recycleBitmaps();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("GuideActivity", "onPause mThemeSelected:" + themeSelected);
		// If applyTheme throws RemoteException, themeSelected stays false, so the next pause tries
		// again.
		if (!this.themeSelected) {
			if (remoteService != null) {
				try {
					remoteService.applyTheme("app.selravio.locker.applocker");
					themeSelected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void setupCoverFlow() {
		// Example: on a small screen, previews shrink from 240x426 dp to 200x355 dp.
		if (DisplayUtils.isSmallScreen()) {
			itemWidth = 200;
			itemHeight = 355;
		}

		coverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);

		// Unselected items keep full opacity but are fully desaturated, shown at half scale and
		// never rotated.
		coverFlow.setUnselectedAlpha(1.0f);
		coverFlow.setUnselectedSaturation(0.0f);
		coverFlow.setUnselectedScale(0.5f);
		coverFlow.setMaxRotation(0);
		coverFlow.setScaleDownGravity(0.5f);
		coverFlow.setActionDistance(FancyCoverFlow.ACTION_DISTANCE_AUTO);

		coverFlow.setOnItemClickListener(new CoverItemClickListener(this));
	}

	// Click back, set default theme
	@Override
	public void onBackPressed() {
		Log.d("GuideActivity", "onBackPressed");
		// super finishes the activity before the theme call. Because themeSelected is set here on
		// success, the onPause that follows does not apply the theme again.
		super.onBackPressed();
		if (remoteService != null) {
			try {
				remoteService.applyTheme("app.selravio.locker.applocker");
				themeSelected = true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	private void loadThemes() {
		items = new ArrayList<CoverItem>();
		List<String> theme_list = DefaultThemes.listThemeNames(LockerApp.getInstance());

		for (String theme : theme_list) {
			// The file name minus its extension is used as the package, e.g. "foo.apk" gives
			// "foo". Its preview is rendered at the dp item size converted to pixels.
			String pkg = FileNameUtils.removeExtension(theme);
			Bitmap preview = PluginThemeUtils.generatePreview(pkg, DisplayUtils.dpToPx(itemWidth), DisplayUtils.dpToPx(itemHeight));

			items.add(new CoverItem(preview, pkg));
		}

		CoverFlowAdapter adapter = new CoverFlowAdapter(items);
		coverFlow.setAdapter(adapter);
	}

	private void recycleBitmaps() {
		if (items != null && items.size() > 0) {
			for (CoverItem item : items) {
				BitmapUtils.release(item.image);
			}
		}
	}
}
