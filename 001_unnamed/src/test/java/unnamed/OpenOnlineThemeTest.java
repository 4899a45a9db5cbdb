package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.activity.ThemeActivity;
import app.selravio.locker.applocker.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tapping a theme of the server opens its preview as an online theme, the picture from the server. */
@RunWith(RobolectricTestRunner.class)
public class OpenOnlineThemeTest {
    @Test
    public void previewComesFromTheServerAndAFailedDownloadIsReportedBackInTheList() throws Exception {
        Catalogue catalogue = new Catalogue(Catalogue.NIGHT);
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ListView list = Catalogue.page(themes, 0);
        assertTrue(Catalogue.await(() -> Catalogue.cell(list, 0) != null));
        Catalogue.cell(list, 0).performClick();

        Intent open = shadowOf(themes).getNextStartedActivity();
        assertEquals(PreviewActivity2.class.getName(), open.getComponent().getClassName());
        assertEquals(Catalogue.NIGHT, open.getStringExtra("pkg"));
        assertEquals(3, open.getIntExtra("source", -1));
        assertEquals(catalogue.server.getBaseUrl() + "locker_theme/preview/3x3_w540/" + Catalogue.NIGHT + ".png",
                open.getStringExtra("preview_url"));

        new File(catalogue.folder, Catalogue.NIGHT + ".apk").delete(); // the download will fail
        PreviewActivity2 preview = Robolectric.buildActivity(PreviewActivity2.class, open).setup().get();
        ImageView image = (ImageView) preview.findViewById(R.id.preview_img);
        assertTrue(Catalogue.await(() -> image.getDrawable() instanceof BitmapDrawable));
        assertEquals(Catalogue.PREVIEW_W, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(Catalogue.PREVIEW_H, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());

        assertTrue(Catalogue.await(() -> ThemeDownloadTest.statuses().equals("16")));
        preview.findViewById(R.id.btn_left).performClick();
        assertTrue(preview.isFinishing());
        shadowOf(themes).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(themes.getString(R.string.main_info_theme_download_fail), ShadowToast.getTextOfLatestToast());
        catalogue.stop();
    }
}
