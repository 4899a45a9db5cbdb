package unnamed;

import android.support.v4.app.Fragment;

/** Base of the pages of ThemeActivity's pager. */
public class BaseFragment extends Fragment {
}
