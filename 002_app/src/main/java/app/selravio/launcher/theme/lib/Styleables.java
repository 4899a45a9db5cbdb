/*
 * Declares no members; it is an empty final class in this package.
 */
package app.selravio.launcher.theme.lib;

public final class Styleables {
}
