/*
 * Holds no members besides an empty public constructor.
 */
package app.selravio.launcher.theme.weather.lib;

public final class StyleIds {
    public StyleIds() {
    }
}
