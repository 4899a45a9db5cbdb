package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Catalogue.NIGHT;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.selravio.locker.LockerApp;
import app.selravio.locker.applocker.R;
import app.selravio.locker.views.ClassicLockScreenView;

import com.talvadex.dynamicload.DLProxyAppWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenThemeTest {

    @Test
    public void lockScreenTakesWallpaperAndWidgetPlaceFromTheCurrentTheme() throws Exception {
        Catalogue.placeNightTheme();
        ThemeManager.getInstance().applyTheme(0, NIGHT);
        LockerApp app = LockerApp.getInstance();
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);

        ClassicLockScreenView lock = new ClassicLockScreenView(app, LockScreenMediator.getInstance(app));

        BitmapDrawable wallpaper = (BitmapDrawable) lock.findViewById(R.id.wallpaper).getBackground();
        assertEquals(0xFF203080, wallpaper.getBitmap().getPixel(4, 4));
        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams)
                ((ViewGroup) lock.findViewById(R.id.widget)).getChildAt(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, place.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(80 * density), place.topMargin);
        assertEquals(Math.round(12 * density), place.leftMargin);

        // the widget's update reaches the host's proxy provider, which reads the theme's xml
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, DLProxyAppWidgetProvider.class)));
        shadowOf(Looper.getMainLooper()).idle();
        // a theme app that is gone leaves the lock without a wallpaper
        assertNull(ThemeManager.getInstance().createSource(1, "app.selravio.theme.gone").getWallpaper());
    }
}
