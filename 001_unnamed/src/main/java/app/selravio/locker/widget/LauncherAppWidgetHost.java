package app.selravio.locker.widget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import com.talvadex.dynamicload.internal.DLPluginManager;
import com.talvadex.dynamicload.internal.DLPluginPackage;

/**
 * The lock screen's app-widget host: it holds the widget ids that AppWidgetHolder allocates under
 * its host id and makes their views. While a plugin theme is current, a view applies its widget's
 * layouts (which the plugin makes under this app's package, in the host's DLProxyService) with the
 * plugin's resources.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {

    public LauncherAppWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId,
            AppWidgetProviderInfo appWidget) {
        DLPluginManager manager = DLPluginManager.getInstance(context);
        DLPluginPackage plugin = manager.getPackage(manager.getCurrentTheme());
        if (plugin != null) {
            final Resources resources = plugin.resources;
            context = new ContextThemeWrapper(context, 0) {
                @Override
                public Resources getResources() {
                    return resources;
                }

                @Override
                public AssetManager getAssets() {
                    return resources.getAssets();
                }
            };
        }
        return super.onCreateView(context, appWidgetId, appWidget);
    }
}
