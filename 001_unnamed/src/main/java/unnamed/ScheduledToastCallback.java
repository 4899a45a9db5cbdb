package unnamed;

class ScheduledToastCallback 
  implements ScheduledCallback
{
  final ThemeAllListFragment fragment;
  ScheduledToastCallback(ThemeAllListFragment f)
  {
    this.fragment = f;
  }
  
  @Override
  public void onScheduled()
  {
    this.fragment.mHandler.postDelayed(new NewThemeToastTask(this), 1000L);
  }
}
