/*
 * Shows a list of themes for one catalogue type, "Featured" or "Hot", merging the remote catalogue
 * with themes that are already installed or cached as plugins. onCreate picks the catalogue URL
 * and a preview image folder that matches the screen width. onCreateView builds the list with a
 * header spacer and calls reloadThemes, which resets the lists and requests the catalogue;
 * onRequestDone then merges the result into mThemeInfos. A click opens the preview activity for a
 * result, and onActivityResult hands the returned status to ThemeActionThread. Fields that are not
 * private are shared with that thread, ThemeAllListHandler and the other helpers in this package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.activity.ThemeActivity;
import app.selravio.locker.applocker.R;
import app.selravio.locker.request.ApkThemes.ThemeInfo;
import app.selravio.locker.request.RequestBase;
import app.selravio.locker.request.RequestBase.RequestListener;
import app.selravio.locker.request.ThemeListRequest;
import app.selravio.locker.views.RefreshLayout;

import com.android.volley.toolbox.ImageLoader;
import com.talvadex.dynamicload.internal.DLPluginManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class ThemeAllListFragment extends BaseFragment implements View.OnClickListener, RequestListener, LoadMoreListener
{

	private static final String		LOG_TAG					= "ThemeAllListFrag";

	private static final String		THEME_TYPE_FEATURED		= "Featured";
	private static final String		THEME_TYPE_HOT			= "Hot";
	/**
	 * The key under which newInstance stores the theme type for onCreate to read.
	 */
	private static final String		ARG_THEME_TYPE			= "param1";

	private View					  mHeaderView;

	private String					mThemeType				= "";
	/**
	 * Rows shown by the adapter in order: installed or cached themes are inserted at the front and
	 * other catalogue themes are appended at the end.
	 */
	LinkedList<ThemeInfo>			mThemeInfos;
	/**
	 * Every downloaded catalogue entry, keyed by package name. Deleting a theme looks its entry up
	 * here to put it back into the list.
	 */
	HashMap<String, ThemeInfo>		mThemeInfoMap;
	private ArrayList<ThemeInfo>	  mDownloadedThemes;

	/**
	 * Package names of cached plugin themes. They are refreshed on each reload and each resume,
	 * and ThemeActionThread updates them after an install or a delete.
	 */
	ArrayList<String>				mPluginThemes;
	private ArrayList<String>		mInstalledThemes;

	/**
	 * Set on click to the package of a theme that is neither an installed plugin nor an installed
	 * theme; otherwise null.
	 */
	private String					  mDownloadingPackage;

	private ThemeChangeReceiver		  mThemeChangeReceiver;
	private String					  mPreviewTitle;

	Context  mContext;
	ImageLoader.ImageListener mImageCallback;
	private ListView				mListView;
	ThemeAllAdapter					mAdapter;
	String							mPreviewBaseUrl;
	RefreshLayout					mRefreshLayout;
	private TextView				mEmptyView;
	private LayoutInflater			mInflater;
	/**
	 * Maps each preview URL requested through handler message 3 to its preview file name.
	 */
	HashMap<String, String>			mPreviewUrlMap			= new HashMap<String, String>();
	BitmapCache						mBitmapCache;
	/**
	 * Receives the numbered messages decoded in ThemeAllListHandler; for example, message 7 moves
	 * a package to the top of the list.
	 */
	Handler							mHandler				= new ThemeAllListHandler(this);
	protected String				mLoadUrl;
	int  mTopViewMinHeight;
	String							mCurrentTheme;
	boolean							mTranslateEnabled		= true;
	private int						mHeaderHeight;
	int  mPreviewHeight;
	ImageLoader				mImageLoader;
	ThemeListRequest				mThemeListRequest;
	int 							mPreviewWidth;
	ThemeManager					mThemeManager;
	String							mThemeCacheDir	= StorageDirs.getThemeCacheDir();
	View							mTopView;

	public static ThemeAllListFragment newInstance(String themeType)
	{
		ThemeAllListFragment fragment = new ThemeAllListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_THEME_TYPE, themeType);
		fragment.setArguments(args);
		return fragment;
	}

	public ThemeAllListFragment()
	{
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			// Without arguments mThemeType stays "", neither type matches, and mLoadUrl stays
			// null.
			mThemeType = getArguments().getString(ARG_THEME_TYPE);
		}
		if (mThemeType.equals(THEME_TYPE_FEATURED))
		{
			mLoadUrl = RequestBase.REQ_URL_BASE + "locker_theme/data/locker_theme_list_featured.json";
		}
		else if (mThemeType.equals(THEME_TYPE_HOT))
		{
			mLoadUrl = RequestBase.REQ_URL_BASE + "locker_theme/data/locker_theme_list_hot.json";
		}

		Logger.info(LOG_TAG, "mLoadUrl: " + mLoadUrl);
		mContext = LockerApp.getInstance();
		mThemeManager = ThemeManager.getInstance();
		mThemeListRequest = new ThemeListRequest(mContext);
		mBitmapCache = BitmapUtils.getSharedCache();
		mImageLoader = new ImageLoader(RequestQueueFactory.create(LockerApp.getInstance()), mBitmapCache);
		mPreviewWidth = getResources().getDimensionPixelSize(R.dimen.apk_theme_list_preview_width);
		mPreviewHeight = getResources().getDimensionPixelSize(R.dimen.apk_theme_list_preview_height);
		mPreviewBaseUrl = ThemeListRequest.REQ_URL_BASE + "locker_theme/preview/3x3_w540/";
		int width = ScreenUtils.getScreenWidth(mContext);
		// Only the exact widths 480, 720 and 1080 get their own preview folder. Any other width,
		// such as 768, keeps the w540 folder.
		if (width == 480)
		{
			mPreviewBaseUrl = ThemeListRequest.REQ_URL_BASE + "locker_theme/preview/3x3_w480/";
		}
		else if (width == 720)
		{
			mPreviewBaseUrl = ThemeListRequest.REQ_URL_BASE + "locker_theme/preview/3x3_w720/";
		}
		else if (width == 1080)
		{
			mPreviewBaseUrl = ThemeListRequest.REQ_URL_BASE + "locker_theme/preview/3x3_w1080/";
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("themeAllList_" + mThemeType);
		// The check waits until reloadThemes has created the lists. The plugin names are refreshed
		// so that themes cached while the fragment was away are merged again from the last
		// downloaded catalogue, without a new request.
		if (mThemeInfos != null)
		{
			mPluginThemes = PluginThemeUtils.getCachedPackageNames();
			Logger.info(LOG_TAG, "mPluginThemes size:" + mPluginThemes.size());
			mergeDownloadedThemes();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("themeAllList_" + mThemeType);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mInflater = inflater;
		View rootView = inflater.inflate(R.layout.fragment_themes_list, null);
		ThemeActivity activity = (ThemeActivity) getActivity();
		if (activity != null)
			mTopView = activity.getTopView();
		mListView = (ListView) rootView.findViewById(R.id.mlistView);
		mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
		addHeaderSpacer(mListView);
		setupRefreshLayout();
		mEmptyView = new TextView(getActivity());
		mEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		mEmptyView.setGravity(Gravity.CENTER);
		mEmptyView.setText(R.string.no_data);
		// setEmptyView only toggles visibility, so the empty text view must also be added to the
		// layout itself.
		mListView.setEmptyView(mEmptyView);
		((ViewGroup) rootView).addView(mEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mRefreshLayout.setProgressViewOffset(false, DisplayUtils.dpToPx(75), DisplayUtils.dpToPx(130));
		// Loading starts here rather than in onCreate because updateAdapter needs mListView to
		// exist.
		reloadThemes();
		registerThemeReceiver();
		return rootView;
	}

	private void setupRefreshLayout()
	{
		mRefreshLayout.setOnScrollListener(new ThemeAllListScrollListener(this));
		mRefreshLayout.setOnLoadListener(this);
		mRefreshLayout.setOnRefreshListener(new ScheduledToastCallback(this));
	}

	public void setTranslateEnabled(boolean enabled)
	{
		mTranslateEnabled = enabled;
	}

	private void addHeaderSpacer(ListView listView)
	{
		// A blank 110 dp header reserves room under the activity's top view; 55 dp is stored as
		// mTopViewMinHeight.
		mHeaderView = new View(mContext);
		mHeaderHeight = DisplayUtils.dpToPx(110);
		mTopViewMinHeight = DisplayUtils.dpToPx(55);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeaderHeight);
		mHeaderView.setLayoutParams(params);
		listView.addHeaderView(mHeaderView);
	}

	public int getHeaderTop()
	{
		View header = mHeaderView;
		// Returns 0 before the header exists. Otherwise it returns the header's top edge, which
		// goes negative as the list scrolls up.
		return header == null ? 0 : header.getTop();
	}

	public void setListOffset(int offset)
	{
		// Position 1 is the first row after the header spacer. With offset 0 the list is
		// repositioned only while the header is the first visible item, so a zero offset never
		// pulls a list that is scrolled further down back up.
		if (mListView != null && (offset != 0 || mListView.getFirstVisiblePosition() < 1))
		{
			mListView.setSelectionFromTop(1, offset);
		}
	}

	public void reloadThemes()
	{
		// Existing collections are cleared rather than replaced, because the adapter holds a
		// reference to this same mThemeInfos list.
		if (mThemeInfos == null)
		{
			mThemeInfos = new LinkedList<ThemeInfo>();
			mThemeInfoMap = new HashMap<String, ThemeInfo>();
		}
		else
		{
			mThemeInfos.clear();
			mThemeInfoMap.clear();
		}
		mPluginThemes = PluginThemeUtils.getCachedPackageNames();
		mInstalledThemes = PluginThemeUtils.listThemePackages();
		fetchThemes();
	}

	public void fetchThemes()
	{
		updateAdapter();
		// The listener is attached before the request starts so that onRequestDone receives the
		// result; onDestroy removes it.
		mThemeListRequest.addRequestListener(this);
		mThemeListRequest.fetchThemes(mLoadUrl, true);
	}

	private void updateAdapter()
	{
		FragmentActivity activity = getActivity();
		if (activity == null || mThemeInfos == null)
		{
			return;
		}

		if (mAdapter == null)
		{
			// The adapter is created only once at least one theme is listed, and until then the
			// empty view shows. A temporary footer is attached around setAdapter and removed
			// straight away, leaving only the header spacer.
			if (mThemeInfos.size() > 0)
			{
				mAdapter = new ThemeAllAdapter(this, activity, mThemeInfos, 3);
				TextView footer = new TextView(activity);
				mListView.addFooterView(footer);
				mListView.setAdapter(mAdapter);
				mListView.removeFooterView(footer);
			}
		}
		else
		{
			// Later updates only need a notify, because the adapter reads the same mThemeInfos
			// list.
			mAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mThemeListRequest.removeRequestListener(this);
	}

	@Override
	public void onRequestDone()
	{
		// Results that arrive before the view exists are ignored. Keeping the list in
		// mDownloadedThemes lets onResume merge it again later.
		if (mListView != null)
		{
			mDownloadedThemes = mThemeListRequest.getThemeInfos(mLoadUrl);
			mergeDownloadedThemes();
		}
	}

	/**
	 * Walks the catalogue and skips any package already listed. Themes that are installed or
	 * cached as plugins are marked "installed_plug" and pushed to the front, and the others are
	 * appended. The current theme is held back and pushed to the front last, so it ends up first.
	 * Example: with catalogue A, B (current), C, where A and B are installed, an empty list
	 * becomes [A], then [A, C], then [B, A, C].
	 */
	private void mergeDownloadedThemes()
	{
		if (mDownloadedThemes == null)
		{
			return;
		}
		Logger.info(LOG_TAG, "onRequestDone downloadTheme size: " + mDownloadedThemes.size());
		String curPackage = ThemeManager.getInstance().getCurrentPackage();
		boolean needPromote = false;
		ThemeInfo promoteInfo = null;
		for (ThemeInfo info : mDownloadedThemes)
		{
			// Every catalogue entry is indexed, including ones that are already in the list.
			mThemeInfoMap.put(info.packageName, info);
			if (mInstalledThemes.contains(info.packageName) || mPluginThemes.contains(info.packageName))
			{
				boolean existThemeInfo = false;
				Logger.info(LOG_TAG, "onRequestDone downloadTheme plugin info : " + info);
				for (ThemeInfo theme : mThemeInfos)
				{
					if (theme.packageName.equals(info.packageName))
					{
						existThemeInfo = true;
					}
				}
				if (!existThemeInfo)
				{
					info.kind = "installed_plug";
					if (!info.packageName.equals(curPackage))
					{
						mThemeInfos.addFirst(info);
					}
					else
					{
						promoteInfo = info;
						needPromote = true;
					}
				}
			}
			else
			{
				boolean existThemeInfo = false;
				for (ThemeInfo theme : mThemeInfos)
				{
					if (theme.packageName.equals(info.packageName))
					{
						existThemeInfo = true;
					}
				}
				if (!existThemeInfo)
				{
					mThemeInfos.add(info);
				}
			}
		}

		if (needPromote)
		{
			mThemeInfos.addFirst(promoteInfo);
		}
		updateAdapter();
	}

	final void initImageCallback()
	{
		if (mImageCallback == null)
		{
			mImageCallback = new ImageLoadResponseHandler(this);
		}
	}

	@Override
	public void onClick(View v)
	{
		// The clicked view's tag holds the row position in mThemeInfos.
		ThemeViewHolder holder = (ThemeViewHolder) v.getTag();
		final ThemeInfo info = mThemeInfos.get(holder.position);
		String packageName = info.packageName;
		Intent intent = new Intent(mContext, PreviewActivity2.class);
		int source = 0;
		mDownloadingPackage = null;
		mPreviewTitle = null;
		// The source code passed to the preview is 0 for an installed plugin, 1 for an installed
		// theme and 3 for anything else; only source 3 also gets a preview image URL.
		if (info.kind.equals("installed_plug"))
		{
			source = 0;
		}
		else if (info.kind.equals("installed_theme"))
		{
			source = 1;
		}
		else
		{
			source = 3;
			mDownloadingPackage = packageName;
			intent.putExtra("preview_url", mPreviewBaseUrl + info.previewFile);
		}

		intent.putExtra("pkg", packageName);
		intent.putExtra("source", source);
		intent.putExtra("title", info.title);
		// Deletion is offered only for a theme that is neither mCurrentTheme nor a source-3
		// catalogue theme.
		intent.putExtra("can be deleted", (packageName.equals(mCurrentTheme) || source == 3) ? false : true);
		// Request code 11. The preview's status comes back as resultCode in onActivityResult.
		startActivityForResult(intent, 11);
		// Registers the hosting activity so that ActivityTracker.finishAll can close it along with
		// the others.
		ActivityTracker.getInstance(getActivity().getApplicationContext()).registerActivity(getActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (data != null)
		{
			Thread thread = new ThemeActionThread(this, resultCode, data);
			// run() is called directly, so the action executes on this thread and completes before
			// the list refresh below.
			thread.run();
		}
		// A null adapter's NullPointerException is caught here and reported rather than thrown.
		if (resultCode != PreviewFragment.STATUS_PRE_DOWNLOAD && requestCode != 3)
		{
			try
			{
				mAdapter.notifyDataSetChanged();
			}
			catch (Exception e)
			{
				ErrorLogger.reportError(e.getMessage());
			}
		}
	}

	/**
	 * Loads the APK into the plugin manager and returns true only if the manager then reports
	 * packageName as loaded. Any exception is reported and yields false.
	 */
	boolean installPlugin(String apkPath, String packageName)
	{
		boolean result = false;
		try
		{
			DLPluginManager pluginManager = DLPluginManager.getInstance(mContext.getApplicationContext());
			pluginManager.loadApk(apkPath);
			if (pluginManager.isLoad(packageName))
			{
				result = true;
			}
		}
		catch (Exception e)
		{
			ErrorLogger.reportError(e);
		}
		return result;
	}

	int indexOfTheme(String packageName)
	{
		// A linear scan that returns -1 for an empty name, a missing list or no match.
		if (!TextUtils.isEmpty(packageName) && mThemeInfos != null)
		{
			int i = -1;
			for (ThemeInfo info : mThemeInfos)
			{
				i++;
				if (info.packageName.equals(packageName))
				{
					return i;
				}
			}
		}

		return -1;
	}

	int indexOfPluginTheme(String packageName)
	{
		if (!TextUtils.isEmpty(packageName) && mPluginThemes != null)
		{
			int i = -1;
			for (String theme : mPluginThemes)
			{
				i++;
				if (theme.equals(packageName))
				{
					return i;
				}
			}
		}
		return -1;
	}

	ThemeInfo findTheme(String packageName)
	{
		// Returns null when the package is not listed.
		ThemeInfo theme = null;
		int i = indexOfTheme(packageName);
		if (i >= 0 && i <= mThemeInfos.size())
		{
			theme = mThemeInfos.get(i);
		}
		return theme;
	}

	@Override
	public void onLoad()
	{
		Logger.debug("refresh loading");
		// Load-more only schedules a StopRefreshTask one second later; no further page is
		// requested here.
		mHandler.postDelayed(new StopRefreshTask(this), 1000);
	}

	/**
	 * Moves the first entry with this package to index 0 and refreshes the adapter. Because
	 * addFirst shifts every entry, the old copy sits at i + 1. Example: [A, B, C] promoting C
	 * becomes [C, A, B, C], then index 3 is removed. Nothing changes if the entry is already first
	 * or not listed.
	 */
	void promoteTheme(String packageName)
	{
		for (int i = 0; i < mThemeInfos.size(); i++)
		{
			if (mThemeInfos.get(i).packageName.equals(packageName) && i > 0)
			{
				mThemeInfos.addFirst(mThemeInfos.get(i));
				mThemeInfos.remove(i + 1);
				if (mAdapter != null)
					mAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	private void registerThemeReceiver()
	{
		// Listens on the application context for current-theme broadcasts, such as the one
		// ThemeActionThread sends, and for download broadcasts. The registration is undone in
		// onDestroyView.
		mThemeChangeReceiver = new ThemeChangeReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("THEME_CHANGE_ACTION_CURRENT");
		intentFilter.addAction("THEME_CHANGE_ACTION_DOWNLOAD");
		mContext.registerReceiver(mThemeChangeReceiver, intentFilter);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		mContext.unregisterReceiver(mThemeChangeReceiver);
	}
}
