/*
 * Runs one second after a pull-to-refresh. It stops the refresh spinner, then shows a short toast
 * near the top of the screen.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Toast;

import app.selravio.locker.applocker.R;

class NewThemeToastTask
  implements Runnable
{
  final ScheduledToastCallback callback;
  
  NewThemeToastTask(ScheduledToastCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    this.callback.fragment.mRefreshLayout.setRefreshing(false);
    // getActivity() returns null once the fragment is detached, so the toast is skipped then, and
    // also while the activity is finishing.
    if ((this.callback.fragment.getActivity() != null) && (!this.callback.fragment.getActivity().isFinishing())) {
      Toast toast = Toast.makeText(this.callback.fragment.getActivity(), this.callback.fragment.getString(R.string.loading_new_theme_list), Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.TOP, 0, 250);
      toast.show();
    }
  }
}
