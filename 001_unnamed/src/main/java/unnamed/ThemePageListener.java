package unnamed;

import app.selravio.locker.activity.ThemeActivity;

public class ThemePageListener implements PageChangeListener {

    final ThemeActivity activity;

    public ThemePageListener(ThemeActivity activity) {
        super();
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.debug("ThemeActivity", ((("onPageScrolled position: " + position) + " currentItem:") + ThemeActivity.getViewPager(this.activity).getCurrentItem()));
    }

    public void onPageSelected(int position) {
        Logger.debug("ThemeActivity", ((("onPageSelected position: " + position) + " currentItem:") + ThemeActivity.getViewPager(this.activity).getCurrentItem()));
        ThemeActivity.onPageChanged(this.activity, position);
    }
}
