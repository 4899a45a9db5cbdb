/*
 * Declares a single compile-time int constant, 2131492864, which Java copies into any class that
 * reads it.
 */
package app.selravio.locker;

public final class R$integer {
    public static final int google_play_services_version = 2131492864;
}
