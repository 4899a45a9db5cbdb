package app.selravio.locker.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;

import unnamed.ListScrollCallback;
import unnamed.LoadMoreListener;

/**
 * Pull to refresh over the list it holds, plus load-more: scrolling the list to its end calls the
 * load listener once, until setLoading(false). The list's scrolling is handed to the scroll listener.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private ListScrollCallback scrollCallback;
    private LoadMoreListener loadCallback;
    private boolean loading;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                ((AbsListView) getChildAt(i)).setOnScrollListener(this);
                break;
            }
        }
    }

    public void setOnScrollListener(ListScrollCallback callback) {
        scrollCallback = callback;
    }

    public void setOnLoadListener(LoadMoreListener callback) {
        loadCallback = callback;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollCallback != null) {
            scrollCallback.onScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollCallback != null) {
            scrollCallback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (loadCallback != null && !loading && !isRefreshing() && totalItemCount > visibleItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            setLoading(true);
            loadCallback.onLoad();
        }
    }
}
