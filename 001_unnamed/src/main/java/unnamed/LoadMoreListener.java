package unnamed;

/** A RefreshLayout's list was scrolled to its end: load more. */
public interface LoadMoreListener {
    void onLoad();
}
