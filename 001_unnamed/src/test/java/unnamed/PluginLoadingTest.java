package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.Catalogue.BUNDLED;
import static unnamed.Catalogue.NIGHT;

import android.content.res.Resources;

import com.talvadex.dynamicload.exception.NoPluginFoundException;
import com.talvadex.dynamicload.internal.DLPluginManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginLoadingTest {

    @Test
    public void aPluginApkIsLoadedWithItsResourcesAndRemembered() throws Exception {
        DLPluginManager plugins = DLPluginManager.getInstance();
        plugins.loadApk(new File("target/test-themes/" + NIGHT + ".apk").getAbsolutePath());

        assertTrue(plugins.isLoad(NIGHT));
        Resources resources = plugins.getPackage(NIGHT).resources;
        assertEquals("Night", resources.getString(resources.getIdentifier("app_name", "string", NIGHT)));
        assertEquals(Arrays.asList(BUNDLED, NIGHT), plugins.getCachedApkPkgName());
        plugins.setCurrentTheme(NIGHT);
        plugins.removeApk(NIGHT);
        assertFalse(plugins.isLoad(NIGHT));
        assertNull(plugins.getCurrentTheme());
    }

    @Test
    public void aFileThatIsNoPluginIsRefused() throws Exception {
        File notes = new File(StorageDirs.getThemeDir() + "notes.apk");
        FileUtils.copyToFile(new ByteArrayInputStream("no apk".getBytes()), notes);
        DLPluginManager plugins = DLPluginManager.getInstance();
        for (String path : new String[]{notes.getPath(), notes.getPath() + ".gone"}) {
            try {
                plugins.loadApk(path);
                fail(path);
            } catch (NoPluginFoundException expected) {
            }
        }
        assertEquals(Collections.singletonList(BUNDLED), plugins.getCachedApkPkgName());
    }
}
