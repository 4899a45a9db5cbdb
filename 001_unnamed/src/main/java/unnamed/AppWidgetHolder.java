/*
 * Keeps one app widget host, one allocated widget id and that widget's host view as process-wide
 * singleton state, so a single widget from a chosen provider can be shown. bindProvider tears down
 * any earlier host, then creates a host, allocates an id and asks the system to bind that id to
 * the provider. A host view is created only when binding is allowed. getHostView rebuilds the view
 * lazily while a provider is remembered, and startListening and stopListening forward to the host
 * when one exists. deleteHost releases the id before it deletes the host.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;

import app.selravio.locker.LockerApp;
import app.selravio.locker.widget.LauncherAppWidgetHost;

public class AppWidgetHolder {
    /**
     * getInstance creates this lazily and without synchronization.
     */
    private static AppWidgetHolder instance;

    LauncherAppWidgetHost widgetHost;
    /**
     * Zero means no id is held; allocateWidgetId and releaseWidgetId use it as that marker.
     */
    int appWidgetId = 0;
    ComponentName providerName;
    AppWidgetHostView hostView;

    /**
     * Application context, taken when the holder is constructed.
     */
    private Context context = LockerApp.getInstance();

    private AppWidgetHolder() {
    }

    public static AppWidgetHolder getInstance() {
        if (instance == null) {
            instance = new AppWidgetHolder();
        }
        return instance;
    }

    public void bindProvider(ComponentName providerName) {
        // Resetting first deletes any previous host and id, so rebinding does not leave the
        // earlier widget id allocated.
        reset();
        this.providerName = providerName;
        ensureHost();
        allocateWidgetId();
        bindWidget();
    }

    private void reset() {
        deleteHost();
        widgetHost = null;
        appWidgetId = 0;
        providerName = null;
        hostView = null;
    }

    public AppWidgetHostView getHostView() {

        if (hostView != null) {
            return hostView;
        } else if (providerName != null) {
            // With a provider remembered but no view, for example after deleteHost, this binds
            // again on a new host. The result is still null if the system refuses the binding.
            bindWidget();
            return hostView;
        } else {
            return null;
        }
    }

    public void createHostView() {
        if (widgetHost != null) {
            AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(context)
                    .getAppWidgetInfo(appWidgetId);
            // Rebuilds the view for the current id, then starts listening so the host receives
            // widget updates.
            hostView = widgetHost.createView(context, appWidgetId, appWidgetInfo);

            widgetHost.startListening();
        }
    }

    public void startListening() {
        if (widgetHost != null) {
            widgetHost.startListening();
        }
    }

    public void stopListening() {
        if (widgetHost != null) {
            widgetHost.stopListening();
        }
    }

    private void releaseWidgetId() {
        if (widgetHost != null) {
            widgetHost.stopListening();
            // The id is given back once and then cleared, so later calls only stop listening.
            if (appWidgetId != 0) {
                widgetHost.deleteAppWidgetId(appWidgetId);
                appWidgetId = 0;
            }
        }
    }

    public void deleteHost() {
        releaseWidgetId();
        if (widgetHost != null) {
            widgetHost.deleteHost();
            widgetHost = null;
            hostView = null;
        }
    }

    private LauncherAppWidgetHost ensureHost() {
        if (widgetHost == null) {
            try {
                // Before the first host is created, all previously registered hosts of this class
                // are deleted. Any failure there is swallowed so that host creation still
                // proceeds.
                LauncherAppWidgetHost.deleteAllHosts();
            } catch (Exception e) {
                // Ignore
            }
            widgetHost = new LauncherAppWidgetHost(context, 1048);
        }
        return widgetHost;
    }

    private int allocateWidgetId() {
        if (appWidgetId == 0) {
            // Allocates only when no id is held, so bindWidget called right after bindProvider
            // reuses the same id.
            appWidgetId = ensureHost().allocateAppWidgetId();
        }
        return appWidgetId;
    }

    private void bindWidget() {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        AppWidgetHost host = ensureHost();
        appWidgetId = allocateWidgetId();
        // Returns false when this app may not bind the provider, and hostView then stays null.
        boolean bound = widgetManager.bindAppWidgetIdIfAllowed(appWidgetId, providerName);
        if (bound) {
            AppWidgetProviderInfo info = widgetManager.getAppWidgetInfo(appWidgetId);
            hostView = host.createView(context, appWidgetId, info);
        }
    }
}
