/*
 * Fragment that lists theme previews in three columns, combining locally known themes with a
 * remote JSON catalogue. onCreateView starts loading by posting ThemeRefreshTask to the worker
 * handler. refreshThemes, also reached through handler message 5, binds the current themes and
 * requests the catalogue, and onRequestDone merges the new entries and rebinds. A click opens
 * PreviewActivity2. Its result is applied by ThemeResultThread, which queues UI-side steps such as
 * moving a theme to the top on ThemeListHandler. A receiver registered in onCreate and
 * unregistered in onDestroy listens for theme change broadcasts.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.applocker.R;
import app.selravio.locker.request.ApkThemes;
import app.selravio.locker.request.RequestBase;
import app.selravio.locker.request.ThemeListRequest;

import com.android.volley.toolbox.ImageLoader;
import com.talvadex.dynamicload.internal.DLPluginManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class ThemeListFragment extends Fragment implements View.OnClickListener, RequestBase.RequestListener {
	private static final String TAG = "ThemeListFrag";

	
	private ListView listView;
	/**
	 * Ordered list that backs the adapter. onRequestDone appends to it, moveThemeToTop reorders
	 * it, and a delete result removes entries.
	 */
	LinkedList<ApkThemes.ThemeInfo> themes;
	ThemeListAdapter adapter;
	Context context;
	String previewUrlBase;
	ImageLoader.ImageListener imageListener;
	ThemeManager themeManager;
	String currentPkg;
	/**
	 * Maps preview URLs to the file names under which fetched previews are saved. Handler message
	 * 3 fills it before each fetch.
	 */
	HashMap<String, String> urlToFileName = new HashMap<String, String>();
	String storageDir = StorageDirs.getThemeDir();
	BitmapCache bitmapCache;
	ImageLoader imageLoader;
	private TextView emptyView;
	private LayoutInflater inflater;

	/**
	 * Static, so one click guard is shared by every instance. A click sets it false; onResume and
	 * onActivityResult set it true again.
	 */
	private static boolean canClick = true;
	ThemeListRequest request;
	int titleTapCount = 0;
	protected String themeListUrl;

	
	/**
	 * Package names of loaded plugin themes and of installed themes. A catalogue entry whose
	 * package is in either list is not added to themes.
	 */
	ArrayList<String> pluginPkgs;
	ArrayList<String> installedThemePkgs;
	/**
	 * Gets every catalogue entry in onRequestDone, including skipped ones. A delete result
	 * restores a theme to the list from here.
	 */
	HashMap<String, ApkThemes.ThemeInfo> themeMap; // all themes

	int previewWidth;
	int previewHeight;
	private String downloadingPkg;
	private String pendingPkg;
	/**
	 * Uses the Looper of the thread that constructs the fragment. Message codes are handled in
	 * ThemeListHandler.
	 */
	Handler handler = new ThemeListHandler(this);
	private ThemeListReceiver themeReceiver;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		context = LockerApp.getInstance();
		themeManager = ThemeManager.getInstance();
		request = new ThemeListRequest(context);

		bitmapCache = BitmapUtils.getSharedCache();
		// The loader's memory cache is the bitmapCache field itself.
		imageLoader = new ImageLoader(
				RequestQueueFactory.create(LockerApp.getInstance()),
				bitmapCache);

		previewWidth = getResources().getDimensionPixelSize(
				R.dimen.apk_theme_list_preview_width);
		previewHeight = getResources().getDimensionPixelSize(
				R.dimen.apk_theme_list_preview_height);
		// The preview folder follows the exact screen width, 480, 720 or 1080 pixels. Any other
		// width, 768 for example, keeps the 540 folder.
		previewUrlBase = request.REQ_URL_BASE
				+ "locker_theme/preview/3x3_w540/";
		int width = ScreenUtils.getScreenWidth(context);
		if (width == 480)
			previewUrlBase = request.REQ_URL_BASE
			+ "locker_theme/preview/3x3_w480/";
		else if (width == 720)
			previewUrlBase = request.REQ_URL_BASE
			+ "locker_theme/preview/3x3_w720/";
		else if (width == 1080)
			previewUrlBase = request.REQ_URL_BASE
			+ "locker_theme/preview/3x3_w1080/";

		themeListUrl = RequestBase.REQ_URL_BASE
				+ "locker_theme/data/locker_theme_list.json";
		// Registered on the context obtained above. onDestroy unregisters it from the same
		// context, so the two calls must stay paired.
		registerThemeReceiver();

		
	}

	
	@Override
	public void onResume() {
		canClick = true;
		super.onResume();
		MobclickAgent.onPageStart("themelist");
	}

	
	private void registerThemeReceiver() {
		themeReceiver = new ThemeListReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("THEME_CHANGE_ACTION_CURRENT");
		filter.addAction("THEME_CHANGE_ACTION_DOWNLOAD");
		context.registerReceiver(themeReceiver, filter);
	}

	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("themelist");
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.frag_apk_theme_layout, null);
		listView = (ListView) view.findViewById(R.id.listview);
		view.findViewById(R.id.title).setOnClickListener(new TitleClickListener(this));

		titleTapCount = 0;
		emptyView = new TextView(getActivity());
		emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText(R.string.no_data);
		// The empty view is added to the list's parent so ListView can show it while there are no
		// rows.
		listView.setEmptyView(emptyView);
		((ViewGroup) listView.getParent()).addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		loadThemes();

		return view;
	}


	
	public void loadThemes() {
		LockerApp.workerHandler.post(new ThemeRefreshTask(this));
	}


	
	public void refreshThemes() {
		// Binds any themes already loaded before the catalogue request starts.
		updateAdapter();
		request.addRequestListener(this);
		request.fetchThemes(themeListUrl, true);
	}


	
	private void updateAdapter() {
		Activity activity = getActivity();
		// Does nothing until both an activity and a theme list exist.
		if (activity != null && (themes != null )) {
			if (adapter == null) {
				// An empty list leaves adapter null, so a later call, for example from
				// onRequestDone, creates it.
				if (themes.size() > 0) {
					adapter = new ThemeListAdapter(this, activity, themes, 3);
					TextView tv = new TextView(activity);
					// A footer added before setAdapter makes ListView wrap the adapter, which lets
					// footers be added later even on older platform versions. The placeholder is
					// removed right after.
					listView.addFooterView(tv);
					listView.setAdapter(adapter);
					listView.removeFooterView(tv);
				}
			} else {
				if (listView.getAdapter() == null) { // a new view after onDestroyView
					listView.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		request.removeRequestListener(this);
		context.unregisterReceiver(themeReceiver);
	}

	
	@Override
	public void onRequestDone() {
		// Ignored until onCreateView has assigned the list view.
		if (listView != null) {
			ArrayList<ApkThemes.ThemeInfo> downloadTheme = request
					.getThemeInfos(themeListUrl);
			Logger.debug(TAG, "onRequestDone downloadTheme size: "
					+ downloadTheme.size());
			// Every entry goes into themeMap, but only packages that are not installed, not loaded
			// as plugins and not already in themes are appended. The inner scan runs over all of
			// themes for each entry.
			for (ApkThemes.ThemeInfo info : downloadTheme) {
				themeMap.put(info.packageName, info);
				if (installedThemePkgs.contains(info.packageName)) {
					continue;
				}

				if (pluginPkgs.contains(info.packageName)) {
					continue;
				}

				boolean found = false;

				for (ApkThemes.ThemeInfo info0 : themes) {
					if (info0.packageName.equals(info.packageName)) {
						found = true;
					}
				}

				if (found == false) {
					themes.add(info);
				}
			}

			updateAdapter();
		}
	}

	/**
	 * Created once, on first use, and reused for every preview fetch.
	 */
	final void initImageListener() {
		if (imageListener == null) {
			imageListener = new ThemeImageLoadListener(this);
		}
	}

	
	@Override
	public void onClick(View v) {
		// Further clicks are ignored until the preview returns a result or the fragment resumes.
		if (!canClick) {
			return;
		}
		canClick = false;
		// The holder stored as the cell's tag gives the theme's index in themes.
		ThemeListViewHolder holder = (ThemeListViewHolder) v.getTag();
		ApkThemes.ThemeInfo info = themes.get(holder.position);
		final String pkg = info.packageName;
		Intent intent = new Intent(context, PreviewActivity2.class);
		int source;
		downloadingPkg = null;
		pendingPkg = null;
		// Source code for the preview: 0 for installed_plug, 1 for installed_theme, 3 for any
		// other kind. Source 3 also sends the preview URL and records downloadingPkg.
		if (info.kind.equals("installed_plug")) {
			source = 0;
		} else if (info.kind.equals("installed_theme")) {
			source = 1;
		} else {
			downloadingPkg = pkg;
			String url = previewUrlBase + info.previewFile;
			intent.putExtra("preview_url", url);
			source = 3;
		}
		intent.putExtra("pkg", pkg);
		intent.putExtra("source", source);
		intent.putExtra("title", info.title);
		// Deletion is offered only for an installed theme that differs from currentPkg. A source-3
		// theme is never deletable.
		intent.putExtra("can be deleted", !pkg.equals(currentPkg) && source != 3);
		// Request code 11; onActivityResult does not check it.
		startActivityForResult(intent, 11);
		ActivityTracker.getInstance(
				getActivity().getApplicationContext()).registerActivity(getActivity());
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		canClick = true;
		if (data != null) {
			ThemeResultThread thread = new ThemeResultThread(this, resultCode, data);
			// Calling run() instead of start() processes the result on the current thread before
			// the adapter refresh below.
			thread.run();
		}
		// The adapter is refreshed unless the status is pre-download or the request code is 3. If
		// the adapter is null, the exception is reported instead.
		if (resultCode != PreviewFragment.STATUS_PRE_DOWNLOAD
				&& requestCode != 3) {
			try {
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				ErrorLogger.reportError(e.getMessage());
			}
		}
	}

	final void sendThemeChangeBroadcast() {
		Intent intent = new Intent("THEME_CHANGE_ACTION_CURRENT");
		this.context.sendBroadcast(intent);
	}

	/**
	 * Loads the APK into the plugin manager and returns whether the package is loaded afterwards.
	 * Any exception is reported and gives false.
	 */
	final boolean loadPlugin(String apkPath, String pkg) {
		boolean result = false;
		try {
			DLPluginManager mgr = DLPluginManager
					.getInstance(context.getApplicationContext());
			mgr.loadApk(apkPath);
			if (mgr.isLoad(pkg)) {
				result = true;
			}
		} catch (Exception e) {
			ErrorLogger.reportError(e);
		}

		return result;
	}

	/**
	 * Returns the index of the first theme whose package equals pkg. Returns -1 for an empty pkg,
	 * a null list or no match.
	 */
	final int indexOfTheme(String pkg) {
		if (TextUtils.isEmpty(pkg) || themes == null) {
			return -1;
		}

		int i = -1;
		for (ApkThemes.ThemeInfo theme : themes) {
			++i;
			if (theme.packageName.equals(pkg)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Same search as indexOfTheme, but over pluginPkgs.
	 */
	final int indexOfPluginTheme(String pkg) {
		if (TextUtils.isEmpty(pkg) || pluginPkgs == null) {
			return -1;
		}

		int i = -1;
		for (String id : pluginPkgs) {
			++i;
			if (id.equals(pkg)) {
				return i;
			}
		}

		return -1;
	}

	final ApkThemes.ThemeInfo findTheme(String pkg) {
		int pos = indexOfTheme(pkg);
		// Returns null when the package is not found.
		if (pos < 0 || pos > themes.size()) {
			return null;
		}

		return themes.get(pos);
	}

	/**
	 * Moves the first matching theme to index 0 by adding it at the front and removing the old
	 * copy, which is now one place further on. A theme at 3 becomes 0 and the copy at 4 is
	 * removed. A theme already at 0 is left alone, and the adapter is refreshed only after a move.
	 */
	final void moveThemeToTop(String pkg) {
		for (int i = 0; i < themes.size(); i++) {
			ApkThemes.ThemeInfo theme = themes.get(i);
			if (theme.packageName.equals(pkg) && i > 0) 
			{
				themes.addFirst(themes.get(i));
				themes.remove(i+1);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				break;
			}
		}
	}
}
