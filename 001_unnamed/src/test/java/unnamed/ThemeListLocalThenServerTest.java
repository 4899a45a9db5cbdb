package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Catalogue.cell;
import static unnamed.Catalogue.preview;
import static unnamed.Catalogue.sign;

import android.app.Fragment;
import android.app.FragmentManager;
import android.widget.ListView;

import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.MainActivity;
import app.selravio.locker.applocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainActivity's single list: the local themes first, then the server's others, each once. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListLocalThenServerTest {
    @Test
    public void localThemesFirstThenTheServersWithoutDuplicates() throws Exception {
        Catalogue catalogue = new Catalogue(Catalogue.NIGHT, Catalogue.BUNDLED);
        LockerSettings.getInstance(LockerApp.getInstance()).setGuideDone(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // the local list comes first; the server's list then fills the row's next cell
        assertTrue(Catalogue.await(() -> cell(list, 1) != null && preview(cell(list, 1)) != null));
        catalogue.stop();
        assertEquals(R.drawable.theme_ok, sign(cell(list, 0)));
        assertNotNull(preview(cell(list, 0)));
        assertEquals(R.drawable.theme_download, sign(cell(list, 1)));
        assertEquals(Catalogue.PREVIEW_W, preview(cell(list, 1)).getWidth());
        assertNull(cell(list, 2)); // the bundled theme, also on the server, not twice
    }

    @Test
    public void theListKeepsItsThemesWhenItsViewIsMadeAgain() throws Exception {
        LockerSettings.getInstance(LockerApp.getInstance()).setGuideDone(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Catalogue.await(() -> cell((ListView) activity.findViewById(R.id.listview), 0) != null));
        FragmentManager fragments = activity.getFragmentManager();
        Fragment themes = fragments.findFragmentById(R.id.container);
        for (int i = 0; i < 2; i++) { // the view goes and comes back, the fragment stays
            fragments.beginTransaction().detach(themes).commitNow();
            fragments.beginTransaction().attach(themes).commitNow();
            ListView list = (ListView) activity.findViewById(R.id.listview);
            assertTrue(Catalogue.await(() -> cell(list, 0) != null));
        }
    }
}
