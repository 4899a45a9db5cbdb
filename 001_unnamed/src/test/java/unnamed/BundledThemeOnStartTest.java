package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Catalogue.BUNDLED;

import com.talvadex.dynamicload.internal.DLPluginManager;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundledThemeOnStartTest {

    @Test
    public void appStartCopiesLoadsAndAppliesTheBundledTheme() {
        assertTrue(new File(StorageDirs.getThemeDir() + BUNDLED + ".apk").isFile());
        DLPluginManager plugins = DLPluginManager.getInstance();
        assertEquals(Collections.singletonList(BUNDLED), plugins.getCachedApkPkgName());
        assertEquals(BUNDLED, DefaultThemes.getDefaultThemePackage());
        assertEquals(BUNDLED, ThemeManager.getInstance().getCurrentPackage());
        assertEquals(BUNDLED, plugins.getCurrentTheme());
        // read from the plugin's own resources (its app_name)
        assertEquals("Skyscraper Weather", ThemeManager.getInstance().getCurrentConfig().title);
    }
}
