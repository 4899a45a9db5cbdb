package unnamed;

import android.widget.AbsListView;

/** Scrolling of the list inside a RefreshLayout. */
public interface ListScrollCallback {
    void onScrollStateChanged(int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
