/*
 * Handles numbered messages for the theme list fragment. Messages 1 and 2 refresh the adapter, 5
 * fetches the catalogue again, 3 loads the preview image for the row in arg1 at the preview size,
 * 7 moves the package in obj to the top, and 4 only logs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.volley.toolbox.ImageLoader;

import app.selravio.locker.request.ApkThemes.ThemeInfo;

class ThemeAllListHandler extends Handler
{

	private final ThemeAllListFragment	mOwner;

	ThemeAllListHandler(ThemeAllListFragment owner)
	{
		mOwner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 4:
				Logger.info("ThemeAllListFrag", "MSG_RESTORE ");
				break;
			case 1:
				mOwner.mAdapter.notifyDataSetChanged();
				Logger.info("ThemeAllListFrag", "MSG_UPDATE_PAGE ");
				break;
			case 5:
				mOwner.fetchThemes();
				break;
			case 3:
				int position = msg.arg1;
				// A position past the end of the list, for example after a reload has shrunk it,
				// is ignored.
				if (position < mOwner.mThemeInfos.size())
				{
					ThemeInfo info = mOwner.mThemeInfos.get(position);
					String url = mOwner.mPreviewBaseUrl + info.previewFile;
					mOwner.mPreviewUrlMap.put(url, info.previewFile);
					// The shared image callback is created on first use, just before the first
					// preview request.
					mOwner.initImageCallback();
					mOwner.mImageLoader.get(url, mOwner.mImageCallback, mOwner.mPreviewWidth, mOwner.mPreviewHeight);
				}
				break;
			case 2:
				Logger.info("ThemeAllListFrag", "MSG_REFRESH_IMAGE");
				mOwner.mAdapter.notifyDataSetChanged();
				break;
			case 7:
				String packageName = (String) msg.obj;
				mOwner.promoteTheme(packageName);
				break;
		}

	}

}
