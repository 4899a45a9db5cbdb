/*
 * Builds a ThemeConfig for a theme packaged as an APK that the dynamic plugin manager has loaded,
 * reading its app name and a favorites XML from the plugin's resources. getConfig creates a fresh
 * config on each call and marks it with source type 0 and the default widget provider class.
 * parseConfig then fills in the title, widget package and class, alignment rule, margins converted
 * from dp to pixels, and the preview activity. getWallpaper fetches the drawable named wallpaper
 * from the same plugin resources. Both paths expect the package to be loaded in the plugin manager
 * already.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import app.selravio.locker.LockerApp;

import com.talvadex.dynamicload.internal.DLPluginManager;
import com.talvadex.dynamicload.internal.DLPluginPackage;
import com.talvadex.utils.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DefaultThemeSource implements ThemeSource {
    String packageName;
    ThemeConfig config;

    DefaultThemeSource(String packageName) {
        this.packageName = packageName;

        if (!PluginThemeUtils.isPluginLoaded(packageName)) {

        }
    }

    @Override
    public ThemeConfig getConfig() {
        // config is replaced on every call, so configs returned earlier are not touched by later
        // calls.
        this.config = new ThemeConfig();
        this.config.sourceType = 0;
        this.config.packageName = packageName;
        this.config.providerClassName = ThemeDefaults.widgetProviderClassName;
        parseConfig();
        return config;
    }

    @Override
    public Drawable getWallpaper() {
        DLPluginManager manager = DLPluginManager.getInstance(LockerApp.getInstance());
        DLPluginPackage pluginPackage = manager.getPackage(packageName);
        Resources resources = pluginPackage.resources;
        // Looks up the drawable by name in the loaded plugin's resources.
        return resources.getDrawable(resources.getIdentifier("wallpaper", "drawable", packageName));
    }


    private ThemeConfig parseConfig() {
        DLPluginManager manager = DLPluginManager.getInstance(LockerApp.getInstance());
        DLPluginPackage pluginPackage = manager.getPackage(packageName);
        // Without a loaded plugin package, the config keeps only the fields that getConfig set.
        if (pluginPackage == null) {
            Log.e("theme_dev", "解析主题时，居然得不到响应的主题缓存，这种现象不应该出现。");
            return config;
        }

        Resources resources = pluginPackage.resources;
        final int nameId = resources.getIdentifier("app_name", "string", packageName);
        // getIdentifier returns 0 for a missing resource, and the title is then left unset.
        if (nameId > 0) {
            config.title = resources.getString(nameId);
        }
        final int resId = resources.getIdentifier("locker_favorites", "xml", packageName);
        // Without a locker_favorites XML resource, parsing is skipped. getConfig still returns its
        // config, with the title if one was found.
        if (resId != 0) {
            Logger.debug("PluginThemeParser", "xml resId:" + resId);
            XmlResourceParser parser = resources.getXml(resId);
            try {
                XmlUtils.beginDocument(parser, "favorites");
                // This is the depth of the favorites element. The loop stops at its matching end
                // tag or at the end of the document, so nested elements are walked but nothing
                // after favorites is read.
                final int depth = parser.getDepth();

                int type;

                while (((type = parser.next()) != XmlPullParser.END_TAG ||
                        parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {

                    // Only start tags carry the attributes read below; text, end tags and other
                    // events are skipped.
                    if (type != XmlPullParser.START_TAG) {
                        continue;
                    }

                    final String name = parser.getName();

                    if ("appwidget".equals(name)) {
                        // Attributes are looked up in the namespace of the element's first
                        // attribute. The element therefore needs at least one attribute, and every
                        // attribute read here must share that namespace.
                        String ns = parser.getAttributeNamespace(0);
                        // String.valueOf turns a missing attribute into the text null rather than
                        // a null reference.
                        config.widgetPackageName = String.valueOf(parser.getAttributeValue(ns, "packageName"));
                        config.widgetClassName = String.valueOf(parser.getAttributeValue(ns, "className"));
                        final String align = String.valueOf(parser.getAttributeValue(ns, "align"));
                        config.alignRule = LayoutRuleParser.layoutRuleId(align);

                        final DisplayMetrics metrics = getScreenMetrics();
                        final String marginTop = parser.getAttributeValue(ns, "marginTop");
                        // marginTop must be an integer string: a missing or non-numeric value
                        // throws NumberFormatException, which neither catch below handles.
                        // Example: 16 on a display with density 2.0 becomes 32 px.
                        config.marginTop = dpToPx(Integer.valueOf(marginTop), metrics);
                        final String marginLeft = parser.getAttributeValue(ns, "marginLeft");
                        config.marginLeft = dpToPx(Integer.valueOf(marginLeft), metrics);

                    } else if ("preview".equals(name)) {
                        String ns = parser.getAttributeNamespace(0);
                        config.previewClassName = String.valueOf(parser.getAttributeValue(ns, "activity"));
                    }
                    Logger.info("parserInfo_locker:", "setting:" + config.settingClassName + " ,mPreview:" + config.previewClassName);
                }
            } catch (XmlPullParserException e) {
                // A parse error ends the loop early, and fields set before the error are kept.
                Logger.debug("PluginThemeParser", "exception:" + e.toString());
            } catch (IOException e) {
                Logger.warn("PluginThemeParser", "Got exception parsing favorites.", e);
            } finally {
                // The parser is closed on both success and failure.
                parser.close();
            }
            return config;
        }
        return null;

    }

    private int dpToPx(float dp, DisplayMetrics metrics) {
        // applyDimension multiplies dp by the display density, and rounding gives whole pixels.
        // For example, 10 dp at density 2.625 is 26.25, which rounds to 26.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    private Display getDisplay(Context context) {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }


    private DisplayMetrics getScreenMetrics() {
        final Display display = getDisplay(LockerApp.getInstance());
        final DisplayMetrics metrics = new DisplayMetrics();
        // Metrics come from the default display of the application context's window manager.
        display.getRealMetrics(metrics);
        return metrics;
    }

}
