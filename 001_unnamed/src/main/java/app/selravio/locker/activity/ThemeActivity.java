/*
 * Two-tab theme browser. A ViewPager holds one ThemeAllListFragment per title, "Featured" and
 * "Hot", and a tab strip is bound to it. A ThemePageListener receives this activity, and the
 * static onPageChanged hook gives the selected page the header's visible height and enables
 * translation only on that page. getTopView and the static getters expose the header, pager and
 * titles to other classes.
 */
package app.selravio.locker.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.selravio.locker.applocker.R;
import app.selravio.locker.views.PagerSlidingTabStrip;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.ThemeAllListFragment;
import unnamed.ThemePageListener;
import unnamed.ThemePagerAdapter;

public class ThemeActivity extends FragmentActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        // setupTitles must run first, because setupViews hands the fragment list it fills to the
        // adapter.
        setupTitles();
        setupViews();
    }

    private void setupTitles() {
        titles = new String[] { "Featured", "Hot"};

        // Each title is also the fragment's argument, so index i in titles matches fragment i and
        // pager page i.
        fragments.add(ThemeAllListFragment.newInstance(titles[0]));
        fragments.add(ThemeAllListFragment.newInstance(titles[1]));
    }

    private void setupViews() {
        topView = findViewById(R.id.top_view);
        pager = (ViewPager)findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        findViewById(R.id.theme_title).setOnClickListener(this);

        adapter = new ThemePagerAdapter(this, getSupportFragmentManager(), fragments);

        pager.setAdapter(adapter);
        // Both indicator margins are 25 dp converted to pixels for the current screen density.
        tabStrip.setIndicatorMargin(DisplayUtils.dpToPx(25), DisplayUtils.dpToPx(25), 0);
        tabStrip.setTextSize(DisplayUtils.spToPx(14));
        tabStrip.setTextColorStateList(R.color.theme_tab_title_text_selector);
        tabStrip.setViewPager(pager);
        tabStrip.setOnPageChangeListener(new ThemePageListener(this));
    }

    private void adjustListViewScroll(int position) {
        // Every item is cast to ThemeAllListFragment, so the adapter must hold only that type.
        // Null entries are skipped.
        ArrayList<BaseFragment> items = ((ThemePagerAdapter)pager.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            ThemeAllListFragment item = (ThemeAllListFragment)items.get(i);
            if (item != null) {
                if (i == position) {
                    // Visible header height: with a height of 200 px and a translationY of -80
                    // (header partly scrolled up), the offset is 120.
                    int headerHeight = (int)(topView.getHeight() + topView.getTranslationY());
                    item.setListOffset(headerHeight);
                    item.setTranslateEnabled(true);
                    Logger.info("ThemeActivity", "adjustListViewScroll scrollHeight: " +
                            headerHeight + " position: " + position);
                } else {
                    // Pages other than the current one have translation turned off.
                    item.setTranslateEnabled(false);
                }
            }
        }
    }

    public static ViewPager getViewPager(ThemeActivity activity) {
        return activity.pager;
    }

    public static void onPageChanged(ThemeActivity activity, int position) {
        activity.adjustListViewScroll(position);
    }

    public static String[] getTitles(ThemeActivity activity) {
        return activity.titles;
    }

    public View getTopView() {
        return topView;
    }

    private ViewPager pager;
    private PagerSlidingTabStrip tabStrip;
    private ThemePagerAdapter adapter;
    private View topView;

    private String[] titles;
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.theme_title:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
