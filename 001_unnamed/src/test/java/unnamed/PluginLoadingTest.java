package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static unnamed.Catalogue.BUNDLED;

import com.talvadex.dynamicload.exception.NoPluginFoundException;
import com.talvadex.dynamicload.internal.DLPluginManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginLoadingTest {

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
