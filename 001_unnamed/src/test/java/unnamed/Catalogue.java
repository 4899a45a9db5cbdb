/* Test helper (not a test): the tests' themes, installed and on the catalogue server; waiting; the lists' cells. */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.activity.ThemeActivity;
import app.selravio.locker.applocker.R;
import app.selravio.locker.request.RequestBase;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.catalogue.CatalogueServer;

class Catalogue {
    /** The theme app, bundled in assets/theme by the build: installed and current on every app start. */
    static final String BUNDLED = "app.selravio.launcher.theme.skyscraperview.weather";
    /** The second theme the build makes for the tests (src/test/themes/night). */
    static final String NIGHT = "app.selravio.theme.night";
    static final int PREVIEW_W = 30, PREVIEW_H = 50;

    final File folder;
    final CatalogueServer server;

    /** Starts a server holding the given themes, each with a preview, and points the app at it. */
    Catalogue(String... packages) throws Exception {
        folder = Files.createTempDirectory("catalogue").toFile();
        for (String pkg : packages) {
            Files.copy(new File(BUNDLED.equals(pkg) ? "target/assets/theme/" + pkg + ".apk"
                    : "target/test-themes/" + pkg + ".apk").toPath(), new File(folder, pkg + ".apk").toPath());
            ImageIO.write(new BufferedImage(PREVIEW_W, PREVIEW_H, BufferedImage.TYPE_INT_RGB), "png", new File(folder, pkg + ".png"));
        }
        server = new CatalogueServer(folder);
        server.start(0);
        RequestBase.REQ_URL_BASE = server.getBaseUrl();
    }

    void stop() {
        server.stop();
    }

    /** Places the night theme's APK in the theme folder and loads the folder as the app start does. */
    static void placeNightTheme() throws IOException {
        FileUtils.copy(new File("target/test-themes/" + NIGHT + ".apk"),
                new File(StorageDirs.getThemeDir() + NIGHT + ".apk"));
        DefaultThemes.init();
    }

    /** The preview of an installed theme, as the theme list opens it. */
    static ActivityController<PreviewActivity2> openPreview(String pkg, boolean canBeDeleted) {
        Intent intent = new Intent(LockerApp.getInstance(), PreviewActivity2.class).putExtra("pkg", pkg)
                .putExtra("source", 0).putExtra("can be deleted", canBeDeleted);
        return Robolectric.buildActivity(PreviewActivity2.class, intent).setup();
    }

    /** Runs the main looper, 100 ms of its clock a step, until the condition holds (false: it didn't). */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int step = 0; !condition.getAsBoolean(); step++) {
            if (step == 2000) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return true;
    }

    /** The list of ThemeActivity's page i. */
    static ListView page(ThemeActivity activity, int i) {
        return (ListView) ((ThemePagerAdapter) ThemeActivity.getViewPager(activity).getAdapter()).getItems().get(i)
                .getView().findViewById(R.id.mlistView);
    }

    /** The i-th theme of a list of three a row. */
    static View cell(ListView list, int i) {
        ViewGroup row = (ViewGroup) list.getChildAt(list.getHeaderViewsCount() + i / 3);
        return row == null ? null : ((ViewGroup) row.getChildAt(i % 3)).getChildAt(0);
    }

    static Bitmap preview(View cell) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.preview_img)).getDrawable();
        return d == null ? null : d.getBitmap();
    }

    /** The cell's installed / download sign, 0 when hidden. */
    static int sign(View cell) {
        ImageView sign = (ImageView) cell.findViewById(R.id.downoad_sign);
        return sign.getVisibility() == View.VISIBLE ? shadowOf(sign.getDrawable()).getCreatedFromResId() : 0;
    }
}
