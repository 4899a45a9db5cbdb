package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Catalogue.cell;
import static unnamed.Catalogue.preview;
import static unnamed.Catalogue.sign;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.selravio.locker.activity.ThemeActivity;
import app.selravio.locker.applocker.R;
import app.selravio.locker.views.RefreshLayout;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ThemeActivity's tabs list the catalogue server's themes, installed ones marked and first. */
@RunWith(RobolectricTestRunner.class)
public class OnlineThemeTabsTest {
    private Catalogue catalogue;

    @Before
    public void startServer() throws Exception {
        catalogue = new Catalogue(Catalogue.NIGHT, Catalogue.BUNDLED);
    }

    @After
    public void stopServer() {
        catalogue.stop();
    }

    @Test
    public void eachTabListsTheServersThemesWithPreviewsInstalledFirst() throws Exception {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("Featured", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Hot", ((TextView) tabs.getChildAt(1)).getText().toString());
        for (int page = 0; page < 2; page++) {
            ListView list = Catalogue.page(activity, page);
            assertTrue(Catalogue.await(() -> cell(list, 1) != null && preview(cell(list, 1)) != null));
            assertEquals(R.drawable.theme_ok, sign(cell(list, 0))); // the bundled theme, current
            assertNotNull(preview(cell(list, 0)));
            assertEquals(R.drawable.theme_download, sign(cell(list, 1)));
            assertEquals(Catalogue.PREVIEW_W, preview(cell(list, 1)).getWidth());
        }
        ThemeAllListFragment featured = (ThemeAllListFragment)
                ((ThemePagerAdapter) ThemeActivity.getViewPager(activity).getAdapter()).getItems().get(0);
        assertNull(featured.findTheme("org.example.none")); // not the list's last theme
        // the online preview is kept on disk, where the list looks first the next time
        assertTrue(new File(StorageDirs.getThemeCacheDir(), Catalogue.NIGHT + ".png").isFile());
    }

    @Test
    public void scrollingMovesTheHeaderAndPullingDownRefreshes() throws Exception {
        for (int i = 0; i < 9; i++) {
            new File(catalogue.folder, "org.example.t" + i + ".apk").createNewFile();
        }
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        View top = activity.findViewById(R.id.top_view);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, ThemeActivity.getViewPager(activity).getCurrentItem());
        ListView list = Catalogue.page(activity, 1);
        assertTrue(Catalogue.await(() -> list.getCount() == list.getHeaderViewsCount() + 4)); // 11 themes
        list.scrollListBy(DisplayUtils.dpToPx(30));
        assertEquals(-DisplayUtils.dpToPx(30), top.getTranslationY(), 0.5f);
        for (int i = 0; i < 5; i++) {
            list.scrollListBy(DisplayUtils.dpToPx(20));
        }
        assertEquals(-DisplayUtils.dpToPx(55), top.getTranslationY(), 0.5f); // the tabs stay
        list.scrollListBy(-DisplayUtils.dpToPx(130));
        assertEquals(0, top.getTranslationY(), 0.5f);

        RefreshLayout refresh = (RefreshLayout) ((View) list.getParent());
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 60) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        assertTrue(refresh.isRefreshing());
        // the end of the spinner's animation, which Robolectric doesn't run, tells the listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(Catalogue.await(() -> !refresh.isRefreshing()));
        assertEquals(activity.getString(R.string.loading_new_theme_list), ShadowToast.getTextOfLatestToast());
    }
}
