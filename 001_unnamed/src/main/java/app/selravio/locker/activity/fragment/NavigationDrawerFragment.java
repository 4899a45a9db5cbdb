package app.selravio.locker.activity.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.selravio.locker.applocker.R;
import app.selravio.locker.views.MenuView;

/**
 * The navigation drawer's content: the menu (MenuView). setUp ties it to its activity and drawer;
 * each time the drawer opens the menu reads the settings again.
 */
public class NavigationDrawerFragment extends Fragment {
    private MenuView menuView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        menuView = (MenuView) inflater.inflate(R.layout.drawer_menu, container, false);
        return menuView;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        menuView.bindActivity(getActivity());
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuView.bindActivity(getActivity());
            }
        });
    }
}
