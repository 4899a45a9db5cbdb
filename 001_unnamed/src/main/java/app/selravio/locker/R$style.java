/*
 * Declares 25 int constants whose values run from 2131623936 to 2131623960 with no gaps, each name
 * one above the name before it in character-by-character alphabetical order.
 */
package app.selravio.locker;

public final class R$style {
    public static final int Animation_Pop = 2131623936;
    public static final int AppBaseTheme = 2131623937;
    public static final int AppTheme = 2131623938;
    /**
     * DialogBtnStyle comes before Dialog_Fullscreen because uppercase B sorts before the
     * underscore, which gives them 2131623939 and 2131623940.
     */
    public static final int DialogBtnStyle = 2131623939;
    public static final int Dialog_Fullscreen = 2131623940;
    public static final int EditKNameBigColumn = 2131623941;
    public static final int EditKSummaryBigColumn = 2131623942;
    public static final int GuideItemBtn = 2131623943;
    public static final int MenuItemCurrentPwdFlagStyle = 2131623944;
    public static final int MenuItemStyle = 2131623945;
    public static final int MyTheme_CustomDialog = 2131623946;
    public static final int PasswdScreenEditStyle = 2131623947;
    /**
     * PasswdScreenEditStyle_inner is one above PasswdScreenEditStyle because a name sorts after
     * any name that is its own prefix.
     */
    public static final int PasswdScreenEditStyle_inner = 2131623948;
    public static final int PopupWinTitleText = 2131623949;
    public static final int ShowDialogStyle = 2131623950;
    public static final int Theme_IAPTheme = 2131623951;
    public static final int Theme_NoBackground = 2131623952;
    public static final int Theme_NoTitle = 2131623953;
    public static final int Theme_Translucent = 2131623954;
    public static final int Theme_Translucent_NoAnim = 2131623955;
    public static final int Theme_Translucent_NoAnim_FullScreen = 2131623956;
    public static final int WalletFragmentDefaultButtonTextAppearance = 2131623957;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131623958;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 2131623959;
    /**
     * WalletFragmentDefaultStyle ends the run at 2131623960, which is 24 above Animation_Pop's
     * 2131623936, matching the 25 names.
     */
    public static final int WalletFragmentDefaultStyle = 2131623960;
}
