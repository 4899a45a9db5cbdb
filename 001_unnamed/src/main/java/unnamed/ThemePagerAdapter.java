/*
 * Supplies the theme screen's ViewPager with fragments from a list held by reference. Page titles
 * are taken by position from the activity's title array, which needs at least as many entries as
 * the list.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.selravio.locker.activity.ThemeActivity;

import java.util.ArrayList;

public class ThemePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> items;
    final ThemeActivity activity;

    /**
     * The raw list is stored as given, so later changes to it show through getCount, getItem and
     * getItems.
     */
    public ThemePagerAdapter(ThemeActivity activity, FragmentManager manager, ArrayList items) {
        super(manager);
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public BaseFragment getItem(int position) {
        return (this.items.get(position));
    }

    public CharSequence getPageTitle(int position) {
        return (ThemeActivity.getTitles(this.activity)[position]);
    }

    public ArrayList<BaseFragment> getItems() {
        return this.items;
    }
}
