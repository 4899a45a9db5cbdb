package unnamed;

import app.selravio.locker.activity.ThemeActivity;

import java.util.ArrayList;

public class ThemePagerAdapter extends FragmentPagerBase {

    private ArrayList<ThemeItem> items;
    final ThemeActivity activity;

    public ThemePagerAdapter(ThemeActivity activity, PagerFragmentManager manager, ArrayList items) {
        super(manager);
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public ThemeItem getItem(int position) {
        return (this.items.get(position));
    }

    public CharSequence getPageTitle(int position) {
        return (ThemeActivity.getTitles(this.activity)[position]);
    }

    public ArrayList<ThemeItem> getItems() {
        return this.items;
    }
}
