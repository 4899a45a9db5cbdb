/*
 * Declares seven int constants ordered by name, which take 2131689472 through 2131689478 in that
 * same order; these are the highest values among the constant classes here.
 */
package app.selravio.locker;

public final class R$menu {
    public static final int download_ui_menu = 2131689472;
    public static final int global = 2131689473;
    public static final int main = 2131689474;
    public static final int menu_preview = 2131689475;
    public static final int menu_splash = 2131689476;
    public static final int menu_theme = 2131689477;
    public static final int menu_un_lock_by_passwd = 2131689478;
}
