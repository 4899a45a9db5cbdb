/*
 * Builds a ThemeConfig for a theme installed as a separate app, reading its resources through a
 * package context instead of the plugin manager. getConfig creates a new config marked with source
 * type 1. It then parses the package's theme_favorites XML for the widget package and class, and
 * uses that widget class as the provider class. getWallpaper loads the drawable named wallpaper
 * from the same package. Unlike DefaultThemeSource, this source reads no alignment, margins or
 * preview activity.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.selravio.locker.LockerApp;

import com.talvadex.utils.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProviderThemeSource implements ThemeSource {
    String packageName;
    ThemeConfig config;

    ProviderThemeSource(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public ThemeConfig getConfig() {
        config = new ThemeConfig();
        config.sourceType = 1;
        config.packageName = packageName;
        parseConfig();
        // Runs after parsing. If the package, the XML or its appwidget element is missing, this
        // keeps whatever widgetClassName holds. It becomes the text null when the element lacks
        // className.
        config.providerClassName = config.widgetClassName;
        return config;
    }

    @Override
    public Drawable getWallpaper() {
        Resources resources = null;
        try {
            final Context ctx = LockerApp.getInstance();
            Context pluginContext = ctx.createPackageContext(packageName, 0);
            // A package that is not installed yields null instead of throwing.
            resources = pluginContext.getResources();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("PluginThemeParser", "Couldn't found the component: " + packageName);
            return null;
        }
        // getIdentifier gives 0 for a missing wallpaper drawable, and getDrawable then throws
        // Resources.NotFoundException.
        return resources.getDrawable(resources.getIdentifier("wallpaper", "drawable", packageName));
    }

    private ThemeConfig parseConfig() {
        Resources resources = null;
        try {
            final Context ctx = LockerApp.getInstance();
            Context pluginContext = ctx.createPackageContext(packageName, 0);
            resources = pluginContext.getResources();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("PluginThemeParser", "Couldn't found the component: " + packageName);
            // When the package is missing, the config keeps only the fields that getConfig set.
            return null;
        }

        final int nameId = resources.getIdentifier("app_name", "string", packageName);
        if (nameId > 0) {
            config.title = resources.getString(nameId);
        }

        // This source reads theme_favorites, whereas DefaultThemeSource reads locker_favorites.
        final int resId = resources.getIdentifier("theme_favorites", "xml", packageName);
        if (resId != 0) {
            Logger.debug("PluginThemeParser", "xml resId:" + resId);
            XmlResourceParser parser = resources.getXml(resId);
            try {
                XmlUtils.beginDocument(parser, "favorites");
                final int depth = parser.getDepth();

                int type;

                // Walks every element inside favorites, stopping at its closing tag or at the end
                // of the document.
                while (((type = parser.next()) != XmlPullParser.END_TAG ||
                        parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {

                    if (type != XmlPullParser.START_TAG) {
                        continue;
                    }

                    final String name = parser.getName();

                    if ("appwidget".equals(name)) {
                        // Attributes are read in the namespace of the element's first attribute,
                        // so the element needs at least one attribute.
                        String ns = parser.getAttributeNamespace(0);
                        config.widgetPackageName = String.valueOf(parser.getAttributeValue(ns, "packageName"));
                        config.widgetClassName = String.valueOf(parser.getAttributeValue(ns, "className"));
                    } else if ("preview".equals(name)) {
                    }
                }
            } catch (XmlPullParserException e) {
                // A parse error stops reading, and any widget fields already set are kept.
                Logger.debug("PluginThemeParser", "exception:" + e.toString());
            } catch (IOException e) {
                Logger.warn("PluginThemeParser", "Got exception parsing favorites.", e);
            } finally {
                parser.close();
            }

            return config;
        }

        return null;
    }
}
