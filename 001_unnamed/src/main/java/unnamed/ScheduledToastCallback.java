package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

class ScheduledToastCallback 
  implements SwipeRefreshLayout.OnRefreshListener
{
  final ThemeAllListFragment fragment;
  ScheduledToastCallback(ThemeAllListFragment f)
  {
    this.fragment = f;
  }
  
  @Override
  public void onRefresh()
  {
    this.fragment.mHandler.postDelayed(new NewThemeToastTask(this), 1000L);
  }
}
