package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.MainActivity;
import app.selravio.locker.activity.ThemeActivity;
import app.selravio.locker.applocker.R;

import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Without the server (an empty list takes the same path) the lists show their no-data state and nothing crashes. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueDownShowsNoDataTest {
    private int listsAnswered; // requests answered, with or without a list
    private final RequestQueue.RequestFinishedListener<Object> watcher = r -> listsAnswered++;

    @Before
    public void watchListRequests() {
        RequestQueueFactory.create(LockerApp.getInstance()).addRequestFinishedListener(watcher);
    }

    @After
    public void stopWatching() {
        RequestQueueFactory.create(LockerApp.getInstance()).removeRequestFinishedListener(watcher);
    }

    @Test
    public void serverStopped() throws Exception {
        new Catalogue(Catalogue.NIGHT).stop();
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertTrue(Catalogue.await(() -> listsAnswered == 2));
        for (int page = 0; page < 2; page++) {
            ListView list = Catalogue.page(activity, page);
            assertNull(list.getAdapter());
            TextView empty = (TextView) list.getEmptyView();
            assertTrue(empty.isShown());
            assertEquals(activity.getString(R.string.no_data), empty.getText().toString());
        }

        // the single list keeps the local themes
        LockerSettings.getInstance(LockerApp.getInstance()).setGuideDone(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listview);
        assertTrue(Catalogue.await(() -> listsAnswered == 3));
        assertEquals(1, list.getCount());
        assertEquals(R.drawable.theme_ok, Catalogue.sign(Catalogue.cell(list, 0)));
        assertNull(Catalogue.cell(list, 1));
    }
}
