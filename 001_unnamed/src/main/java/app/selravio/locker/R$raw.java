/*
 * Declares a single compile-time int constant, 2131099648, the lowest value among the constant
 * classes here.
 */
package app.selravio.locker;

public final class R$raw {
    public static final int gtm_analytics = 2131099648;
}
