/*
 * Relays list scroll events to the owning fragment: a scroll-state change asks its adapter, when
 * present, to refresh, and each scroll moves the top view with the header.
 */
package unnamed;

import android.widget.AbsListView;

class ThemeAllListScrollListener implements ListScrollCallback {
	final ThemeAllListFragment mOwner;

	ThemeAllListScrollListener(ThemeAllListFragment owner) {
		mOwner = owner;
	}

	@Override
	public void onScrollStateChanged(int scrollState) {
		if (mOwner.mAdapter != null) {
			mOwner.mAdapter.refreshIfIdle(scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		int top = mOwner.getHeaderTop();

		Logger.debug("onScroll headerTop :" + top + ",,,mTopViewMinHeight:"
				+ mOwner.mTopViewMinHeight);
		if (mOwner.mTopView != null && mOwner.mTranslateEnabled) {
			int minTranslate = -mOwner.mTopViewMinHeight;
			// Clamps the offset so the top view never moves up past its minimum height: with min
			// height 50, a header top of -30 gives -30, but -80 gives -50.
			int translationY = Math.max(top, minTranslate);
			mOwner.mTopView.setTranslationY(translationY);
			Logger.info("ThemeAllListFrag", "onScroll translationY: " + translationY);
		}
	}
}
