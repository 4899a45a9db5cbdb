package app.selravio.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.view.ViewGroup;

import app.selravio.locker.applocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppWidgetHolder;
import unnamed.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeWidgetOnLockTest extends LockScreenTestBase {

    @Test
    public void theCurrentThemesWidgetShowsOnTheLockWhileItIsShown() {
        // the theme's provider is installed and this app may bind it
        ComponentName provider = ThemeManager.getInstance().getComponentName();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = provider;
        widgets.addInstalledProvider(info);
        widgets.setAllowedToBindAppWidgets(true);

        startService();
        screenOff();
        ViewGroup container = lockView().findViewById(R.id.widget);
        assertEquals(1, container.getChildCount());
        AppWidgetHostView widget = (AppWidgetHostView) container.getChildAt(0);
        assertEquals(provider, widget.getAppWidgetInfo().provider);
        AppWidgetHost host = ReflectionHelpers.getField(AppWidgetHolder.getInstance(), "widgetHost");
        assertTrue(shadowOf(host).isListening());

        dragGlowPad(lockView(), lockView().getWidth(), 0);
        assertEquals(0, container.getChildCount());
        assertFalse(shadowOf(host).isListening());

        screenOff();
        assertEquals(widget, ((ViewGroup) lockView().findViewById(R.id.widget)).getChildAt(0));
    }
}
