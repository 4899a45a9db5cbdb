package app.selravio.locker.widget;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * The lock screen's app-widget host: it holds the widget ids that ComponentRegistry allocates under
 * its host id and makes their views.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {

    public LauncherAppWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }
}
