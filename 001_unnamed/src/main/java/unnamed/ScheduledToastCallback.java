/*
 * Swipe-refresh listener that reloads nothing itself. It only posts a NewThemeToastTask to the
 * fragment's handler with a 1000 ms delay.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

class ScheduledToastCallback 
  implements SwipeRefreshLayout.OnRefreshListener
{
  final ThemeAllListFragment fragment;
  ScheduledToastCallback(ThemeAllListFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    this.fragment.mHandler.postDelayed(new NewThemeToastTask(this), 1000L);
  }
}
