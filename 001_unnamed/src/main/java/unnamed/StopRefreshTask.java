/*
 * Runnable that clears both the loading and the refreshing indicators of the fragment's refresh
 * layout.
 */
package unnamed;

class StopRefreshTask
  implements Runnable
{
  final ThemeAllListFragment fragment;
  
  StopRefreshTask(ThemeAllListFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.mRefreshLayout.setLoading(false);
    this.fragment.mRefreshLayout.setRefreshing(false);
  }
}
